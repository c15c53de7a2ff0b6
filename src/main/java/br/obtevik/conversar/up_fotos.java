/*
 * Lets the user pick a photo from the device, scale it so its longer side is 550 pixels, preview
 * and rotate it, upload it to two servers, then record it with an SQL insert before returning to
 * the arq_fotos activity. The Android lifecycle methods host the B4A runtime: onCreate builds
 * processBA, WaitForLayout waits for a measured layout, and afterFirstLayout raises globals,
 * activity_create and activity_resume. The user flow runs through resumable subs that chain in a
 * fixed order: imgImagem_Click, RedimensionaFoto and _exibeimagem for picking, then UplImagem,
 * UplImagem2, PegaIdHard and GravaFoto for sending. These steps share static fields: the file name
 * _vrnomearq, the photo size _vralturafoto/_vrlargurafoto and the server status flags
 * _vrstsrv1/_vrstsrv2.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The activity hosts one B4A module. Its static fields outlive single instances, so the lifecycle
 * methods keep checking mostCurrent to make sure that only the instance the runtime considers live
 * raises events.
 */
public class up_fotos extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
     * event handler below reaches views through it, so those handlers assume a live instance.
     */
    public static up_fotos mostCurrent;
    private static boolean processGlobalsRun = false;
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised in this process. It is passed to
     * activity_create as its first-time flag and also gates the SHELL event.
     */
    static boolean isFirst = true;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * it, so that two copies of this screen never stay on the back stack. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
        return up_fotos.class;
    }

    /**
     * Caches whether an activity_keypress sub exists, looked up on the first key press. null means
     * not checked yet. The same holds for the key-up flag below.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is created only once per process. A later onCreate reuses it and instead
        // finishes any older instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.up_fotos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (up_fotos).");
                p.finish();
            }
        }
        // Marks the activity as paused until afterFirstLayout or ResumeMessage clears the flag, so
        // events are not delivered to it before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before setContentView, so the title bar is removed
        // here, ahead of installing the BALayout.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous activityBA. afterFirstLayout sets a new one
        // once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when startFromActivity returns true. The first check runs
        // after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
     * to the measured size and runs afterFirstLayout once, guarded by the static afterFirstLayout
     * flag.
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
            // Freezing width and height at their measured values keeps the layout at this size
            // when views are added later.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was being measured. In that
        // case nothing is created for the stale instance.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.up_fotos");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the id counter before the layout's views are wrapped.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about SHELL and CREATE first, and the activity wrapper
        // is then re-initialized for that runtime before the globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.up_fotos", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the main module before this module's globals,
        // because _globals reads main._plserver to build the upload and image paths.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (up_fotos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can finish the activity or start another one. The second check stops
        // activity_resume from being raised on an instance that is no longer current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (up_fotos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that the menu is rebuilt on API 11 and above. Any failure
        // is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily. Items are kept in the order added and turned into menu
        // entries in onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. onOptionsItemSelected then turns android.R.id.home into that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the stored items are skipped.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                        // addToBar go onto the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with the runtime culture, so a click raises
            // "<name>_click" in lower case, matching the sub names the runtime looks up.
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
        else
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when the sub exists, which avoids a lookup failure for modules
        // that do not handle focus changes.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        /**
         * The item title is passed as the sender. Returning true consumes the click.
         */
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks run first. A hook that returns true swallows the key before activity_keypress sees
        // it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, the back key is handled on a later message loop pass and
            // consumed at once. The keypress sub then runs after the current key dispatch has
            // returned.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled right away. They fall through to the default Android
                // handling only when the sub returns false and the key is not back.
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
            // A null result, from a sub that returns nothing, counts as handled. For example,
            // _activity_keypress returns true for back after starting arq_fotos, so the activity
            // is not finished twice here.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            // As with key-down, a null or true result from activity_keyup consumes the event.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause can arrive before afterFirstLayout has built _activity, or on an instance that
        // is no longer current. Neither case raises activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // With dontPause set, only the log wording changes here. The pause event is still raised
        // below, but the paused flag and mostCurrent are left as they are.
        if (!dontPause)
            BA.LogInfo("** Activity (up_fotos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (up_fotos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Clearing mostCurrent makes ResumeMessage and the static handlers ignore this instance
        // until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is going to the background, not one that is finishing, is
        // remembered, so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference here stops a later onCreate from calling finish on an instance
        // that is already destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout pass. On first creation the resume event
        // therefore comes from afterFirstLayout, and from ResumeMessage only on later resumes.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            // activity_resume is raised only when the instance that posted the message is still
            // mostCurrent, both before and after the paused flag is cleared.
            up_fotos mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (up_fotos) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to processBA, which delivers results of intents it started to their
        // wrappers. The hook receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its
            // own activity_permissionresult, which imgImagem_Click waits for.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals live in the main module of this package and are called through
            // reflection. Any failure is rethrown unchecked and stops activity creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Common __c = null;
    public customlistview _clvfundo = null;
    public LabelWrapper _lblrotateimg = null;
    public ButtonWrapper _btgravar = null;
    public Accessibility _vrfont = null;
    public PanelWrapper _pnlmenuimg = null;
    public ImageViewWrapper _imgimagem = null;
    public PanelWrapper _pnlbaseimg = null;
    /**
     * Static, so the chooser outlives activity instances. It is created in _process_globals and
     * re-initialized in imgImagem_Click when needed.
     */
    public static Phone.ContentChooser _vrchooser;
    /**
     * Target size in pixels of the saved photo, set by RedimensionaFoto and swapped by a rotation.
     * Together with the width below it gives the display ratio and the ratio stored by GravaFoto.
     */
    public static int _vralturafoto = 0;
    public static int _vrlargurafoto = 0;
    public RuntimePermissions _vrrp = null;
    public static String _vrnomearq = "";
    /**
     * Size in pixels at which the photo is decoded for the preview. _exibeimagem computes it from
     * the preview panel.
     */
    public static int _vraltimg = 0;
    public static int _vrlargimg = 0;
    /**
     * Upload script on the main server. It is built in _globals from main._plserver. The second
     * server's script, _slinkupload2, is built in _activity_create.
     */
    public static String _slinkupload = "";
    /**
     * Sent as the "token" form field with both multipart uploads.
     */
    public static String _smd5 = "";
    /**
     * Directory path on the main server that GravaFoto stores in Dir_Foto next to the photo name.
     */
    public static String _vrdir_imagem = "";
    public ButtonWrapper _btvoltar = null;
    public LabelWrapper _lblmenutitulo = null;
    public PanelWrapper _pnlinfs = null;
    public static String _vrserver2 = "";
    public static String _slinkupload2 = "";
    /**
     * Upload status per server. '1' means the server answered with success, UplImagem2 resets the
     * second one to '0' before trying, and both are written into the upload log row.
     */
    public static char _vrstsrv1 = '\0';
    public static char _vrstsrv2 = '\0';
    public AdViewWrapper _bannerad = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public imagedownloader _imagedownloader = null;
    public firebasemessaging _firebasemessaging = null;
    public geral _geral = null;
    public imgdwnloadercorta _imgdwnloadercorta = null;
    public regras _regras = null;
    public criauser _criauser = null;
    public arq_fotos _arq_fotos = null;
    public arq_fotos_perfil _arq_fotos_perfil = null;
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
    public principal_chat _principal_chat = null;
    public resposta _resposta = null;
    public xuiviewsutils _xuiviewsutils = null;

    // Escapes a value placed inside a quoted SQL text literal
    private static String escapeSql(String value) {
        // String.valueOf turns null into the text "null". Backslashes and single quotes are
        // doubled, so O'Neil becomes O''Neil and a\b becomes a\\b.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Runs after the runtime has raised globals. The layout load binds the view wrappers that
     * _setlayout_1 and _createimg use next.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("tup_fotos", mostCurrent.activityBA);
        _setlayout_1();
        mostCurrent._imgimagem.Initialize(mostCurrent.activityBA, "imgImagem");
        _vrchooser.Initialize("vrChooser");
        mostCurrent._pnlbaseimg.Initialize(mostCurrent.activityBA, "pnlBaseImg");
        // The image panel becomes list item 0. _exibeimagem later resizes that item by index 0, so
        // nothing may be added to the list ahead of it.
        mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createimg().getObject()), "");
        _vrserver2 = "";
        // The second upload server is always different from the main one
        switch (BA.switchObjectToInt(main._plserver, "https://server1.example/AC/", "https://server2.example/AC/", "https://server3.example/AC/")) {
            case 0: {
                _vrserver2 = "https://server3.example/AC/";
                break;
            }
            case 1: {
                _vrserver2 = "https://server3.example/AC/";
                break;
            }
            case 2: {
                _vrserver2 = "https://server2.example/AC/";
                break;
            }
        }
        _slinkupload2 = _vrserver2 + "UpConfigACFt.php";
        // The ad is sized for the screen width, then added at the top-left of _pnlinfs with the
        // pixel size that _getadaptiveadsize returned, and loaded.
        minhasmsgs._adsize _adsize = _getadaptiveadsize();
        mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAd", "ca-app-pub-0000000000000000/0000000000", _adsize.Native);
        mostCurrent._pnlinfs.AddView((View) mostCurrent._bannerad.getObject(), 0, 0, _adsize.Width, _adsize.Height);
        mostCurrent._bannerad.LoadAd();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back deletes the temporary photos, removes and destroys the banner, and then replaces
        // this screen with arq_fotos. Returning true tells HandleKeyDelayed that the key was
        // handled.
        if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
            _limpaarqfts();
            mostCurrent._pnlinfs.RemoveAllViews();
            JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bannerad.getObject());
            _jo.RunMethod("destroy", (Object[]) Common.Null);
            mostCurrent._activity.Finish();
            Common.StartActivity(processBA, arq_fotos.getObject());
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static void _advertisingid_ready(boolean _success, String _id) throws Exception {
    }

    public static void _complete(boolean _success) throws Exception {
    }

    public static void _jobdone(httpjob _job) throws Exception {
    }

    public static void _msgbox_result(int _result) throws Exception {
    }

    public static void _vrchooser_result(boolean _success, String _dir, String _filename) throws Exception {
    }

    public static String _btgravar_click() throws Exception {
        // The tag is "i" while the placeholder icon is shown (set in _createimg) and "o" once a
        // photo is displayed (set in _exibeimagem). Only a real photo starts the upload chain.
        if (mostCurrent._imgimagem.getTag().equals("i")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário selecionar uma foto. Toque na imagem para acessar a galeria de seu celular."), BA.ObjectToCharSequence(""), processBA);
        } else if (!mostCurrent._imgimagem.getTag().equals("i")) {
            _uplimagem();
        }
        return "";
    }

    public static String _btvoltar_click() throws Exception {
        // Does the same as the back key: local jpg files are deleted and the banner is destroyed
        // before arq_fotos starts.
        _limpaarqfts();
        mostCurrent._pnlinfs.RemoveAllViews();
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bannerad.getObject());
        _jo.RunMethod("destroy", (Object[]) Common.Null);
        mostCurrent._activity.Finish();
        Common.StartActivity(processBA, arq_fotos.getObject());
        return "";
    }

    public static PanelWrapper _createimg() throws Exception {
        // The panel fills the list width at half that height. For a 1000 px wide list it is 1000 x
        // 500, and the 200 dip icon is centred by placing its corner 100 dip left of and above the
        // panel centre.
        mostCurrent._pnlbaseimg.setColor(Common.Colors.DarkGray);
        mostCurrent._pnlbaseimg.setWidth(mostCurrent._clvfundo._asview().getWidth());
        mostCurrent._pnlbaseimg.setHeight((int) (mostCurrent._clvfundo._asview().getWidth() / (double) 2));
        mostCurrent._pnlbaseimg.AddView((View) mostCurrent._imgimagem.getObject(),
                (int) (mostCurrent._pnlbaseimg.getWidth() / (double) 2 - Common.DipToCurrent(100)),
                (int) (mostCurrent._pnlbaseimg.getHeight() / (double) 2 - Common.DipToCurrent(100)),
                Common.DipToCurrent(200), Common.DipToCurrent(200));
        mostCurrent._imgimagem.SetBackgroundImageNew((Bitmap) Common.LoadBitmap(File.getDirAssets(), "ico_image.png").getObject());
        // Tag "i" marks that no photo has been chosen yet, which _btgravar_click checks.
        mostCurrent._imgimagem.setTag("i");
        return mostCurrent._pnlbaseimg;
    }

    public static String _exibeimagem() throws Exception {
        float _ratio = 0f;
        CanvasWrapper.BitmapWrapper _vrtmp = null;
        // The ratio is width over height of the saved photo. It needs _vralturafoto to be
        // non-zero, which RedimensionaFoto or a rotation ensures before this runs.
        _ratio = (float) (_vrlargurafoto / (double) _vralturafoto);
        // A square photo gets a square list item. With a 1000 px wide list the item becomes 1000
        // px high and the image fills the panel.
        if (_vralturafoto == _vrlargurafoto) {
            mostCurrent._clvfundo._resizeitem(0, mostCurrent._clvfundo._asview().getWidth());
            _vrlargimg = mostCurrent._pnlbaseimg.getWidth();
            _vraltimg = mostCurrent._pnlbaseimg.getHeight();
            mostCurrent._imgimagem.SetLayout(Common.DipToCurrent(0), Common.DipToCurrent(0), mostCurrent._pnlbaseimg.getWidth(), mostCurrent._pnlbaseimg.getHeight());
        } else if (_ratio > 1) {
            mostCurrent._clvfundo._resizeitem(0, (int) (mostCurrent._clvfundo._asview().getWidth() / (_vrlargurafoto / (double) _vralturafoto)));
            _vrlargimg = mostCurrent._pnlbaseimg.getWidth();
            _vraltimg = mostCurrent._pnlbaseimg.getHeight();
            mostCurrent._imgimagem.SetLayout(Common.DipToCurrent(0), Common.DipToCurrent(0), mostCurrent._pnlbaseimg.getWidth(), mostCurrent._pnlbaseimg.getHeight());
        } else {
            mostCurrent._clvfundo._resizeitem(0, mostCurrent._clvfundo._asview().getWidth());
            _vrlargimg = (int) (mostCurrent._pnlbaseimg.getWidth() * _ratio);
            _vraltimg = mostCurrent._pnlbaseimg.getHeight();
            mostCurrent._imgimagem.SetLayout((int) ((mostCurrent._pnlbaseimg.getWidth() - mostCurrent._pnlbaseimg.getWidth() * _ratio) / (double) 2), Common.DipToCurrent(0), (int) (mostCurrent._pnlbaseimg.getWidth() * _ratio), mostCurrent._pnlbaseimg.getHeight());
        }
        _vrtmp = new CanvasWrapper.BitmapWrapper();
        // The file is decoded at the preview size instead of full size. The final true keeps the
        // aspect ratio within that box.
        _vrtmp = Common.LoadBitmapResize(File.getDirInternal(), _vrnomearq + ".jpg", _vrlargimg, _vraltimg, true);
        mostCurrent._imgimagem.SetBackgroundImageNew((Bitmap) _vrtmp.getObject()).setGravity(Common.Gravity.FILL);
        mostCurrent._imgimagem.setTag("o");
        mostCurrent._lblrotateimg.setEnabled(true);
        mostCurrent._lblrotateimg.setVisible(true);
        // Closes the progress dialog opened while importing in imgImagem_Click, and also after
        // each rotation.
        Common.ProgressDialogHide();
        return "";
    }

    public static minhasmsgs._adsize _getadaptiveadsize() throws Exception {
        JavaObject _context = null;
        JavaObject _adsize = null;
        JavaObject _jo = null;
        minhasmsgs._adsize _ad = null;
        int _adwidthpixels = 0;
        _context = new JavaObject();
        _context.InitializeContext(processBA);
        _adsize = new JavaObject();
        // The ad size API expects a width in dp. 100%x in pixels divided by the scale gives it, so
        // 1080 px at scale 3 gives 360.
        _adwidthpixels = (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
        _ad = new minhasmsgs._adsize();
        _ad.Native = _adsize.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize", new Object[]{_context.getObject(), _adwidthpixels});
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ad.Native);
        _ad.Width = (int) BA.ObjectToNumber(_jo.RunMethod("getWidthInPixels", new Object[]{_context.getObject()}));
        _ad.Height = (int) BA.ObjectToNumber(_jo.RunMethod("getHeightInPixels", new Object[]{_context.getObject()}));
        return _ad;
    }

    public static Common.ResumableSubWrapper _getadvertisingid() throws Exception {
        // The sub is started at once and returned wrapped, so that callers can wait for its
        // "complete" event. PegaIdHard does this.
        ResumableSub_GetAdvertisingId rsub = new ResumableSub_GetAdvertisingId(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Calls GetAdvertisingId on the class through JavaObject, waits for advertisingid_ready and
     * completes with the id string. The success flag is read but not used to pick the result.
     */
    public static class ResumableSub_GetAdvertisingId extends BA.ResumableSub {
        public ResumableSub_GetAdvertisingId(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        JavaObject _jo = null;
        boolean _success = false;
        String _id = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), up_fotos.getObject());
                        _jo.RunMethod("GetAdvertisingId", (Object[]) Common.Null);
                        // The sub suspends here. The next resume with the event's arguments enters
                        // state 1, where result[0] is the success flag and result[1] the id.
                        Common.WaitFor("advertisingid_ready", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _success = (Boolean) result[0];
                        _id = (String) result[1];
                        Common.ReturnFromResumableSub(this, _id);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    // Called by name through JavaObject from ResumableSub_GetAdvertisingId
    public static void GetAdvertisingId() {
        // The lookup runs in the background and raises advertisingid_ready with {true, id}. The
        // {false, ""} array is what runAsync raises when the call fails, so PegaIdHard then gets
        // an empty id.
        BA.runAsync(processBA, mostCurrent, "advertisingid_ready", new Object[]{false, ""}, new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                String id = AdvertisingIdClient.getAdvertisingIdInfo(up_fotos.mostCurrent).getId();
                return new Object[]{true, id};
            }
        });
    }

    /**
     * Runs before every activity_create, so each new instance gets fresh wrappers and the shared
     * photo size and name are reset to zero and empty.
     */
    public static String _globals() throws Exception {
        mostCurrent._clvfundo = new customlistview();
        mostCurrent._lblrotateimg = new LabelWrapper();
        mostCurrent._btgravar = new ButtonWrapper();
        mostCurrent._vrfont = new Accessibility();
        mostCurrent._pnlmenuimg = new PanelWrapper();
        mostCurrent._imgimagem = new ImageViewWrapper();
        mostCurrent._pnlbaseimg = new PanelWrapper();
        _vralturafoto = 0;
        _vrlargurafoto = 0;
        mostCurrent._vrrp = new RuntimePermissions();
        _vrnomearq = "";
        _vraltimg = 0;
        _vrlargimg = 0;
        // Both the upload script and the image directory come from main._plserver. The process
        // globals must therefore already be set, which afterFirstLayout ensures.
        _slinkupload = main._plserver + "UpConfigACFt.php";
        _smd5 = "YOUR_UPLOAD_TOKEN";
        _vrdir_imagem = main._plserver + "imgs/";
        mostCurrent._btvoltar = new ButtonWrapper();
        mostCurrent._lblmenutitulo = new LabelWrapper();
        mostCurrent._pnlinfs = new PanelWrapper();
        _vrserver2 = "";
        _slinkupload2 = "";
        _vrstsrv1 = '\0';
        _vrstsrv2 = '\0';
        mostCurrent._bannerad = new AdViewWrapper();
        return "";
    }

    public static void _gravafoto(String _fnidhard) throws Exception {
        // Not a separate entry point in the shown flow: PegaIdHard calls it last with the
        // advertising id, or with an empty string.
        ResumableSub_GravaFoto rsub = new ResumableSub_GravaFoto(null, _fnidhard);
        rsub.resume(processBA, null);
    }

    /**
     * Records the uploaded photo with a single POST of two SQL inserts, then cleans up and returns
     * to arq_fotos, either at once on success or after a message box on failure.
     */
    public static class ResumableSub_GravaFoto extends BA.ResumableSub {
        public ResumableSub_GravaFoto(up_fotos parent, String _fnidhard) {
            this.parent = parent;
            this._fnidhard = _fnidhard;
        }

        up_fotos parent;
        String _fnidhard;
        httpjob _j = null;
        String _vrquery = "";
        boolean _vrstatus = false;
        JavaObject _jo = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Every resumable sub here works the same way. Each resume loops over the state switch
            // until a WaitFor stores the next state and returns, and the runtime later calls
            // resume again with the awaited event's arguments.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _vrquery = "";
                        _vrstatus = false;
                        _vrstatus = false;
                        _j._initialize(processBA, "", up_fotos.getObject());
                        // The first insert stores the photo with the height/width ratio rounded to
                        // two places, for example 275 / 550 gives 0.5. St_Foto becomes 'A' when
                        // the id is not in tb_ac_chk_fotos and 'L' when it is. The second insert
                        // logs both servers and their status characters.
                        _vrquery = "INSERT INTO tb_ac_fotos(Cod_User,ID_Foto,Dir_Foto,Ratio,St_Foto,Data,Hora) VALUES('" + escapeSql(main._plcoduser) + "','" + _vrnomearq + "','" + _vrdir_imagem + "','" + BA.NumberToString(Common.Round2(_vralturafoto / (double) _vrlargurafoto, 2)) + "', IF((SELECT IdUHA FROM tb_ac_chk_fotos WHERE IdUHA='" + escapeSql(_fnidhard) + "') IS NULL,'A','L'),CURDATE(),CURTIME()); INSERT INTO tb_ac_log_fotos(Cod_User,Id_Foto,Server1,StSrv1,Server2,StSrv2,St_Foto,IdUHA,Data,Hora) VALUES('" + escapeSql(main._plcoduser) + "','" + _vrnomearq + "','" + main._plserver + "','" + BA.ObjectToString(_vrstsrv1) + "','" + _vrserver2 + "','" + BA.ObjectToString(_vrstsrv2) + "', IF((SELECT IdUHA FROM tb_ac_chk_fotos WHERE IdUHA='" + escapeSql(_fnidhard) + "') IS NULL,'A','L'),'" + escapeSql(_fnidhard) + "',CURDATE(),CURTIME())";
                        // The query goes as the body of a POST to the insert script on the main
                        // server. State 11 takes the finished job from the jobdone event.
                        _j._poststring(main._plserver + "cnt_insGPM1.php", _vrquery);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 11;
                        return;
                    case 1:
                        state = 4;
                        // Only the job's HTTP success decides the outcome. The response body is
                        // not examined.
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _vrstatus = true;
                        continue;
                    // The job is released and every jpg in internal storage is deleted on both
                    // paths, so the saved photo file does not outlive this screen.
                    case 4:
                        state = 5;
                        _j._release();
                        Common.ProgressDialogHide();
                        _limpaarqfts();
                        continue;
                    case 5:
                        state = 10;
                        if (_vrstatus) {
                            state = 7;
                        } else {
                            state = 9;
                        }
                        continue;
                    // On success the banner is removed and destroyed before the activity finishes
                    // and arq_fotos is started.
                    case 7:
                        state = 10;
                        mostCurrent._pnlinfs.RemoveAllViews();
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bannerad.getObject());
                        _jo.RunMethod("destroy", (Object[]) Common.Null);
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, arq_fotos.getObject());
                        continue;
                    // On failure the user must dismiss the message box first. State 12 then
                    // finishes and opens arq_fotos.
                    case 9:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Não possível enviar sua foto neste momento4. Tente mais tarde"), BA.ObjectToCharSequence(""), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 12;
                        return;
                    case 10:
                        state = -1;
                        continue;
                    // Entered when jobdone fires. The job from the event replaces _j before the
                    // success check in state 1.
                    case 11:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 12:
                        state = 10;
                        _result = (Integer) result[0];
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, arq_fotos.getObject());
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static void _imgimagem_click() throws Exception {
        // The sub starts on the click. It checks permissions, lets the user choose an image and
        // hands a copy of it to RedimensionaFoto.
        ResumableSub_imgImagem_Click rsub = new ResumableSub_imgImagem_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_imgImagem_Click extends BA.ResumableSub {
        public ResumableSub_imgImagem_Click(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        Phone _vrph = null;
        String _permission = "";
        boolean _result = false;
        boolean _success = false;
        String _dir = "";
        String _filename = "";
        boolean _fnsucess = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _vrph = new Phone();
                        continue;
                    case 1:
                        state = 10;
                        // Above SDK 28 a storage permission is requested. At SDK 28 and below no
                        // request is made and the flow continues as if permission had been
                        // granted.
                        if (Phone.getSdkVersion() > 28) {
                            state = 3;
                        } else {
                            state = 9;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The result of this request arrives in state 32. If it is denied, state 6
                        // asks for READ_MEDIA_IMAGES instead, and that result (state 33) decides
                        // the outcome.
                        mostCurrent._vrrp.CheckAndRequest(processBA, "android.permission.READ_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        state = 32;
                        return;
                    case 4:
                        state = 7;
                        if (!_result) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        mostCurrent._vrrp.CheckAndRequest(processBA, "android.permission.READ_MEDIA_IMAGES");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        state = 33;
                        return;
                    case 7:
                        state = 10;
                        continue;
                    case 9:
                        state = 10;
                        // Older devices are treated as having permission, so the chooser always
                        // opens for them.
                        _result = false;
                        _result = true;
                        continue;
                    case 10:
                        state = 31;
                        if (_result) {
                            state = 12;
                        } else {
                            state = 30;
                        }
                        continue;
                    case 12:
                        state = 13;
                        // Old jpg files are deleted before a new pick, including any photo saved
                        // from an earlier choice on this screen.
                        _limpaarqfts();
                        continue;
                    case 13:
                        state = 16;
                        // The chooser is static and lives across activity instances. It is
                        // re-initialized only when needed so that its result event still reaches
                        // vrchooser_result.
                        if (!_vrchooser.IsInitialized()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _vrchooser.Initialize("vrChooser");
                        continue;
                    case 16:
                        state = 17;
                        _vrchooser.Show(processBA, "image/*", "Selecione uma foto");
                        Common.WaitFor("vrchooser_result", processBA, this, _vrchooser);
                        state = 34;
                        return;
                    case 17:
                        state = 28;
                        if (_success) {
                            state = 19;
                        } else {
                            state = 27;
                        }
                        continue;
                    case 19:
                        state = 20;
                        // The chosen file is copied into internal storage as Image_tmp.jpg. State
                        // 35 reads whether the copy succeeded.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, _dir, _filename, File.getDirInternal(), "Image_tmp.jpg"));
                        state = 35;
                        return;
                    case 20:
                        state = 25;
                        // A failed copy hides the progress dialog and shows a message. A
                        // successful one leaves the dialog open for RedimensionaFoto, which closes
                        // it through _exibeimagem.
                        if (!_fnsucess) {
                            state = 22;
                        } else {
                            state = 24;
                        }
                        continue;
                    case 22:
                        state = 25;
                        Common.ProgressDialogHide();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível pegar imagem. Tente mais tarde."), BA.ObjectToCharSequence(""), processBA);
                        continue;
                    case 24:
                        state = 25;
                        _redimensionafoto();
                        continue;
                    case 25:
                        state = 28;
                        continue;
                    case 27:
                        state = 28;
                        Common.ProgressDialogHide();
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhuma imagem foi selecionada"), true);
                        continue;
                    case 28:
                        state = 31;
                        continue;
                    case 30:
                        state = 31;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Seu aparelho não permite enviar fotos"), BA.ObjectToCharSequence("ATENÇÃO"), processBA);
                        continue;
                    case 31:
                        state = -1;
                        continue;
                    case 32:
                        state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        continue;
                    case 33:
                        state = 7;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        continue;
                    case 34:
                        state = 17;
                        _success = (Boolean) result[0];
                        _dir = (String) result[1];
                        _filename = (String) result[2];
                        // The progress dialog opens before success is checked, so that both the
                        // copy path and the no-selection path (state 27) must hide it.
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Importando imagem. Aguarde..."), false);
                        continue;
                    case 35:
                        state = 20;
                        _fnsucess = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _lblrotateimg_click() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _vrtmp = null;
        // The label stays disabled while the file is rewritten, so that a second tap cannot start
        // another rotation of the same file.
        mostCurrent._lblrotateimg.setEnabled(false);
        _out = new File.OutputStreamWrapper();
        _vrtmp = new CanvasWrapper.BitmapWrapper();
        _vrtmp = Common.LoadBitmap(File.getDirInternal(), _vrnomearq + ".jpg");
        // The stored size is swapped to match the rotated image: a 550 x 275 photo becomes 275
        // wide by 550 high, so _exibeimagem lays it out as portrait.
        _vralturafoto = _vrtmp.getWidth();
        _vrlargurafoto = _vrtmp.getHeight();
        _vrtmp = _vrtmp.Rotate(90f);
        // The rotated bitmap overwrites the same file at JPEG quality 100. This is the file that
        // later gets uploaded.
        _out = File.OpenOutput(File.getDirInternal(), _vrnomearq + ".jpg", false);
        _vrtmp.WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        _out.Close();
        _exibeimagem();
        mostCurrent._lblrotateimg.setEnabled(true);
        return "";
    }

    public static String _limpaarqfts() throws Exception {
        List _files;
        _files = new List();
        _files.Initialize();
        _files.AddAll(File.ListFiles(File.getDirInternal()));
        if (_files.getSize() > 0) {
            for (int _i = 0; _i <= _files.getSize() - 1; _i++) {
                // Deletes every file in internal storage whose name ends in "jpg", with a
                // case-sensitive match. That covers Image_tmp.jpg and the generated photo file.
                if (geral._right_m(mostCurrent.activityBA, BA.ObjectToString(_files.Get(_i)), 3L).equals("jpg")) {
                    File.Delete(File.getDirInternal(), BA.ObjectToString(_files.Get(_i)));
                }
            }
        }
        return "";
    }

    public static void _pegaidhard() throws Exception {
        // The sub gets the advertising id (empty when it cannot be read) and always ends by
        // calling _gravafoto with it.
        ResumableSub_PegaIdHard rsub = new ResumableSub_PegaIdHard(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_PegaIdHard extends BA.ResumableSub {
        public ResumableSub_PegaIdHard(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        String _vridhard = "";
        String _id = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _vridhard = "";
                                _vridhard = "";
                                continue;
                            case 1:
                                state = 10;
                                // catchState 9 routes an exception from the advertising id wait to
                                // state 9, where the id becomes empty instead of the exception
                                // stopping the chain.
                                catchState = 9;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 9;
                                // Waits for the complete event of the GetAdvertisingId sub. State
                                // 11 stores the returned id.
                                Common.WaitFor("complete", processBA, this, _getadvertisingid());
                                state = 11;
                                return;
                            case 4:
                                state = 7;
                                // An empty id leaves _vridhard empty. GravaFoto then uses the
                                // empty string in its lookup and log.
                                if (!_id.equals("")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _vridhard = _id;
                                continue;
                            case 7:
                                state = 10;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 0;
                                _vridhard = "";
                                continue;
                            case 10:
                                state = -1;
                                catchState = 0;
                                // catchState is reset before the call, so an exception from
                                // _gravafoto is rethrown instead of being caught here.
                                _gravafoto(_vridhard);
                                continue;
                            case 11:
                                state = 4;
                                _id = (String) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception propagates. Otherwise the loop resumes at
                    // the catch state and the exception is recorded as the last one.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _process_globals() throws Exception {
        _vrchooser = new Phone.ContentChooser();
        return "";
    }

    public static void _redimensionafoto() throws Exception {
        // Runs after Image_tmp.jpg has been copied. It writes the scaled photo under a new name
        // and shows it.
        ResumableSub_RedimensionaFoto rsub = new ResumableSub_RedimensionaFoto(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_RedimensionaFoto extends BA.ResumableSub {
        public ResumableSub_RedimensionaFoto(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        CanvasWrapper.BitmapWrapper _vrbtm = null;
        File.OutputStreamWrapper _out = null;
        float _vrratio = 0f;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _vrbtm = new CanvasWrapper.BitmapWrapper();
                        _out = new File.OutputStreamWrapper();
                        _vrratio = 0f;
                        continue;
                    case 1:
                        state = 18;
                        // If the copied file is missing, only a message is shown and no photo name
                        // is set, so the placeholder tag "i" stays.
                        if (File.Exists(File.getDirInternal(), "Image_tmp.jpg")) {
                            state = 3;
                        } else {
                            state = 17;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _vrbtm.Initialize(File.getDirInternal(), "Image_tmp.jpg");
                        // The ratio is width over height of the copied image and is used to size
                        // the side that is not fixed at 550.
                        _vrratio = (float) (_vrbtm.getWidth() / (double) _vrbtm.getHeight());
                        continue;
                    case 4:
                        state = 15;
                        // A square image becomes 550 x 550.
                        if (_vrbtm.getWidth() == _vrbtm.getHeight()) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        continue;
                    case 6:
                        state = 15;
                        _vrlargurafoto = 550;
                        _vralturafoto = 550;
                        continue;
                    case 8:
                        state = 9;
                        continue;
                    case 9:
                        state = 14;
                        // A landscape image gets a width of 550. A 2000 x 1000 image has ratio 2,
                        // so its height is 550 / 2 = 275.
                        if (_vrbtm.getWidth() > _vrbtm.getHeight()) {
                            state = 11;
                        } else {
                            state = 13;
                        }
                        continue;
                    case 11:
                        state = 14;
                        _vrlargurafoto = 550;
                        _vralturafoto = (int) (550 / (double) _vrratio);
                        continue;
                    case 13:
                        state = 14;
                        _vralturafoto = 550;
                        // A portrait image gets a height of 550. A 1000 x 2000 image has ratio
                        // 0.5, so its width is 0.5 * 550 = 275.
                        _vrlargurafoto = (int) (_vrratio * 550f);
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        // The file is loaded again and drawn into a bitmap of the computed size.
                        // The Initialize above serves only to read the dimensions.
                        _vrbtm = _resizebitmap(Common.LoadBitmap(File.getDirInternal(), "Image_tmp.jpg"), _vrlargurafoto, _vralturafoto);
                        // File name: user code parts, nickname initial code, "F" and the current date and time
                        long _vrnow = DateTime.getNow();
                        // substring(8, 10) needs main._plcoduser to be at least 10 characters long
                        // or it throws. The nickname's first character is written as its code with
                        // three digits, so 'A' gives 065. All date and time parts come from one
                        // _vrnow reading, so they stay consistent.
                        _vrnomearq = main._plcoduser.substring(8, 10)
                                + geral._right_m(mostCurrent.activityBA, main._plcoduser, 1L)
                                + Common.NumberFormat(Common.Asc(BA.ObjectToChar(geral._left_m(mostCurrent.activityBA, main._plapelido, 1L))), 3, 0)
                                + "F"
                                + Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow), 2, 0)
                                + Common.NumberFormat(DateTime.GetMonth(_vrnow), 2, 0)
                                + geral._right_m(mostCurrent.activityBA, BA.NumberToString(DateTime.GetYear(_vrnow)), 2L)
                                + Common.NumberFormat(DateTime.GetHour(_vrnow), 2, 0)
                                + Common.NumberFormat(DateTime.GetMinute(_vrnow), 2, 0)
                                + Common.NumberFormat(DateTime.GetSecond(_vrnow), 2, 0);
                        _vrnomearq = _vrnomearq.trim();
                        // The photo is written at JPEG quality 100 under the new name. Both
                        // uploads send this file.
                        _out = File.OpenOutput(File.getDirInternal(), _vrnomearq + ".jpg", false);
                        _vrbtm.WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                        _out.Close();
                        // The preview is shown, the rotate label enabled and the import progress
                        // dialog hidden.
                        _exibeimagem();
                        continue;
                    case 17:
                        state = 18;
                        Common.ProgressDialogHide();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível importar foto."), BA.ObjectToCharSequence(""), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 19;
                        return;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 18;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static CanvasWrapper.BitmapWrapper _resizebitmap(CanvasWrapper.BitmapWrapper _source, int _w, int _h) throws Exception {
        CanvasWrapper.BitmapWrapper _b1 = null;
        CanvasWrapper _c = null;
        CanvasWrapper.RectWrapper _r = null;
        _b1 = new CanvasWrapper.BitmapWrapper();
        // Creates a blank mutable bitmap of exactly w x h and draws the whole source into it,
        // stretching it to that box. Callers pass sizes that keep the source's ratio.
        _b1.InitializeMutable(_w, _h);
        _c = new CanvasWrapper();
        _c.Initialize2((Bitmap) _b1.getObject());
        _r = new CanvasWrapper.RectWrapper();
        _r.Initialize(0, 0, _w, _h);
        // A null source rectangle means the entire source bitmap is drawn into the target
        // rectangle.
        _c.DrawBitmap((Bitmap) _source.getObject(), (Rect) Common.Null, (Rect) _r.getObject());
        return _b1;
    }

    public static String _setlayout_1() throws Exception {
        mostCurrent._clvfundo._asview().setColor(Common.Colors.DarkGray);
        // Each text size is divided by the user's font scale. With a scale of 1.25, a size of 20
        // becomes 16.
        mostCurrent._btvoltar.setTextSize((float) (mostCurrent._btvoltar.getTextSize() / (double) Accessibility.GetUserFontScale()));
        mostCurrent._lblmenutitulo.setTextSize((float) (mostCurrent._lblmenutitulo.getTextSize() / (double) Accessibility.GetUserFontScale()));
        mostCurrent._btgravar.setBackground(geral._drawbotao(mostCurrent.activityBA).getObject());
        mostCurrent._btgravar.setTextSize((float) (mostCurrent._btgravar.getTextSize() / (double) Accessibility.GetUserFontScale()));
        // The 50 dip rotate label is centred horizontally in the menu panel by placing its left
        // edge 25 dip left of the panel's centre.
        mostCurrent._lblrotateimg.SetLayout((int) (mostCurrent._pnlmenuimg.getWidth() / (double) 2 - Common.DipToCurrent(25)), Common.DipToCurrent(0), Common.DipToCurrent(50), Common.DipToCurrent(50));
        mostCurrent._lblrotateimg.setTextSize((float) (mostCurrent._lblrotateimg.getTextSize() / (double) Accessibility.GetUserFontScale()));
        return "";
    }

    public static void _uplimagem() throws Exception {
        // Starts the upload chain. The photo goes to the main server first, and only a confirmed
        // upload continues to the second server.
        ResumableSub_UplImagem rsub = new ResumableSub_UplImagem(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_UplImagem extends BA.ResumableSub {
        public ResumableSub_UplImagem(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        List _imagens = null;
        boolean _vrstatus = false;
        boolean _vrfotoenviada = false;
        httpjob._multipartfiledata _fd = null;
        httpjob _j = null;
        JSONParser _parser = null;
        Map _root = null;
        String _success = "";
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // This progress dialog stays open through the whole chain and is hidden on
                        // a failure message here or in GravaFoto.
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Carregando! Aguarde..."), false);
                        _imagens = new List();
                        _vrstatus = false;
                        _vrfotoenviada = false;
                        _imagens.Initialize();
                        _vrstatus = false;
                        _vrfotoenviada = false;
                        _fd = new httpjob._multipartfiledata();
                        _fd.Initialize();
                        // The saved photo is sent as a multipart file under the field "arquivo1",
                        // with "action" and "token" form fields. State 25 takes the finished job.
                        _fd.KeyName = "arquivo1";
                        _fd.Dir = File.getDirInternal();
                        _fd.FileName = _vrnomearq + ".jpg";
                        _fd.ContentType = "image/jpg";
                        _imagens.Add(_fd);
                        _j = new httpjob();
                        _j._initialize(processBA, "upload", up_fotos.getObject());
                        _j._postmultipart(_slinkupload, Common.createMap(new Object[]{"action", "upload", "token", _smd5}), _imagens);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 25;
                        return;
                    case 1:
                        state = 12;
                        // HTTP success only sets _vrstatus. The photo counts as sent only if the
                        // body is a JSON object whose "success" value converts to true.
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _vrstatus = true;
                        continue;
                    case 4:
                        state = 11;
                        // A body must start with "{" and be longer than 5 characters before it is
                        // parsed. Anything else leaves _vrfotoenviada false.
                        if (_j._getstring().startsWith("{") && _j._getstring().length() > 5) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _root = new Map();
                        _root = _parser.NextObject();
                        _success = BA.ObjectToString(_root.Get("success"));
                        continue;
                    case 7:
                        state = 10;
                        // The "success" value is read as a string and then converted to a boolean.
                        // A confirmed upload also sets the first server's status to '1' for the
                        // log.
                        if (BA.ObjectToBoolean(_success)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _vrfotoenviada = true;
                        _vrstsrv1 = BA.ObjectToChar("1");
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 13;
                        // The job is released before any branching, so each path below works only
                        // with the flags.
                        _j._release();
                        continue;
                    case 13:
                        state = 24;
                        // An HTTP failure (state 23) and an unconfirmed upload (state 20) show the
                        // same message and then both leave for arq_fotos after it is dismissed.
                        if (_vrstatus) {
                            state = 15;
                        } else {
                            state = 23;
                        }
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        // The second upload, and with it the database insert, starts only after
                        // the main server has confirmed the photo.
                        if (_vrfotoenviada) {
                            state = 18;
                        } else {
                            state = 20;
                        }
                        continue;
                    case 18:
                        state = 21;
                        _uplimagem2();
                        continue;
                    case 20:
                        state = 21;
                        Common.ProgressDialogHide();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar sua foto neste momento.Tente mais tarde"), BA.ObjectToCharSequence(""), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 26;
                        return;
                    case 21:
                        state = 24;
                        continue;
                    case 23:
                        state = 24;
                        Common.ProgressDialogHide();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar sua foto neste momento.Tente mais tarde"), BA.ObjectToCharSequence(""), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 27;
                        return;
                    case 24:
                        state = -1;
                        continue;
                    case 25:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    // After the message is dismissed the activity finishes and arq_fotos starts.
                    // The local photo file is not deleted on this path.
                    case 26:
                        state = 21;
                        _result = (Integer) result[0];
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, arq_fotos.getObject());
                        continue;
                    case 27:
                        state = 24;
                        _result = (Integer) result[0];
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, arq_fotos.getObject());
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static void _uplimagem2() throws Exception {
        // Uploads the same photo to the second server. The outcome only changes the logged status,
        // and the chain always continues to PegaIdHard.
        ResumableSub_UplImagem2 rsub = new ResumableSub_UplImagem2(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_UplImagem2 extends BA.ResumableSub {
        public ResumableSub_UplImagem2(up_fotos parent) {
            this.parent = parent;
        }

        up_fotos parent;
        List _imagens = null;
        httpjob._multipartfiledata _fd = null;
        httpjob _j = null;
        JSONParser _parser = null;
        Map _root = null;
        String _success = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _imagens = new List();
                        _imagens.Initialize();
                        // The status is reset to '0' first, so a failed or unparseable response is
                        // logged as '0'.
                        _vrstsrv2 = BA.ObjectToChar("0");
                        _fd = new httpjob._multipartfiledata();
                        _fd.Initialize();
                        _fd.KeyName = "arquivo1";
                        _fd.Dir = File.getDirInternal();
                        _fd.FileName = _vrnomearq + ".jpg";
                        _fd.ContentType = "image/jpg";
                        _imagens.Add(_fd);
                        _j = new httpjob();
                        _j._initialize(processBA, "upload", up_fotos.getObject());
                        // Sends the same multipart form as the first upload, to the second
                        // server's script.
                        _j._postmultipart(_slinkupload2, Common.createMap(new Object[]{"action", "upload", "token", _smd5}), _imagens);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        if (_j._getstring().startsWith("{") && _j._getstring().length() > 5) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _root = new Map();
                        _root = _parser.NextObject();
                        _success = BA.ObjectToString(_root.Get("success"));
                        continue;
                    case 7:
                        state = 10;
                        // Same check as the first upload: the "success" string must convert to
                        // true before the status becomes '1'.
                        if (BA.ObjectToBoolean(_success)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _vrstsrv2 = BA.ObjectToChar("1");
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    // The job is released, and the chain moves on to the advertising id and the
                    // database insert whether or not the second upload worked.
                    case 12:
                        state = -1;
                        _j._release();
                        _pegaidhard();
                        continue;
                    case 13:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
