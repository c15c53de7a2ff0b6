/*
 * Shows the current user's own messages and the messages they commented on in two tabs. A tap
 * opens the resposta activity and a long press selects an item for deletion. The create path loads
 * the layout and posts a SQL query to the remote select script. JobDone receives each HTTP result
 * by job name, draws rows with _printpanel_1 or _printpanel_2 and starts the next query, so the
 * first load runs the message query and then the comment query. A delete goes through the confirm
 * dialog in ResumableSub_btApaga_Click and the insert script, then reloads the affected tab.
 * Static fields share the row cursors, selection state and ad flags among these handlers.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class minhasmsgs extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; the static handlers reach their views through it,
	 * and onPause sets it to null unless dontPause is set.
	 */
	public static minhasmsgs mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout and run afterFirstLayout, which stops the
	 * poll.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; it holds the
	 * event subs and the paused flag.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance that was paused without finishing; the next onCreate finishes it if it is a
     * different activity.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises the pause event but keeps the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Set true when the interstitial reports a received ad and false when it fails; showing the ad
     * also needs the ad's own ready flag.
     */
    public static boolean _vranunciointer;
/**
 * Message code cut from the tag of the long-pressed row; both delete queries use it.
 */
public static String _vrcodmsgapaga = "";
/**
 * Pixel height of one row per tab: 100 dip for the first tab and 118 dip for the second, set in
 * activity_create and again after each delete.
 */
public static int _vralturapanel1,_vralturapanel2;
/**
 * Raised just before a delete so the reload that follows may show the interstitial once; that
 * reload clears it.
 */
public static boolean _vrexibeads;
/**
 * Screen width in dip, computed in _setlayout_1 and converted back to pixels wherever rows are
 * sized.
 */
public static int _vrlarguratela;
/**
 * Next free y position, in pixels, inside each tab's scroll panel; each added row moves it down by
 * the row height plus 1 dip.
 */
public static int _vrpostop1,_vrpostop2;
/**
 * Whether a row is selected for deletion in the first or second tab; while this is set, a tap on a
 * row clears the selection instead of opening the row.
 */
public static boolean _vrselecionado1,_vrselecionado2;
public TabHostWrapper _tbhminhasmsgs = null;
public PanelWrapper _pnlmenu = null;
public PanelWrapper _pnlinfs = null;
public CanvasWrapper.BitmapWrapper _vrbmp = null;
public CanvasWrapper _vrcvs = null;
public StringUtils _vrstrutl = null;
public PanelWrapper _pnlfundo_1 = null;
public ScrollViewWrapper _scvfundo_1 = null;
/**
 * View last tapped or long-pressed in the first tab, kept so its tint can be set or cleared later.
 */
public PanelWrapper _pnlseletmp1 = null;
public PanelWrapper _pnlfundo_2 = null;
public ScrollViewWrapper _scvfundo_2 = null;
public PanelWrapper _pnlseletmp2 = null;
public ButtonWrapper _btvoltamenu = null;
public LabelWrapper _lblmenu = null;
public ButtonWrapper _btapaga = null;
public Accessibility _vrfont = null;
/**
 * Interstitial offered after a delete; the banner beside it is sized by _getadaptiveadsize and
 * destroyed through JavaObject before the screen is left.
 */
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public AdViewWrapper _bannerad = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public imagedownloader _imagedownloader = null;
public imgdwnloadercorta _imgdwnloadercorta = null;
public firebasemessaging _firebasemessaging = null;
public geral _geral = null;
public regras _regras = null;
public criauser _criauser = null;
public arq_fotos _arq_fotos = null;
public arq_fotos_perfil _arq_fotos_perfil = null;
public up_fotos _up_fotos = null;
public batepapo_cp _batepapo_cp = null;
public configura _configura = null;
public contato _contato = null;
public corta_ft_perfil _corta_ft_perfil = null;
public criauser2 _criauser2 = null;
public criauser2_2 _criauser2_2 = null;
public criauser2_3 _criauser2_3 = null;
public criauser3 _criauser3 = null;
public enviaconversa _enviaconversa = null;
public exclui_conta _exclui_conta = null;
public opcoes _opcoes = null;
public perfilusr _perfilusr = null;
public principal _principal = null;
public principal_chat _principal_chat = null;
public resposta _resposta = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so WaitForLayout and afterFirstLayout can check that this instance is
        // still the current one.
        mostCurrent = this;
        // Only the first instance in the process builds processBA and loads its event subs; later
        // instances finish a stale paused instance left in previousOne instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.minhasmsgs");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (minhasmsgs).");
                p.finish();
            }
        }
        // Marked paused here; afterFirstLayout clears the flag once activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView for the title removal to take effect.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to an earlier activity BA; afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll posted, 5 ms later;
        // otherwise this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the root layout has a non-zero width, copies the measured size into
     * its layout params and runs afterFirstLayout once. It returns without doing anything if the
     * first layout already ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Runs after measurement. It builds the activity BA, resets the framework's view id counter,
     * initialises the globals, then raises activity_create and activity_resume. Both checks
     * against mostCurrent stop the work if another instance became current in the meantime,
     * including during activity_create itself.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.minhasmsgs");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create event goes to the shell first, and the activity wrapper is
        // bound again before the normal subs run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.minhasmsgs", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals gives every view wrapper a fresh object, and
        // only then is activity_create raised with isFirst.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (minhasmsgs) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (minhasmsgs) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // create show up; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Return type of _getadaptiveadsize: Native holds the platform ad size object that the banner
 * needs, and Width and Height hold its size in pixels for placing the banner view.
 */
public static class _adsize{
public boolean IsInitialized;
public Object Native;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Native = new Object();
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Builds both tabs, resets the row cursors and the selection, prepares the ads and starts the data
 * load with _buscamsg; the rows arrive later through JobDone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tminhasmsgs",mostCurrent.activityBA);
// Each tab's content is a scroll view one screen tall; rows go into its inner panel, and JobDone
// sets that panel's height to the final cursor.
mostCurrent._scvfundo_1.Initialize(mostCurrent.activityBA,Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scvfundo_2.Initialize(mostCurrent.activityBA,Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tbhminhasmsgs.AddTab2("Minhas Mensagens",mostCurrent._scvfundo_1.getObject());
mostCurrent._tbhminhasmsgs.AddTab2("Meus Comentários",mostCurrent._scvfundo_2.getObject());
// reopen on the comments tab when coming back from it
if ((main._plquemchamou).equals("MinhasMsgs2")) { 
mostCurrent._tbhminhasmsgs.setCurrentTab((int) (1));
 }else {
mostCurrent._tbhminhasmsgs.setCurrentTab((int) (0));
 };
// Has to run before any row is built, because it sets _vrlarguratela and every row width depends
// on it.
_setlayout_1();
// Rows start at the top; at a density of 2 the first tab's rows are 200 px tall and the second
// tab's 236 px.
_vrpostop1 = Common.DipToCurrent((int) (0));
_vralturapanel1 = Common.DipToCurrent((int) (100));
_vrpostop2 = Common.DipToCurrent((int) (0));
_vralturapanel2 = Common.DipToCurrent((int) (118));
// The delete button appears only while a row is long-pressed.
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
_vrselecionado1 = Common.False;
_vrselecionado2 = Common.False;
mostCurrent._vrbmp.InitializeMutable(Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
mostCurrent._vrcvs.Initialize2((android.graphics.Bitmap)(mostCurrent._vrbmp.getObject()));
_vranunciointer = Common.False;
_vrexibeads = Common.False;
// The interstitial is requested now so it can be ready after a delete; _iad_receivead and
// _iad_failedtoreceivead record the outcome.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
// Starts job r1; JobDone starts the second tab's query after the first result has been drawn.
_buscamsg();
// The banner is sized for the current orientation and the full screen width, then placed at the
// top-left of _pnlinfs with the returned pixel size.
final _adsize _size = _getadaptiveadsize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_size.Native);
mostCurrent._pnlinfs.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (0),_size.Width,_size.Height);
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Handles back by leaving for principal: it clears the caller marker, removes and destroys the
 * banner, finishes this activity and starts principal. The false result makes
 * HandleKeyDelayed.runDirectly call finish for the back key as well; other keys go on to the
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
main._plquemchamou = "";
mostCurrent._pnlinfs.RemoveAllViews();
final JavaObject _o = new JavaObject();
_o.setObject(mostCurrent._bannerad.getObject());
// The banner's destroy method is invoked through JavaObject with no arguments, after its view has
// been removed from _pnlinfs.
_o.RunMethod("destroy",(Object[])(Common.Null));
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(principal.getObject()));
 };
return false;
}
/**
 * Deletes every comment by the current user on the selected message by posting a DELETE as job r4;
 * single quotes in both codes are doubled before they go into the quoted SQL literals. The
 * progress dialog stays up until the r2 reload that JobDone starts hides it.
 */
public static String  _apagacomentarios() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Excluindo. Aguarde..."),Common.False);
_execinsremotequery("DELETE FROM tb_respmsg WHERE Cod_Msg_Emissor='"+_vrcodmsgapaga.replace("'", "''")+"' AND Cod_User='"+main._plcoduser.replace("'", "''")+"'","r4");
return "";
}
/**
 * Deletes the selected message as job r3; JobDone then empties the first tab and reloads it. The
 * dialog cannot be cancelled, and the r1 branch that follows the reload hides it.
 */
public static String  _apagamsg() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Excluindo. Aguarde..."),Common.False);
_execinsremotequery("DELETE FROM tb_mensagem WHERE Cod_Msg='"+_vrcodmsgapaga.replace("'", "''")+"'","r3");
return "";
}
/**
 * Starts the confirm-and-delete flow; the resumable sub runs up to the first dialog and resumes
 * when msgbox_result arrives.
 */
public static void  _btapaga_click() throws Exception{
ResumableSub_btApaga_Click rsub = new ResumableSub_btApaga_Click(null);
rsub.resume(processBA, null);
}
/**
 * Delete handler as a state machine: each case is one step, a break goes round the loop with the
 * new state, and a return after WaitFor suspends until the dialog result arrives in result[0]. A
 * selected message in the first tab takes the path from state 3; otherwise the comment path from
 * state 11 runs. State -1 ends it.
 */
public static class ResumableSub_btApaga_Click extends BA.ResumableSub {
public ResumableSub_btApaga_Click(minhasmsgs parent) {
this.parent = parent;
}
minhasmsgs parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// With no message selected the comment branch runs, which is also the case for a selection in the
// second tab.
this.state = 18;
if (_vrselecionado1) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Excluindo a mensagem, todos os comentários relacionados a ela serão excluídos também. Deseja excluir a mensagem?"),BA.ObjectToCharSequence(""),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,Common.False);
// Suspends here; state 19 resumes with the chosen DialogResponse.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Only the positive button deletes; any other answer removes the selection tint and hides the
// delete button.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Set before the query so that the reload following r3 can offer the interstitial.
_vrexibeads = Common.True;
_apagamsg();
 if (true) break;

case 8:
this.state = 9;
// Alpha 0 makes the overlay fully transparent, which undoes the long-press highlight.
mostCurrent._pnlseletmp1.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_vrselecionado1 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 if (true) break;

case 9:
this.state = 18;
 if (true) break;

case 11:
this.state = 12;
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja excluir seus comentários?"),BA.ObjectToCharSequence(""),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 17;
if (_result==DialogResponse.POSITIVE) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// Same ad flag as for messages; the r2 branch of JobDone checks it after the comments reload.
_vrexibeads = Common.True;
_apagacomentarios();
 if (true) break;

case 16:
this.state = 17;
mostCurrent._pnlseletmp2.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_vrselecionado2 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Retry button on the notice row: runs activity_create again as a first-time call, which loads the
 * layout again, adds both tabs again and restarts the queries.
 */
public static String  _btreload_click() throws Exception{
_activity_create(Common.True);
return "";
}
/**
 * Same exit as the back key: drops the banner, finishes this activity and returns to principal.
 */
public static String  _btvoltamenu_click() throws Exception{
main._plquemchamou = "";
mostCurrent._pnlinfs.RemoveAllViews();
final JavaObject _o = new JavaObject();
_o.setObject(mostCurrent._bannerad.getObject());
_o.RunMethod("destroy",(Object[])(Common.Null));
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(principal.getObject()));
return "";
}
/**
 * Loads the current user's messages, newest first, as job r1, with a reply count per message from
 * the grouped subquery. The LEFT JOIN keeps messages that have no replies, and _printpanel_1
 * treats their count as 0. The progress dialog is shown only on a normal load, because after a
 * delete the one from _apagamsg is still up.
 */
public static String  _buscamsg() throws Exception{
if (_vrselecionado1==Common.False) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),Common.False);
 };
_execselremotequery("SELECT tb_usuario.Apelido, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem,tb_mensagem.ID_Audio,tb_mensagem.Cod_User, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria WHERE (((tb_mensagem.Cod_User)='"+main._plcoduser.replace("'", "''")+"')) ORDER BY Data DESC, Hora DESC","r1");
return "";
}
/**
 * Loads, as job r2, messages by other users that the current user has commented on, with the
 * author's nickname, gender, avatar key, category and reply count; the GROUP BY turns several
 * comments on one message into a single row.
 */
public static String  _buscamsg2() throws Exception{
_execselremotequery("SELECT tb_usuario.Apelido, tb_usuario.Sexo, tb_usuario.Avatar, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem, tb_mensagem.ID_Audio, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM tb_usuario INNER JOIN (tb_respmsg INNER JOIN ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria) ON tb_respmsg.Cod_Msg_Emissor = tb_mensagem.Cod_Msg) ON tb_usuario.Cod_User = tb_mensagem.Cod_User WHERE (((tb_respmsg.Cod_User)='"+main._plcoduser.replace("'", "''")+"') And ((tb_mensagem.Cod_User)<>'"+main._plcoduser.replace("'", "''")+"')) GROUP BY tb_usuario.Apelido, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp ORDER BY Data DESC, Hora DESC","r2");
return "";
}
/**
 * Posts the statement text as the request body to the insert script under main._plserver; the job
 * name, with this class as the target, sends the response to JobDone here.
 */
public static String  _execinsremotequery(String _query,String _jobname) throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(processBA,_jobname,minhasmsgs.getObject());
_j._poststring(main._plserver+"cnt_ins1.php",_query);
return "";
}
/**
 * Same as _execinsremotequery but posts to the select script, whose response JobDone parses as a
 * JSON array.
 */
public static String  _execselremotequery(String _query,String _jobname) throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(processBA,_jobname,minhasmsgs.getObject());
_j._poststring(main._plserver+"cnt_sel1.php",_query);
return "";
}
/**
 * Asks the Google Mobile Ads AdSize class, through JavaObject, for an anchored adaptive banner
 * size for the current orientation at the full screen width in dip, then reads back its width and
 * height in pixels. A screen 1080 px wide at scale 3 gives a requested width of 360.
 */
public static _adsize  _getadaptiveadsize() throws Exception{
JavaObject _context = null;
JavaObject _adsizejo = null;
_adsize _s = null;
_context = new JavaObject();
_context.InitializeContext(processBA);
_adsizejo = new JavaObject();
final double _width = Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
_s = new _adsize();
_s.Native = _adsizejo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_context.getObject()),(Object)((int)(_width))});
_adsizejo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _s.Native);
_s.Width = (int) (BA.ObjectToNumber(_adsizejo.RunMethod("getWidthInPixels",new Object[]{(Object)(_context.getObject())})));
_s.Height = (int) (BA.ObjectToNumber(_adsizejo.RunMethod("getHeightInPixels",new Object[]{(Object)(_context.getObject())})));
return _s;
}
/**
 * Gives every view wrapper and per-screen value a fresh, empty state; afterFirstLayout raises it
 * through initializeGlobals before activity_create, so a new instance starts with no rows and no
 * selection.
 */
public static String  _globals() throws Exception{
mostCurrent._tbhminhasmsgs = new TabHostWrapper();
_vrlarguratela = 0;
mostCurrent._pnlmenu = new PanelWrapper();
mostCurrent._pnlinfs = new PanelWrapper();
mostCurrent._vrbmp = new CanvasWrapper.BitmapWrapper();
mostCurrent._vrcvs = new CanvasWrapper();
mostCurrent._vrstrutl = new StringUtils();
mostCurrent._pnlfundo_1 = new PanelWrapper();
mostCurrent._scvfundo_1 = new ScrollViewWrapper();
_vrpostop1 = 0;
_vralturapanel1 = 0;
mostCurrent._pnlseletmp1 = new PanelWrapper();
_vrselecionado1 = false;
_vrcodmsgapaga = "";
mostCurrent._pnlfundo_2 = new PanelWrapper();
mostCurrent._scvfundo_2 = new ScrollViewWrapper();
_vrpostop2 = 0;
_vralturapanel2 = 0;
mostCurrent._pnlseletmp2 = new PanelWrapper();
_vrselecionado2 = false;
mostCurrent._btvoltamenu = new ButtonWrapper();
mostCurrent._lblmenu = new LabelWrapper();
mostCurrent._btapaga = new ButtonWrapper();
mostCurrent._vrfont = new Accessibility();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
_vranunciointer = false;
_vrexibeads = false;
mostCurrent._bannerad = new AdViewWrapper();
return "";
}
/**
 * Requests the next interstitial after one is closed, so a later delete can show an ad again.
 */
public static String  _iad_adclosed() throws Exception{
if (mostCurrent._iad.IsInitialized()) { 
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
_vranunciointer = Common.False;
return "";
}
/**
 * Marks that an interstitial arrived; the reload after a delete checks this flag together with the
 * ad's ready flag.
 */
public static String  _iad_receivead() throws Exception{
_vranunciointer = Common.True;
return "";
}
/**
 * Called by the HTTP job when any request from this screen ends; the resumable sub below branches
 * on the job name.
 */
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Result handler as a state machine. A failed job shows the connection notice in the first tab.
 * Otherwise r1 and r2 parse a JSON array of row maps and draw them, and r3 and r4 empty the
 * affected tab and query it again. States 73 to 82 are loop tests and increments, and the only
 * suspensions are the dialogs shown before an interstitial.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(minhasmsgs parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
minhasmsgs parent;
httpjob _job;
String _vrmsgretorno = "";
Regex.MatcherWrapper _vrmat = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
int _result = 0;
int _i = 0;
int _i2 = 0;
BA.IterableList group1;
int index1;
int groupLen1;
BA.IterableList group8;
int index8;
int groupLen8;
int step12;
int limit12;
int step19;
int limit19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vrmsgretorno = "";
_vrmat = new Regex.MatcherWrapper();
if (true) break;

case 1:
this.state = 72;
if (_job._success) { 
this.state = 3;
}else {
this.state = 71;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// r1: own messages, r2: own comments, r3: message deleted, r4: comments deleted
this.state = 69;
// Any job name other than the four listed falls through to state 69 and ends.
switch (BA.switchObjectToInt(_job._jobname,"r1","r2","r3","r4")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 35;
if (true) break;
}
case 2: {
this.state = 58;
if (true) break;
}
case 3: {
this.state = 64;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 7;
_parser = new JSONParser();
// The select script's body is read as a JSON array, and each element is a Map keyed by the
// selected column names.
_parser.Initialize(_job._getstring());
_root = new List();
_root = _parser.NextArray();
if (true) break;

case 7:
this.state = 20;
// An empty array draws the notice through the 0 markers instead of rows.
if (_root.getSize()>0) { 
this.state = 9;
}else {
this.state = 19;
}if (true) break;

case 9:
this.state = 10;
_vrmsgretorno = "";
if (true) break;

case 10:
this.state = 17;
_colroot = new Map();
group1 = _root;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 73;
if (true) break;

case 12:
this.state = 13;
_vrmsgretorno = BA.ObjectToString(_colroot.Get((Object)("Mensagem")));
_vrmsgretorno = _vrmsgretorno.trim();
// The trimmed text goes through geral._caractoemj only when this pattern finds a match in it.
_vrmat = Regex.Matcher("[\\x5b]",_vrmsgretorno);
 if (true) break;

case 13:
this.state = 16;
if (_vrmat.Find()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_vrmsgretorno = geral._caractoemj(mostCurrent.activityBA,_vrmsgretorno);
 if (true) break;

case 16:
this.state = 74;
// Category is passed as the second argument, which _printpanel_1 shows in bold at the top of the
// row.
_printpanel_1(BA.ObjectToString(_colroot.Get((Object)("Apelido"))),BA.ObjectToString(_colroot.Get((Object)("Categoria"))),BA.ObjectToString(_colroot.Get((Object)("Cod_Msg"))),_vrmsgretorno,BA.ObjectToString(_colroot.Get((Object)("Qtd_Resp"))),BA.ObjectToString(_colroot.Get((Object)("ID_Audio"))),BA.ObjectToString(_colroot.Get((Object)("Data"))),BA.ObjectToString(_colroot.Get((Object)("Hora"))));
 if (true) break;

case 17:
this.state = 20;
// After the last row the scroll panel is sized to the cursor: three 200 px rows with 2 px gaps
// give 606 px.
mostCurrent._scvfundo_1.getPanel().setHeight(_vrpostop1);
 if (true) break;

case 19:
this.state = 20;
// Eight 0s: the first selects the notice and the second picks the no-messages text, without a
// retry button.
_printpanel_1("0","0","0","0","0","0","0","0");
 if (true) break;

case 20:
this.state = 33;
// A false selection flag means a normal load, so the comments query follows. A true flag means
// this reload came after a message delete, so the dialog is hidden, the flag is cleared and the
// comments tab is left as it is.
if (_vrselecionado1==Common.False) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 33;
_buscamsg2();
 if (true) break;

case 24:
this.state = 25;
Common.ProgressDialogHide();
_vrselecionado1 = Common.False;
 if (true) break;

case 25:
this.state = 32;
if (_vrexibeads) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 31;
// The interstitial is shown only if the ad reports ready and a receive event was seen; a notice
// dialog comes first and the ad follows once the dialog is dismissed.
if (mostCurrent._iad.getReady() && _vranunciointer) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
Common.MsgboxAsync(BA.ObjectToCharSequence("Enquanto sua mensagem é excluída, um banner será exibido."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 75;
return;
case 75:
this.state = 31;
_result = (Integer) result[0];
mostCurrent._iad.Show(mostCurrent.activityBA);
 if (true) break;

case 31:
this.state = 32;
// Cleared whether or not the ad appeared, so only the reload right after a delete can show it.
_vrexibeads = Common.False;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 69;
 if (true) break;

case 35:
this.state = 36;
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
_root = new List();
_root = _parser.NextArray();
if (true) break;

case 36:
this.state = 49;
if (_root.getSize()>0) { 
this.state = 38;
}else {
this.state = 48;
}if (true) break;

case 38:
this.state = 39;
_vrmsgretorno = "";
if (true) break;

case 39:
this.state = 46;
_colroot = new Map();
group8 = _root;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 76;
if (true) break;

case 41:
this.state = 42;
_vrmsgretorno = BA.ObjectToString(_colroot.Get((Object)("Mensagem")));
_vrmsgretorno = _vrmsgretorno.trim();
_vrmat = Regex.Matcher("[\\x5b]",_vrmsgretorno);
 if (true) break;

case 42:
this.state = 45;
if (_vrmat.Find()) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_vrmsgretorno = geral._caractoemj(mostCurrent.activityBA,_vrmsgretorno);
 if (true) break;

case 45:
this.state = 77;
// Ten values in the order _printpanel_2 expects; the empty-result call below passes ten 0s so that
// the first one selects the notice.
_printpanel_2(BA.ObjectToString(_colroot.Get((Object)("Apelido"))),BA.ObjectToString(_colroot.Get((Object)("Sexo"))),BA.ObjectToString(_colroot.Get((Object)("Avatar"))),BA.ObjectToString(_colroot.Get((Object)("Categoria"))),BA.ObjectToString(_colroot.Get((Object)("Cod_Msg"))),_vrmsgretorno,BA.ObjectToString(_colroot.Get((Object)("Qtd_Resp"))),BA.ObjectToString(_colroot.Get((Object)("ID_Audio"))),BA.ObjectToString(_colroot.Get((Object)("Data"))),BA.ObjectToString(_colroot.Get((Object)("Hora"))));
 if (true) break;

case 46:
this.state = 49;
// The comments result ends the first load, so the progress dialog is hidden here for both a filled
// and an empty result.
mostCurrent._scvfundo_2.getPanel().setHeight(_vrpostop2);
Common.ProgressDialogHide();
 if (true) break;

case 48:
this.state = 49;
Common.ProgressDialogHide();
_printpanel_2("0","0","0","0","0","0","0","0","0","0");
 if (true) break;

case 49:
this.state = 56;
if (_vrexibeads) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 55;
if (mostCurrent._iad.getReady() && _vranunciointer) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
Common.MsgboxAsync(BA.ObjectToCharSequence("Enquanto sua mensagem é excluída, um banner será exibido."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 78;
return;
case 78:
this.state = 55;
_result = (Integer) result[0];
mostCurrent._iad.Show(mostCurrent.activityBA);
 if (true) break;

case 55:
this.state = 56;
_vrexibeads = Common.False;
 if (true) break;

case 56:
this.state = 69;
 if (true) break;

case 58:
this.state = 59;
_i = 0;
if (true) break;

case 59:
// remove the views from the last one down to the first
this.state = 62;
step12 = -1;
limit12 = 0;
// Counting down from the last index keeps the remaining indexes valid while views are removed;
// with 3 views it removes index 2, then 1, then 0.
_i = mostCurrent._scvfundo_1.getPanel().getNumberOfViews()-1;
this.state = 79;
if (true) break;

case 61:
this.state = 80;
mostCurrent._scvfundo_1.getPanel().RemoveViewAt(_i);
 if (true) break;

case 62:
this.state = 69;
// The first tab goes back to its starting cursor and row height and is reloaded with r1; because
// the selection flag is still set, that r1 result does not start the r2 query.
mostCurrent._scvfundo_1.getPanel().setHeight((int) (0));
_vrpostop1 = Common.DipToCurrent((int) (0));
_vralturapanel1 = Common.DipToCurrent((int) (100));
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
_buscamsg();
 if (true) break;

case 64:
this.state = 65;
_i2 = 0;
if (true) break;

case 65:
this.state = 68;
step19 = -1;
limit19 = 0;
_i2 = mostCurrent._scvfundo_2.getPanel().getNumberOfViews()-1;
this.state = 81;
if (true) break;

case 67:
this.state = 82;
mostCurrent._scvfundo_2.getPanel().RemoveViewAt(_i2);
 if (true) break;

case 68:
this.state = 69;
// The second tab goes back to 118-dip rows and is queried again; the r2 result hides the progress
// dialog and may show the interstitial.
mostCurrent._scvfundo_2.getPanel().setHeight((int) (0));
_vrpostop2 = Common.DipToCurrent((int) (0));
_vralturapanel2 = Common.DipToCurrent((int) (118));
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
_buscamsg2();
 if (true) break;

case 69:
this.state = 72;
 if (true) break;

case 71:
this.state = 72;
Common.ProgressDialogHide();
// Any failure lands in the first tab with the "2" notice, which also shows the retry button.
_printpanel_1("0","2","0","0","0","0","0","0");
 if (true) break;

case 72:
this.state = -1;
if (true) break;

case 73:
this.state = 17;
// Loop test for the r1 rows: while index1 is in range, the next element is wrapped as a Map and
// state 12 handles it; state 74 increments the index.
if (index1 < groupLen1) {
this.state = 12;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group1.Get(index1)));}
if (true) break;

case 74:
this.state = 73;
index1++;
if (true) break;

case 76:
this.state = 46;
if (index8 < groupLen8) {
this.state = 41;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group8.Get(index8)));}
if (true) break;

case 77:
this.state = 76;
index8++;
if (true) break;

case 79:
this.state = 62;
// Test of the removal loop; with a step of -1 it continues while _i is at least 0, so an empty
// panel, which starts at -1, goes straight to the reset.
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 61;
if (true) break;

case 80:
this.state = 79;
_i = ((int)(0 + _i + step12));
if (true) break;

case 81:
this.state = 68;
if ((step19 > 0 && _i2 <= limit19) || (step19 < 0 && _i2 >= limit19)) this.state = 67;
if (true) break;

case 82:
this.state = 81;
_i2 = ((int)(0 + _i2 + step19));
if (true) break;
}
}
}
}
/**
 * Adds one row to the first tab at _vrpostop1 and moves the cursor down. When the first argument
 * is "0", it draws a notice row whose text the second argument picks from "0", "1" or "2"; the
 * last two also show a retry button. Otherwise it builds a grey frame holding a rounded panel with
 * the title, the text or a media icon, the reply icon and the reply count, with the selection
 * overlay on top.
 */
public static String  _printpanel_1(String _apelido,String _apelido_titulo,String _codmsg,String _msg,String _qtdresp,String _idaudio,String _data,String _hora) throws Exception{
PanelWrapper _panel = null;
LabelWrapper _lblapelido = null;
LabelWrapper _lblmsg = null;
LabelWrapper _lbltexto = null;
LabelWrapper _lblqtdllida = null;
LabelWrapper _lblqtdnlida = null;
PanelWrapper _panelcor = null;
ImageViewWrapper _imgresp = null;
ButtonWrapper _btreload = null;
ImageViewWrapper _imgaudio = null;
ImageViewWrapper _imgfoto = null;
ColorDrawable _cd = null;
int _lblheight = 0;
int _qtd = 0;
_apelido = _apelido.trim();
_apelido_titulo = _apelido_titulo.trim();
_codmsg = _codmsg.trim();
_qtdresp = _qtdresp.trim();
_idaudio = _idaudio.trim();
// "0" in the first field means there is no message: show a notice instead
if ((_apelido).equals("0")) { 
mostCurrent._pnlfundo_1.Initialize(mostCurrent.activityBA,"pnlFundo_1");
_cd = new ColorDrawable();
_cd.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent((int) (5)));
mostCurrent._pnlfundo_1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Rows span the screen width minus 20 dip: 360 dip at density 2 gives 720 - 40 = 680 px.
mostCurrent._scvfundo_1.getPanel().AddView((android.view.View)(mostCurrent._pnlfundo_1.getObject()),Common.DipToCurrent((int) (0)),_vrpostop1,(int)(Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20))),_vralturapanel1);
_lblmsg = new LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"lblMsg1");
mostCurrent._pnlfundo_1.AddView((android.view.View)(_lblmsg.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (0)),(int)((Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20)))-Common.DipToCurrent((int) (7))),Common.DipToCurrent((int) (55)));
_lblmsg.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblmsg.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER));
_lblmsg.setTextSize((float) (15));
_lblmsg.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblmsg.setTypeface(TypefaceWrapper.DEFAULT);
_btreload = new ButtonWrapper();
_btreload.Initialize(mostCurrent.activityBA,"btReload");
_btreload.setTextSize((float) (15));
_btreload.setText(BA.ObjectToCharSequence("Tentar novamente"));
// The retry button is 200 dip wide and centred, so its left edge is half the screen width minus
// 100 dip.
mostCurrent._pnlfundo_1.AddView((android.view.View)(_btreload.getObject()),Common.DipToCurrent((int)(_vrlarguratela/(double)2))-Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (55)),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (45)));
_btreload.setVisible(Common.False);
switch (BA.switchObjectToInt(_apelido_titulo,"0","1","2")) {
case 0: {
_lblmsg.setText(BA.ObjectToCharSequence("Você ainda não enviou nenhuma mensagem"));
 break; }
case 1: {
_lblmsg.setText(BA.ObjectToCharSequence("Serviço em manutenção temporariamente"));
_btreload.setVisible(Common.True);
 break; }
case 2: {
_lblmsg.setText(BA.ObjectToCharSequence("Não foi possível conectar com servidores.Tente mais tarde"));
_btreload.setVisible(Common.True);
 break; }
}
// The notice takes a single row, so the scroll panel is sized to that row plus the 1-dip gap.
_vrpostop1 = (int) (_vrpostop1+_vralturapanel1+Common.DipToCurrent((int) (1)));
mostCurrent._scvfundo_1.getPanel().setHeight(_vrpostop1);
 }else {
// A count that is null or not numeric becomes 0.
if ((_qtdresp).equals("null") || Common.IsNumber(_qtdresp)==Common.False) { 
_qtd = 0;
 }else {
// Parsed as a double and truncated, so both "4" and "4.0" give 4.
_qtd = (int)(Double.parseDouble(_qtdresp));
 };
// Every part of the row uses the View1 event prefix, so a tap or long press on any part reaches
// _view1_click or _view1_longclick.
mostCurrent._pnlfundo_1.Initialize(mostCurrent.activityBA,"View1");
mostCurrent._pnlfundo_1.setColor(Colors.RGB((int) (175),(int) (175),(int) (175)));
mostCurrent._scvfundo_1.getPanel().AddView((android.view.View)(mostCurrent._pnlfundo_1.getObject()),Common.DipToCurrent((int) (0)),_vrpostop1,(int)(Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20))),_vralturapanel1);
// every view of the item carries "CodMsg>QtdResp" so the click handlers can read it
mostCurrent._pnlfundo_1.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"View1");
_cd = new ColorDrawable();
_cd.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent((int) (5)));
_panel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The inner panel is inset 1 dip on each side and is 1 dip shorter than the row, which leaves a
// thin grey border from the frame.
mostCurrent._pnlfundo_1.AddView((android.view.View)(_panel.getObject()),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (0)),(int)(mostCurrent._pnlfundo_1.getWidth()-Common.DipToCurrent((int) (2))),(int)(_vralturapanel1-Common.DipToCurrent((int) (1))));
_panel.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lblapelido = new LabelWrapper();
_lblapelido.Initialize(mostCurrent.activityBA,"View1");
_panel.AddView((android.view.View)(_lblapelido.getObject()),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (0)),(int)(mostCurrent._pnlfundo_1.getWidth()-Common.DipToCurrent((int) (60))),Common.DipToCurrent((int) (25)));
_lblapelido.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblapelido.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lblapelido.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblapelido.setTextSize((float) (15));
_lblapelido.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblapelido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblapelido.setText(BA.ObjectToCharSequence(_apelido_titulo));
// An audio id other than null or 0 marks media: the text Audio selects the audio icon and any
// other text the photo icon; without media the text itself is shown.
if (!(_idaudio).equals("null") && !(_idaudio).equals("0")) { 
if (_msg.trim().equals("Audio")) { 
_imgaudio = new ImageViewWrapper();
_imgaudio.Initialize(mostCurrent.activityBA,"View");
_imgaudio.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"ico_audio.png").getObject()));
_imgaudio.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgaudio.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),(int)(_panel.getWidth()-20),Common.DipToCurrent((int) (50)));
_imgaudio.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
 }else {
_imgfoto = new ImageViewWrapper();
_imgfoto.Initialize(mostCurrent.activityBA,"View");
_imgfoto.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"btfoto.png").getObject()));
_imgfoto.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgfoto.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),(int)(_panel.getWidth()-20),Common.DipToCurrent((int) (50)));
_imgfoto.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
 };
 }else {
_lbltexto = new LabelWrapper();
_lbltexto.Initialize(mostCurrent.activityBA,"view1");
// The text label starts below the 25-dip title, is 50 dip tall, and is as wide as the row minus 7
// dip.
_panel.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (25)),(int)((Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20)))-Common.DipToCurrent((int) (7))),Common.DipToCurrent((int) (50)));
_lbltexto.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lbltexto.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (15));
_lbltexto.setTextColor(Colors.RGB(main._plcortexto_r,main._plcortexto_g,main._plcortexto_b));
_lbltexto.setTypeface(TypefaceWrapper.DEFAULT);
if (!(main._plrxpater).equals("N")) { 
_msg = Regex.Replace(main._plrxpater,_msg," "+main._plrxresp+" ");
 };
_lbltexto.setText(BA.ObjectToCharSequence(_msg));
// cut the text to what fits in the label, checked twice
_lblheight = mostCurrent._vrstrutl.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (_lblheight>_lbltexto.getHeight()) { 
// Keeps a share of characters equal to the label height divided by the measured height: a
// 200-character text measuring 250 px in a 100 px label keeps 80 characters, plus three dots.
_lbltexto.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_lbltexto.getText(),(int)(_lbltexto.getText().trim().length()/(double)(_lblheight/(double)_lbltexto.getHeight())))+"..."));
 };
// Measured again because the dots and the line wrapping can still overflow; if so, the same cut is
// applied once more.
_lblheight = mostCurrent._vrstrutl.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (_lblheight>_lbltexto.getHeight()) { 
_lbltexto.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_lbltexto.getText(),(int)(_lbltexto.getText().trim().length()/(double)(_lblheight/(double)_lbltexto.getHeight())))+"..."));
 };
 };
_imgresp = new ImageViewWrapper();
_imgresp.Initialize(mostCurrent.activityBA,"View1");
// The reply icon asset is chosen by whether the red part of the text colour in main is 0.
if (main._plcortexto_r==0) { 
_imgresp.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"respostas.png",Common.DipToCurrent((int) (18)),Common.DipToCurrent((int) (18)),Common.True).getObject()));
 }else {
_imgresp.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"respostas2.png",Common.DipToCurrent((int) (18)),Common.DipToCurrent((int) (18)),Common.True).getObject()));
 };
_imgresp.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgresp.getObject()),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (75)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_imgresp.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lblqtdllida = new LabelWrapper();
_lblqtdnlida = new LabelWrapper();
_lblqtdllida.Initialize(mostCurrent.activityBA,"View1");
// The count label sits next to the 20-dip reply icon and fills the left half of the row minus 36
// dip.
_panel.AddView((android.view.View)(_lblqtdllida.getObject()),Common.DipToCurrent((int) (26)),Common.DipToCurrent((int) (75)),(int)((mostCurrent._pnlfundo_1.getWidth()/(double)2)-Common.DipToCurrent((int) (36))),Common.DipToCurrent((int) (25)));
_lblqtdllida.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblqtdllida.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lblqtdllida.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblqtdllida.setTextSize((float) (15));
_lblqtdllida.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblqtdllida.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// Counts above 1 are shown minus one: 3 shows as 2, while 1 and 0 show as they are.
if (_qtd>1) { 
_lblqtdllida.setText(BA.ObjectToCharSequence(_qtd-1));
 }else {
_lblqtdllida.setText(BA.ObjectToCharSequence(_qtd));
 };
_lblqtdnlida.Initialize(mostCurrent.activityBA,"View1");
_panel.AddView((android.view.View)(_lblqtdnlida.getObject()),(int)(mostCurrent._pnlfundo_1.getWidth()/(double)2),Common.DipToCurrent((int) (75)),(int)((mostCurrent._pnlfundo_1.getWidth()/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (25)));
_lblqtdnlida.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblqtdnlida.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
_lblqtdnlida.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
_lblqtdnlida.setTextSize((float) (12));
_lblqtdnlida.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblqtdnlida.setTypeface(TypefaceWrapper.DEFAULT);
// transparent panel on top, tinted when the item is selected
_panelcor = new PanelWrapper();
_panelcor.Initialize(mostCurrent.activityBA,"View1");
_panel.AddView((android.view.View)(_panelcor.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),mostCurrent._pnlfundo_1.getWidth(),(int)(_vrpostop1+_vralturapanel1));
_panelcor.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_panelcor.setTag((Object)(_codmsg+">"+BA.NumberToString(_qtd)));
// At density 2 with 100-dip rows the cursor moves 0, 202, 404 over three rows.
_vrpostop1 = (int) (_vrpostop1+_vralturapanel1+Common.DipToCurrent((int) (1)));
 };
return "";
}
/**
 * Second-tab version of _printpanel_1, using _vrpostop2, 118-dip rows and the View2 event prefix.
 * It adds the author's avatar from main._plbmpcache, the nickname with an @ in front and a
 * category label on the right. The text, reply icon and counts sit 18 dip lower than in the first
 * tab, and the count is shown unchanged. A first argument of "0" draws the single no-comments
 * notice.
 */
public static String  _printpanel_2(String _apelido,String _sexo,String _avatar,String _categoria,String _codmsg,String _msg,String _qtdresp,String _idaudio,String _data,String _hora) throws Exception{
PanelWrapper _panel = null;
LabelWrapper _lblapelido = null;
LabelWrapper _lblcategoria = null;
LabelWrapper _lblmsg = null;
LabelWrapper _lbltexto = null;
LabelWrapper _lblqtdllida = null;
LabelWrapper _lblqtdnlida = null;
PanelWrapper _panelcor = null;
ImageViewWrapper _imgresp = null;
ImageViewWrapper _imgavatar = null;
ImageViewWrapper _imgaudio = null;
ImageViewWrapper _imgfoto = null;
ColorDrawable _cd = null;
int _lblheight = 0;
_apelido = _apelido.trim();
_sexo = _sexo.trim();
_avatar = _avatar.trim();
_categoria = _categoria.trim();
_codmsg = _codmsg.trim();
_qtdresp = _qtdresp.trim();
_idaudio = _idaudio.trim();
// "0" in the first field means there is no comment: show a notice instead
if ((_apelido).equals("0")) { 
mostCurrent._pnlfundo_2.Initialize(mostCurrent.activityBA,"pnlFundo_2");
_cd = new ColorDrawable();
_cd.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent((int) (5)));
mostCurrent._pnlfundo_2.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._scvfundo_2.getPanel().AddView((android.view.View)(mostCurrent._pnlfundo_2.getObject()),Common.DipToCurrent((int) (0)),_vrpostop2,(int)(Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20))),_vralturapanel2);
_lblmsg = new LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"lblMsg1");
mostCurrent._pnlfundo_2.AddView((android.view.View)(_lblmsg.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (25)),(int)((Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20)))-Common.DipToCurrent((int) (7))),Common.DipToCurrent((int) (55)));
_lblmsg.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblmsg.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER));
_lblmsg.setTextSize((float) (15));
_lblmsg.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblmsg.setTypeface(TypefaceWrapper.DEFAULT);
_lblmsg.setText(BA.ObjectToCharSequence("Você ainda não comentou nenhuma mensagem"));
_vrpostop2 = (int) (_vrpostop2+_vralturapanel2+Common.DipToCurrent((int) (1)));
mostCurrent._scvfundo_2.getPanel().setHeight(_vrpostop2);
 }else {
// Only null is replaced here; a non-numeric count stays as text in the tag, and _view2_click reads
// it as 0.
if ((_qtdresp).equals("null")) { 
_qtdresp = BA.NumberToString(0);
 };
mostCurrent._pnlfundo_2.Initialize(mostCurrent.activityBA,"pnlFundo_2");
mostCurrent._pnlfundo_2.setColor(Colors.RGB((int) (175),(int) (175),(int) (175)));
mostCurrent._scvfundo_2.getPanel().AddView((android.view.View)(mostCurrent._pnlfundo_2.getObject()),Common.DipToCurrent((int) (0)),_vrpostop2,(int)(Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20))),_vralturapanel2);
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"View2");
_cd = new ColorDrawable();
_cd.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent((int) (5)));
_panel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._pnlfundo_2.AddView((android.view.View)(_panel.getObject()),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (0)),(int)(mostCurrent._pnlfundo_2.getWidth()-Common.DipToCurrent((int) (2))),(int)(_vralturapanel2-Common.DipToCurrent((int) (1))));
_panel.setTag((Object)(_codmsg+">"+_qtdresp));
_imgavatar = new ImageViewWrapper();
_imgavatar.Initialize(mostCurrent.activityBA,"View2");
// The avatar bitmap is looked up in the shared cache by the trimmed avatar key.
_imgavatar.SetBackgroundImageNew((android.graphics.Bitmap)(main._plbmpcache.Get((Object)(_avatar.trim()))));
_panel.AddView((android.view.View)(_imgavatar.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_imgavatar.setGravity(Gravity.CENTER);
_imgavatar.setTag((Object)(_codmsg+">"+_qtdresp));
_lblapelido = new LabelWrapper();
_lblapelido.Initialize(mostCurrent.activityBA,"View2");
_panel.AddView((android.view.View)(_lblapelido.getObject()),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (0)),(int)(mostCurrent._pnlfundo_2.getWidth()-Common.DipToCurrent((int) (60))),Common.DipToCurrent((int) (25)));
_lblapelido.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblapelido.setTag((Object)(_codmsg+">"+_qtdresp));
_lblapelido.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblapelido.setTextSize((float) (15));
_lblapelido.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblapelido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblapelido.setText(BA.ObjectToCharSequence("@"+_apelido));
_lblcategoria = new LabelWrapper();
_lblcategoria.Initialize(mostCurrent.activityBA,"View2");
_panel.AddView((android.view.View)(_lblcategoria.getObject()),(int)(mostCurrent._pnlfundo_2.getWidth()/(double)2),Common.DipToCurrent((int) (24)),(int)((mostCurrent._pnlfundo_2.getWidth()/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (20)));
_lblcategoria.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblcategoria.setTag((Object)(_codmsg+">"+_qtdresp));
_lblcategoria.setGravity(Bit.Or(Gravity.CENTER,Gravity.RIGHT));
_lblcategoria.setTextSize((float) (12));
_lblcategoria.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblcategoria.setTypeface(TypefaceWrapper.DEFAULT);
_lblcategoria.setText(BA.ObjectToCharSequence(_categoria));
if (!(_idaudio).equals("null") && !(_idaudio).equals("0")) { 
if (_msg.trim().equals("Audio")) { 
_imgaudio = new ImageViewWrapper();
_imgaudio.Initialize(mostCurrent.activityBA,"View2");
_imgaudio.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"ico_audio.png").getObject()));
_imgaudio.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgaudio.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (30)),(int)(_panel.getWidth()-20),Common.DipToCurrent((int) (50)));
_imgaudio.setTag((Object)(_codmsg+">"+_qtdresp));
 }else {
_imgfoto = new ImageViewWrapper();
_imgfoto.Initialize(mostCurrent.activityBA,"View2");
_imgfoto.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"btfoto.png").getObject()));
_imgfoto.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgfoto.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (30)),(int)(_panel.getWidth()-20),Common.DipToCurrent((int) (50)));
_imgfoto.setTag((Object)(_codmsg+">"+_qtdresp));
 };
 }else {
_lbltexto = new LabelWrapper();
_lbltexto.Initialize(mostCurrent.activityBA,"view2");
_panel.AddView((android.view.View)(_lbltexto.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (43)),(int)((Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (20)))-Common.DipToCurrent((int) (7))),Common.DipToCurrent((int) (50)));
_lbltexto.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lbltexto.setTag((Object)(_codmsg+">"+_qtdresp));
_lbltexto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltexto.setTextSize((float) (15));
_lbltexto.setTextColor(Colors.RGB(main._plcortexto_r,main._plcortexto_g,main._plcortexto_b));
_lbltexto.setTypeface(TypefaceWrapper.DEFAULT);
if (!(main._plrxpater).equals("N")) { 
_msg = Regex.Replace(main._plrxpater,_msg," "+main._plrxresp+" ");
 };
_lbltexto.setText(BA.ObjectToCharSequence(_msg));
// cut the text to what fits in the label, checked twice
_lblheight = mostCurrent._vrstrutl.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (_lblheight>_lbltexto.getHeight()) { 
_lbltexto.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_lbltexto.getText(),(int)(_lbltexto.getText().trim().length()/(double)(_lblheight/(double)_lbltexto.getHeight())))+"..."));
 };
_lblheight = mostCurrent._vrstrutl.MeasureMultilineTextHeight((android.widget.TextView)(_lbltexto.getObject()),BA.ObjectToCharSequence(_lbltexto.getText()));
if (_lblheight>_lbltexto.getHeight()) { 
_lbltexto.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_lbltexto.getText(),(int)(_lbltexto.getText().trim().length()/(double)(_lblheight/(double)_lbltexto.getHeight())))+"..."));
 };
 };
_imgresp = new ImageViewWrapper();
_imgresp.Initialize(mostCurrent.activityBA,"View");
if (main._plcortexto_r==0) { 
_imgresp.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"respostas.png",Common.DipToCurrent((int) (18)),Common.DipToCurrent((int) (18)),Common.True).getObject()));
 }else {
_imgresp.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"respostas2.png",Common.DipToCurrent((int) (18)),Common.DipToCurrent((int) (18)),Common.True).getObject()));
 };
_imgresp.setGravity(Gravity.CENTER);
_panel.AddView((android.view.View)(_imgresp.getObject()),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (93)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_imgresp.setTag((Object)(_codmsg+">"+_qtdresp));
_lblqtdllida = new LabelWrapper();
_lblqtdnlida = new LabelWrapper();
_lblqtdllida.Initialize(mostCurrent.activityBA,"View2");
_panel.AddView((android.view.View)(_lblqtdllida.getObject()),Common.DipToCurrent((int) (26)),Common.DipToCurrent((int) (93)),(int)((mostCurrent._pnlfundo_2.getWidth()/(double)2)-Common.DipToCurrent((int) (36))),Common.DipToCurrent((int) (25)));
_lblqtdllida.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblqtdllida.setTag((Object)(_codmsg+">"+_qtdresp));
_lblqtdllida.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblqtdllida.setTextSize((float) (14));
_lblqtdllida.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblqtdllida.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblqtdllida.setText(BA.ObjectToCharSequence(_qtdresp));
_lblqtdnlida.Initialize(mostCurrent.activityBA,"View2");
_panel.AddView((android.view.View)(_lblqtdnlida.getObject()),(int)(mostCurrent._pnlfundo_2.getWidth()/(double)2),Common.DipToCurrent((int) (93)),(int)((mostCurrent._pnlfundo_2.getWidth()/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (25)));
_lblqtdnlida.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblqtdnlida.setTag((Object)(_codmsg+">"+_qtdresp));
_lblqtdnlida.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
_lblqtdnlida.setTextSize((float) (12));
_lblqtdnlida.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lblqtdnlida.setTypeface(TypefaceWrapper.DEFAULT);
// transparent panel on top, tinted when the item is selected
_panelcor = new PanelWrapper();
_panelcor.Initialize(mostCurrent.activityBA,"View2");
_panel.AddView((android.view.View)(_panelcor.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),mostCurrent._pnlfundo_2.getWidth(),_vralturapanel2);
_panelcor.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_panelcor.setTag((Object)(_codmsg+">"+_qtdresp));
_vrpostop2 = (int) (_vrpostop2+_vralturapanel2+Common.DipToCurrent((int) (1)));
 };
return "";
}
/**
 * Works out the screen width in dip (1080 px at scale 3 gives 360) and places the delete button 70
 * dip from the right edge. It divides the menu label's text size by the user font scale so that
 * accessibility scaling does not enlarge it: a size of 18 at scale 1.2 becomes 15.
 */
public static String  _setlayout_1() throws Exception{
_vrlarguratela = (int) ((Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale));
mostCurrent._lblmenu.setTextSize((float) (mostCurrent._lblmenu.getTextSize()/(double)Accessibility.GetUserFontScale()));
mostCurrent._btapaga.SetLayout(Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent((int) (70)),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (50)));
geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
/**
 * Switching tabs clears any selection in either tab, removing its tint and hiding the delete
 * button, so the button does not stay up for a row on the tab that was left.
 */
public static String  _tbhminhasmsgs_tabchanged() throws Exception{
if (_vrselecionado1==Common.True) { 
mostCurrent._pnlseletmp1.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_vrselecionado1 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 };
if (_vrselecionado2==Common.True) { 
mostCurrent._pnlseletmp2.setColor(Colors.ARGB((int) (0),(int) (89),(int) (95),(int) (137)));
_vrselecionado2 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 };
return "";
}
/**
 * A tap clears an active selection. Otherwise it reads the sender's tag "code>count", stores the
 * code and count in main, sets the caller marker to MinhasMsgs1 and opens resposta without
 * finishing this screen. For the tag "123>4", indexOf gives 3, so the left 3 characters are the
 * code and the right 5 - 3 - 1 = 1 character is the count.
 */
public static String  _view1_click() throws Exception{
ConcreteViewWrapper _cvs = null;
String _tagpanel = "";
if (_vrselecionado1==Common.True) { 
mostCurrent._pnlseletmp1.setColor(Colors.ARGB((int) (0),(int) (114),(int) (236),(int) (255)));
_vrselecionado1 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 }else {
_cvs = new ConcreteViewWrapper();
_cvs = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_tagpanel = BA.ObjectToString(_cvs.getTag());
// The sender is kept as the selected view so that a later tap can clear its tint.
mostCurrent._pnlseletmp1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_cvs.getObject()));
main._plcodmsg = geral._left_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().indexOf(">")));
if (Common.IsNumber(geral._right_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().length()-_tagpanel.trim().indexOf(">")-1))) == Common.True) { 
main._plqtdresp = (int)(Double.parseDouble(geral._right_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().length()-_tagpanel.trim().indexOf(">")-1))));
 }else {
main._plqtdresp = (int) (0);
 };
main._plquemchamou = "MinhasMsgs1";
Common.StartActivity(processBA,(Object)(resposta.getObject()));
 };
return "";
}
/**
 * Selects the pressed row: it tints the sender at alpha 150, stores the code before the > for the
 * delete queries, sets the first-tab flag and shows the delete button.
 */
public static String  _view1_longclick() throws Exception{
ConcreteViewWrapper _cvs = null;
String _tagpanel = "";
_cvs = new ConcreteViewWrapper();
_cvs = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_tagpanel = BA.ObjectToString(_cvs.getTag());
mostCurrent._pnlseletmp1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_cvs.getObject()));
mostCurrent._pnlseletmp1.setColor(Colors.ARGB((int) (150),(int) (89),(int) (95),(int) (137)));
_vrcodmsgapaga = geral._left_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().indexOf(">")));
_vrselecionado1 = Common.True;
mostCurrent._btapaga.setEnabled(Common.True);
mostCurrent._btapaga.setVisible(Common.True);
return "";
}
/**
 * Same as _view1_click for the second tab, except that it finishes this activity and sets
 * MinhasMsgs2, which makes activity_create open the second tab when this screen is started again.
 */
public static String  _view2_click() throws Exception{
ConcreteViewWrapper _cvs = null;
String _tagpanel = "";
if (_vrselecionado2==Common.True) { 
mostCurrent._pnlseletmp2.setColor(Colors.ARGB((int) (0),(int) (114),(int) (236),(int) (255)));
_vrselecionado2 = Common.False;
mostCurrent._btapaga.setEnabled(Common.False);
mostCurrent._btapaga.setVisible(Common.False);
 }else {
_cvs = new ConcreteViewWrapper();
_cvs = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._pnlseletmp2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_cvs.getObject()));
_tagpanel = BA.ObjectToString(_cvs.getTag());
main._plcodmsg = geral._left_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().indexOf(">")));
if (Common.IsNumber(geral._right_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().length()-_tagpanel.trim().indexOf(">")-1))) == Common.True) { 
main._plqtdresp = (int)(Double.parseDouble(geral._right_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().length()-_tagpanel.trim().indexOf(">")-1))));
 }else {
main._plqtdresp = (int) (0);
 };
main._plquemchamou = "MinhasMsgs2";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(resposta.getObject()));
 };
return "";
}
/**
 * Selection in the second tab: it sets _vrselecionado2 and the shared _vrcodmsgapaga, which
 * _apagacomentarios combines with the user's code.
 */
public static String  _view2_longclick() throws Exception{
ConcreteViewWrapper _cvs = null;
String _tagpanel = "";
_cvs = new ConcreteViewWrapper();
_cvs = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_tagpanel = BA.ObjectToString(_cvs.getTag());
mostCurrent._pnlseletmp2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_cvs.getObject()));
mostCurrent._pnlseletmp2.setColor(Colors.ARGB((int) (150),(int) (89),(int) (95),(int) (137)));
_vrcodmsgapaga = geral._left_m(mostCurrent.activityBA,BA.ObjectToString(_cvs.getTag()),(int)(_tagpanel.trim().indexOf(">")));
_vrselecionado2 = Common.True;
mostCurrent._btapaga.setEnabled(Common.True);
mostCurrent._btapaga.setVisible(Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Runs the process globals of the main class through reflection, finding that class by package
 * name; any failure is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
    /**
     * Collects the menu items added from code before the options menu is built;
     * onCreateOptionsMenu turns each one into a platform item.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	/**
	 * Enables the action bar home button through reflection only when an
	 * activity_actionbarhomeclick sub exists, and lets a hook take over. It then adds each
	 * collected item with its icon, optional action-bar placement and a listener that raises the
	 * item's lower-cased event name followed by _click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	
}
 @Override
 protected void onStart() {
    super.onStart();
	processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
	processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object used as the target of the HTTP jobs and of activity starts.
     */
    public static Class<?> getObject() {
		return minhasmsgs.class;
	}
	/**
	 * Cached subExists results, so each lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can consume the key first. With an activity_keypress sub, back on API 18 and later is
	 * posted to run after this callback and reported as handled, while other keys run the sub at
	 * once. Without the sub, or when the sub does not consume a non-back key, the default handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code: a null or true result consumes the key, false on
	 * back finishes the activity, and false on any other key is passed on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern for key releases through activity_keyup, without deferring the back key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls see it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignores the pause of an instance that never finished creating or has been replaced. It
     * dismisses open dialogs, raises activity_pause with isFinishing as the user-closed flag and,
     * unless dontPause is set, marks the process paused and clears mostCurrent. An instance that
     * is not finishing is kept in previousOne so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (minhasmsgs) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (minhasmsgs) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne after destruction, so the next onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted rather than raised inline, and
     * it is skipped during first creation because afterFirstLayout raises it itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly; when the post runs, it clears the paused flag and raises
     * activity_resume only if that instance is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            minhasmsgs mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (minhasmsgs) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to processBA, then runs the hook with the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals here, synchronously before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each permission, with a granted flag that is true
     * when the result equals 0, the platform's granted value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
                
    }

public Common __c = null;
}
