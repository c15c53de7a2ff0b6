/*
 * Hosts a screen whose own event handlers, at the end of the class, all return an empty string and
 * do nothing else. The lifecycle code drives them through the BA runtime. onCreate sets up the
 * process-wide BA once and installs a BALayout, and WaitForLayout polls until that layout has a
 * size. afterFirstLayout then builds the activity's BA and raises globals, activity_create and
 * activity_resume in that order. onPause, onResume and onDestroy keep the static mostCurrent and
 * previousOne up to date, and the callbacks check them so that only the instance in front raises
 * events.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
import java.util.ArrayList;

public class contato extends Activity implements B4AActivity{
    /**
     * The instance currently in front, or null after a normal pause. WaitForLayout,
     * afterFirstLayout, onPause and ResumeMessage all check it before acting.
     */
    public static contato mostCurrent;
    static boolean afterFirstLayout;
    /**
     * Static, so it is true only until the first activity_create of this process has been raised.
     * afterFirstLayout passes it as the first-time flag and then clears it.
     */
    static boolean isFirst = true;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // processBA is static, so only the first creation in the process builds it. A later creation
    // instead finishes the instance that onPause remembered, unless that instance has been
    // collected or is this one.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.contato");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (contato).");
            p.finish();
        }
    }
    // Events stay paused, and the shared reference to an activity BA stays cleared, until
    // afterFirstLayout has built this instance's BA.
    processBA.setActivityPaused(true);
    getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout poll is scheduled here, 5 ms later, only when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
        BA.handler.postDelayed(wl, 5);
    }
}
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        // A width of 0 means the layout has not been measured yet, so the poll re-posts itself
        // every 5 ms until it has. The measured height and width are then written into the layout
        // params to pin them.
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
 * Skips a stale instance: if a newer contato became mostCurrent before the poll fired, this one
 * never builds its BA.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.contato");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    initializeGlobals();
    BA.LogInfo("** Activity (contato) Create " + (isFirst ? "(first time)" : "") + " **");
    // isFirst is the activity_create argument, so only the first creation in a process sees true.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // Checked again because a newer instance may have become current while the create event ran. A
    // replaced instance then gets no resume.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (contato) Resume **");
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
    // The list is created on first use, so menuItems stays null if no item is ever added.
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
public static Class<?> getObject() {
    return contato.class;
}
@Override
public void onPause() {
    super.onPause();
    // Ignored until afterFirstLayout has built _activity, and ignored for an instance that is no
    // longer current.
    if (_activity == null || this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    BA.LogInfo("** Activity (contato) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }
    // An instance that is only hidden, not finishing, is remembered so that the next onCreate can
    // finish it.
    if (!activityBA.activity.isFinishing())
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
    // activityBA is still null on the first resume after creation, and afterFirstLayout raises
    // that resume itself. Only later resumes are posted from here.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
}
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        contato mc = mostCurrent;
        // Because the reference is weak, a resume posted for an instance that has since been
        // replaced or collected does nothing.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contato) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    processBA.onActivityResult(requestCode, resultCode, data);
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
public static void initializeProcessGlobals() {
    try {
        // Calls a static initializeProcessGlobals on the class named main in this package, found
        // by reflection. Any failure, such as a missing class or method, is rethrown as an
        // unchecked exception.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
