/*
 * Options screen: it loads the "topcoes" layout, and its buttons start configura, exclui_conta,
 * perfilusr, arq_fotos or principal. The lifecycle methods follow the framework's pattern.
 * onCreate builds the shared processBA once. WaitForLayout polls until the root layout has a size,
 * and afterFirstLayout then raises globals, activity_create and activity_resume in that order.
 * onPause and onResume keep mostCurrent pointing at the visible instance so that events reach it.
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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class opcoes extends Activity implements B4AActivity{
	public static opcoes mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public Common __c = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.opcoes");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        // An older instance that was paused without finishing is closed here, so it does not stay
        // below the new one.
        if (p != null && p != this)
            p.finish();
    }
    processBA.setActivityPaused(true);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    // The old activity BA is cleared until afterFirstLayout sets the new one, so events are not
    // routed to the previous screen meanwhile.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        // A width of 0 means layout has not happened yet. The check repeats every 5 ms, so three
        // retries mean about 15 ms of waiting.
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
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.opcoes");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (opcoes) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // The create handlers may have let another instance become current or paused this one; in that
    // case activity_resume is not raised here.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return opcoes.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Back is always consumed at once. Whether the screen closes is decided only when the
        // posted runnable gets the sub's result.
        BA.handler.post(new Runnable() {
            public void run() {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                // Only an explicit false closes the screen; a null result keeps it open.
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
    if (_activity == null || this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
    processBA.setActivityPaused(true);
    mostCurrent = null;
    // A paused screen that is not finishing is kept weakly, so the next onCreate can finish it.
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
    // activityBA stays null until the first layout pass; before that, afterFirstLayout raises
    // activity_resume itself.
    if (activityBA != null) {
        BA.handler.post(new Runnable() {
            public void run() {
                // The runnable runs later, so this check skips the event if the user left again
                // before it ran.
                if (mostCurrent != opcoes.this)
                    return;
                processBA.setActivityPaused(false);
                processBA.raiseEvent(_activity, "activity_resume", (Object[]) null);
            }
        });
    }
}
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("topcoes",mostCurrent.activityBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_btvoltar_click();
// _btvoltar_click already finishes this screen and opens principal, so returning true stops
// onKeyDown from calling finish as well.
return true;
 };
return false;
}
public static String  _btconfigura_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,configura.getObject());
return "";
}
public static String  _btexcluiconta_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,exclui_conta.getObject());
return "";
}
public static String  _btmeuperfil_click() throws Exception{
// Pointing the target at the signed-in user makes perfilusr load this user's own profile, and
// "Opcoes" makes its Back return here.
main._plcoduserdestino = main._plcoduser;
main._plquemchamou = "Opcoes";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,perfilusr.getObject());
return "";
}
public static String  _btminhasfotos_click() throws Exception{
// arq_fotos only finishes on Back when opened from here, so this screen stays below it
main._plquemchamou = "Opcoes";
Common.StartActivity(processBA,arq_fotos.getObject());
return "";
}
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,principal.getObject());
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
