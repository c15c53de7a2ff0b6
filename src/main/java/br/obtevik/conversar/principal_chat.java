/*
 * Shows the private-chat contact list and wires this Activity into the B4A runtime, which receives
 * each Android callback as a hook or a named event. On create it asks a server script for the
 * user's contacts and reads each conversation's last local message and unread count from SQLite.
 * It merges the two by user code, deletes local messages of users with no contact row, and renders
 * one row per contact, highest local message Id first. Tapping a row stores that contact in main's
 * globals and opens batepapo_cp. A long press selects a row and shows a delete button, which
 * confirms, fetches main._plfcm, finds and deletes the pair on the server, sends a push and purges
 * local messages before reloading. State is shared through static fields and mostCurrent, and the
 * resumable subs chain through WaitFor and Sleep, so _personslst is filled before _pegmsgcurlt and
 * _exibeperson run.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity hosting this screen: the Android callbacks forward to processBA, while the static
 * underscore-prefixed subs further down hold the screen logic and reach the live instance only
 * through mostCurrent.
 */
public class principal_chat extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; static subs
	 * read views and lists through it, and afterFirstLayout and ResumeMessage compare against it
	 * to ignore an instance that has been replaced.
	 */
	public static principal_chat mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero layout width; reset in every onCreate so each
	 * new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create and cleared after the first create in
	 * the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances; it
	 * raises the named events and runs the hooks.
	 */
	public static BA processBA;
	/**
	 * Per-instance context created in afterFirstLayout; it stays null until then, which is why
	 * onResume posts ResumeMessage only when it is set.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem, turned into real entries in onCreateOptionsMenu; null
     * means no items were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it when it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results, looked up on the first key event; null means not checked yet.
     */
    private Boolean onKeyDownSubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * One contact row. CarregaContatos fills the code, nickname, avatar, date and time from the
 * server, and ExibePerson then adds the last local message, its Id (the sort key) and the unread
 * count. Rows made in CarregaContatos skip Initialize, so Msg is null and IdPV is 0 until
 * ExibePerson sets them.
 */
public static class _person {
	public boolean IsInitialized;
	public int IdPV;
	public String CodUserPV;
	public String Apelido;
	public String Avatar;
	public String Msg;
	public int QtdNLida;
	public String Data;
	public String Hora;
	public void Initialize() {
		IsInitialized = true;
		IdPV = 0;
		CodUserPV = "";
		Apelido = "";
		Avatar = "";
		Msg = "";
		QtdNLida = 0;
		Data = "";
		Hora = "";
	}
	@Override
	public String toString() {
		return BA.TypeToString(this, false);
	} 
}
/**
 * One row of the local query in PegMsgCurLt: Id of the latest message, destination user code, its
 * text, unread count, date and time of one conversation. ExibePerson copies these onto the _person
 * with the same code.
 */
public static class _person2 {
	public boolean IsInitialized;
	public int IdPV2;
	public String CodUserPV2;
	public String Msg2;
	public int QtdNLida2;
	public String Data2;
	public String Hora2;
	public void Initialize() {
		IsInitialized = true;
		IdPV2 = 0;
		CodUserPV2 = "";
		Msg2 = "";
		QtdNLida2 = 0;
		Data2 = "";
		Hora2 = "";
	}
	@Override
	public String toString() {
		return BA.TypeToString(this, false);
	} 
}
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Scrolling list showing either the waiting spinner row, the empty-state row or one row per
 * contact; _vrsele holds an index into it.
 */
public customlistview _clvfundo = null;
public Accessibility _vrfont = null;
/**
 * Contacts from the server, one _person each; every reload clears it before CarregaContatos
 * appends again.
 */
public List _personslst = null;
/**
 * Per-conversation summaries from the local database, one _person2 each, matched to _personslst by
 * user code.
 */
public List _personslst2 = null;
/**
 * Delete button, enabled and visible only while a row is selected by a long press.
 */
public ButtonWrapper _btapaga = null;
/**
 * Code of the contact chosen by the last long press; btApaga_Click uses it for the server lookup
 * and ApagaContato for the push topic and the local delete.
 */
public static String _vruserapaga = "";
/**
 * Index of the long-pressed row in _clvfundo, or -1 when none is selected; both click handlers
 * clear an existing selection before doing anything else.
 */
public static int _vrsele;
/**
 * True while the contact list is loading. _itemespera sets it and the end of loading clears it;
 * while it is true the back key shows a wait dialog instead of leaving.
 */
public static boolean _vrprocessando;
/**
 * Panel that receives the banner ad in activity_create.
 */
public PanelWrapper _pnlinfs = null;
/**
 * Loads remote avatar images into the row panels built by _criaconv.
 */
public simplemediamanager _mediamanager = null;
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
public minhasmsgs _minhasmsgs = null;
public opcoes _opcoes = null;
public perfilusr _perfilusr = null;
public principal _principal = null;
public resposta _resposta = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first instance in the process builds processBA and loads its sub table. A later instance
    // instead finishes a still-alive previous instance remembered by onPause, so the older copy
    // does not stay behind.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.principal_chat");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (principal_chat).");
            p.finish();
        }
    }
    // Events are held as paused until afterFirstLayout or ResumeMessage marks the activity
    // running.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    // Clears the shared activity context until afterFirstLayout installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    // Views cannot be sized before the root layout is measured, so creation continues in
    // WaitForLayout. The poll is scheduled from here only when startFromActivity returns true.
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
        BA.handler.postDelayed(wl, 5);
    }
}
/**
 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to the
 * measured size and runs afterFirstLayout once. It stops early if the flag is already set or no
 * instance is current.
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
 * Builds the per-activity context and wrapper, initialises process and screen globals, then raises
 * activity_create followed by activity_resume. The mostCurrent checks before and after create stop
 * a replaced instance from resuming, since activity_create may already have finished this one or
 * started another.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.principal_chat");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // Restarts generated view ids for the views the new layout creates.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode the create is also reported through the SHELL and CREATE events, and the
    // wrapper is rebuilt for the shell.
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.principal_chat", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // Order matters: process globals come from main first, then _globals creates the lists and
    // views that activity_create uses.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (principal_chat) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (principal_chat) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Rebuilds the options menu through reflection on API 11 and later, so items added during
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
 * The list is created lazily on the first item and read when the menu is built.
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
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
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
    // The home button raises activity_actionbarhomeclick and consumes the item; other items use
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
    // The event is raised only when the sub exists.
    if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    /**
     * The item title is passed as the event sender and the click is always consumed.
     */
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
public static Class<?> getObject() {
    return principal_chat.class;
}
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
/**
 * A null or true result from activity_keypress consumes the key, and a false result on the back
 * key finishes the activity. This screen's keypress sub returns false after its own Finish, so
 * both finish calls run.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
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
    // setIntent makes later getIntent calls return the newest intent.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
public void onPause() {
    super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (principal_chat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (principal_chat) Pause event (activity is not paused). **");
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
    // Drops previousOne so a later onCreate has nothing left to finish.
    super.onDestroy();
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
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
 * Holds the instance weakly and resumes only if it is still current when the message runs, so an
 * instance replaced in between gets no activity_resume.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        principal_chat mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (principal_chat) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // processBA delivers the result to whichever caller is waiting for it; the hook receives only
    // the request and result codes.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Runs this screen's _globals sub through the event mechanism.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
/**
 * Raises one activity_permissionresult per permission, with a granted flag true when the grant
 * result is 0 (PackageManager.PERMISSION_GRANTED). It expects grantResults to be as long as
 * permissions.
 */
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}
/**
 * Calls main.initializeProcessGlobals by reflection, using the package name; any failure is
 * rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Loads the layout, resets selection and both lists, cancels notification id 2, shows a waiting
 * row, starts the contact load and adds a 320x100 dip banner to _pnlinfs. CarregaContatos runs
 * until its first HTTP wait and returns, so the banner is added while the request is still
 * pending.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
NotificationWrapper _n = null;
AdViewWrapper _adview = null;
JavaObject _adsize = null;
mostCurrent._activity.LoadLayout("tprincipal_cp",mostCurrent.activityBA);
_n = new NotificationWrapper();
_vruserapaga = "";
_n.Initialize();
mostCurrent._personslst.Initialize();
mostCurrent._personslst.Clear();
mostCurrent._personslst2.Initialize();
mostCurrent._personslst2.Clear();
mostCurrent._mediamanager._initialize(mostCurrent.activityBA);
_n.Cancel(2);
_vrsele = -1;
// Cleared here and set back to true by _itemespera on the next line, so the back key is blocked
// from the start of loading.
_vrprocessando = false;
// The waiting row stays until ExibePerson, or the empty or failed branch of CarregaContatos,
// clears the list.
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _itemespera().getObject()),"");
_carregacontatos();
_adsize = new JavaObject();
// AdSize is built by reflection with width 320 and height 100.
_adsize.InitializeNewInstance("com.google.android.gms.ads.AdSize",new Object[]{320,100});
_adview = new AdViewWrapper();
// The banner added next starts at half the panel width minus 160 dip: a 400 px panel at density 1
// puts its left edge at 40 px, so it spans to 360 px.
_adview.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",_adsize.getObject());
// banner centred horizontally in the info panel
mostCurrent._pnlinfs.AddView((View)(_adview.getObject()),(int) ((mostCurrent._pnlinfs.getWidth()/(double)2)-(Common.DipToCurrent(160))),Common.DipToCurrent(0),Common.DipToCurrent(320),Common.DipToCurrent(100));
_adview.LoadAd();
geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
/**
 * While loading, back shows a non-cancelable wait dialog and is consumed. When idle, back closes
 * this screen and opens principal, and the false return lets HandleKeyDelayed finish the activity
 * as well. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyCodes.KEYCODE_BACK) {
if (_vrprocessando) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
return true;
 }
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
 }
return false;
}
/**
 * Pause and resume need no work here; the list is built only in activity_create and on reloads.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts ApagaContato; the call returns as soon as the sub reaches its first wait.
 */
public static void  _apagacontato(String _fncoduser,String _fncoduserconvidado) throws Exception{
ResumableSub_ApagaContato rsub = new ResumableSub_ApagaContato(null,_fncoduser,_fncoduserconvidado);
rsub.resume(processBA, null);
}
/**
 * Deletes the contact pair on the server by posting a DELETE statement for tb_ac_pv to
 * cnt_ins1.php, with single quotes in both codes doubled. On success it sends an "AP" push and
 * removes the local messages for _vruserapaga, which also reloads the list. On failure it shows a
 * message and waits for it to close. The progress dialog is hidden on both paths.
 */
public static class ResumableSub_ApagaContato extends BA.ResumableSub {
public ResumableSub_ApagaContato(principal_chat parent,String _fncoduser,String _fncoduserconvidado) {
this.parent = parent;
this._fncoduser = _fncoduser;
this._fncoduserconvidado = _fncoduserconvidado;
}
principal_chat parent;
String _fncoduser;
String _fncoduserconvidado;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step and state names the next. A return after WaitFor suspends the sub, and
    // the resume case reads the event's value from result[0]; state -1 ends it.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrstatus = false;
_j._initialize(processBA,"",principal_chat.getObject());
_vrquery = "DELETE FROM tb_ac_pv WHERE Cod_User='"+_fncoduser.replace("'", "''")+"' AND Cod_User_Convidado='"+_fncoduserconvidado.replace("'", "''")+"'";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
// result[0] is the finished httpjob handed over by the jobdone event.
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vrstatus = true;
break;

case 4:
this.state = 5;
// The job is released whether or not the request succeeded.
_j._release();
Common.ProgressDialogHide();
break;

case 5:
this.state = 10;
if (_vrstatus) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
// The topic and the local delete use _vruserapaga from the last long press, not the codes passed
// in; from btApaga_Click one of those codes is that same user.
_sendmessage(_vruserapaga,"AP","Contato excluído",main._plcoduser,"CP");
_apagacontatolt(_vruserapaga);
break;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível excluir ocontato neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
_result = (Integer) result[0];
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts ApagaContatoLt, which finishes without waiting on anything but a zero Sleep.
 */
public static void  _apagacontatolt(String _fncoduserapaga) throws Exception{
ResumableSub_ApagaContatoLt rsub = new ResumableSub_ApagaContatoLt(null,_fncoduserapaga);
rsub.resume(processBA, null);
}
/**
 * Opens the local database, deletes every tb_cp_msgs row addressed to the given user and closes
 * it. An exception in the delete is caught through catchState 5 and recorded. After a zero-length
 * Sleep it clears both lists and reloads contacts whether or not the delete worked.
 */
public static class ResumableSub_ApagaContatoLt extends BA.ResumableSub {
public ResumableSub_ApagaContatoLt(principal_chat parent,String _fncoduserapaga) {
this.parent = parent;
this._fncoduserapaga = _fncoduserapaga;
}
principal_chat parent;
String _fncoduserapaga;
boolean _vrstatus = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
_vrstatus = false;
_vrstatus = false;
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
main._sql1.ExecNonQuery2("DELETE FROM tb_cp_msgs WHERE Cod_User_Destino=?",Common.ArrayToList(new Object[]{_fncoduserapaga}));
_vrstatus = true;
break;

case 5:
this.state = 6;
this.catchState = 0;
_vrstatus = false;
break;

case 6:
this.state = 7;
this.catchState = 0;
main._sql1.Close();
// Sleep(0) yields once to the message queue before the reload.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 13;
return;
case 13:
this.state = 7;
break;

case 7:
this.state = 12;
if (_vrstatus) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
mostCurrent._personslst.Clear();
mostCurrent._personslst2.Clear();
_carregacontatos();
break;

case 11:
this.state = 12;
mostCurrent._personslst.Clear();
mostCurrent._personslst2.Clear();
_carregacontatos();
break;

case 12:
this.state = -1;
break;

            }
        } catch (Exception e) {
            // An exception in a step with catchState set jumps to that state and is stored as the
            // last exception; with catchState 0 it propagates.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Deletes the local messages of one destination user synchronously; a failed delete is recorded
 * and the database is closed anyway.
 */
public static String  _apagamsguser(String _codusrdestino) throws Exception{
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
try {
main._sql1.ExecNonQuery2("DELETE FROM tb_cp_msgs WHERE Cod_User_Destino=?",Common.ArrayToList(new Object[]{_codusrdestino}));
 } 
       catch (Exception e34) {
			processBA.setLastException(e34); };
main._sql1.Close();
return "";
}
/**
 * Deletes every local message; CarregaContatos calls it when the server returns no contacts.
 */
public static String  _apagamsgusersemregs() throws Exception{
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
main._sql1.ExecNonQuery("DELETE FROM tb_cp_msgs");
main._sql1.Close();
return "";
}
/**
 * Starts the delete flow for the row selected by the last long press.
 */
public static void  _btapaga_click() throws Exception{
ResumableSub_btApaga_Click rsub = new ResumableSub_btApaga_Click(null);
rsub.resume(processBA, null);
}
/**
 * Confirms, then runs FmcTk and goes on only if it succeeded and left main._plfcm non-empty. It
 * hides the delete button, shows a progress dialog and asks cnt_sel1.php for the tb_ac_pv row
 * linking the current user and _vruserapaga. A found row starts ApagaContato with its two codes.
 * No row un-highlights the selected panel, and a failed request shows a message. The lookup path
 * ends with _vrsele reset to -1; answering "Não" un-highlights the row and hides the button.
 */
public static class ResumableSub_btApaga_Click extends BA.ResumableSub {
public ResumableSub_btApaga_Click(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
int _result = 0;
boolean _result2 = false;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
String _vrcoduser = "";
String _vrcoduserconvidado = "";
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
BA.IterableList group29;
int index29;
int groupLen29;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The empty middle button text leaves only the "Sim" and "Não" buttons.
Common.Msgbox2Async(BA.ObjectToCharSequence("Excluir o contato não impede que ele continue enviando mensagens para você. Para isto é necessário bloqueá-lo antes. Deseja excluir este contato agora?"),BA.ObjectToCharSequence("ATENÇÃO"),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 43;
return;
case 43:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 42;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 41;
}
break;

case 3:
this.state = 4;
// Waits for the complete event that FmcTk raises when it returns; result[0] is its Boolean status.
Common.WaitFor("complete", processBA, this, _fmctk());
this.state = 44;
return;
case 44:
this.state = 4;
_result2 = (Boolean) result[0];
break;

case 4:
this.state = 39;
// When FmcTk fails here, or main._plfcm is empty below, only a toast is shown: the row stays
// highlighted and the button visible, so the user can tap again.
if (_result2) { 
this.state = 6;
}else {
this.state = 38;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 36;
if (!main._plfcm.equals("")) { 
this.state = 9;
}else {
this.state = 35;
}
break;

case 9:
this.state = 10;
mostCurrent._btapaga.setEnabled(false);
mostCurrent._btapaga.setVisible(false);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Excluindo o contato.Aguarde..."),false);
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrcoduser = "";
_vrcoduserconvidado = "";
_vrcoduser = "";
_vrcoduserconvidado = "";
_vrstatus = false;
_j._initialize(processBA,"",principal_chat.getObject());
// The OR matches the pair whichever user is stored in Cod_User; single quotes in both codes are
// doubled.
_vrquery = "SELECT tb_ac_pv.Cod_User, tb_ac_pv.Cod_User_Convidado FROM tb_ac_pv WHERE (((tb_ac_pv.Cod_User)='"+main._plcoduser.replace("'", "''")+"') And ((tb_ac_pv.Cod_User_Convidado)='"+_vruserapaga.replace("'", "''")+"')) Or (((tb_ac_pv.Cod_User)='"+_vruserapaga.replace("'", "''")+"') And ((tb_ac_pv.Cod_User_Convidado)='"+main._plcoduser.replace("'", "''")+"'))";
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 45;
return;
case 45:
this.state = 10;
_j = (httpjob) result[0];
break;

case 10:
this.state = 21;
if (_j._success) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_parser = new JSONParser();
// Status is true once the request succeeded, even if the array is empty; an empty array leaves
// both codes empty and leads to the un-highlight branch.
_vrstatus = true;
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 13:
this.state = 20;
if (_root.getSize()>0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_vrstatus = true;
break;

case 16:
this.state = 19;
_colroot = new Map();
// If several rows come back, the codes of the last row win.
group29 = _root;
index29 = 0;
groupLen29 = group29.getSize();
this.state = 46;
break;

case 46:
this.state = 19;
if (index29 < groupLen29) {
this.state = 18;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group29.Get(index29));}
break;

case 47:
this.state = 46;
index29++;
break;

case 18:
this.state = 47;
_vrcoduser = BA.ObjectToString(_colroot.Get("Cod_User"));
_vrcoduserconvidado = BA.ObjectToString(_colroot.Get("Cod_User_Convidado"));
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 22;
_j._release();
break;

case 22:
this.state = 33;
if (_vrstatus) { 
this.state = 24;
}else {
this.state = 32;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
// The server delete is attempted only when both codes were found.
if (!_vrcoduser.equals("") && !_vrcoduserconvidado.equals("")) { 
this.state = 29;
}else {
this.state = 27;
}
break;

case 27:
this.state = 30;
Common.ProgressDialogHide();
mostCurrent._clvfundo._getpanel(_vrsele).setColor(Colors.White);
break;

case 29:
this.state = 30;
Common.ProgressDialogHide();
// ApagaContato runs up to its HTTP wait and returns, so _vrsele is reset below while the delete is
// still pending.
_apagacontato(_vrcoduser,_vrcoduserconvidado);
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi excluir o contato neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 33;
_result = (Integer) result[0];
break;

case 33:
this.state = 36;
_vrsele = -1;
break;

case 35:
this.state = 36;
Common.ToastMessageShow(BA.ObjectToCharSequence("Tente mais tarde"),false);
break;

case 36:
this.state = 39;
break;

case 38:
this.state = 39;
Common.ToastMessageShow(BA.ObjectToCharSequence("Tente mais tarde"),false);
break;

case 39:
this.state = 42;
break;

case 41:
this.state = 42;
mostCurrent._clvfundo._getpanel(_vrsele).setColor(Colors.White);
mostCurrent._btapaga.setEnabled(false);
mostCurrent._btapaga.setVisible(false);
_vrsele = -1;
break;

case 42:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Same exit as the back key when idle, but with no check of _vrprocessando.
 */
public static String  _btvoltarmenu_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
return "";
}
/**
 * Starts CarregaContatos; callers clear both lists first because the load only appends.
 */
public static void  _carregacontatos() throws Exception{
ResumableSub_CarregaContatos rsub = new ResumableSub_CarregaContatos(null);
rsub.resume(processBA, null);
}
/**
 * Asks cnt_sel1.php for every contact of main._plcoduser: the UNION takes the other user of each
 * tb_ac_pv row from either column and joins it to tb_usuario for nickname and avatar. Each JSON
 * row becomes a _person in _personslst. With rows it reads local summaries, yields once and
 * renders through ExibePerson. With none it deletes all local messages and shows the empty row. A
 * failed request shows a message and returns to principal.
 */
public static class ResumableSub_CarregaContatos extends BA.ResumableSub {
public ResumableSub_CarregaContatos(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
boolean _vrexisteconvs = false;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
_person _vrperson = null;
int _result = 0;
BA.IterableList group17;
int index17;
int groupLen17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrexisteconvs = false;
_vrstatus = false;
_vrexisteconvs = false;
_j._initialize(processBA,"",principal_chat.getObject());
_vrquery = "SELECT LSTPV.CodUserPV, tb_usuario.Apelido, tb_usuario.Avatar, LSTPV.Data, LSTPV.Hora FROM (Select tb_ac_pv.Cod_User_Convidado As CodUserPV, tb_ac_pv.Data, tb_ac_pv.Hora FROM tb_ac_pv WHERE tb_ac_pv.Cod_User='"+main._plcoduser+"' UNION Select tb_ac_pv.Cod_User As CodUserPV, tb_ac_pv.Data, tb_ac_pv.Hora FROM tb_ac_pv WHERE tb_ac_pv.Cod_User_Convidado='"+main._plcoduser+"') AS LSTPV INNER JOIN tb_usuario ON LSTPV.CodUserPV = tb_usuario.Cod_User";
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 25;
return;
case 25:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
// As in the delete flow, a successful request with an empty array sets status but not
// _vrexisteconvs, so it reaches the empty branch.
_vrstatus = true;
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 4:
this.state = 11;
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_vrexisteconvs = true;
break;

case 7:
this.state = 10;
_colroot = new Map();
group17 = _root;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 26;
break;

case 26:
this.state = 10;
if (index17 < groupLen17) {
this.state = 9;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group17.Get(index17));}
break;

case 27:
this.state = 26;
index17++;
break;

case 9:
this.state = 27;
_vrperson = new _person();
_vrperson.CodUserPV = BA.ObjectToString(_colroot.Get("CodUserPV"));
_vrperson.Apelido = BA.ObjectToString(_colroot.Get("Apelido"));
_vrperson.Avatar = BA.ObjectToString(_colroot.Get("Avatar"));
_vrperson.Data = BA.ObjectToString(_colroot.Get("Data"));
_vrperson.Hora = BA.ObjectToString(_colroot.Get("Hora"));
mostCurrent._personslst.Add(_vrperson);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
_j._release();
break;

case 13:
this.state = 24;
if (_vrstatus) { 
this.state = 15;
}else {
this.state = 23;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
if (_vrexisteconvs) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
// PegMsgCurLt has no wait on success, so _personslst2 is filled when it returns. On failure it
// waits on a message box, and this sub still goes on to ExibePerson after the Sleep.
_pegmsgcurlt();
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 28;
return;
case 28:
this.state = 21;
_exibeperson();
break;

case 20:
this.state = 21;
// No contacts: loading ends and the list shows a single row with the empty-state text.
_vrprocessando = false;
Common.ProgressDialogHide();
_apagamsgusersemregs();
mostCurrent._clvfundo._clear();
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createitemvazio("Nenhum contato por enquanto").getObject()),"");
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
_vrprocessando = false;
Common.ProgressDialogHide();
// After the message is closed the screen finishes and principal opens.
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível acessar Chat Privado no momento.Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 24;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
break;

case 24:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Builds a 60 dip full-width row holding one centred dark-gray label with the given text; used for
 * the empty contact list.
 */
public static PanelWrapper  _createitemvazio(String _texto) throws Exception{
B4XViewWrapper _pnl = null;
LabelWrapper _lblmsg = null;
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_lblmsg = new LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"lblMsg");
_pnl.setLeft(Common.DipToCurrent(0));
_pnl.setTop(Common.DipToCurrent(0));
_pnl.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnl.AddView((View)(_lblmsg.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(10),(int) (_pnl.getWidth()-Common.DipToCurrent(20)),Common.DipToCurrent(50));
_lblmsg.setTextSize((float) (17));
// Rereads the size and divides it by the user font scale, so the label keeps about the same size
// whatever the system font setting.
_lblmsg.setTextSize((float) (_lblmsg.getTextSize()/(double)Accessibility.GetUserFontScale()));
_lblmsg.setTextColor(Colors.DarkGray);
_lblmsg.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_HORIZONTAL));
_lblmsg.setText(BA.ObjectToCharSequence(_texto));
_pnl.setHeight(Common.DipToCurrent(60));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnl.getObject()));
}
/**
 * Builds one 60 dip contact row: avatar at the left, nickname on top, an unread bubble when the
 * count is not "0", the last message's first line below and its time at the right. Each child gets
 * the event prefix "View" and the tag "code>nickname>avatar". View_click and View_LongClick can
 * then read the contact from whichever child was touched; the outer panel has neither.
 */
public static PanelWrapper  _criaconv(String _codusr,String _apel,String _avat,String _msgpv,String _qtdnlidapv,String _datapv,String _horapv) throws Exception{
B4XViewWrapper _pnl = null;
ImageViewWrapper _imgavatar = null;
LabelWrapper _lblapelido = null;
LabelWrapper _lblmsgpv = null;
LabelWrapper _lblqtdbolha = null;
LabelWrapper _lbltemp = null;
ColorDrawable _cls = null;
CanvasWrapper _c = null;
String _codusrtrim = "";
int _largtexto = 0;
int _qtdcaract = 0;
PanelWrapper _pnlav = null;
ColorDrawable _clsroundp = null;
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_imgavatar = new ImageViewWrapper();
_lblapelido = new LabelWrapper();
_lblmsgpv = new LabelWrapper();
_lblqtdbolha = new LabelWrapper();
_lbltemp = new LabelWrapper();
_cls = new ColorDrawable();
_c = new CanvasWrapper();
// The canvas serves only MeasureStringWidth below.
_c.Initialize((View)(mostCurrent._activity.getObject()));
_imgavatar.Initialize(mostCurrent.activityBA,"View");
_lblapelido.Initialize(mostCurrent.activityBA,"View");
_lblmsgpv.Initialize(mostCurrent.activityBA,"View");
_lblqtdbolha.Initialize(mostCurrent.activityBA,"View");
_lbltemp.Initialize(mostCurrent.activityBA,"View");
// Blue background with radius 20 for the unread bubble.
_cls.Initialize2(Colors.Blue,20,0,Colors.White);
_codusrtrim = _codusr.trim();
_apel = _apel.trim();
_avat = _avat.trim();
_pnl.setLeft(Common.DipToCurrent(0));
_pnl.setTop(Common.DipToCurrent(0));
_pnl.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnl.setColor(Colors.White);
// short avatar ids are bitmaps already cached in main; the rest are loaded from the server
if (_avat.length()<16 && !_avat.equals("b_ico") && !_avat.equals("g_ico")) { 
_pnl.AddView((View)(_imgavatar.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(40),Common.DipToCurrent(40));
_imgavatar.SetBackgroundImageNew((Bitmap)(main._plbmpcache.Get(_avat.trim())));
_imgavatar.setGravity(Gravity.CENTER);
// tag format: codUser>apelido>avatar, parsed back in View_click
_imgavatar.setTag(_codusrtrim+">"+_apel+">"+_avat);
 }else {
_pnlav = new PanelWrapper();
_clsroundp = new ColorDrawable();
// Transparent background with a 20 dip corner radius for the avatar holder.
_clsroundp.Initialize(Colors.ARGB(0,0,0,0),Common.DipToCurrent(20));
_pnlav.Initialize(mostCurrent.activityBA,"View");
_pnl.AddView((View)(_pnlav.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(40),Common.DipToCurrent(40));
_pnlav.setBackground(_clsroundp.getObject());
// The two special names load a .png from avtr/ and other names a .jpg. Both show the bundled
// loadpeq.gif while loading and request a rounded image.
if (!_avat.equals("b_ico") && !_avat.equals("g_ico")) { 
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlav.getObject())),main._plserver+"avtr/"+_avat+".jpg","",Common.createMap(new Object[] {mostCurrent._mediamanager._request_roundimage,true}));
 }else {
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlav.getObject())),main._plserver+"avtr/"+_avat+".png","",Common.createMap(new Object[] {mostCurrent._mediamanager._request_roundimage,true}));
 };
_pnlav.setTag(_codusrtrim+">"+_apel+">"+_avat);
 };
_pnl.AddView((View)(_lblapelido.getObject()),Common.DipToCurrent(50),Common.DipToCurrent(1),(int) (_pnl.getWidth()-Common.DipToCurrent(90)),Common.DipToCurrent(30));
_lblapelido.setTextSize((float) (16));
_lblapelido.setTextColor(Colors.DarkGray);
_lblapelido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblapelido.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lblapelido.setTag(_codusrtrim+">"+_apel+">"+_avat);
_largtexto = (int) _c.MeasureStringWidth(_apel,TypefaceWrapper.DEFAULT,(float) (16));
// characters that fit into 80% of the label width
_qtdcaract = (int) ((double) _lblapelido.getWidth()*0.8*_apel.length()/(double)_largtexto);
// Example: a 300 px label and a 40-character nickname measuring 400 px give 300 × 0.8 × 40 / 400 =
// 24 characters plus "..."; a name that fits is shown whole.
if (_largtexto>_lblapelido.getWidth()) { 
_lblapelido.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_apel,_qtdcaract)+"..."));
 }else {
_lblapelido.setText(BA.ObjectToCharSequence(_apel));
 };
if (!_qtdnlidapv.equals("0")) { 
// The bubble sits just right of the nickname label, at 45 dip plus the label width.
_pnl.AddView((View)(_lblqtdbolha.getObject()),(int) (Common.DipToCurrent(45)+_lblapelido.getWidth()),Common.DipToCurrent(3),Common.DipToCurrent(40),Common.DipToCurrent(25));
_lblqtdbolha.setTextSize((float) (13));
_lblqtdbolha.setTextColor(Colors.White);
_lblqtdbolha.setGravity(Gravity.CENTER);
_lblqtdbolha.setBackground(_cls.getObject());
_lblqtdbolha.setText(BA.ObjectToCharSequence(_qtdnlidapv));
_lblqtdbolha.setTag(_codusrtrim+">"+_apel+">"+_avat);
 };
// The message label leaves 170 dip of the row width for the avatar, margins and the time label.
_pnl.AddView((View)(_lblmsgpv.getObject()),Common.DipToCurrent(50),Common.DipToCurrent(30),(int) (_pnl.getWidth()-Common.DipToCurrent(170)),Common.DipToCurrent(25));
_lblmsgpv.setTextSize((float) (13));
_lblmsgpv.setTextColor(Colors.RGB(125,125,125));
_lblmsgpv.setGravity(Gravity.LEFT);
_lblmsgpv.setTag(_codusrtrim+">"+_apel+">"+_avat);
// only the first line of the message is shown
if (_msgpv.indexOf("\n")>0) { 
_msgpv = geral._mid_m(mostCurrent.activityBA,_msgpv,1,_msgpv.indexOf("\n"));
 };
_largtexto = (int) _c.MeasureStringWidth(_msgpv,TypefaceWrapper.DEFAULT,(float) (13));
// Same estimate with a 0.7 factor: a 200 px label and a 50-character text measuring 250 px keep
// 200 × 0.7 × 50 / 250 = 28 characters.
_qtdcaract = (int) ((double) _lblmsgpv.getWidth()*0.7*_msgpv.length()/(double)_largtexto);
if (_largtexto>_lblmsgpv.getWidth()) { 
_lblmsgpv.setText(BA.ObjectToCharSequence(geral._left_m(mostCurrent.activityBA,_msgpv,_qtdcaract).trim()+"..."));
 }else {
_lblmsgpv.setText(BA.ObjectToCharSequence(_msgpv.trim()));
 };
// The time label starts 45 dip after the message label width and ends 5 dip before the row's right
// edge.
_pnl.AddView((View)(_lbltemp.getObject()),(int) (_lblmsgpv.getWidth()+Common.DipToCurrent(45)),Common.DipToCurrent(30),(int) (_pnl.getWidth()-(_lblmsgpv.getWidth()+Common.DipToCurrent(50))),Common.DipToCurrent(25));
_lbltemp.setTextSize((float) (12));
_lbltemp.setTextSize((float) (_lbltemp.getTextSize()/(double)Accessibility.GetUserFontScale()));
_lbltemp.setTextColor(Colors.RGB(165,165,165));
_lbltemp.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_lbltemp.setText(BA.ObjectToCharSequence(geral._gtempomsg(mostCurrent.activityBA,_datapv,_horapv)));
_lbltemp.setTag(_codusrtrim+">"+_apel+">"+_avat);
_pnl.setHeight(Common.DipToCurrent(60));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnl.getObject()));
}
/**
 * Starts EncontraUsersSemRegs; it returns at the first delete's Sleep.
 */
public static void  _encontrauserssemregs() throws Exception{
ResumableSub_EncontraUsersSemRegs rsub = new ResumableSub_EncontraUsersSemRegs(null);
rsub.resume(processBA, null);
}
/**
 * For each local conversation in _personslst2, scans _personslst for the same user code. When
 * there is no match, that user has no contact row and their local messages are deleted, with a
 * Sleep(0) after each delete. _vrachou is reset after each conversation, and the work grows with
 * the product of the two list sizes.
 */
public static class ResumableSub_EncontraUsersSemRegs extends BA.ResumableSub {
public ResumableSub_EncontraUsersSemRegs(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
_person _p = null;
_person2 _p2 = null;
boolean _vrachou = false;
BA.IterableList group5;
int index5;
int groupLen5;
BA.IterableList group6;
int index6;
int groupLen6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_p = new _person();
_p2 = new _person2();
_vrachou = false;
_vrachou = false;
break;

case 1:
this.state = 15;
group5 = mostCurrent._personslst2;
index5 = 0;
groupLen5 = group5.getSize();
this.state = 16;
break;

case 16:
this.state = 15;
if (index5 < groupLen5) {
this.state = 3;
_p2 = (_person2)(group5.Get(index5));}
break;

case 17:
this.state = 16;
index5++;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 11;
group6 = mostCurrent._personslst;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 18;
break;

case 18:
this.state = 11;
if (index6 < groupLen6) {
this.state = 6;
_p = (_person)(group6.Get(index6));}
break;

case 19:
this.state = 18;
index6++;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
if ((_p2.CodUserPV2).equals(_p.CodUserPV)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_vrachou = true;
break;

case 10:
this.state = 19;
break;

case 11:
this.state = 14;
if (!_vrachou) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_apagamsguser(_p2.CodUserPV2);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 20;
return;
case 20:
this.state = 14;
break;

case 14:
this.state = 17;
_vrachou = false;
break;

case 15:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts ExibePerson; callers must have filled _personslst and _personslst2.
 */
public static void  _exibeperson() throws Exception{
ResumableSub_ExibePerson rsub = new ResumableSub_ExibePerson(null);
rsub.resume(processBA, null);
}
/**
 * Merges local summaries into the contact list: each _person takes Id, message, unread count, date
 * and time from the _person2 with its code. Without a match Msg becomes " " and the count 0, while
 * IdPV stays 0 and the server date and time remain. It then purges messages of non-contacts, sorts
 * and replaces the list contents with one _criaconv row per contact.
 */
public static class ResumableSub_ExibePerson extends BA.ResumableSub {
public ResumableSub_ExibePerson(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
_person _p = null;
_person2 _p2 = null;
BA.IterableList group4;
int index4;
int groupLen4;
BA.IterableList group5;
int index5;
int groupLen5;
BA.IterableList group20;
int index20;
int groupLen20;
BA.IterableList group31;
int index31;
int groupLen31;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_p = new _person();
_p2 = new _person2();
break;

case 1:
this.state = 24;
if (mostCurrent._personslst2.getSize()>0) { 
this.state = 3;
}else {
this.state = 19;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 17;
group4 = mostCurrent._personslst;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 29;
break;

case 29:
this.state = 17;
if (index4 < groupLen4) {
this.state = 6;
_p = (_person)(group4.Get(index4));}
break;

case 30:
this.state = 29;
index4++;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 16;
group5 = mostCurrent._personslst2;
index5 = 0;
groupLen5 = group5.getSize();
this.state = 31;
break;

case 31:
this.state = 16;
if (index5 < groupLen5) {
this.state = 9;
_p2 = (_person2)(group5.Get(index5));}
break;

case 32:
this.state = 31;
index5++;
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// A mismatch writes " " and 0, but a later match overwrites them, so only a contact with no match
// keeps those values.
if ((_p.CodUserPV).equals(_p2.CodUserPV2)) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
_p.IdPV = _p2.IdPV2;
_p.Msg = _p2.Msg2;
_p.QtdNLida = _p2.QtdNLida2;
_p.Data = _p2.Data2;
_p.Hora = _p2.Hora2;
// match found: leave the inner loop
this.state = 16;
break;

case 14:
this.state = 15;
_p.Msg = " ";
_p.QtdNLida = 0;
break;

case 15:
this.state = 32;
break;

case 16:
this.state = 30;
break;

case 17:
this.state = 24;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
group20 = mostCurrent._personslst;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 33;
break;

case 33:
this.state = 23;
if (index20 < groupLen20) {
this.state = 22;
_p = (_person)(group20.Get(index20));}
break;

case 34:
this.state = 33;
index20++;
break;

case 22:
this.state = 34;
_p.Msg = " ";
_p.QtdNLida = 0;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
// EncontraUsersSemRegs runs up to its first Sleep and returns; the Sleep here yields once before
// the list is rebuilt.
_encontrauserssemregs();
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 35;
return;
case 35:
this.state = 25;
_vrprocessando = false;
Common.ProgressDialogHide();
mostCurrent._clvfundo._clear();
// Descending sort on IdPV: local Ids 42, 0 and 17 give the order 42, 17, 0, so contacts without
// local messages come last.
mostCurrent._personslst.SortType("IdPV",false);
break;

case 25:
this.state = 28;
group31 = mostCurrent._personslst;
index31 = 0;
groupLen31 = group31.getSize();
this.state = 36;
break;

case 36:
this.state = 28;
if (index31 < groupLen31) {
this.state = 27;
_p = (_person)(group31.Get(index31));}
break;

case 37:
this.state = 36;
index31++;
break;

case 27:
this.state = 37;
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _criaconv(_p.CodUserPV,_p.Apelido,_p.Avatar,_p.Msg,BA.NumberToString(_p.QtdNLida),_p.Data,_p.Hora).getObject()),"");
break;

case 28:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts FmcTk and returns its wrapper, so a caller can wait for its complete event.
 */
public static Common.ResumableSubWrapper  _fmctk() throws Exception{
ResumableSub_FmcTk rsub = new ResumableSub_FmcTk(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Shows a wait dialog, clears main._plfcm and downloads fmc/fmc.php with one empty Value
 * parameter; on success it stores the response body in main._plfcm. It always releases the job,
 * hides the dialog and returns true only when the download succeeded.
 */
public static class ResumableSub_FmcTk extends BA.ResumableSub {
public ResumableSub_FmcTk(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
httpjob _j = null;
boolean _vrstatus = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                return;

            case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
_j = new httpjob();
_vrstatus = false;
_vrstatus = false;
_j._initialize(processBA,"",principal_chat.getObject());
main._plfcm = "";
_j._download2(main._plserver+"fmc/fmc.php",new String[]{"Value",""});
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
main._plfcm = _j._getstring();
_vrstatus = true;
break;

case 4:
this.state = -1;
_j._release();
Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this, _vrstatus);
return;

            }
        }
    }
}
/**
 * Creates this screen's per-activity objects before activity_create runs; _vrsele starts at 0 here
 * and activity_create sets it to -1.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._clvfundo = new customlistview();
mostCurrent._vrfont = new Accessibility();
_vruserapaga = "";
mostCurrent._personslst = new List();
mostCurrent._personslst2 = new List();
_vrsele = 0;
mostCurrent._btapaga = new ButtonWrapper();
_vrprocessando = false;
mostCurrent._pnlinfs = new PanelWrapper();
mostCurrent._mediamanager = new simplemediamanager();
return "";
}
/**
 * Builds a 60 dip white row with an indeterminate 40 dip spinner centred in it, and sets
 * _vrprocessando, so building it starts the loading state. On a 360 px row at density 1 the
 * spinner sits at left 160, top 10.
 */
public static PanelWrapper  _itemespera() throws Exception{
B4XViewWrapper _pnl = null;
ProgressBarWrapper _sp = null;
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_sp = new ProgressBarWrapper();
_sp.Initialize(mostCurrent.activityBA,"vrProgBar");
_pnl.setLeft(Common.DipToCurrent(0));
_pnl.setTop(Common.DipToCurrent(0));
_pnl.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnl.setColor(Colors.White);
_pnl.setHeight(Common.DipToCurrent(60));
_pnl.AddView((View)(_sp.getObject()),(int) ((_pnl.getWidth()/(double)2)-Common.DipToCurrent(20)),(int) ((_pnl.getHeight()/(double)2)-Common.DipToCurrent(20)),Common.DipToCurrent(40),Common.DipToCurrent(40));
_sp.setIndeterminate(true);
_vrprocessando = true;
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnl.getObject()));
}
/**
 * Starts PegMsgCurLt; on success it runs to the end before returning.
 */
public static void  _pegmsgcurlt() throws Exception{
ResumableSub_PegMsgCurLt rsub = new ResumableSub_PegMsgCurLt(null);
rsub.resume(processBA, null);
}
/**
 * Reads from the local database, per destination user, the message with the highest Id and,
 * through a left join, the count of received ('R') unread ('0') messages. Each row becomes a
 * _person2 appended to _personslst2. An exception sets status false, which shows a message and
 * returns to principal once it is closed; cursor and database are closed on both paths.
 */
public static class ResumableSub_PegMsgCurLt extends BA.ResumableSub {
public ResumableSub_PegMsgCurLt(principal_chat parent) {
this.parent = parent;
}
principal_chat parent;
SQL.CursorWrapper _cursor1 = null;
int _vrcont = 0;
boolean _vrstatus = false;
_person2 _vrperson2 = null;
int _result = 0;
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
_cursor1 = new SQL.CursorWrapper();
_vrcont = 0;
_vrstatus = false;
_vrstatus = false;
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
break;

case 1:
this.state = 25;
this.catchState = 24;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 24;
// last message and unread count per conversation
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT tb_cp_msgs.Id, tb_cp_msgs.Cod_User_Destino, tb_cp_msgs.Msg, QtdNaoLida.QtdNLida, tb_cp_msgs.Data, tb_cp_msgs.Hora FROM (tb_cp_msgs INNER JOIN (Select Max(tb_cp_msgs.Id) As MaxId, tb_cp_msgs.Cod_User_Destino FROM tb_cp_msgs GROUP BY tb_cp_msgs.Cod_User_Destino) As UltMsg ON (tb_cp_msgs.Id = UltMsg.MaxId) And (tb_cp_msgs.Cod_User_Destino = UltMsg.Cod_User_Destino)) LEFT JOIN (Select tb_cp_msgs.Cod_User_Destino As CodUserDest, Count(tb_cp_msgs.Lida) As QtdNLida FROM tb_cp_msgs GROUP BY tb_cp_msgs.Cod_User_Destino, tb_cp_msgs.Tipo, tb_cp_msgs.Lida HAVING (((tb_cp_msgs.Tipo)='R') And ((tb_cp_msgs.Lida)='0'))) As QtdNaoLida ON tb_cp_msgs.Cod_User_Destino = QtdNaoLida.CodUserDest"));
_cursor1.setPosition(0);
_vrcont = 0;
break;

case 4:
this.state = 22;
if (_cursor1.getRowCount()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 21;
step11 = 1;
limit11 = _cursor1.getRowCount();
// Rows are counted from 1 to the row count, so the cursor is placed at vrcont - 1.
_vrcont = 1;
this.state = 30;
break;

case 30:
this.state = 21;
if ((step11 > 0 && _vrcont <= limit11) || (step11 < 0 && _vrcont >= limit11)) {
this.state = 9;
}
break;

case 31:
this.state = 30;
_vrcont = _vrcont + 0 + step11;
break;

case 9:
this.state = 10;
_vrperson2 = new _person2();
_cursor1.setPosition(_vrcont-1);
_vrperson2.IdPV2 = (int) (Double.parseDouble(_cursor1.GetString("Id")));
_vrperson2.CodUserPV2 = _cursor1.GetString("Cod_User_Destino");
_vrperson2.Data2 = _cursor1.GetString("Data");
_vrperson2.Hora2 = _cursor1.GetString("Hora");
break;

case 10:
this.state = 15;
// A null, literal "Null" or empty message becomes a single space.
if (_cursor1.GetString("Msg")!= null && !_cursor1.GetString("Msg").equals("Null") && !_cursor1.GetString("Msg").equals("")) { 
this.state = 14;
}else {
this.state = 12;
}
break;

case 12:
this.state = 15;
_vrperson2.Msg2 = " ";
break;

case 14:
this.state = 15;
_vrperson2.Msg2 = _cursor1.GetString("Msg");
break;

case 15:
this.state = 20;
// A conversation without received unread messages has no left-join match, so its count is null and
// becomes 0.
if (_cursor1.GetString("QtdNLida") != null && !_cursor1.GetString("QtdNLida").equals("Null") && !_cursor1.GetString("QtdNLida").equals("")) { 
this.state = 19;
}else {
this.state = 17;
}
break;

case 17:
this.state = 20;
_vrperson2.QtdNLida2 = 0;
break;

case 19:
this.state = 20;
_vrperson2.QtdNLida2 = (int) (Double.parseDouble(_cursor1.GetString("QtdNLida")));
break;

case 20:
this.state = 31;
mostCurrent._personslst2.Add(_vrperson2);
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 25;
_vrstatus = true;
break;

case 24:
this.state = 25;
this.catchState = 0;
_vrstatus = false;
break;

case 25:
this.state = 26;
this.catchState = 0;
// The cursor stays uninitialised when the query itself threw, so it is closed only if it was set.
if (_cursor1.IsInitialized()) {
_cursor1.Close();};
main._sql1.Close();
break;

case 26:
this.state = 29;
if (!_vrstatus) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível acessar Chat Privado no momento.Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 29;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
break;

case 29:
this.state = -1;
break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts SendMessage; it returns once the HTTP request is pending.
 */
public static void  _sendmessage(String _ftopic,String _ftittle,String _fmessage,String _coduser,String _fnorigem) throws Exception{
ResumableSub_SendMessage rsub = new ResumableSub_SendMessage(null,_ftopic,_ftittle,_fmessage,_coduser,_fnorigem);
rsub.resume(processBA, null);
}
/**
 * Posts a Firebase Cloud Messaging v1 message to topic _ftopic, with a data map holding topic,
 * title, body, coduser and origem plus high Android priority. The request carries main._plfcm as a
 * bearer token. The result is used only to release the job, so a failed send is not reported.
 */
public static class ResumableSub_SendMessage extends BA.ResumableSub {
public ResumableSub_SendMessage(principal_chat parent,String _ftopic,String _ftittle,String _fmessage,String _coduser,String _fnorigem) {
this.parent = parent;
this._ftopic = _ftopic;
this._ftittle = _ftittle;
this._fmessage = _fmessage;
this._coduser = _coduser;
this._fnorigem = _fnorigem;
}
principal_chat parent;
String _ftopic;
String _ftittle;
String _fmessage;
String _coduser;
String _fnorigem;
httpjob _job = null;
Map _data = null;
Map _message = null;
JSONParser.JSONGenerator _jg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"",principal_chat.getObject());
_data = new Map();
_data = Common.createMap(new Object[] {"topic",_ftopic,"title",_ftittle,"body",_fmessage,"coduser",_coduser,"origem",_fnorigem});
_message = new Map();
_message = Common.createMap(new Object[] {"topic",_ftopic,"data",_data.getObject()});
_message.Put("android",Common.createMap(new Object[] {"priority","high"}).getObject());
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(Common.createMap(new Object[] {"message",_message.getObject()}));
_job._poststring("https://fcm.googleapis.com/v1/projects/your-project-id/messages:send",_jg.ToString());
// Headers must be set after _poststring, which creates the request they are added to.
_job._getrequest().SetContentType("application/json;charset=UTF-8");
// main._plfcm holds the access token fetched by FmcTk
_job._getrequest().SetHeader("Authorization","Bearer "+main._plfcm);
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_job._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = -1;
_job._release();
break;

            }
        }
    }
}
/**
 * While a row is selected, any tap just clears the selection. Otherwise it parses the sender's tag
 * into main's destination code, nickname and avatar, records this screen as the caller and opens
 * batepapo_cp. Example: tag "u12>Ana>av3" gives "u12" left of index 3, then "Ana>av3" trimmed to
 * "Ana", and "av3" from 11 − 7 − 1 = 3 characters after the last '>'.
 */
public static String  _view_click() throws Exception{
ConcreteViewWrapper _v = null;
String _strtag = "";
if (_vrsele>-1) { 
mostCurrent._clvfundo._getpanel(_vrsele).setColor(Colors.White);
mostCurrent._btapaga.setEnabled(false);
mostCurrent._btapaga.setVisible(false);
_vrsele = -1;
 }else {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_strtag = BA.ObjectToString(_v.getTag());
_strtag = _strtag.trim();
// tag format: codUser>apelido>avatar
if (_strtag.indexOf(">")>0 && !_strtag.substring(0,_strtag.indexOf(">")).equals("")) { 
main._plcoduserdestino = geral._left_m(mostCurrent.activityBA,_strtag,_strtag.indexOf(">"));
main._plapelidodestino = geral._right_m(mostCurrent.activityBA,_strtag,geral._len_m(mostCurrent.activityBA,_strtag)-_strtag.indexOf(">")-1);
main._plapelidodestino = geral._left_m(mostCurrent.activityBA,main._plapelidodestino,main._plapelidodestino.indexOf(">"));
main._plavatardestino = geral._right_m(mostCurrent.activityBA,_strtag,_strtag.length()-_strtag.lastIndexOf(">")-1);
main._plquemchamou = "Principal_Chat";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,batepapo_cp.getObject());
 };
 };
return "";
}
/**
 * Toggles selection: with a row selected it clears it. Otherwise it takes the code before the
 * first '>' of the tag into _vruserapaga and, if that is non-empty, stores the item index in
 * _vrsele, tints the row and shows the delete button.
 */
public static String  _view_longclick() throws Exception{
ConcreteViewWrapper _v = null;
String _strtag = "";
if (_vrsele>-1) { 
mostCurrent._clvfundo._getpanel(_vrsele).setColor(Colors.White);
mostCurrent._btapaga.setEnabled(false);
mostCurrent._btapaga.setVisible(false);
_vrsele = -1;
 }else {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_strtag = BA.ObjectToString(_v.getTag());
_strtag = _strtag.trim();
_vruserapaga = geral._left_m(mostCurrent.activityBA,_strtag,_strtag.indexOf(">"));
if (!_vruserapaga.equals("")) { 
// getitemfromview finds the list item that contains the touched child view.
_vrsele = mostCurrent._clvfundo._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
mostCurrent._clvfundo._getpanel(mostCurrent._clvfundo._getitemfromview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))))).setColor(Colors.ARGB(150,89,95,137));
mostCurrent._btapaga.setEnabled(true);
mostCurrent._btapaga.setVisible(true);
 };
 };
return "";
}
/**
 * Empty handlers named after the complete, jobdone and msgbox_result events; the resumable subs
 * above receive these events' values through WaitFor.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * No process-wide variables need setting up for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
