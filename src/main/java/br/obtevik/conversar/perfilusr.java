/*
 * Shows the profile of the user whose code is in main._plcoduserdestino and lets the viewer open a
 * chat or, on their own profile, change the photo. activity_create loads the layout and starts the
 * resumable CarregaPerfil. That sub posts a SELECT to the server's cnt_sel1.php and waits for the
 * httpjob. It then reads Apelido and Avatar from the first JSON row into _vrapelido and _vravatar
 * and calls _exibeperfil, or shows an error box. _exibeperfil fills the views and hands remote
 * avatars to the imagedownloader service, and main._plquemchamou decides where Back goes.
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
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class perfilusr extends Activity implements B4AActivity{
	public static perfilusr mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public ImageViewWrapper _imgavatar = null;
public LabelWrapper _lblapelido = null;
public ButtonWrapper _btconversar = null;
public ButtonWrapper _btalterafoto = null;
/**
 * These are static so the button handlers and _exibeperfil can read them after the resumable sub
 * ends. _globals resets them to "" each time the screen is created.
 */
public static String _vrapelido = "";
public static String _vravatar = "";

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.perfilusr");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity p = previousOne.get();
        // This finishes a copy of the profile screen left paused earlier, so only the newest one
        // stays open.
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
            // The root has no width until Android lays it out, so the runnable re-posts itself
            // every 5 ms until it does.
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
    // Only the current instance builds its BA; a layout callback that arrives for a replaced
    // instance stops here.
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.perfilusr");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    initializeProcessGlobals();
    // globals runs before activity_create, so the view fields are fresh wrappers when LoadLayout
    // fills them.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    BA.LogInfo("** Activity (perfilusr) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    // If the create handlers let another instance take over or paused this one, the resume event
    // is skipped.
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    processBA.raiseEvent(null, "activity_resume");
}
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
    return perfilusr.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        BA.handler.post(new Runnable() {
            public void run() {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                // _activity_keypress returns true for Back, so this finish() is reached only for
                // results that are explicitly false.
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
    // A paused, unfinished instance is remembered so the next onCreate can close it.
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
                // The runnable runs later, so this skips the resume event if another screen became
                // current in between.
                if (mostCurrent != perfilusr.this)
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
mostCurrent._activity.LoadLayout("tperfilusr",mostCurrent.activityBA);
_carregaperfil();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_btvoltar_click();
return true;
 };
return false;
}
public static String  _btalterafoto_click() throws Exception{
mostCurrent._activity.Finish();
// This screen finishes first; the path back runs through arq_fotos_perfil and corta_ft_perfil, as
// the comment in _btvoltar_click notes.
Common.StartActivity(processBA,arq_fotos_perfil.getObject());
return "";
}
public static String  _btconversar_click() throws Exception{
// The loaded profile is copied into main's globals before batepapo_cp starts, with "PerfilUsr"
// recorded as the caller.
main._plapelidodestino = _vrapelido;
main._plavatardestino = _vravatar;
main._plquemchamou = "PerfilUsr";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,batepapo_cp.getObject());
return "";
}
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
// opened from the options screen (own profile, also on the way back from arq_fotos_perfil and
// corta_ft_perfil) or from principal's avatar dialog (and from the chat it opened)
if ((main._plquemchamou).equals("Opcoes")) {
Common.StartActivity(processBA,opcoes.getObject());
 }else {
Common.StartActivity(processBA,principal.getObject());
 };
return "";
}
public static void  _carregaperfil() throws Exception{
// The parent is null; the sub uses only static members of this class.
ResumableSub_CarregaPerfil rsub = new ResumableSub_CarregaPerfil(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaPerfil extends BA.ResumableSub {
public ResumableSub_CarregaPerfil(perfilusr parent) {
this.parent = parent;
}
perfilusr parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before it breaks or returns, and the loop runs cases until one
    // returns: 0 waits, then 7, 1, then 3 or straight to 4, and 4 ends at -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_vrstatus = false;
_j._initialize(processBA,"",perfilusr.getObject());
// Doubling single quotes keeps the code inside the SQL literal; for example, a code ab'c is sent
// as 'ab''c'.
_vrquery = "SELECT Apelido,Avatar FROM tb_usuario WHERE Cod_User='"+main._plcoduserdestino.replace("'", "''")+"'";
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
// Execution stops here. When the job raises JobDone, resume is called again with the job in
// result[0], and state 7 continues from there.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 7;
return;

case 7:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
// A failed request skips parsing and goes to state 4 with _vrstatus still false.
if (_j._success) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
// The reply must be a JSON array of row objects; only the first row is read.
_root = _parser.NextArray();
// An empty array, as when no row matches the code, leaves _vrstatus false, so the error box
// appears.
if (_root.getSize()>0) {
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_root.Get(0)));
// Padding is trimmed because the avatar name's length decides below between assets and server.
_vrapelido = BA.ObjectToString(_colroot.Get("Apelido")).trim();
_vravatar = BA.ObjectToString(_colroot.Get("Avatar")).trim();
_vrstatus = true;
 };
break;

case 4:
this.state = -1;
// The job is released on every path, whether the load succeeded or not.
_j._release();
if (_vrstatus) {
_exibeperfil();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel carregar o perfil neste momento. Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
 };
break;
            }
        }
    }
}
public static String  _exibeperfil() throws Exception{
Map _links = null;
// It is the viewer's own profile when the target code equals the signed-in code. Then only the
// change-photo button shows; otherwise only the chat button shows.
boolean _vrproprio = main._plcoduserdestino.equals(main._plcoduser);
mostCurrent._lblapelido.setText(BA.ObjectToCharSequence(_vrapelido));
mostCurrent._btconversar.setVisible(!_vrproprio);
mostCurrent._btalterafoto.setVisible(_vrproprio);
// short names are local avatar assets, the rest come from the server
if (_vravatar.length()<16 && !_vravatar.equals("b_ico") && !_vravatar.equals("g_ico")) {
mostCurrent._imgavatar.setBitmap(Common.LoadBitmap(File.getDirAssets(),_vravatar+".png").getObject());
 }else {
_links = new Map();
_links.Initialize();
_links.Put((Object)(mostCurrent._imgavatar.getObject()),(Object)(main._plserver+"avtr/"+_vravatar+((_vravatar.length()<16) ? ".png" : ".jpg")));
// The call goes through CallSubDelayed3, so the service can be started and its maps initialised
// before Download runs. The view's width is passed as the square size.
Common.CallSubDelayed3(processBA,imagedownloader.getObject(),"Download",_links,mostCurrent._imgavatar.getWidth());
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._imgavatar = new ImageViewWrapper();
mostCurrent._lblapelido = new LabelWrapper();
mostCurrent._btconversar = new ButtonWrapper();
mostCurrent._btalterafoto = new ButtonWrapper();
_vrapelido = "";
_vravatar = "";
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
