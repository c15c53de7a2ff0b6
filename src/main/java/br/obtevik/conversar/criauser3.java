/*
 * Runs the last sign-up screen: it shows the nickname already held by the main module, makes the
 * user pick a sex and an avatar, and on confirmation registers the account. Registration builds a
 * user code from the current time, posts an INSERT statement to the server, then inserts the user
 * into the local SQLite database, subscribes to messaging topics and either shows an interstitial
 * ad or opens the principal screen. Android lifecycle callbacks feed a process-wide BA that raises
 * the static underscore subs by name, and the static mostCurrent lets those subs reach the live
 * instance's views. Network, advertising-id and dialog waits run as ResumableSub state machines
 * that return at each WaitFor and are resumed by the matching event.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The activity instance holds the view wrappers; all event subs are static and reach them through
 * mostCurrent, so they need a live instance to work on.
 */
public class criauser3 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * sub reads and writes views through this reference.
	 */
	public static criauser3 mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the root layout has a
	 * width, so the one-time setup in afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across instances, so the event-sub
	 * table and the paused flag outlive a recreated activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, and onResume relies on
	 * that to skip raising resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; null means the activity adds
     * no menu entries.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance handles events.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Set by _iad_receivead, cleared on create and by _iad_failedtoreceivead; together with the
     * ad's ready state it decides whether the welcome ad is shown after registration.
     */
    public static boolean _vranunciointer = false;
    /**
     * Tag of the avatar last clicked in the picker, for example "3am" or "3af"; it is copied to
     * main._plavatar on confirmation and doubles as the asset file name before ".png".
     */
    public static String _vravatarsele = "";
    /**
     * Name of the avatar panel that currently carries the highlighted border, so the next
     * selection can reset it; the sex radio handlers reset it to "1am" or "1af".
     */
    public static String _vrmarcaavatarant = "";
    /**
     * Caches whether an activity_keypress sub exists, looked up on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlapelido = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapelidotitulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapelido = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsexo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsexotitulo = null;
/**
 * The checked radio button sets main._plsexo to "M" or "F" and chooses between the male and female
 * avatar layouts and panel sets.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdbmasculino = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdbfeminino = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlavatar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblavatartitulo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgavatar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvfundo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfundo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvoltar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconcluir = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsgavatar = null;
/**
 * Panels framing male avatars; the picker highlights the selected one by swapping its background
 * between _vrdrwtrue and _vrdrwfalse.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl1a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl2a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl3a = null;
/**
 * Both drawables are white with corner radius 10 and a 2-pixel border; the true one has a border
 * of RGB(89,95,137) and the false one a white border, so only the selected panel shows a visible
 * frame.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _vrdrwtrue = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _vrdrwfalse = null;
/**
 * Female counterparts of the _pnlNa panels, matched to tags ending in "af".
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl1af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl2af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl3af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl4a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl5a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl6a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl7a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl8a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl9a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl10a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl11a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl12a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl13a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl14a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl15a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl16a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl17a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl18a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl19a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl20a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl21a = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl4af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl5af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl6af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl7af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl8af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl9af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl10af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl11af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl12af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl13af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl14af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl15af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl16af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl17af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl18af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl19af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl20af = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl21af = null;
/**
 * Provides the user font scale; _setlayout_1 divides label text sizes by it to cancel the system
 * font-size setting.
 */
public anywheresoftware.b4a.objects.Accessibility _vrfont = null;
/**
 * Interstitial ad loaded in activity_create; its events arrive under the prefix "iad", and it is
 * shown after a successful registration when ready.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Registration data such as nickname, sex, avatar, e-mail, birth date, city and server address is
 * read from and written to fields reached through this main module reference.
 */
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
public enviaconversa _enviaconversa = null;
public exclui_conta _exclui_conta = null;
public minhasmsgs _minhasmsgs = null;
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
        // Assigned before anything else so static code that runs during creation sees this
        // instance.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the sub table for this
        // class and records the display density used for dip conversion.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.criauser3");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (criauser3).");
                previous.finish();
            }
        }
        // The BA counts as paused until afterFirstLayout has raised create and resume, so no
        // resume-time logic runs early.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before content is set, hence this comes
        // before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to an older activity BA; afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout-wait runnable is handed to the starter helper; only when the helper returns
        // true is it posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the root layout has been measured, then pins its size and runs
     * afterFirstLayout once, so layouts loaded later see real dimensions.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A runnable from an earlier poll may still fire after setup is done; this returns
            // early in that case.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so polling continues.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout parameters to the measured height and width before any views are
            // loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Completes creation once the size is known: builds the activity BA and wrapper, runs process
     * and instance globals, raises activity_create and then, since onResume skipped it,
     * activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while waiting for layout; the stale one does
        // nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.criauser3");
        // Published as a weak reference so shared code can find the current activity BA without
        // keeping this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // rebound to the new BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.criauser3", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before instance globals, and the "globals" event creates the
        // view wrappers that activity_create uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (criauser3) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because code run by activity_create can replace the current instance.
        if (this != mostCurrent)
            return;
        // onResume ran before activityBA existed and skipped its resume message, so resume is
        // raised here instead.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (criauser3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Collects menu items requested by the activity code; they are turned into real menu entries
     * in onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

/**
 * Calls initializeProcessGlobals on the package's main class by reflection; any failure becomes a
 * RuntimeException and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the main layout, places views by code, prepares the highlight drawables, shows the
 * nickname, keeps the avatar image disabled until a sex is chosen and starts loading the
 * interstitial.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tcriauser3",mostCurrent.activityBA);
// Must follow LoadLayout because it positions and resizes views that the layout created.
_setlayout_1();
mostCurrent._vrdrwtrue.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,10,(int) (2),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (89),(int) (95),(int) (137)));
mostCurrent._vrdrwfalse.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,10,(int) (2),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblapelido.setText(BA.ObjectToCharSequence(mostCurrent._main._plapelido));
// Stays disabled until one of the sex radio handlers enables it, so the picker cannot open without
// a sex.
mostCurrent._imgavatar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmsgavatar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_vranunciointer = anywheresoftware.b4a.keywords.Common.False;
// The event prefix "iad" routes ad events to _iad_receivead, _iad_failedtoreceivead and
// _iad_adclosed.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
// Loading starts now so the ad can be ready by the time registration ends.
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Back closes this screen and reopens criauser2_3; other keys are left alone.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._criauser2_3.getObject()));
 };
// Returning false makes HandleKeyDelayed treat Back as unhandled and call finish() again on the
// already finishing activity.
return false;
}
/**
 * Validates input, derives the user code from the current time and starts the asynchronous
 * registration; the click returns before registration finishes.
 */
public static String  _btconcluir_click() throws Exception{
// Neither radio checked means no sex was chosen; only a toast is shown.
if (mostCurrent._rdbmasculino.getChecked()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._rdbfeminino.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Necess\u00e1rio informar seu sexo"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The nickname comes from main, not from this screen; when empty the user is told to go back.
if ((mostCurrent._main._plapelido).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Necess\u00e1rio informar um apelido. Volte"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// user code: day, month, two-digit year, hour, minute and second of now
long _vrnow = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Builds a 12-digit code of day, month, last two year digits, hour, minute and second;
// NumberFormat pads each part to two digits, so 7 becomes "07", and _right_m keeps the last two
// characters of the year, so a year ending in 31 gives "31".
mostCurrent._main._plcoduser /*String*/  = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+mostCurrent._geral._right_m(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_vrnow)),(long) (2))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_vrnow),(int) (2),(int) (0));
// Runs until its first WaitFor and then returns; the rest continues on later events.
_gravauser();
 };
return "";
}
/**
 * Same navigation as the Back key: closes this screen and reopens criauser2_3.
 */
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._criauser2_3.getObject()));
return "";
}
/**
 * Starts the advertising-id lookup and returns its wrapper so a caller can wait for its "complete"
 * event and receive the id.
 */
public static Common.ResumableSubWrapper  _getadvertisingid() throws Exception{
ResumableSub_GetAdvertisingId rsub = new ResumableSub_GetAdvertisingId(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Two-step state machine: state 0 starts the lookup and suspends on advertisingid_ready, state 1
 * receives the result and completes with the id string.
 */
public static class ResumableSub_GetAdvertisingId extends BA.ResumableSub {
public ResumableSub_GetAdvertisingId(criauser3 parent) {
this.parent = parent;
}
criauser3 parent;
JavaObject _jo = null;
boolean _success = false;
String _id = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_jo = new JavaObject();
// wraps this class so that the static GetAdvertisingId below is called
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), criauser3.getObject());
// Calls the static GetAdvertisingId below with no arguments; its result comes back through the
// advertisingid_ready event.
_jo.RunMethod("GetAdvertisingId",(Object[])(Common.Null));
// Suspends here; the framework calls resume again with the event's values once advertisingid_ready
// is raised.
Common.WaitFor("advertisingid_ready", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// The event carries a success flag in slot 0 and the id string in slot 1.
_success = (Boolean) result[0];
_id = (String) result[1];
// Hands the id to whichever sub waits on this one's "complete" event.
Common.ReturnFromResumableSub(this, _id);
return;
            }
        }
    }
}
/**
 * The event values are consumed by the waiting resumable sub, not by this empty body.
 */
public static void  _advertisingid_ready(boolean _success,String _id) throws Exception{
}
/**
 * Runs through the "globals" event before activity_create for every new instance, giving each view
 * field a fresh wrapper and resetting the avatar selection and ad flag.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlapelido = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblapelidotitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblapelido = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsexo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsexotitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rdbmasculino = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdbfeminino = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pnlavatar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblavatartitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgavatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._scvfundo = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlfundo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btvoltar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btconcluir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vravatarsele = "";
mostCurrent._lblmsgavatar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl1a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl2a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl3a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vrdrwtrue = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._vrdrwfalse = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._vrmarcaavatarant = "";
mostCurrent._pnl1af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl2af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl3af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl4a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl5a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl6a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl7a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl8a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl9a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl10a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl11a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl12a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl13a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl14a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl15a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl16a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl17a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl18a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl19a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl20a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl21a = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl4af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl5af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl6af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl7af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl8af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl9af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl10af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl11af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl12af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl13af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl14af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl15af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl16af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl17af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl18af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl19af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl20af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl21af = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vrfont = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_vranunciointer = false;
mostCurrent._btvoltar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Starts the registration state machine and returns at its first wait.
 */
public static void  _gravauser() throws Exception{
ResumableSub_GravaUser rsub = new ResumableSub_GravaUser(null);
rsub.resume(processBA, null);
}
/**
 * Registers the user: shows a progress dialog, tries to read the advertising id, builds one of
 * eight INSERT statements, posts it to the server and then either stores the user locally or
 * reports failure and shuts the app through main.
 */
public static class ResumableSub_GravaUser extends BA.ResumableSub {
public ResumableSub_GravaUser(criauser3 parent) {
this.parent = parent;
}
criauser3 parent;
/**
 * Advertising id to store in IdUHA, or empty when the lookup fails or returns nothing.
 */
String _vridhard = "";
String _id = "";
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// The progress dialog is shown as non-cancelable and is hidden after the HTTP request finishes.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),anywheresoftware.b4a.keywords.Common.False);
_vridhard = "";
_vridhard = "";
break;

case 1:
this.state = 10;
this.catchState = 9;
// The advertising-id wait runs with catchState 9, so an exception while waiting or reading it
// leads to state 9 instead of aborting.
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
// Waits for the "complete" event of the lookup sub; resumption enters state 63 with the id in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _getadvertisingid());
this.state = 63;
return;
case 63:
this.state = 4;
_id = (String) result[0];
break;

case 4:
this.state = 7;
// Only a non-empty id is kept; an empty one leaves _vridhard empty and selects the statements
// without IdUHA.
if ((_id).equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_vridhard = _id;
break;

case 7:
this.state = 10;
break;

case 9:
// the advertising id could not be read
this.state = 10;
// Errors after this point are no longer caught by the state machine and propagate.
this.catchState = 0;
_vridhard = "";
break;

case 10:
this.state = 11;
this.catchState = 0;
// The job has an empty name and this class as the target of its jobdone event.
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_j._initialize(processBA,"",criauser3.getObject());
break;

case 11:
this.state = 52;
// Empty id leads to states 13 to 31, which omit the IdUHA column; otherwise states 33 to 51 add
// it.
if ((_vridhard).equals("")) { 
this.state = 13;
}else {
this.state = 33;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 31;
// Within each branch, an empty birth date writes NULL for DtNasc and an empty city code writes
// NULL for CodCidUf; for example no birth date with a city set leads to state 21.
if ((mostCurrent._main._pldtnasc /*String*/ ).equals("")) { 
this.state = 16;
}else {
this.state = 24;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 22;
if ((mostCurrent._main._plcodcidade /*String*/ ).equals("")) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
// Data and Hora are filled with the server's CURDATE() and CURTIME(); single quotes in nickname
// and e-mail are doubled, so O'Neil becomes O''Neil and stays inside its quoted literal.
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"',NULL,NULL,CURDATE(),CURTIME())";
break;

case 21:
this.state = 22;
// Same statement as state 19 except that the city code is written to CodCidUf.
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"',NULL,'"+mostCurrent._main._plcodcidade /*String*/ +"',CURDATE(),CURTIME())";
break;

case 22:
this.state = 31;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if ((mostCurrent._main._plcodcidade /*String*/ ).equals("")) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
// Birth date present, city empty: DtNasc gets the value and CodCidUf NULL.
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"','"+mostCurrent._main._pldtnasc /*String*/ +"',NULL,CURDATE(),CURTIME())";
break;

case 29:
this.state = 30;
// Both birth date and city present, so both columns get quoted values.
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"','"+mostCurrent._main._pldtnasc /*String*/ +"','"+mostCurrent._main._plcodcidade /*String*/ +"',CURDATE(),CURTIME())";
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 52;
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 51;
if ((mostCurrent._main._pldtnasc /*String*/ ).equals("")) { 
this.state = 36;
}else {
this.state = 44;
}
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 42;
if ((mostCurrent._main._plcodcidade /*String*/ ).equals("")) { 
this.state = 39;
}else {
this.state = 41;
}
break;

case 39:
this.state = 42;
// Same four combinations as states 19 to 29, with the advertising id appended as the IdUHA value.
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora,IdUHA) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"',NULL,NULL,CURDATE(),CURTIME(),'"+_vridhard+"')";
break;

case 41:
this.state = 42;
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora,IdUHA) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"',NULL,'"+mostCurrent._main._plcodcidade /*String*/ +"',CURDATE(),CURTIME(),'"+_vridhard+"')";
break;

case 42:
this.state = 51;
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 50;
if ((mostCurrent._main._plcodcidade /*String*/ ).equals("")) { 
this.state = 47;
}else {
this.state = 49;
}
break;

case 47:
this.state = 50;
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora,IdUHA) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"','"+mostCurrent._main._pldtnasc /*String*/ +"',NULL,CURDATE(),CURTIME(),'"+_vridhard+"')";
break;

case 49:
this.state = 50;
_vrquery = "INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Audio,Audio_Dura,Versao,DtNasc,CodCidUf,Data,Hora,IdUHA) VALUES('"+mostCurrent._main._plcoduser /*String*/ +"','"+mostCurrent._main._plapelido /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plsexo /*String*/ +"','"+mostCurrent._main._plavatar /*String*/ +"','"+mostCurrent._main._plemail /*String*/ .replace("'", "''")+"','"+mostCurrent._main._plaudioativado /*String*/ +"','"+mostCurrent._main._plaudiodura /*String*/ +"','"+mostCurrent._main._plversao /*String*/ +"','"+mostCurrent._main._pldtnasc /*String*/ +"','"+mostCurrent._main._plcodcidade /*String*/ +"',CURDATE(),CURTIME(),'"+_vridhard+"')";
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 53;
// The whole SQL text is the POST body sent to the server address plus "cnt_ins1.php"; the sub then
// waits for jobdone for this job.
_j._poststring(mostCurrent._main._plserver /*String*/ +"cnt_ins1.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 64;
return;
case 64:
this.state = 53;
// The finished job comes back in result[0] and replaces the local reference.
_j = (httpjob) result[0];
break;

case 53:
this.state = 56;
// Only the job's success flag decides the outcome; the response text is not read here.
if (_j._success) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
break;

case 56:
this.state = 57;
// The job is released and the dialog hidden on both the success and the failure path.
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 57:
this.state = 62;
if (_vrstatus==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 59;
}else {
this.state = 61;
}
break;

case 59:
this.state = 62;
// Server insert succeeded, so the user is now written to the local database.
_insereuserbdlocal();
break;

case 61:
this.state = 62;
// On failure the user sees a message, and once it is dismissed the activity finishes and main's
// "Encerra" sub is called through CallSubDelayed.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel conectar neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 62;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Encerra");
break;

case 62:
this.state = -1;
break;
                }
            }
        } catch (Exception e) {
            // Without a pending handler the exception leaves the sub; otherwise the state jumps to
            // the handler, the exception is recorded and the loop continues.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Final step of the ad path started after a successful local insert: once the ad is closed the app
 * moves to the principal screen.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._principal.getObject()));
return "";
}
/**
 * A failed load clears the flag, so registration then skips the ad and opens principal directly.
 */
public static String  _iad_failedtoreceivead(String _err) throws Exception{
_vranunciointer = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Marks that an ad was received; the ad's own ready state is checked as well before showing.
 */
public static String  _iad_receivead() throws Exception{
_vranunciointer = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Shared click handler of the avatar images in the picker; each image's tag holds its avatar name,
 * for example "7am", which is recorded and highlighted.
 */
public static String  _img_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender returns the view that raised the click, wrapped here to read its tag.
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._vravatarsele = BA.ObjectToString(_img.getTag());
// The sex selected on the main screen decides whether the male or female panel set is highlighted.
if (mostCurrent._rdbmasculino.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_marcaavatar(BA.ObjectToString(_img.getTag()));
 }else {
_marcaavatarf(BA.ObjectToString(_img.getTag()));
 };
return "";
}
/**
 * Builds and shows a modal picker: a scroll view holding the male or female avatar layout, with
 * the current choice framed, and stores the choice when the user confirms.
 */
public static String  _imgavatar_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _diag = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfundodialog = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlpop = null;
_diag = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnlfundodialog = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlpop = new anywheresoftware.b4a.objects.PanelWrapper();
// The scroll view starts with inner height 0; the panel is set to 700 by 300 dip below before the
// avatar layout is added.
_scv.Initialize(mostCurrent.activityBA,(int) (0));
_pnlfundodialog.Initialize(mostCurrent.activityBA,"pnlFundoDialog");
_pnlpop.Initialize(mostCurrent.activityBA,"pnlPop");
if (mostCurrent._rdbmasculino.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_pnlpop.LoadLayout("tpopavatar",mostCurrent.activityBA);
 }else {
_pnlpop.LoadLayout("tpopavatar_f",mostCurrent.activityBA);
 };
_scv.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700)));
_scv.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_scv.getPanel().AddView((android.view.View)(_pnlpop.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700)));
// highlight the avatar that is currently selected
if (mostCurrent._rdbmasculino.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt returns the index of the matching string, so "3am" gives 2 and frames _pnl3a;
// a name not in the list gives -1 and frames nothing.
switch (BA.switchObjectToInt(mostCurrent._vravatarsele,"1am","2am","3am","4am","5am","6am","7am","8am","9am","10am","11am","12am","13am","14am","15am","16am","17am","18am","19am","20am","21am")) {
case 0: {
mostCurrent._pnl1a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 1: {
mostCurrent._pnl2a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 2: {
mostCurrent._pnl3a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 3: {
mostCurrent._pnl4a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 4: {
mostCurrent._pnl5a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 5: {
mostCurrent._pnl6a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 6: {
mostCurrent._pnl7a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 7: {
mostCurrent._pnl8a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 8: {
mostCurrent._pnl9a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 9: {
mostCurrent._pnl10a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 10: {
mostCurrent._pnl11a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 11: {
mostCurrent._pnl12a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 12: {
mostCurrent._pnl13a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 13: {
mostCurrent._pnl14a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 14: {
mostCurrent._pnl15a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 15: {
mostCurrent._pnl16a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 16: {
mostCurrent._pnl17a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 17: {
mostCurrent._pnl18a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 18: {
mostCurrent._pnl19a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 19: {
mostCurrent._pnl20a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 20: {
mostCurrent._pnl21a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
}
;
 }else {
// Same mapping for female names: "3af" gives 2 and frames _pnl3af.
switch (BA.switchObjectToInt(mostCurrent._vravatarsele,"1af","2af","3af","4af","5af","6af","7af","8af","9af","10af","11af","12af","13af","14af","15af","16af","17af","18af","19af","20af","21af")) {
case 0: {
mostCurrent._pnl1af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 1: {
mostCurrent._pnl2af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 2: {
mostCurrent._pnl3af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 3: {
mostCurrent._pnl4af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 4: {
mostCurrent._pnl5af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 5: {
mostCurrent._pnl6af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 6: {
mostCurrent._pnl7af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 7: {
mostCurrent._pnl8af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 8: {
mostCurrent._pnl9af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 9: {
mostCurrent._pnl10af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 10: {
mostCurrent._pnl11af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 11: {
mostCurrent._pnl12af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 12: {
mostCurrent._pnl13af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 13: {
mostCurrent._pnl14af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 14: {
mostCurrent._pnl15af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 15: {
mostCurrent._pnl16af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 16: {
mostCurrent._pnl17af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 17: {
mostCurrent._pnl18af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 18: {
mostCurrent._pnl19af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 19: {
mostCurrent._pnl20af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 20: {
mostCurrent._pnl21af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
}
;
 };
// The scroll view fills 90% of the screen width and 60% of its height inside the dialog.
_diag.AddView((android.view.View)(_scv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
// Show returns after the user presses a button; only Confirma, the positive button, applies the
// selection.
if (_diag.Show("Selecione seu avatar","Confirma","Cancela","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._plavatar /*String*/  = mostCurrent._vravatarsele;
// The chosen name maps directly to an asset file, so "3am" loads "3am.png".
mostCurrent._imgavatar.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_vravatarsele+".png").getObject()));
 };
return "";
}
/**
 * Starts the local-database state machine; it runs after the server insert has succeeded.
 */
public static void  _insereuserbdlocal() throws Exception{
ResumableSub_InsereUserBDLocal rsub = new ResumableSub_InsereUserBDLocal(null);
rsub.resume(processBA, null);
}
/**
 * Inserts the user code and e-mail into the local tb_usuario table inside a transaction, then
 * either reports failure and shuts down, or subscribes to topics and continues to the ad or the
 * principal screen.
 */
public static class ResumableSub_InsereUserBDLocal extends BA.ResumableSub {
public ResumableSub_InsereUserBDLocal(criauser3 parent) {
this.parent = parent;
}
criauser3 parent;
boolean _vrstatus = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_vrstatus = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
// Opens the database with create set to false, so the file must already exist; errors from opening
// or BeginTransaction happen before the catch handler is set and propagate.
mostCurrent._main._sql1 /*anywheresoftware.b4a.sql.SQL*/ .Initialize(mostCurrent._main._pldirbd /*String*/ ,mostCurrent._main._plbdnome /*String*/ ,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._sql1 /*anywheresoftware.b4a.sql.SQL*/ .BeginTransaction();
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Values are bound as parameters, so no quoting is needed.
mostCurrent._main._sql1 /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("INSERT INTO tb_usuario (Cod_User, Email) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._main._plcoduser /*String*/ ,mostCurrent._main._plemail /*String*/ }));
// Marks the transaction for commit only after the insert has succeeded; an exception jumps to
// state 5 first.
mostCurrent._main._sql1 /*anywheresoftware.b4a.sql.SQL*/ .TransactionSuccessful();
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
break;

case 5:
this.state = 6;
this.catchState = 0;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
break;

case 6:
this.state = 7;
this.catchState = 0;
// Runs on both paths; the transaction is committed only if it was marked successful, otherwise it
// is rolled back.
mostCurrent._main._sql1 /*anywheresoftware.b4a.sql.SQL*/ .EndTransaction();
break;

case 7:
this.state = 18;
if (_vrstatus==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 18;
// The local insert failed: after the message is dismissed the activity finishes and main's
// "Encerra" sub is called.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel completar o cadastro. Reinstale o aplicativo."),BA.ObjectToCharSequence("ATEN\u00c7\u00c3O"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 18;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Encerra");
break;

case 11:
this.state = 12;
// Queues SubscribeToTopics in the messaging module with the new user code.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics",new Object[] {mostCurrent._main._plcoduser /*String*/ });
break;

case 12:
this.state = 17;
// The ad is shown only when the ad reports ready and a receive event has set the flag; otherwise
// the app goes straight to principal.
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True && _vranunciointer==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Seja Bem Vindo(a)!! Um banner ser\u00e1 exibido e logo em seguida voc\u00ea entrar\u00e1 no aplicativo."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 17;
_result = (Integer) result[0];
// Shown after the welcome message is dismissed; navigation then continues in _iad_adclosed.
mostCurrent._iad.Show(mostCurrent.activityBA);
break;

case 16:
this.state = 17;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._principal.getObject()));
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
break;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Moves the male highlight: when the new name differs from the current one, frames the new panel,
 * restores the previous one, and records the new name. For example, current "2am" and new "5am"
 * frame _pnl5a, reset _pnl2a and store "5am".
 */
public static String  _marcaavatar(String _avatar) throws Exception{
// highlight the new male avatar and clear the previous one
if ((_avatar).equals(mostCurrent._vrmarcaavatarant) == false) { 
switch (BA.switchObjectToInt(_avatar,"1am","2am","3am","4am","5am","6am","7am","8am","9am","10am","11am","12am","13am","14am","15am","16am","17am","18am","19am","20am","21am")) {
case 0: {
mostCurrent._pnl1a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 1: {
mostCurrent._pnl2a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 2: {
mostCurrent._pnl3a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 3: {
mostCurrent._pnl4a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 4: {
mostCurrent._pnl5a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 5: {
mostCurrent._pnl6a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 6: {
mostCurrent._pnl7a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 7: {
mostCurrent._pnl8a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 8: {
mostCurrent._pnl9a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 9: {
mostCurrent._pnl10a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 10: {
mostCurrent._pnl11a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 11: {
mostCurrent._pnl12a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 12: {
mostCurrent._pnl13a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 13: {
mostCurrent._pnl14a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 14: {
mostCurrent._pnl15a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 15: {
mostCurrent._pnl16a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 16: {
mostCurrent._pnl17a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 17: {
mostCurrent._pnl18a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 18: {
mostCurrent._pnl19a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 19: {
mostCurrent._pnl20a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 20: {
mostCurrent._pnl21a.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
}
;
// A current name that is empty or not in the list gives -1, so nothing is reset.
switch (BA.switchObjectToInt(mostCurrent._vrmarcaavatarant,"1am","2am","3am","4am","5am","6am","7am","8am","9am","10am","11am","12am","13am","14am","15am","16am","17am","18am","19am","20am","21am")) {
case 0: {
mostCurrent._pnl1a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 1: {
mostCurrent._pnl2a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 2: {
mostCurrent._pnl3a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 3: {
mostCurrent._pnl4a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 4: {
mostCurrent._pnl5a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 5: {
mostCurrent._pnl6a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 6: {
mostCurrent._pnl7a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 7: {
mostCurrent._pnl8a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 8: {
mostCurrent._pnl9a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 9: {
mostCurrent._pnl10a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 10: {
mostCurrent._pnl11a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 11: {
mostCurrent._pnl12a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 12: {
mostCurrent._pnl13a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 13: {
mostCurrent._pnl14a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 14: {
mostCurrent._pnl15a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 15: {
mostCurrent._pnl16a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 16: {
mostCurrent._pnl17a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 17: {
mostCurrent._pnl18a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 18: {
mostCurrent._pnl19a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 19: {
mostCurrent._pnl20a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 20: {
mostCurrent._pnl21a.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
}
;
// Only updated inside the if, so repeating the same avatar changes nothing.
mostCurrent._vrmarcaavatarant = _avatar;
 };
return "";
}
/**
 * Female version of _marcaavatar, using the "af" names and the _pnlNaf panels.
 */
public static String  _marcaavatarf(String _avatar) throws Exception{
// highlight the new female avatar and clear the previous one
if ((_avatar).equals(mostCurrent._vrmarcaavatarant) == false) { 
switch (BA.switchObjectToInt(_avatar,"1af","2af","3af","4af","5af","6af","7af","8af","9af","10af","11af","12af","13af","14af","15af","16af","17af","18af","19af","20af","21af")) {
case 0: {
mostCurrent._pnl1af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 1: {
mostCurrent._pnl2af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 2: {
mostCurrent._pnl3af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 3: {
mostCurrent._pnl4af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 4: {
mostCurrent._pnl5af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 5: {
mostCurrent._pnl6af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 6: {
mostCurrent._pnl7af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 7: {
mostCurrent._pnl8af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 8: {
mostCurrent._pnl9af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 9: {
mostCurrent._pnl10af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 10: {
mostCurrent._pnl11af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 11: {
mostCurrent._pnl12af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 12: {
mostCurrent._pnl13af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 13: {
mostCurrent._pnl14af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 14: {
mostCurrent._pnl15af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 15: {
mostCurrent._pnl16af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 16: {
mostCurrent._pnl17af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 17: {
mostCurrent._pnl18af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 18: {
mostCurrent._pnl19af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 19: {
mostCurrent._pnl20af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
case 20: {
mostCurrent._pnl21af.setBackground(mostCurrent._vrdrwtrue.getObject());
 break; }
}
;
switch (BA.switchObjectToInt(mostCurrent._vrmarcaavatarant,"1af","2af","3af","4af","5af","6af","7af","8af","9af","10af","11af","12af","13af","14af","15af","16af","17af","18af","19af","20af","21af")) {
case 0: {
mostCurrent._pnl1af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 1: {
mostCurrent._pnl2af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 2: {
mostCurrent._pnl3af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 3: {
mostCurrent._pnl4af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 4: {
mostCurrent._pnl5af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 5: {
mostCurrent._pnl6af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 6: {
mostCurrent._pnl7af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 7: {
mostCurrent._pnl8af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 8: {
mostCurrent._pnl9af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 9: {
mostCurrent._pnl10af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 10: {
mostCurrent._pnl11af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 11: {
mostCurrent._pnl12af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 12: {
mostCurrent._pnl13af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 13: {
mostCurrent._pnl14af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 14: {
mostCurrent._pnl15af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 15: {
mostCurrent._pnl16af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 16: {
mostCurrent._pnl17af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 17: {
mostCurrent._pnl18af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 18: {
mostCurrent._pnl19af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 19: {
mostCurrent._pnl20af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
case 20: {
mostCurrent._pnl21af.setBackground(mostCurrent._vrdrwfalse.getObject());
 break; }
}
;
mostCurrent._vrmarcaavatarant = _avatar;
 };
return "";
}
/**
 * The dialog result reaches the waiting subs through WaitFor("msgbox_result"), not through this
 * empty body.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Reads the radio's own checked state instead of the parameter, so the event raised when it is
 * unchecked does nothing. When checked it shows "1af.png", unlocks the avatar picker and resets
 * sex to "F" and the avatar to "1af".
 */
public static String  _rdbfeminino_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
if (mostCurrent._rdbfeminino.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1af.png");
mostCurrent._imgavatar.setBitmap((android.graphics.Bitmap)(_img.getObject()));
// The hint label becomes visible only the first time the image is enabled.
if (mostCurrent._imgavatar.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imgavatar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblmsgavatar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._main._plsexo /*String*/  = "F";
// Selection, highlight marker and main's avatar all return to the first female avatar, discarding
// an earlier male choice.
mostCurrent._vravatarsele = "1af";
mostCurrent._vrmarcaavatarant = "1af";
mostCurrent._main._plavatar /*String*/  = "1af";
 };
return "";
}
/**
 * Male counterpart of _rdbfeminino_checkedchange: shows "1am.png", unlocks the picker and sets sex
 * "M" and avatar "1am".
 */
public static String  _rdbmasculino_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
if (mostCurrent._rdbmasculino.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_img = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1am.png");
mostCurrent._imgavatar.setBitmap((android.graphics.Bitmap)(_img.getObject()));
if (mostCurrent._imgavatar.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imgavatar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblmsgavatar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._main._plsexo /*String*/  = "M";
mostCurrent._vravatarsele = "1am";
mostCurrent._vrmarcaavatarant = "1am";
mostCurrent._main._plavatar /*String*/  = "1am";
 };
return "";
}
/**
 * Positions the views from both layouts in code: sections stacked at 0, 70 and 140 dip, buttons at
 * 290 dip, and label text sizes divided by the user font scale.
 */
public static String  _setlayout_1() throws Exception{
// screen width in dip
int _vrlarguratela = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
// Dividing by the font scale cancels the system setting; with scale 1.25 a 25-pixel size becomes
// 20 pixels.
mostCurrent._lblmenu.setTextSize((float) (mostCurrent._lblmenu.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
// Loads the second layout into the scroll view's panel; the SetLayout calls below position views
// from it.
mostCurrent._scvfundo.getPanel().LoadLayout("tcriauser3_2",mostCurrent.activityBA);
mostCurrent._pnlfundo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
// The scroll content is as tall as the 400 dip background panel, so it scrolls on screens shorter
// than that.
mostCurrent._scvfundo.getPanel().setHeight(mostCurrent._pnlfundo.getHeight());
mostCurrent._pnlapelido.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlfundo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lblapelidotitulo.setTextSize((float) (mostCurrent._lblapelidotitulo.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblapelido.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (29)),mostCurrent._pnlapelido.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._lblapelido.setTextSize((float) (mostCurrent._lblapelido.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._pnlsexo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),mostCurrent._pnlfundo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lblsexotitulo.setTextSize((float) (mostCurrent._lblsexotitulo.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
// The two radio buttons split the sex panel's width in half, masculine on the left.
mostCurrent._rdbmasculino.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (29)),(int) (mostCurrent._pnlsexo.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._rdbfeminino.SetLayout((int) (mostCurrent._pnlsexo.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (29)),(int) (mostCurrent._pnlsexo.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._pnlavatar.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),mostCurrent._pnlfundo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
mostCurrent._lblavatartitulo.setTextSize((float) (mostCurrent._lblavatartitulo.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
// Centers the 70 dip image: on a 360 dip wide screen its left edge is 180 − 35 = 145 dip.
mostCurrent._imgavatar.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (_vrlarguratela/(double)2))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._lblmsgavatar.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),mostCurrent._pnlfundo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lblmsgavatar.setTextSize((float) (mostCurrent._lblmsgavatar.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
// The two 135 dip buttons and a 16 dip gap take 286 dip and are centered; on a 360 dip screen
// Voltar starts at (360 − 286) / 2 = 37 dip and Concluir at 37 + 135 + 16 = 188 dip.
mostCurrent._btvoltar.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(_vrlarguratela)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (286)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (135)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._btconcluir.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent(_vrlarguratela)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (286)))/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (135))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (135)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}

/**
 * Called by reflection from ResumableSub_GetAdvertisingId; the id is read on a background thread
 * through runAsync, and the result is raised as advertisingid_ready. {false, ""} is the fallback
 * result given to runAsync. It uses mostCurrent as the Context, so it needs a live instance.
 */
public static void GetAdvertisingId() {
    BA.runAsync(processBA, mostCurrent, "advertisingid_ready", new Object[] {false, ""}, new Callable<Object[]>() {
        @Override
        public Object[] call() throws Exception {
            AdvertisingIdClient.Info ai = AdvertisingIdClient.getAdvertisingIdInfo(mostCurrent);
            // On success the event carries true and the id string.
            return new Object[] {true, ai.getId()};
        }
    });
}

/**
 * Builds the options menu from menuItems after giving the action bar home button and the hook a
 * chance; returns false when there are no items.
 */
@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar")
                     .getMethod("setHomeButtonEnabled", boolean.class)
                     .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that reports handling the menu replaces the default item building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        @SuppressWarnings("rawtypes")
                        Class[] argsClass = new Class[1];
				        argsClass[0] = Integer.TYPE;
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item in the
				        // action bar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", argsClass).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased so that the raised "<name>_click" matches the sub table.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
    }   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items are handled by their click
    // listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object serves as the target for StartActivity, JavaObject calls and httpjob event
     * routing.
     */
    public static Class<?> getObject() {
		return criauser3.class;
	}
    /**
     * Passes a key to activity_keypress; a null or true result consumes it, and an unhandled Back
     * finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
    }
    /**
     * Key presses go to the hook first and then to activity_keypress if that sub exists; on API 18
     * and later Back is posted to the handler and reported as consumed at once, other keys are
     * handled synchronously.
     */
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same scheme for activity_keyup, without special Back handling; a null or true result
     * consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with UserClosed set to isFinishing, then usually marks the BA paused
     * and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // No activity wrapper means creation never completed, so there is nothing to pause.
        if (_activity == null)
            return;
        // An older instance pausing after a newer one took over must not raise events for it.
        if (criauser3.mostCurrent != this)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
		    BA.LogInfo("** Activity (criauser3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (criauser3) Pause event (activity is not paused). **");
        if (criauser3.mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            criauser3.mostCurrent = null;
        }

            // A paused but unfinished instance is remembered so the next onCreate can finish it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Prevents a later onCreate from finishing an activity that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
		Msgbox.isDismissing = false;
        // During creation activityBA is still null and afterFirstLayout raises resume itself, so
        // the message is posted only for later resumes.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume returns, only if the instance it was created for is
     * still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			criauser3 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (criauser3) Resume **");
            // Rechecked because setting the paused flag and logging can run code that changes
            // mostCurrent.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * The "globals" event runs _globals, which must finish before activity_create touches the view
	 * fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; a grant result of 0,
        // PERMISSION_GRANTED, is passed as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Empty handlers: the resume and pause events need no work on this screen.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Results of "complete" and "jobdone" are consumed by the waiting ResumableSubs, not by these
 * empty bodies.
 */
public static void  _complete(String _id) throws Exception{
}

public static void _jobdone(httpjob _job) throws Exception{
}
/**
 * This screen declares no process-wide variables, so the sub does nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
