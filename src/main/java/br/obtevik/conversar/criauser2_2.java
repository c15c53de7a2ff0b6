/*
 * Shows and stores the date in main._pldtnasc as one step in a chain of screens, between criauser2
 * and criauser2_3. On creation, a stored date is rearranged into day/month/year text for
 * _edtdtnasc. The next button parses the typed text back into the stored form. A date that fails
 * to parse shows a toast and keeps the screen open; otherwise the value is stored, this screen
 * closes and criauser2_3 opens. The back button and hardware back key reopen criauser2. The
 * surrounding lifecycle code builds the BA runtime once, waits for the layout to be measured and
 * raises globals, activity_create and activity_resume.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class criauser2_2 extends Activity implements B4AActivity{
	public static criauser2_2 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public LabelWrapper _lbldtnasc = null;
public EditTextWrapper _edtdtnasc = null;
public ButtonWrapper _btvoltar = null;
public ButtonWrapper _btproximo = null;
public main _main = null;
public criauser2 _criauser2 = null;
public criauser2_3 _criauser2_3 = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA is static and built on the first creation only. Later creations finish an earlier
    // instance that onPause remembered.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.criauser2_2");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this)
            p.finish();
    }
    processBA.setActivityPaused(true);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout poll is posted 5 ms later, and only if startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        // A zero width means not measured yet, so the poll tries again every 5 ms. Afterwards the
        // layout params are pinned to the measured height and width.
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
 * A stale instance, replaced before its poll fired, builds no BA.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.criauser2_2");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    // globals runs before activity_create, so _edtdtnasc is a fresh wrapper when the create
    // handler writes the date into it.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (criauser2_2) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // Checked again so that an instance replaced during the create event is not resumed.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return criauser2_2.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is handed to activity_keypress on the handler and consumed; other keys get
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        BA.handler.post(new Runnable() {
            public void run() {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                // Only an explicit false from the event finishes the activity.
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
    // Nothing is raised before _activity exists or for an instance that is no longer current.
    if (_activity == null || this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
    processBA.setActivityPaused(true);
    mostCurrent = null;
    // A paused but unfinished instance is remembered weakly for the next onCreate to finish.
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
    // The first resume after creation comes from afterFirstLayout; this only posts later ones.
    if (activityBA != null) {
        BA.handler.post(new Runnable() {
            public void run() {
                // The posted resume is dropped if another instance became current first.
                if (mostCurrent != criauser2_2.this)
                    return;
                processBA.setActivityPaused(false);
                processBA.raiseEvent(_activity, "activity_resume", (Object[]) null);
            }
        });
    }
}
public static void initializeProcessGlobals() {
    try {
        // Reflectively runs main's static initializeProcessGlobals, wrapping any failure in
        // RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tcriauser2_2",mostCurrent.activityBA);
// main keeps the date as yyyy-MM-dd; it is shown as dd/MM/yyyy
if ((mostCurrent._main._pldtnasc).equals("") == false) { 
// Picks fixed character positions. "1990-03-25" gives substring(8,10) "25", substring(5,7) "03"
// and substring(0,4) "1990", so it is shown as "25/03/1990". A non-empty stored value shorter than
// 10 characters would throw here.
mostCurrent._edtdtnasc.setText(BA.ObjectToCharSequence(mostCurrent._main._pldtnasc.substring((int) (8),(int) (10))+"/"+mostCurrent._main._pldtnasc.substring((int) (5),(int) (7))+"/"+mostCurrent._main._pldtnasc.substring((int) (0),(int) (4))));
 };
return "";
}
/**
 * Always false, so onKeyDown's runnable finishes this screen after _btvoltar_click has opened
 * criauser2.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_btvoltar_click();
 };
return false;
}
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._criauser2.getObject()));
return "";
}
public static String  _btproximo_click() throws Exception{
String _dt = "";
_dt = mostCurrent._edtdtnasc.getText().trim();
// An empty field skips parsing entirely, so an empty string is stored and the flow moves on.
if ((_dt).equals("") == false) { 
// typed as dd/MM/yyyy, kept as yyyy-MM-dd; DateFormat goes back to its default afterwards
Common.DateTime.setDateFormat("dd/MM/yyyy");
try {
// "25/03/1990" parses under dd/MM/yyyy, then is formatted with yyyy-MM-dd as "1990-03-25". If
// parsing throws, the format is still dd/MM/yyyy when the catch runs.
long _data = Common.DateTime.DateParse(_dt);
Common.DateTime.setDateFormat("yyyy-MM-dd");
_dt = Common.DateTime.Date(_data);
} 
       catch (Exception e10) {
			// Blanking _dt on failure is what lets the emptiness check below report the bad input.
			processBA.setLastException(e10);
_dt = "";
 };
// Placed after the try and catch, so the reset happens on both success and failure.
Common.DateTime.setDateFormat("MM/dd/yyyy");
// An empty value at this point can only come from a failed parse, because empty input never
// entered this block. The screen stays open with nothing stored.
if ((_dt).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Data inv\u00e1lida. Use dd/mm/aaaa"),Common.False);
return "";
 };
 };
// Stores either the converted yyyy-MM-dd text or an empty string when the field was left blank.
mostCurrent._main._pldtnasc = _dt;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._criauser2_3.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Each new instance starts with new, empty view wrappers.
mostCurrent._lbldtnasc = new LabelWrapper();
mostCurrent._edtdtnasc = new EditTextWrapper();
mostCurrent._btvoltar = new ButtonWrapper();
mostCurrent._btproximo = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
