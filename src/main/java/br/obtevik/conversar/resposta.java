/*
 * Shows one message followed by its replies, and lets the user post a text reply or a photo reply.
 * Once the first layout pass is done, _activity_create loads the layout, saves the calling screen
 * and starts _buscarespostas. _buscarespostas posts a SQL query through an httpjob and waits for
 * its jobdone event. It then hands the JSON text, or "" on failure, to _exibe, which rebuilds the
 * scroll panel row by row with _printpanel and _printaviso; both advance the shared _vrpostop.
 * _gravaresposta posts an INSERT and then reloads the list, and _volta closes the screen and
 * reopens its caller. The remaining methods pass Android lifecycle, menu, key and permission
 * callbacks on to the BA event runtime.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Replies of one message: opened with main._plcodmsg, _plqtdresp and _plquemchamou.
public class resposta extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * on a real pause; the static handlers below reach the views only through it, so they assume
	 * it is non-null.
	 */
	public static resposta mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs at most once per onCreate; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that value is passed as
	 * the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and reused by every later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity and its layout; it stays null until
	 * afterFirstLayout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so that the next instance's onCreate can
     * finish this one; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means it has not been checked yet.
     */
    private Boolean onKeyDownSubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ButtonWrapper _btvoltar = null;
public ButtonWrapper _btfoto = null;
public ButtonWrapper _btenviar = null;
public LabelWrapper _lbltitulo = null;
public EditTextWrapper _edtresposta = null;
public ScrollViewWrapper _scvfundo = null;
public StringUtils _vrstrutl = null;
public simplemediamanager _mediamanager = null;
/**
 * The screen that opened this one, captured in _activity_create and written back to
 * main._plquemchamou by _volta.
 */
public static String _vrquemchamou = "";
/**
 * Y position in pixels where the next row or notice is placed inside the scroll panel.
 */
public static int _vrpostop = 0;
public main _main = null;
public geral _geral = null;
public principal _principal = null;
public minhasmsgs _minhasmsgs = null;
public arq_fotos _arq_fotos = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation in the process builds processBA and loads its handler subs. Any later
    // creation instead finishes a still-live earlier instance, so only one stays open.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.resposta");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (resposta).");
            p.finish();
        }
    }
    // Stays marked paused until afterFirstLayout has raised create and resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    // No per-activity runtime exists until the first layout pass, so the shared reference is
    // dropped here.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // Layout polling starts 5 ms later only when this call returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
        BA.handler.postDelayed(wl, 5);
    }
}
/**
 * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once. Create code
 * therefore sees real view sizes such as _scvfundo.getWidth().
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        // A pause can clear mostCurrent while polling is still pending; polling then stops.
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Copies the measured size into the layout params so that the root keeps those pixel
        // dimensions.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Builds the per-activity runtime, then raises globals, activity_create and activity_resume in
 * that order. _globals creates the wrapper objects that _activity_create and later handlers use,
 * so it must run first.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.resposta");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.resposta", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (resposta) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // activity_create can start another screen and so replace mostCurrent; the resume step is then
    // skipped.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (resposta) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Called by reflection on API 11 and later so the options menu is rebuilt after create.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
/**
 * Collects items before the menu exists; onCreateOptionsMenu turns each one into a menu entry.
 */
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The action bar home button is enabled, by reflection, only when an
        // activity_actionbarhomeclick handler exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over menu creation completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    if (menuItems == null)
        return false;
    for (B4AMenuItem bmi : menuItems) {
        MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event name is lowercased with BA.cul, and a click raises "<name>_click" with the
        // item title as sender.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick and consumed; other items go to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    return super.onOptionsItemSelected(item);
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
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
public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Turns a menu click into a UI-thread event named after the item.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
public static Class<?> getObject() {
    return resposta.class;
}
/**
 * A hook that returns true consumes the key first. On API 18 and later, back is always consumed
 * and handled in a later post. Other keys run the handler now and reach the default handling only
 * when it returns false.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyDownSubExist == null)
        onKeyDownSubExist = processBA.subExists("activity_keypress");
    if (onKeyDownSubExist) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        } else {
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * A null or true handler result means handled. A false result for back finishes the activity
     * here. For example, back calls _activity_keypress, which runs _volta and returns true, so
     * nothing more happens.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}
/**
 * Same pattern as onKeyDown but for activity_keyup, with no back special case and no delay.
 */
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so later getIntent calls see it rather than the first one.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
public void onPause() {
    super.onPause();
    // Skips activities that never finished their first layout, and instances that a newer one has
    // replaced.
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    // With dontPause set, the pause event is still raised, but the activity stays current and
    // unpaused.
    if (!dontPause)
        BA.LogInfo("** Activity (resposta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (resposta) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Only an activity that is not finishing is remembered, so that a later instance can finish
    // it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // The first resume comes from afterFirstLayout, so a resume is posted here only once
    // activityBA exists.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Holds the activity weakly and drops the resume if another instance became current before the
 * post ran.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        resposta mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (resposta) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The runtime routes the result to whichever callback started the request.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
/**
 * Raises one activity_permissionresult per permission; a grant result of 0 means granted.
 */
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}
/**
 * Runs main's process globals by reflection, keyed on the package name; any failure is rethrown
 * unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the "tresposta" layout into the wrappers created by _globals.
mostCurrent._activity.LoadLayout("tresposta",mostCurrent.activityBA);
// arq_fotos sets "Resposta" while it is open on top of this screen: keep the first caller
if ((main._plquemchamou).equals("Resposta") == false) {
_vrquemchamou = main._plquemchamou;};
// The media manager must be initialized before _printpanel asks it for avatars and photos.
mostCurrent._mediamanager._initialize(mostCurrent.activityBA);
// Registers the asset loadpeq.gif under the manager's default-loading key.
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
// Shows the count the caller passed in until the server reply replaces it in _exibe.
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence("Respostas: "+BA.NumberToString(main._plqtdresp)));
_buscarespostas();
return "";
}
/**
 * Back is handled like the back button by _volta. Returning true keeps HandleKeyDelayed from
 * finishing the activity a second time.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) {
_volta();
return true;
};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Trims the typed text; blank input shows a prompt and posts nothing.
 */
public static String  _btenviar_click() throws Exception{
String _vrtexto = "";
_vrtexto = mostCurrent._edtresposta.getText().trim();
if ((_vrtexto).equals("")) {
Common.MsgboxAsync(BA.ObjectToCharSequence("Escreva sua resposta."),BA.ObjectToCharSequence(""),processBA);
return "";
};
// ID_Audio and Dir_Audio "0" mark a plain text reply. _printpanel then draws the text, and
// _gravaresposta clears the box after success.
_gravaresposta(_vrtexto,"0","0");
return "";
}
/**
 * main._plquemchamou becomes "Resposta" before arq_fotos opens. _activity_create ignores that
 * value, so _vrquemchamou keeps the original caller.
 */
public static String  _btfoto_click() throws Exception{
main._plquemchamou = "Resposta";
Common.StartActivity(processBA,arq_fotos.getObject());
return "";
}
public static String  _btvoltar_click() throws Exception{
_volta();
return "";
}
/**
 * Runs the sub until its first WaitFor, so this call returns before the server answers.
 */
public static void  _buscarespostas() throws Exception{
ResumableSub_BuscaRespostas rsub = new ResumableSub_BuscaRespostas(null);
rsub.resume(processBA, null);
}
/**
 * State machine over one request. State 0 builds and posts the query and waits. State 6 receives
 * the finished job. State 1 branches on success, to 3 to render the JSON or 4 to render "". State
 * 5 releases the job, and -1 ends.
 */
public static class ResumableSub_BuscaRespostas extends BA.ResumableSub {
public ResumableSub_BuscaRespostas(resposta parent) {
this.parent = parent;
}
resposta parent;
httpjob _j = null;
String _vrcodmsg = "";
String _vrquery = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(processBA,"",resposta.getObject());
// Doubles each single quote, the SQL way to write a quote inside a quoted literal; for example
// it's becomes it''s.
_vrcodmsg = main._plcodmsg.replace("'", "''");
// the message (Tipo 0) first, then its replies (Tipo 1) oldest first
_vrquery = "SELECT 0 AS Tipo, 0 AS Ordem, tb_usuario.Apelido, tb_usuario.Avatar, tb_mensagem.Mensagem AS Texto, tb_mensagem.ID_Audio, tb_mensagem.Dir_Audio, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora FROM (tb_mensagem INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria WHERE tb_mensagem.Cod_Msg='"+_vrcodmsg+"' UNION ALL SELECT 1, tb_respmsg.Cod_Resp, tb_usuario.Apelido, tb_usuario.Avatar, tb_respmsg.Resposta, tb_respmsg.ID_Audio, tb_respmsg.Dir_Audio, '', tb_respmsg.Data, tb_respmsg.Hora FROM tb_respmsg INNER JOIN tb_usuario ON tb_respmsg.Cod_User = tb_usuario.Cod_User WHERE tb_respmsg.Cod_Msg_Emissor='"+_vrcodmsg+"' ORDER BY Tipo, Data, Hora, Ordem";
// The SQL text itself is the POST body sent to cnt_sel1.php under main._plserver.
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
// Parks this sub on the job's jobdone event; resume is called again with the finished job in
// result[0].
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 6;
return;

case 6:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 5;
if (_j._success) {
this.state = 3;
}else {
this.state = 4;
}
break;

case 3:
this.state = 5;
// The body is expected to be a JSON array of row objects.
_exibe(_j._getstring());
break;

case 4:
this.state = 5;
// An empty string makes _exibe show the connection notice instead of parsing.
_exibe("");
break;

case 5:
this.state = -1;
// Frees the job on both paths once its text has been used.
_j._release();
break;
}
}
}
}
/**
 * Saves a reply whose text is "Foto" with the chosen id. _printpanel later shows it as a 150 dip
 * image loaded from Dir_Audio + id + ".jpg".
 */
public static String  _chamado(String _idfoto) throws Exception{
// photo chosen in arq_fotos: ID_Audio holds its id and Dir_Audio the photos' URL prefix
_gravaresposta("Foto",_idfoto,main._plserver+"imgs/");
return "";
}
/**
 * Clears the panel and restarts at 5 dip. It parses the array into row maps, counts Tipo "1" rows
 * and draws each row in server order, then adds a notice below. For example, a message with no
 * replies gives one card and the no-reply notice, and an empty array gives only the not-found
 * notice.
 */
public static String  _exibe(String _json) throws Exception{
PanelWrapper _pnl = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
int _vrqtd = 0;
_pnl = mostCurrent._scvfundo.getPanel();
_pnl.RemoveAllViews();
_vrpostop = Common.DipToCurrent(5);
if ((_json).equals("")) {
_printaviso("N\u00e3o foi poss\u00edvel conectar com servidores");
 }else {
_parser = new JSONParser();
_parser.Initialize(_json);
_root = _parser.NextArray();
{
final BA.IterableList group1 = _root;
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++ ){
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group1.Get(index1)));
if ((BA.ObjectToString(_colroot.Get("Tipo"))).equals("1")) {
_vrqtd = (int) (_vrqtd+1);};
_printpanel(BA.ObjectToString(_colroot.Get("Tipo")),BA.ObjectToString(_colroot.Get("Apelido")),BA.ObjectToString(_colroot.Get("Avatar")),BA.ObjectToString(_colroot.Get("Texto")),BA.ObjectToString(_colroot.Get("ID_Audio")),BA.ObjectToString(_colroot.Get("Dir_Audio")),BA.ObjectToString(_colroot.Get("Categoria")),BA.ObjectToString(_colroot.Get("Data")),BA.ObjectToString(_colroot.Get("Hora")));
}
};
if (_root.getSize()==0) {
_printaviso("Mensagem n\u00e3o encontrada");
 }else if (_vrqtd==0) {
_printaviso("Nenhuma resposta ainda");
 };
// The server count replaces the caller's count in both main and the title.
main._plqtdresp = _vrqtd;
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence("Respostas: "+BA.NumberToString(_vrqtd)));
 };
// The inner panel is sized to the last _vrpostop so that the scroll view covers every row.
_pnl.setHeight(_vrpostop);
return "";
}
/**
 * Starts the insert sub; like _buscarespostas, it returns at the first WaitFor.
 */
public static void  _gravaresposta(String _fntexto,String _fnidaudio,String _fndiraudio) throws Exception{
ResumableSub_GravaResposta rsub = new ResumableSub_GravaResposta(null,_fntexto,_fnidaudio,_fndiraudio);
rsub.resume(processBA, null);
}
/**
 * States: 0 shows a modal progress dialog and posts the INSERT. 6 takes the job. 1 releases it,
 * hides the dialog and branches. 3 handles success and 4 failure; 5 ends.
 */
public static class ResumableSub_GravaResposta extends BA.ResumableSub {
public ResumableSub_GravaResposta(resposta parent,String _fntexto,String _fnidaudio,String _fndiraudio) {
this.parent = parent;
this._fntexto = _fntexto;
this._fnidaudio = _fnidaudio;
this._fndiraudio = _fndiraudio;
}
resposta parent;
String _fntexto;
String _fnidaudio;
String _fndiraudio;
httpjob _j = null;
String _vrquery = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
_j = new httpjob();
_j._initialize(processBA,"",resposta.getObject());
// Every value has its quotes doubled. Date and time come from the server's CURDATE() and
// CURTIME(), not from the device clock.
_vrquery = "INSERT INTO tb_respmsg(Cod_Msg_Emissor,Cod_User,Resposta,ID_Audio,Dir_Audio,Data,Hora) VALUES('"+main._plcodmsg.replace("'", "''")+"','"+main._plcoduser.replace("'", "''")+"','"+_fntexto.replace("'", "''")+"','"+_fnidaudio.replace("'", "''")+"','"+_fndiraudio.replace("'", "''")+"',CURDATE(),CURTIME())";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 6;
return;

case 6:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 5;
_j._release();
Common.ProgressDialogHide();
if (_j._success) {
this.state = 3;
}else {
this.state = 4;
}
break;

case 3:
this.state = 5;
// Only text replies clear the input box, so a photo reply leaves any typed text in place.
if ((_fnidaudio).equals("0")) {
mostCurrent._edtresposta.setText(BA.ObjectToCharSequence(""));};
// Reloads the whole list so that the new reply and the new count appear.
_buscarespostas();
break;

case 4:
this.state = 5;
// The typed text stays in the box on failure so the user can retry.
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel enviar sua resposta neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
break;

case 5:
this.state = -1;
break;
}
}
}
}
/**
 * Creates empty wrappers that the layout load fills. _vrpostop is also reset so that a new
 * instance starts at the top.
 */
public static String  _globals() throws Exception{
mostCurrent._btvoltar = new ButtonWrapper();
mostCurrent._btfoto = new ButtonWrapper();
mostCurrent._btenviar = new ButtonWrapper();
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._edtresposta = new EditTextWrapper();
mostCurrent._scvfundo = new ScrollViewWrapper();
mostCurrent._vrstrutl = new StringUtils();
mostCurrent._mediamanager = new simplemediamanager();
_vrpostop = 0;
return "";
}
/**
 * Adds a centered 40 dip notice, spanning the scroll width minus 5 dip on each side, at _vrpostop.
 * It then advances by 45 dip, 40 plus a 5 dip gap: from 5 dip, the next item starts at 50 dip.
 */
public static String  _printaviso(String _texto) throws Exception{
LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._scvfundo.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(5),_vrpostop,(int) (mostCurrent._scvfundo.getWidth()-Common.DipToCurrent(10)),Common.DipToCurrent(40));
_lbl.setColor(Colors.White);
_lbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl.setTextSize((float) (16));
_lbl.setTextColor(Colors.RGB(5,85,114));
_lbl.setText(BA.ObjectToCharSequence(_texto));
_vrpostop = (int) (_vrpostop+Common.DipToCurrent(45));
return "";
}
/**
 * Draws one card. The avatar sits at (5,5), 40 dip square; the name label is at y 2 and the
 * category and time label at y 24. The body starts at y 48, whether audio label, photo or text.
 * The card is resized to 56 dip plus the body height, and _vrpostop moves past it with a 5 dip
 * gap.
 */
public static String  _printpanel(String _vrtipo,String _vrapelido,String _vravatar,String _vrtexto,String _vridaudio,String _vrdiraudio,String _vrcategoria,String _vrdata,String _vrhora) throws Exception{
PanelWrapper _pnlitem = null;
ColorDrawable _vrcdrw = null;
LabelWrapper _lbl = null;
int _vresq = 0;
int _vrlarg = 0;
int _vralt = 0;
// The checks below treat the text "null" like "0" for ID_Audio and Dir_Audio.
_vravatar = _vravatar.trim();
_vridaudio = _vridaudio.trim();
_vrdiraudio = _vrdiraudio.trim();
// replies are indented under the message
_vresq = Common.DipToCurrent(5);
if ((_vrtipo).equals("1")) {
_vresq = Common.DipToCurrent(25);};
// Width fills the scroll view minus the indent and a 5 dip right margin; for example, 320 minus 25
// minus 5 gives 290 dip for a reply.
_vrlarg = (int) (mostCurrent._scvfundo.getWidth()-_vresq-Common.DipToCurrent(5));
_pnlitem = new PanelWrapper();
_pnlitem.Initialize(mostCurrent.activityBA,"");
_vrcdrw = new ColorDrawable();
_vrcdrw.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent(5));
_pnlitem.setBackground(_vrcdrw.getObject());
mostCurrent._scvfundo.getPanel().AddView(_pnlitem.getObject(),_vresq,_vrpostop,_vrlarg,Common.DipToCurrent(60));
// short names are local avatar assets, the rest come from the server
if (_vravatar.length()<16 && !(_vravatar).equals("b_ico") && !(_vravatar).equals("g_ico")) {
ImageViewWrapper _vrimgavatar = null;
_vrimgavatar = new ImageViewWrapper();
_vrimgavatar.Initialize(mostCurrent.activityBA,"");
// Local avatars come from main._plbmpcache, keyed by the avatar name.
_vrimgavatar.SetBackgroundImageNew((Bitmap)(main._plbmpcache.Get(_vravatar)));
_pnlitem.AddView(_vrimgavatar.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(40),Common.DipToCurrent(40));
 }else {
PanelWrapper _viewavatar = null;
_viewavatar = new PanelWrapper();
_viewavatar.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_viewavatar.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(40),Common.DipToCurrent(40));
// Remote avatars load into an empty 40 dip panel, rounded. b_ico and g_ico are fetched as .png,
// every other name as .jpg, from the avtr/ folder.
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _viewavatar.getObject()),main._plserver+"avtr/"+_vravatar+(((_vravatar).equals("b_ico") || (_vravatar).equals("g_ico")) ? ".png" : ".jpg"),"",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,true}));
 };
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_lbl.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(2),(int) (_vrlarg-Common.DipToCurrent(55)),Common.DipToCurrent(22));
_lbl.setTextSize((float) (15));
_lbl.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lbl.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl.setText(BA.ObjectToCharSequence("@"+_vrapelido));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_lbl.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(24),(int) (_vrlarg-Common.DipToCurrent(55)),Common.DipToCurrent(20));
_lbl.setTextSize((float) (12));
_lbl.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
// Replies carry an empty Categoria from the query, so trim drops the leading spaces and only the
// time text from geral._gtempomsg remains.
_lbl.setText(BA.ObjectToCharSequence((_vrcategoria+"  "+geral._gtempomsg(mostCurrent.activityBA,_vrdata,_vrhora)).trim()));
// A non-zero, non-null ID_Audio marks media: the text "Audio" gets a fixed 25 dip label, and any
// other text is treated as a photo.
if ((_vridaudio).equals("null") == false && (_vridaudio).equals("0") == false) {
if ((_vrtexto.trim()).equals("Audio")) {
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_lbl.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(48),(int) (_vrlarg-Common.DipToCurrent(20)),Common.DipToCurrent(25));
_lbl.setTextSize((float) (15));
_lbl.setTextColor(Colors.RGB(main._plcortexto_r,main._plcortexto_g,main._plcortexto_b));
_lbl.setText(BA.ObjectToCharSequence("Mensagem de \u00e1udio"));
_vralt = Common.DipToCurrent(25);
 }else {
PanelWrapper _pnlfoto = null;
// a photo: Dir_Audio holds the photos' URL prefix; messages posted from arq_fotos have none
if ((_vrdiraudio).equals("null") || (_vrdiraudio).equals("0") || (_vrdiraudio).equals("")) {
_vrdiraudio = main._plserver+"imgs/";};
_pnlfoto = new PanelWrapper();
_pnlfoto.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_pnlfoto.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(48),Common.DipToCurrent(150),Common.DipToCurrent(150));
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlfoto.getObject()),_vrdiraudio+_vridaudio+".jpg","",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,false}));
// Body height is fixed at 150 dip, so the card ends at 56 + 150 = 206 dip.
_vralt = Common.DipToCurrent(150);
 };
 }else {
// "[" marks encoded emoji
if (Regex.Matcher("[\\x5b]",_vrtexto).Find()) {
_vrtexto = geral._caractoemj(mostCurrent.activityBA,_vrtexto);};
// The value "N" turns this filter off; otherwise each match of main._plrxpater is replaced by
// main._plrxresp padded with spaces.
if (main._plrxpater.equals("N") == false) {
_vrtexto = Regex.Replace(main._plrxpater,_vrtexto,(" "+main._plrxresp+" "));};
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnlitem.AddView(_lbl.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(48),(int) (_vrlarg-Common.DipToCurrent(20)),Common.DipToCurrent(20));
_lbl.setTextSize((float) (15));
_lbl.setTextColor(Colors.RGB(main._plcortexto_r,main._plcortexto_g,main._plcortexto_b));
_lbl.setText(BA.ObjectToCharSequence(_vrtexto));
// Measures the wrapped text height for the label's width, so the label and the card grow with the
// text. For example, a 40 px body gives a 56 dip + 40 px card.
_vralt = mostCurrent._vrstrutl.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_vrtexto));
_lbl.setHeight(_vralt);
 };
_pnlitem.setHeight((int) (Common.DipToCurrent(56)+_vralt));
// The next row starts 5 dip below this card.
_vrpostop = (int) (_vrpostop+_pnlitem.getHeight()+Common.DipToCurrent(5));
return "";
}
public static String  _process_globals() throws Exception{
_vrquemchamou = "";
return "";
}
public static String  _volta() throws Exception{
// back to the screen that opened this one
main._plquemchamou = _vrquemchamou;
mostCurrent._activity.Finish();
// Finishes first, then chooses the next screen. "MinhasMsgs2" restarts minhasmsgs, and any other
// value, including "", opens principal.
switch (BA.switchObjectToInt(_vrquemchamou,"MinhasMsgs1","MinhasMsgs2")) {
case 0: {
// minhasmsgs is still open under this screen
 break; }
case 1: {
Common.StartActivity(processBA,minhasmsgs.getObject());
 break; }
default: {
Common.StartActivity(processBA,principal.getObject());
 break; }
}
;
return "";
}
/**
 * Left empty; job results reach the resumable subs through WaitFor instead.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
