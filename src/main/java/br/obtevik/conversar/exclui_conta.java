/*
 * Deletes the user's account after a confirmation. The delete button runs a resumable sub that
 * asks Sim or Não and posts a DELETE for the user code to the server script. On success it
 * unsubscribes from the push topics, wipes the local base, shows a final notice and then asks main
 * to close through Encerra. A failure shows a message and keeps the screen open; Não ends the sub
 * with nothing sent. The lifecycle methods share the static mostCurrent and processBA, poll
 * through WaitForLayout, and then raise globals, activity_create and activity_resume.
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
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

public class exclui_conta extends Activity implements B4AActivity{
	public static exclui_conta mostCurrent;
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
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.exclui_conta");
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
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}
/**
 * Re-posts itself every 5 ms until the layout has a width, then pins the layout params to that
 * size and runs afterFirstLayout once.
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
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.exclui_conta");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (exclui_conta) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return exclui_conta.class;
}
/**
 * Back is always consumed and handled in a posted runnable; the screen finishes only when
 * activity_keypress returns false. That sub returns true for Back, so the screen leaves through
 * _btvoltar_click.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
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
/**
 * Only the current, created instance raises activity_pause. It always marks the process paused and
 * clears mostCurrent, and if not finishing it stays in previousOne for the next onCreate to
 * finish.
 */
@Override
public void onPause() {
    super.onPause();
    if (_activity == null || this != mostCurrent)
        return;
    Msgbox.dismiss(true);
    processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
    processBA.setActivityPaused(true);
    mostCurrent = null;
    if (!isFinishing())
        previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
}
@Override
public void onDestroy() {
    super.onDestroy();
    previousOne = null;
}
/**
 * The posted resume runs only if this instance is still current by then. Before the first layout
 * activityBA is null, and afterFirstLayout raises the resume instead.
 */
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) {
        BA.handler.post(new Runnable() {
            public void run() {
                if (mostCurrent != exclui_conta.this)
                    return;
                processBA.setActivityPaused(false);
                processBA.raiseEvent(_activity, "activity_resume", (Object[]) null);
            }
        });
    }
}
/**
 * Reflective call to main.initializeProcessGlobals; any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("texclui_conta",mostCurrent.activityBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_btvoltar_click();
return true;
 };
return false;
}
public static void  _btexcluir_click() throws Exception{
ResumableSub_btExcluir_Click rsub = new ResumableSub_btExcluir_Click(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 asks, 7 reads the answer, 1 goes on only for Sim, 2 sends the DELETE, 8 handles the
 * reply, 4 cleans up and shows the notice, 9 closes, and -1 ends.
 */
public static class ResumableSub_btExcluir_Click extends BA.ResumableSub {
public ResumableSub_btExcluir_Click(exclui_conta parent) {
this.parent = parent;
}
exclui_conta parent;
int _result = 0;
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
// Sim is the positive button and Não the negative, with no cancel text. The final true lets the
// dialog be dismissed, which gives an answer other than POSITIVE and so ends like Não.
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja realmente excluir sua conta? Esta a\u00e7\u00e3o n\u00e3o poder\u00e1 ser desfeita."),BA.ObjectToCharSequence("Excluir conta"),"Sim","","N\u00e3o",(CanvasWrapper.BitmapWrapper)(Common.Null),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = -1;
// Any answer other than POSITIVE leaves state at -1, and the sub ends with nothing sent.
if (_result==Common.DialogResponse.POSITIVE) {
this.state = 2;
}
break;

case 2:
this.state = 8;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
_j = new httpjob();
_j._initialize(processBA,"",exclui_conta.getObject());
// Single quotes in the user code are doubled before it goes between quotes.
_vrquery = "DELETE FROM tb_usuario WHERE Cod_User='"+main._plcoduser.replace("'", "''")+"'";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
return;

case 8:
this.state = -1;
_j = (httpjob) result[0];
_j._release();
Common.ProgressDialogHide();
// On failure state stays -1, so the sub ends after the message and the account data is left as it
// was.
if (_j._success) {
this.state = 4;
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel excluir sua conta neste momento. Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
 };
break;

case 4:
this.state = 9;
// no more pushes for this user, no local data left
Common.CallSubDelayed(processBA,firebasemessaging.getObject(),"UnsubscribeToTopics");
main._excluibaselocal();
Common.MsgboxAsync(BA.ObjectToCharSequence("Sua conta foi exclu\u00edda."),BA.ObjectToCharSequence(""),processBA);
// Waits for the notice to be dismissed before closing, so the user sees it.
Common.WaitFor("msgbox_result", processBA, this, null);
return;

case 9:
this.state = -1;
mostCurrent._activity.Finish();
// Encerra in main is called delayed, after this screen has finished.
Common.CallSubDelayed(processBA,main.getObject(),"Encerra");
break;
            }
        }
    }
}
/**
 * Returns to opcoes; Back does the same through _activity_keypress.
 */
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,opcoes.getObject());
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
