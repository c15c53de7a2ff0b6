/*
 * Shows the app's terms of use in a scrolling label and waits for the user to accept them.
 * activity_create loads the "tregras" layout, builds a label with the terms and sizes both the
 * label and the scroll view's inner panel to the text's measured height. Accepting closes this
 * screen and starts criauser. Back closes it and asks main to run Encerra. The lifecycle methods
 * follow the framework's pattern: processBA is built once, the subs are raised only after the
 * first layout pass, and mostCurrent tracks the visible instance.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class regras extends Activity implements B4AActivity{
	public static regras mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public LabelWrapper _lbltitulo = null;
public ScrollViewWrapper _scvregras = null;
public ButtonWrapper _btaceito = null;
/**
 * These module fields are used only for their getObject results, in the Back handler and in the
 * accept button.
 */
public main _main = null;
public criauser _criauser = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.regras");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        // An earlier terms screen that was paused without finishing is closed, so a second copy
        // doesn't stay beneath this one.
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
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            // Until Android lays out the root its width is 0, so the check re-posts itself every 5
            // ms and continues once a size exists.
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
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.regras");
    // Events are routed through this weak reference, so the shared BA does not keep the activity
    // alive.
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (regras) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // If the create handlers let another instance become current or paused this one, the resume
    // event is not raised for it.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return regras.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        BA.handler.post(new Runnable() {
            public void run() {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                // _activity_keypress returns false after Back, so this call closes the activity as
                // well.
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
    if (activityBA != null) {
        BA.handler.post(new Runnable() {
            public void run() {
                // The runnable runs after onResume returns, so this skips the event if the screen
                // was left again before it ran.
                if (mostCurrent != regras.this)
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
LabelWrapper _lbl = null;
StringUtils _su = null;
String _texto = "";
// LoadLayout must come first because it fills _scvregras, whose width sizes the label below.
mostCurrent._activity.LoadLayout("tregras",mostCurrent.activityBA);
// the terms go in a label inside the scroll view, as tall as its text
_texto = "1. O Conversar \u00e9 um espa\u00e7o para conversar e desabafar com respeito. Trate todos como gostaria de ser tratado."+Common.CRLF+Common.CRLF+"2. Voc\u00ea \u00e9 respons\u00e1vel pelo que publica. N\u00e3o publique ofensas, amea\u00e7as, preconceito, conte\u00fado ilegal ou pornogr\u00e1fico, nem dados pessoais de outras pessoas."+Common.CRLF+Common.CRLF+"3. Mensagens, coment\u00e1rios e contas que desrespeitem estes termos podem ser exclu\u00eddos ou bloqueados sem aviso."+Common.CRLF+Common.CRLF+"4. Guardamos apenas o que voc\u00ea informa no cadastro (apelido, e-mail, data de nascimento e cidade) e o que voc\u00ea publica, para o funcionamento do aplicativo. Seus dados n\u00e3o s\u00e3o vendidos."+Common.CRLF+Common.CRLF+"5. O aplicativo exibe an\u00fancios."+Common.CRLF+Common.CRLF+"6. Voc\u00ea pode excluir sua conta a qualquer momento nas op\u00e7\u00f5es do aplicativo."+Common.CRLF+Common.CRLF+"Ao tocar em \"Aceito\" voc\u00ea declara que leu e concorda com estes termos.";
_lbl = new LabelWrapper();
_su = new StringUtils();
_lbl.Initialize(mostCurrent.activityBA,"");
// The text size is set before measuring, since the measured height depends on it.
_lbl.setTextSize((float) (15));
_lbl.setText(BA.ObjectToCharSequence(_texto));
// The label gets a 5 dip left margin and a width 10 dip less than the scroll view; for example, a
// 300 px scroll view at density 1 gives a 290 px label. The 10 dip height is a placeholder that is
// replaced once measured.
mostCurrent._scvregras.getPanel().AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),(int) (0),(int) (mostCurrent._scvregras.getWidth()-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (10)));
// Measuring needs the label attached at its final width, which is why AddView comes first; the
// result covers all wrapped lines.
_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_texto)));
// The inner panel must be as tall as the label, or the scroll view cannot reach the end of the
// text.
mostCurrent._scvregras.getPanel().setHeight(_lbl.getHeight());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
// Encerra runs in main only after this event returns, because the call is delayed.
Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Encerra");
 };
// Returning false also makes the runnable posted in onKeyDown call finish().
return false;
}
public static String  _btaceito_click() throws Exception{
// This screen is finished before criauser starts, so it is not left on the back stack below
// criauser.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._criauser.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made on each creation; LoadLayout then binds them to the "tregras" views.
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._scvregras = new ScrollViewWrapper();
mostCurrent._btaceito = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
