/*
 * Lets the user post a new message: the radio buttons pick a category, the text box holds the
 * text, and the send button checks both before running a resumable sub. That sub builds a post
 * code from the user code, the nickname initial and the current time, posts an INSERT statement to
 * the server script and waits for the job's jobdone event. On success the screen closes and
 * principal opens; on failure a message box shows. The lifecycle methods drive the B4A runtime:
 * onCreate sets up processBA, WaitForLayout polls until the layout has a width, and
 * afterFirstLayout then raises globals, activity_create and activity_resume in that order. The
 * static subs reach the views through the shared mostCurrent field.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// New message of the public feed: a category and a text, or a photo through arq_fotos.
public class enviaconversa extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, and every static sub below reads it to reach the views.
	 */
	public static enviaconversa mostCurrent;
	/**
	 * Static so the static nested WaitForLayout can read it. Each onCreate resets it to false, and
	 * it becomes true once the layout has been measured, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first onCreate and reused by later instances; all
	 * events here are raised through it.
	 */
	public static BA processBA;
	/**
	 * Runtime object for this instance and its layout, made in afterFirstLayout. It stays null
	 * until then, and onResume checks it before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem. While it is null, onCreateOptionsMenu returns false and no menu
     * appears.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when this instance is not finishing and cleared in onDestroy, so the next
     * onCreate can finish that earlier instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether activity_keypress exists. It is null until the first key down and
     * is looked up only once.
     */
    private Boolean onKeyDownSubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * _globals replaces these wrappers with new ones just before activity_create loads the layout.
 */
public ButtonWrapper _btvoltar = null;
public ButtonWrapper _btfoto = null;
public ButtonWrapper _btenviar = null;
public CompoundButtonWrapper.RadioButtonWrapper _rdbopiniao = null;
public CompoundButtonWrapper.RadioButtonWrapper _rdbdesabafo = null;
public CompoundButtonWrapper.RadioButtonWrapper _rdboutro = null;
public EditTextWrapper _edtmensagem = null;
public main _main = null;
public geral _geral = null;
public principal _principal = null;
public arq_fotos _arq_fotos = null;

/**
 * Sets up the runtime and an empty BALayout, then defers the real creation until the layout has a
 * size. wl is handed to the starter helper, and it is also posted after 5 ms when
 * startFromActivity returns true.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // This is the first creation in the process: processBA is built, this class's subs are loaded
    // into it, and the screen density is recorded for layout scaling.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.enviaconversa");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (enviaconversa).");
            p.finish();
        }
    }
    // The activity stays marked as paused until afterFirstLayout has raised the create and resume
    // events.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Android requires requestFeature to be called before setContentView, so this order must stay.
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    // Cleared so that nothing uses the activity runtime of an earlier instance until
    // afterFirstLayout sets the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
        BA.handler.postDelayed(wl, 5);
    }
}
/**
 * Re-posts itself every 5 ms on the main handler until the layout has a nonzero width. It then
 * pins the layout params to the measured size and runs afterFirstLayout once. It stops at once if
 * that has already happened or if no instance is current.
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
private void afterFirstLayout() {
    // An instance that was replaced while its layout was pending does nothing here.
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.enviaconversa");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // Shell mode only: SHELL is raised once per process, and CREATE hands over the runtime objects
    // before the activity wrapper is reinitialized.
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.enviaconversa", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, then activity_create. _activity_create loads
    // the layout into the wrappers that _globals has just created.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (enviaconversa) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // If another instance became current during activity_create, this one skips its resume.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (enviaconversa) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is rebuilt
    // from menuItems after the create.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
/**
 * Enables the action bar home button when activity_actionbarhomeclick exists and lets an
 * oncreateoptionsmenu hook take over. Otherwise it adds one entry per stored item, with its icon,
 * the action bar flag on API 11 and later, and a listener that raises the lowercased event name
 * plus _click.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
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
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button is routed to activity_actionbarhomeclick and consumed.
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
/**
 * Class handle used by the StartActivity calls and as the owner of this screen's httpjob.
 */
public static Class<?> getObject() {
    return enviaconversa.class;
}
/**
 * A hook may consume the key first. When activity_keypress exists, Back on API 18 and later is
 * handled in a posted runnable and consumed at once. Other keys are handled now and reach Android
 * only if the sub returns false.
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
     * A null or true result from activity_keypress consumes the key. False on Back finishes the
     * screen, and false on any other key returns false. Here Back makes _activity_keypress call
     * _volta and return true, so finish is not called.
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
 * Works like onKeyDown with activity_keyup, but has no delayed path: a null or true result
 * consumes the key.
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
/**
 * Stores the new intent so that later getIntent calls return it.
 */
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
/**
 * Acts only for the current instance once it has been created. It raises activity_pause with
 * whether the activity is finishing as UserClosed. Unless dontPause is set, it marks the process
 * paused and clears mostCurrent. An instance that is not finishing is kept in previousOne for the
 * next onCreate to finish.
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
        BA.LogInfo("** Activity (enviaconversa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (enviaconversa) Pause event (activity is not paused). **");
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

@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
/**
 * mostCurrent is set at once, but the resume event is posted, and only once activityBA exists,
 * because the first resume comes from afterFirstLayout.
 */
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Holds the activity weakly and raises activity_resume only if that activity is still current when
 * the post runs, for example not after a quick pause.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        enviaconversa mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (enviaconversa) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
/**
 * Raises one activity_permissionresult per permission, with its name and whether its grant result
 * is 0, which is PackageManager.PERMISSION_GRANTED.
 */
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}
/**
 * Runs main.initializeProcessGlobals by reflection, using the package name. Any failure is
 * rethrown unchecked and stops the create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tenviaconversa",mostCurrent.activityBA);
return "";
}
/**
 * Back always returns to principal and is consumed. Other keys return false, so they reach
 * Android.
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
 * The category comes from the first checked radio button. With none checked it stays "" and the
 * user is asked to choose. The text is trimmed, so a message of only spaces counts as empty.
 * _gravamsg runs only when both are set.
 */
public static String  _btenviar_click() throws Exception{
String _vrcategoria = "";
String _vrtexto = "";
// categories on the server: '1' Opinião, '2' Desabafo, '99' Outro
if (mostCurrent._rdbopiniao.getChecked()) {
_vrcategoria = "1";
 }else if (mostCurrent._rdbdesabafo.getChecked()) {
_vrcategoria = "2";
 }else if (mostCurrent._rdboutro.getChecked()) {
_vrcategoria = "99";
 };
_vrtexto = mostCurrent._edtmensagem.getText().trim();
if ((_vrcategoria).equals("")) {
Common.MsgboxAsync(BA.ObjectToCharSequence("Escolha a categoria da mensagem."),BA.ObjectToCharSequence(""),processBA);
return "";
};
if ((_vrtexto).equals("")) {
Common.MsgboxAsync(BA.ObjectToCharSequence("Escreva sua mensagem."),BA.ObjectToCharSequence(""),processBA);
return "";
};
_gravamsg(_vrcategoria,_vrtexto);
return "";
}
/**
 * Writes "EnviaConversa" to main._plquemchamou, finishes this screen and starts arq_fotos.
 */
public static String  _btfoto_click() throws Exception{
main._plquemchamou = "EnviaConversa";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,arq_fotos.getObject());
return "";
}
public static String  _btvoltar_click() throws Exception{
_volta();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btvoltar = new ButtonWrapper();
mostCurrent._btfoto = new ButtonWrapper();
mostCurrent._btenviar = new ButtonWrapper();
mostCurrent._rdbopiniao = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdbdesabafo = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdboutro = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edtmensagem = new EditTextWrapper();
return "";
}
/**
 * Starts the resumable sub at state 0. Control returns to the caller at its first WaitFor, and the
 * sub continues when jobdone arrives.
 */
public static void  _gravamsg(String _fncategoria,String _fntexto) throws Exception{
ResumableSub_GravaMsg rsub = new ResumableSub_GravaMsg(null,_fncategoria,_fntexto);
rsub.resume(processBA, null);
}
/**
 * State machine: 0 sends, 6 takes the finished job, 1 releases it and picks 3 on success or 4 on
 * failure, 5 ends, and -1 returns for good.
 */
public static class ResumableSub_GravaMsg extends BA.ResumableSub {
public ResumableSub_GravaMsg(enviaconversa parent,String _fncategoria,String _fntexto) {
this.parent = parent;
this._fncategoria = _fncategoria;
this._fntexto = _fntexto;
}
enviaconversa parent;
String _fncategoria;
String _fntexto;
httpjob _j = null;
String _vrquery = "";
String _vrcodpost = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Progress dialog the user cannot cancel; state 1 hides it whatever the result.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
// Read once, so every date and time part of the code comes from the same instant.
long _vrnow = DateTime.getNow();
// post code built from user code, nickname initial and current date/time (as arq_fotos does)
_vrcodpost = main._plcoduser.substring((int) (8),(int) (10))+geral._right_m(mostCurrent.activityBA,main._plcoduser,(long) (1))+Common.NumberFormat(Common.Asc(BA.ObjectToChar(geral._left_m(mostCurrent.activityBA,main._plapelido,(long) (1)))),(int) (3),(int) (0))+Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+geral._right_m(mostCurrent.activityBA,BA.NumberToString(DateTime.GetYear(_vrnow)),(long) (2))+Common.NumberFormat(DateTime.GetHour(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetMinute(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetSecond(_vrnow),(int) (2),(int) (0));
// This class owns the job, so its jobdone is the event that the WaitFor below catches.
_j = new httpjob();
_j._initialize(processBA,"",enviaconversa.getObject());
_vrquery = "INSERT INTO tb_mensagem(Cod_Msg,Cod_User,Cod_Categoria,Mensagem,ID_Audio,Data,Hora) VALUES('"+_vrcodpost.replace("'", "''")+"','"+main._plcoduser.replace("'", "''")+"','"+_fncategoria.replace("'", "''")+"','"+_fntexto.replace("'", "''")+"','0',CURDATE(),CURTIME())";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
// State 6 is set before returning, so the resume that brings the finished job re-enters the loop
// there.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 6;
return;

case 6:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 5;
// Releasing the job and hiding the dialog happen on both outcomes, before the branch.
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
// On success this screen is replaced by principal; on failure it stays open so the text can be
// sent again.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
break;

case 4:
this.state = 5;
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel enviar sua mensagem neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
break;

case 5:
this.state = -1;
break;
}
}
}
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Shared by the Back key and the back button: closes this screen and opens principal.
 */
public static String  _volta() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
}
