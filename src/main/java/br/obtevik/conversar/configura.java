/*
 * Edits six notification preferences, stored as "S" or "N" in tb_configs: alarm, vibrate and
 * screen, each for ordinary messages and for the private chat. activity_create reads the first row
 * into six checkboxes. Saving, by button or by Back, turns each box into "S" or "N" through _sn,
 * copies the values into main's fields, updates tb_configs and then returns to opcoes. The
 * lifecycle code routes Android callbacks to processBA events in the same way as the other
 * screens.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class configura extends Activity implements B4AActivity{
	/**
	 * The instance in front. onPause clears it, and the static subs read the checkboxes through
	 * it.
	 */
	public static configura mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkmsgalarme = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkmsgvibra = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkmsgtela = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkcpalarme = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkcpvibra = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkcptela = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA is built once per process. A later creation finishes the older instance kept in
    // previousOne.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.configura");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this)
            p.finish();
    }
    // Marked as paused until afterFirstLayout has created the views.
    processBA.setActivityPaused(true);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}
/**
 * Polls every 5 ms until the root layout has a width, then pins its size and runs afterFirstLayout
 * once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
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
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.configura");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    // globals must run before activity_create, because it creates the checkbox wrappers that
    // LoadLayout binds.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (configura) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // Another instance may have become current during activity_create, in which case resume is
    // skipped.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
/**
 * Menu items are ignored on this screen.
 */
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return configura.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed at once and handled in a posted runnable. The activity finishes
    // there only if activity_keypress explicitly returns false. Since it returns true for Back,
    // _btgravar_click does the closing.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        BA.handler.post(new Runnable() {
            public void run() {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                if (res != null && !res)
                    finish();
            }
        });
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
@Override
public void onPause() {
    super.onPause();
    // Nothing happens before the first layout, or for an instance that is no longer current.
    if (_activity == null || this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
    processBA.setActivityPaused(true);
    mostCurrent = null;
    // Only an instance that is not finishing is kept, so the next onCreate can finish it.
    if (!isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
}
@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    // Before the first layout, afterFirstLayout raises activity_resume itself. A posted resume is
    // dropped if another instance is current.
    if (activityBA != null) {
        BA.handler.post(new Runnable() {
            public void run() {
                if (mostCurrent != configura.this)
                    return;
                processBA.setActivityPaused(false);
                processBA.raiseEvent(_activity, "activity_resume", (Object[]) null);
            }
        });
    }
}
public static void initializeProcessGlobals() {
    try {
        // Runs main's process globals by reflection. Any failure becomes an unchecked exception.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _vrcursor1 = null;
mostCurrent._activity.LoadLayout("tconfigura",mostCurrent.activityBA);
_vrcursor1 = new SQL.CursorWrapper();
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
try {
// The query has no filter, and only position 0 is read. Any exception, such as one from a missing
// row, is recorded, and the boxes keep their layout state.
_vrcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery2("SELECT Msg_Alarme,Msg_Vibra,Msg_Tela,Cp_Alarme,Cp_Vibra,Cp_Tela FROM tb_configs",(String[])(Common.Null)));
_vrcursor1.setPosition(0);
// "S" checks the box; the first row is the one main reads at start-up
mostCurrent._chkmsgalarme.setChecked(_vrcursor1.GetString("Msg_Alarme").equals("S"));
mostCurrent._chkmsgvibra.setChecked(_vrcursor1.GetString("Msg_Vibra").equals("S"));
mostCurrent._chkmsgtela.setChecked(_vrcursor1.GetString("Msg_Tela").equals("S"));
mostCurrent._chkcpalarme.setChecked(_vrcursor1.GetString("Cp_Alarme").equals("S"));
mostCurrent._chkcpvibra.setChecked(_vrcursor1.GetString("Cp_Vibra").equals("S"));
mostCurrent._chkcptela.setChecked(_vrcursor1.GetString("Cp_Tela").equals("S"));
 }
       catch (Exception e12) {
			processBA.setLastException(e12); };
// The cursor is closed only if the query returned one. The placeholder CursorWrapper created above
// is never initialized.
if (_vrcursor1.IsInitialized()) {
_vrcursor1.Close();};
main._sql1.Close();
return "";
}
/**
 * Back saves the boxes instead of discarding the changes.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_btgravar_click();
return true;
 };
return false;
}
public static String  _btgravar_click() throws Exception{
// main's fields are updated first, so the rest of the app sees the new choices without reading the
// table again.
main._plmsgalarme = _sn(mostCurrent._chkmsgalarme);
main._plmsgvibra = _sn(mostCurrent._chkmsgvibra);
main._plmsgtela = _sn(mostCurrent._chkmsgtela);
main._plcpalarme = _sn(mostCurrent._chkcpalarme);
main._plcpvibra = _sn(mostCurrent._chkcpvibra);
main._plcptela = _sn(mostCurrent._chkcptela);
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
// The update has no WHERE clause, so every row of tb_configs receives the same six values.
main._sql1.ExecNonQuery2("UPDATE tb_configs SET Msg_Alarme=?,Msg_Vibra=?,Msg_Tela=?,Cp_Alarme=?,Cp_Vibra=?,Cp_Tela=?",Common.ArrayToList(new Object[]{main._plmsgalarme,main._plmsgvibra,main._plmsgtela,main._plcpalarme,main._plcpvibra,main._plcptela}));
main._sql1.Close();
// Finishes this screen, then opens opcoes.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,opcoes.getObject());
return "";
}
public static String  _globals() throws Exception{
mostCurrent._chkmsgalarme = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkmsgvibra = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkmsgtela = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcpalarme = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcpvibra = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcptela = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * A checked box gives "S" and an unchecked one gives "N", the same values activity_create compares
 * against.
 */
public static String  _sn(CompoundButtonWrapper.CheckBoxWrapper _chk) throws Exception{
if (_chk.getChecked()) {
return "S";
 };
return "N";
}
}
