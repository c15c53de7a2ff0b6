/*
 * Shows one private conversation and sends new messages in it. Each Android callback is handed to
 * processBA, which raises the lowercase subs further down (activity_create, activity_resume,
 * activity_keypress, and so on). On every resume, _carregamsgs marks received rows as read and
 * rebuilds the scroll panel from tb_cp_msgs by calling _exibemsg once per row, and then _rolafim
 * scrolls to the end. Sending goes through the resumable _enviamsg. It may fetch a token, may
 * check or record the user pair on the server, and then posts a push message; on success,
 * _gravamsg stores the row and appends it on screen. _vrpostop is the running top offset that
 * _exibemsg advances and that sets the height of the scroll panel.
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Private-chat conversation: opened with main._plcoduserdestino, _plapelidodestino, _plavatardestino and
// _plquemchamou; messages live in the local tb_cp_msgs (Tipo 'R' received, 'E' sent).
public class batepapo_cp extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static event subs reach views only through it, so they assume it is
	 * non-null.
	 */
	public static batepapo_cp mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a laid-out view and run afterFirstLayout. Each
	 * onCreate resets it, so later polls stop early.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * A single BA shared by all instances of this screen, created on the first onCreate only. It
	 * raises events into the static subs below.
	 */
	public static BA processBA;
	/**
	 * A per-instance BA created in afterFirstLayout. It stays null until then, which onResume uses
	 * to tell whether the first layout has happened yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that was paused without finishing. The next onCreate
     * finishes it, so at most one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists, looked up only on the first key event. onKeyUpSubExist works the
     * same way.
     */
    private Boolean onKeyDownSubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ButtonWrapper _btvoltar = null;
public ButtonWrapper _btfoto = null;
public ButtonWrapper _btenviar = null;
public LabelWrapper _lblapelido = null;
public PanelWrapper _pnlavatar = null;
public EditTextWrapper _edtmsg = null;
public ScrollViewWrapper _scvconversa = null;
public StringUtils _vrstrutl = null;
public simplemediamanager _mediamanager = null;
/**
 * The screen that opened this conversation. _volta uses it to choose where to go back.
 */
public static String _vrquemchamou = "";
/**
 * Pixel offset at which the next bubble is placed. _carregamsgs restarts it at 5dip and _exibemsg
 * moves it down.
 */
public static int _vrpostop = 0;
/**
 * True once the server has confirmed the pair in tb_ac_pv, which lets _enviamsg skip that check.
 * activity_create resets it, so the check runs again on each new opening.
 */
public static boolean _vrpvok = false;
public main _main = null;
public geral _geral = null;
public principal_chat _principal_chat = null;
public perfilusr _perfilusr = null;
public arq_fotos _arq_fotos = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation builds processBA and loads the event subs. A later creation finishes any
    // older instance that was kept in previousOne.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.batepapo_cp");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (batepapo_cp).");
            p.finish();
        }
    }
    // Stays marked as paused until afterFirstLayout clears the flag, so events are not delivered
    // before the views exist.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    // Cleared here and replaced by a weak reference to the new activityBA in afterFirstLayout.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // wl is handed to startFromActivity. The 5 ms layout poll is posted here only when that call
    // returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
        BA.handler.postDelayed(wl, 5);
    }
}
/**
 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
 * measured size and calls afterFirstLayout exactly once. For example, a first run that sees width
 * 0 reposts itself, and the next run with width 720 proceeds.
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
 * A stale instance that a newer one has replaced does nothing. This check is repeated after
 * activity_create, because that sub can start other screens.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.batepapo_cp");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // Resets the view id counter so ids start again for this layout.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.batepapo_cp", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // The order matters. _globals creates the wrappers and resets _vrpostop before activity_create
    // loads the layout into those wrappers.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (batepapo_cp) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (batepapo_cp) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection and only on API 11 and later. A failure is
    // only printed.
    if (Build.VERSION.SDK_INT >= 11) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
/**
 * Items are collected lazily and read later by onCreateOptionsMenu.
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
        // The action bar home button is enabled only when an activity_actionbarhomeclick sub
        // exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over the menu completely. With no items, false is returned
    // and no menu is shown.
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
                    // The value 1 is SHOW_AS_ACTION_IF_ROOM, and it is applied only to items
                    // flagged addToBar.
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A click raises the item's lowercased event name plus "_click", with the item title as
        // sender.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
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
public static Class<?> getObject() {
    return batepapo_cp.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyDownSubExist == null)
        onKeyDownSubExist = processBA.subExists("activity_keypress");
    if (onKeyDownSubExist) {
        // On API 18 and later, Back is posted and reported as handled at once. The sub's later
        // answer decides whether the activity finishes.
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
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null or true result counts as handled. A false result on Back finishes the activity,
        // and on any other key lets the system handle it. Here _activity_keypress returns true for
        // Back, so finish() is never reached from this path.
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
        // Same rule as for key down: a null or true result from activity_keyup consumes the key.
        Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
public void onPause() {
    super.onPause();
    // Nothing happens before the first layout, or for an instance that is no longer current.
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (batepapo_cp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (batepapo_cp) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Only an instance that is not finishing is remembered, so the next onCreate can finish it.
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
    // When activityBA is still null, the first layout has not run yet, and afterFirstLayout raises
    // activity_resume itself.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Posted so that activity_resume runs after onResume returns. It is dropped if another instance
 * has become current in the meantime.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        batepapo_cp mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (batepapo_cp) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go to processBA first, then to any onactivityresult hook.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
/**
 * Raises one activity_permissionresult per permission, with granted true when the result is 0
 * (PERMISSION_GRANTED).
 */
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
}
/**
 * Runs main's process globals by reflection. Any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the views created in _globals.
mostCurrent._activity.LoadLayout("tbatepapo_cp",mostCurrent.activityBA);
// arq_fotos is opened over this screen with "BatePapo_cp": keep the first caller
if ((main._plquemchamou).equals("BatePapo_cp") == false) {
_vrquemchamou = main._plquemchamou;};
// Forces the server pair check on the first send after each opening.
_vrpvok = false;
mostCurrent._mediamanager._initialize(mostCurrent.activityBA);
// Registers the bundled loadpeq.gif as the default loading image before any remote avatar or photo
// is requested.
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
mostCurrent._lblapelido.setText(BA.ObjectToCharSequence(main._plapelidodestino));
// short avatar ids are bitmaps cached in main; the rest come from the server
if (main._plavatardestino.length()<16 && !(main._plavatardestino).equals("b_ico") && !(main._plavatardestino).equals("g_ico")) {
mostCurrent._pnlavatar.SetBackgroundImageNew((Bitmap)(main._plbmpcache.Get(main._plavatardestino)));
 }else {
// The b_ico and g_ico avatars are fetched as .png and all other ids as .jpg, drawn round. For
// example, "g_ico" loads avtr/g_ico.png, and a 20-character id loads avtr/<id>.jpg.
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._pnlavatar.getObject()),main._plserver+"avtr/"+main._plavatardestino+(((main._plavatardestino).equals("b_ico") || (main._plavatardestino).equals("g_ico")) ? ".png" : ".jpg"),"",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,true}));
 };
geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true means HandleKeyDelayed will not finish the activity; _volta finishes it and opens
// the previous screen.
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
// also shows what firebasemessaging stored while another screen was in front
_carregamsgs();
return "";
}
public static String  _btenviar_click() throws Exception{
String _vrtexto = "";
_vrtexto = mostCurrent._edtmsg.getText().trim();
// Text that is empty after trimming is ignored. Media id "0" marks a text message, which also
// makes a successful send clear the edit box.
if ((_vrtexto).equals("")) {
return "";};
_enviamsg(_vrtexto,"0");
return "";
}
public static String  _btfoto_click() throws Exception{
// Tells arq_fotos who called it. It also stops activity_create from overwriting _vrquemchamou when
// this screen is created again.
main._plquemchamou = "BatePapo_cp";
Common.StartActivity(processBA,arq_fotos.getObject());
return "";
}
public static String  _btvoltar_click() throws Exception{
_volta();
return "";
}
public static String  _carregamsgs() throws Exception{
SQL.CursorWrapper _cur = null;
int _i = 0;
// The whole list is rebuilt on every call, starting 5dip below the top.
mostCurrent._scvconversa.getPanel().RemoveAllViews();
_vrpostop = Common.DipToCurrent(5);
// The database is opened for this call only and closed once every row is read.
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
// the received messages of this conversation are read now: unread counts and badge go down
main._sql1.ExecNonQuery2("UPDATE tb_cp_msgs SET Lida=1 WHERE Cod_User_Destino=? AND Tipo='R'",Common.ArrayToList(new Object[]{main._plcoduserdestino}));
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery2("SELECT Tipo, Msg, Id_Midia, Data, Hora FROM tb_cp_msgs WHERE Cod_User_Destino=? ORDER BY Id",new String[]{main._plcoduserdestino}));
// Rows come in Id order, and each one is appended below the previous bubble by _exibemsg.
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_exibemsg(_cur.GetString("Tipo"),_cur.GetString("Msg"),_cur.GetString("Id_Midia"),_cur.GetString("Data"),_cur.GetString("Hora"));
}
_cur.Close();
main._sql1.Close();
// The panel height becomes the final offset, so the scroll range covers every bubble. For example,
// two 64px bubbles at density 1 give 5 + 69 + 69 = 143.
mostCurrent._scvconversa.getPanel().setHeight(_vrpostop);
_rolafim();
return "";
}
public static String  _chamadocp(String _idfoto) throws Exception{
// photo chosen in arq_fotos: sent with its id as idmidia
_enviamsg("Foto",_idfoto);
return "";
}
/**
 * Starts the send state machine. The call returns at the first WaitFor, and the remaining steps
 * run as each jobdone arrives.
 */
public static void  _enviamsg(String _fntexto,String _fnidmidia) throws Exception{
ResumableSub_EnviaMsg rsub = new ResumableSub_EnviaMsg(null,_fntexto,_fnidmidia);
rsub.resume(processBA, null);
}
/**
 * Order of states: 0, then 2 and 3 only when no token is held, then 1, then 4 and 5 (and 6 and 8
 * when the pair is missing) only when _vrpvok is false, then 7 and 9. State -1 ends it. Each
 * network state returns, and the next state reads the finished job from result[0].
 */
public static class ResumableSub_EnviaMsg extends BA.ResumableSub {
public ResumableSub_EnviaMsg(batepapo_cp parent,String _fntexto,String _fnidmidia) {
this.parent = parent;
this._fntexto = _fntexto;
this._fnidmidia = _fnidmidia;
}
batepapo_cp parent;
String _fntexto;
String _fnidmidia;
httpjob _j = null;
/**
 * Both user codes are used in SQL string literals, so single quotes are doubled. For example, O'B
 * becomes O''B.
 */
String _vreu = "";
String _vrele = "";
Map _data = null;
Map _message = null;
JSONParser _parser = null;
JSONParser.JSONGenerator _jg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog stays up across every network step until state 9 hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Enviando..."),false);
_vreu = main._plcoduser.replace("'", "''");
_vrele = main._plcoduserdestino.replace("'", "''");
// the FCM access token is fetched once and kept in main
if ((main._plfcm).equals("")) {
this.state = 2;
}
break;

case 2:
_j = new httpjob();
_j._initialize(processBA,"",batepapo_cp.getObject());
// A failed fetch leaves _plfcm empty, and the push in state 7 is still attempted.
_j._download2(main._plserver+"fmc/fmc.php",new String[]{"Value",""});
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 3;
return;

case 3:
this.state = 1;
_j = (httpjob) result[0];
if (_j._success) {
main._plfcm = _j._getstring();};
_j._release();
break;

case 1:
this.state = 7;
// State 7 is the default, so the server check is skipped once the pair has been confirmed.
if (_vrpvok == false) {
this.state = 4;
}
break;

case 4:
// is the pair already in tb_ac_pv (either direction)?
_j = new httpjob();
_j._initialize(processBA,"",batepapo_cp.getObject());
_j._poststring(main._plserver+"cnt_sel1.php","SELECT Cod_User FROM tb_ac_pv WHERE (Cod_User='"+_vreu+"' AND Cod_User_Convidado='"+_vrele+"') OR (Cod_User='"+_vrele+"' AND Cod_User_Convidado='"+_vreu+"')");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;

case 5:
this.state = 7;
_j = (httpjob) result[0];
if (_j._success) {
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
// An empty result array means no row exists, so the pair is inserted (state 6). A failed request
// goes straight to 7 with _vrpvok still false, so the check runs again on the next send.
if (_parser.NextArray().getSize()==0) {
this.state = 6;
 }else {
_vrpvok = true;
 };
 };
_j._release();
break;

case 6:
// first message to this user: record the pair
_j = new httpjob();
_j._initialize(processBA,"",batepapo_cp.getObject());
_j._poststring(main._plserver+"cnt_ins1.php","INSERT INTO tb_ac_pv (Cod_User, Cod_User_Convidado, Data, Hora) VALUES ('"+_vreu+"','"+_vrele+"',CURDATE(),CURTIME())");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 8;
return;

case 8:
this.state = 7;
_j = (httpjob) result[0];
// The push is sent whether or not the insert succeeded. A failure only leaves the check to be
// repeated next time.
_vrpvok = _j._success;
_j._release();
break;

case 7:
// push to the other user's topic, as principal_chat's SendMessage does, with the media id
_j = new httpjob();
_j._initialize(processBA,"",batepapo_cp.getObject());
// The recipient sees title = the sender's own nickname and body = the text (or "Foto"), along with
// the sender's code, origin "CP" and the media id.
_data = Common.createMap(new Object[] {"topic",main._plcoduserdestino,"title",main._plapelido,"body",_fntexto,"coduser",main._plcoduser,"origem","CP","idmidia",_fnidmidia});
_message = Common.createMap(new Object[] {"topic",main._plcoduserdestino,"data",_data.getObject()});
_message.Put("android",Common.createMap(new Object[] {"priority","high"}).getObject());
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(Common.createMap(new Object[] {"message",_message.getObject()}));
// Posted as JSON to the FCM HTTP v1 send endpoint, with the token as a Bearer header.
_j._poststring("https://fcm.googleapis.com/v1/projects/your-project-id/messages:send",_jg.ToString());
_j._getrequest().SetContentType("application/json;charset=UTF-8");
_j._getrequest().SetHeader("Authorization","Bearer "+main._plfcm);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 9;
return;

case 9:
this.state = -1;
_j = (httpjob) result[0];
_j._release();
Common.ProgressDialogHide();
// A successful send is stored as 'E' with Lida=1, so _gravamsg shows it at once. The edit box is
// cleared only for text.
if (_j._success) {
_gravamsg(main._plcoduserdestino,"E",_fntexto,_fnidmidia,1);
if ((_fnidmidia).equals("0")) {
mostCurrent._edtmsg.setText(BA.ObjectToCharSequence(""));};
 }else {
// a refused token is fetched again next time
main._plfcm = "";
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar a mensagem. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
 };
break;
}
}
}
}
/**
 * Adds one bubble at _vrpostop and moves _vrpostop below it. Rows must be added in display order.
 */
public static String  _exibemsg(String _tipo,String _msg,String _idmidia,String _data,String _hora) throws Exception{
PanelWrapper _pnl = null;
ColorDrawable _cd = null;
LabelWrapper _lbl = null;
int _larg = 0;
int _esq = 0;
int _alt = 0;
// Bubbles are 75% of the scroll width. For example, a 400px width gives 300px bubbles, and at
// density 1 a sent bubble's left edge is 400 - 300 - 5 = 95.
_larg = (int) (mostCurrent._scvconversa.getWidth()*0.75);
_cd = new ColorDrawable();
// received on the left, sent on the right
if ((_tipo).equals("R")) {
_esq = Common.DipToCurrent(5);
_cd.Initialize(Colors.White,Common.DipToCurrent(8));
 }else {
_esq = (int) (mostCurrent._scvconversa.getWidth()-_larg-Common.DipToCurrent(5));
_cd.Initialize(Colors.RGB(220,248,198),Common.DipToCurrent(8));
 };
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setBackground(_cd.getObject());
// Added with a placeholder height of 30dip, which is corrected once the content height is known.
mostCurrent._scvconversa.getPanel().AddView(_pnl.getObject(),_esq,_vrpostop,_larg,Common.DipToCurrent(30));
// a media id with an uppercase F is a photo (as firebasemessaging stores it)
if (_idmidia.indexOf("F")!=-1) {
PanelWrapper _pnlfoto = null;
_pnlfoto = new PanelWrapper();
_pnlfoto.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_pnlfoto.getObject(),Common.DipToCurrent(8),Common.DipToCurrent(5),Common.DipToCurrent(150),Common.DipToCurrent(150));
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlfoto.getObject()),main._plserver+"imgs/"+_idmidia+".jpg","",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,false}));
// Photos use a fixed 150dip square, loaded from imgs/<id>.jpg without rounding.
_alt = Common.DipToCurrent(150);
 }else {
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_lbl.getObject(),Common.DipToCurrent(8),Common.DipToCurrent(5),(int) (_larg-Common.DipToCurrent(16)),Common.DipToCurrent(20));
_lbl.setTextSize((float) (15));
_lbl.setTextColor(Colors.DarkGray);
_lbl.setText(BA.ObjectToCharSequence(_msg));
// The label is resized to the measured height of the wrapped text, which becomes the content
// height.
_alt = mostCurrent._vrstrutl.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_msg));
_lbl.setHeight(_alt);
 };
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The time label sits 6dip under the content and is 16dip tall.
_pnl.AddView(_lbl.getObject(),Common.DipToCurrent(8),(int) (_alt+Common.DipToCurrent(6)),(int) (_larg-Common.DipToCurrent(16)),Common.DipToCurrent(16));
_lbl.setTextSize((float) (11));
_lbl.setTextColor(Colors.RGB(125,125,125));
_lbl.setGravity(Gravity.RIGHT);
_lbl.setText(BA.ObjectToCharSequence(geral._gtempomsg(mostCurrent.activityBA,_data,_hora)));
// The height is the content plus 24dip: 5 above, 6 for the gap, 16 for the time, and 2 below. For
// example, 40px of text at density 1 gives a 64px bubble.
_pnl.setHeight((int) (_alt+Common.DipToCurrent(24)));
// The next bubble starts 5dip below this one. Continuing the example, the offset goes from 5 to
// 74.
_vrpostop = (int) (_vrpostop+_pnl.getHeight()+Common.DipToCurrent(5));
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each new instance. activity_create's LoadLayout then binds them to views.
mostCurrent._btvoltar = new ButtonWrapper();
mostCurrent._btfoto = new ButtonWrapper();
mostCurrent._btenviar = new ButtonWrapper();
mostCurrent._lblapelido = new LabelWrapper();
mostCurrent._pnlavatar = new PanelWrapper();
mostCurrent._edtmsg = new EditTextWrapper();
mostCurrent._scvconversa = new ScrollViewWrapper();
mostCurrent._vrstrutl = new StringUtils();
mostCurrent._mediamanager = new simplemediamanager();
_vrpostop = 0;
return "";
}
public static String  _gravamsg(String _codigo,String _tipo,String _msg,String _idmidia,int _lida) throws Exception{
long _vrnow = 0L;
String _vrdata = "";
String _vrhora = "";
_vrnow = DateTime.getNow();
// The date is built as yyyy-MM-dd, with month and day padded to two digits, for the Data column.
_vrdata = BA.NumberToString(DateTime.GetYear(_vrnow))+"-"+Common.NumberFormat(DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+"-"+Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0));
_vrhora = DateTime.Time(_vrnow);
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
// A failed insert only shows a toast. The database is closed either way, and the row can still be
// drawn below.
try {
// Id_Msg: Tipo + yyMMddHHmmss, like the received rows firebasemessaging writes
main._sql1.ExecNonQuery2("INSERT INTO tb_cp_msgs (Id_Msg, Cod_User_Destino, Msg, Id_Midia, Data, Hora, Tipo, Recebida, Lida) VALUES (?, ?, ?, ?, ?, ?, ?, 0, ?)",Common.ArrayToList(new Object[] {_tipo+geral._right_m(processBA,_vrdata.replace("-",""),(long) (6))+_vrhora.replace(":",""),_codigo,_msg,_idmidia,_vrdata,_vrhora,_tipo,_lida}));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível gravar a mensagem"),false);
 };
main._sql1.Close();
// read rows belong to the open conversation and are shown at once
if (_lida==1 && Common.IsPaused(processBA,batepapo_cp.getObject()) == false) {
// Calls _exibemsg after the panel was already built by _carregamsgs. It then resizes the panel and
// scrolls, as a full reload does.
_exibemsg(_tipo,_msg,_idmidia,_vrdata,_vrhora);
mostCurrent._scvconversa.getPanel().setHeight(_vrpostop);
_rolafim();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Also cleared at process start, so a pair confirmed earlier does not carry over into a new
// process.
_vrquemchamou = "";
_vrpvok = false;
return "";
}
public static String  _recebemsg(String _msg,String[] _vr) throws Exception{
String _vrquem = "";
// called by firebasemessaging while this screen is in front; _vr = {sender's code, media id}
_vrquem = "Um contato";
// The contact's nickname is used only when the sender is the open conversation. Otherwise a
// generic name is shown.
if ((_vr[0]).equals(main._plcoduserdestino)) {
_vrquem = main._plapelidodestino;};
// The bodies BL, DS and AP are status notices (blocked, unblocked, removed) and are not stored.
// Any other body is a chat message.
switch (BA.switchObjectToInt(_msg,"BL","DS","AP")) {
case 0: {
Common.MsgboxAsync(BA.ObjectToCharSequence(_vrquem+" bloqueou você no Chat Privado."),BA.ObjectToCharSequence("ATENÇÃO"),processBA);
 break; }
case 1: {
Common.MsgboxAsync(BA.ObjectToCharSequence(_vrquem+" desbloqueou você no Chat Privado."),BA.ObjectToCharSequence("ATENÇÃO"),processBA);
 break; }
case 2: {
Common.MsgboxAsync(BA.ObjectToCharSequence(_vrquem+" excluiu você dos contatos do Chat Privado."),BA.ObjectToCharSequence("ATENÇÃO"),processBA);
 break; }
default: {
// Photo messages are stored and shown with body "Foto".
if (_vr[1].indexOf("F")!=-1) {
_msg = "Foto";};
if ((_vr[0]).equals(main._plcoduserdestino)) {
// A message from the open conversation is stored as read and appears on screen at once.
_gravamsg(_vr[0],"R",_msg,_vr[1],1);
 }else {
// another conversation: stored unread
_gravamsg(_vr[0],"R",_msg,_vr[1],0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Recebeu uma mensagem no Chat Privado"),false);
 };
 break; }
}
;
return "";
}
/**
 * The call does not wait. The caller goes on, and the scroll happens about 100 ms later.
 */
public static void  _rolafim() throws Exception{
ResumableSub_RolaFim rsub = new ResumableSub_RolaFim(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_RolaFim extends BA.ResumableSub {
public ResumableSub_RolaFim(batepapo_cp parent) {
this.parent = parent;
}
batepapo_cp parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// once the new views are laid out, the last message is shown
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._scvconversa.FullScroll(true);
break;
}
}
}
}
public static String  _volta() throws Exception{
// back to the screen that opened this one
main._plquemchamou = _vrquemchamou;
// Finishes first, then starts the target screen. Any value other than "PerfilUsr", including an
// empty one, leads back to principal_chat.
mostCurrent._activity.Finish();
if ((_vrquemchamou).equals("PerfilUsr")) {
Common.StartActivity(processBA,perfilusr.getObject());
 }else {
Common.StartActivity(processBA,principal_chat.getObject());
 };
return "";
}
/**
 * Kept empty, since each job's completion is taken by the WaitFor in ResumableSub_EnviaMsg.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
