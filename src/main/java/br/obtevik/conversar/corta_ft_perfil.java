/*
 * Shows a downloaded profile photo under a square crop frame that the user can drag or resize,
 * then uploads the cropped square as the user's new avatar. After layout, activity_create clears
 * old local JPEG files, chooses the next avatar file name and asks imgdwnloadercorta to fetch the
 * photo. Once the bitmap reaches _getareacrop, touches on pnlaction move or resize the frame and
 * each move redraws the preview. The crop button saves the preview as JPEG and uploads it; on
 * success the server record is renamed and the old photo is deleted. Frame edges, drag flags and
 * avatar names are static fields shared by all these steps, while views are reached through
 * mostCurrent.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each lifecycle callback forwards to processBA, which dispatches events by name to the static
 * underscore-prefixed subs below, such as activity_create to _activity_create.
 */
public class corta_ft_perfil extends Activity implements B4AActivity{
    /**
     * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
     * dontPause is set; every static sub reaches views through it.
     */
    public static corta_ft_perfil mostCurrent;
    /**
     * Reset in onCreate and set by WaitForLayout, so afterFirstLayout runs once per creation even
     * if several polls are queued.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; it is passed to that
     * event as FirstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created once, on the first onCreate in the process, and kept across activity recreation;
     * activityBA is rebuilt for each instance.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it and leave only one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
        public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfoto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvcroped = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaction = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsaction = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectimage = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpimage = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpcroped = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectouter = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcortaimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbgrimv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg1 = null;
/**
 * Edges of the crop square as of the last touch-up or initial setup. During a drag, rectimage
 * holds the live edges and these stay the base that the deltas are added to.
 */
public static int _left = 0;
public static int _top = 0;
public static int _right = 0;
public static int _bottom = 0;
public static int _width = 0;
/**
 * Touch tolerance in pixels (10 dip) around corners and edges; set in _getareacrop.
 */
public static int _deltadot = 0;
/**
 * Offset applied when resizing from a corner; it comes from whichever axis moved farther.
 */
public static int _delta = 0;
public static int _deltax = 0;
public static int _deltay = 0;
/**
 * Touch position at ACTION_DOWN; each move measures its deltas from here, not from the previous
 * move.
 */
public static int _startx = 0;
public static int _starty = 0;
/**
 * Which handle the current drag grabbed. All five are cleared on every ACTION_DOWN and read on
 * every ACTION_MOVE.
 */
public static boolean _ftopleft = false;
public static boolean _ftopright = false;
public static boolean _fbottomleft = false;
public static boolean _fbottomright = false;
public static boolean _fcenter = false;
/**
 * Half the side of a corner marker (6 dip). _markerdot_1 is one pixel larger and sizes rectouter,
 * so erasing that area also removes the markers.
 */
public static int _markerdot = 0;
public static int _markerdot_1 = 0;
public static int _colmarker = 0;
/**
 * Factor from screen pixels to bitmap pixels in _getcropedimage; _getareacrop sets it to 1, so
 * source offsets equal screen offsets.
 */
public static double _pixelscale = 0;
/**
 * Left edge of the initial square, subtracted from the source x in _getcropedimage so the source
 * is measured from where the square started.
 */
public static int _vrposini = 0;
/**
 * Upload URL, built from main._plserver when _globals runs.
 */
public static String _slinkupload = "";
/**
 * Sent as the "token" form field of the multipart upload in _uplimagem.
 */
public static String _smd5 = "";
/**
 * Base name, without ".jpg", of the new avatar: the user code plus "avt" plus one digit. It names
 * the local file, the uploaded file and the server record.
 */
public static String _vravatartmp = "";
/**
 * Avatar name in use before this screen opened; its server file is deleted after a successful
 * change unless it is a default icon.
 */
public static String _vrftavataranterior = "";
public Accessibility _vrfont = null;
public b4a.example.dateutils _dateutils = null;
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
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and the static subs target this instance.
        mostCurrent = this;
        // The first creation in the process builds processBA, registers the handler subs and
        // records the display density. A later creation finishes any older instance kept in
        // previousOne instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.corta_ft_perfil");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (corta_ft_perfil).");
                p.finish();
            }
        }
        // Held paused until afterFirstLayout clears it after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before setContentView, so this step must stay ahead
        // of it.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activityBA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // wl is also handed to the starter helper; when that call returns true, the first layout
        // poll is posted here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Re-posts itself every 5 ms until the layout has a nonzero width, then calls afterFirstLayout
     * once. It does nothing if the flag is already set or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            } else {
                // Copies the measured size into the layout params so later layout passes keep
                // these fixed pixel dimensions.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
        }
    }
    /**
     * Builds activityBA and the activity wrapper, runs process globals and then instance globals,
     * raises activity_create with isFirst, and finally raises activity_resume. It stops early if
     * another instance has become current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		
        activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.corta_ft_perfil");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only, and CREATE carries the BA
        // objects so the wrapper can be reinitialized against them.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.corta_ft_perfil", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before instance globals because _globals reads main._plserver.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (corta_ft_perfil) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handling activity_create can make another instance current; in that case the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (corta_ft_perfil) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection; a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily, so a screen with no items keeps it null and onCreateOptionsMenu returns
		// false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * returning true takes over the menu; otherwise each stored item is added with a listener that
	 * raises its lowercased event name plus "_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection
				        // because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection; every
        // other item goes to the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        @Override
        public boolean onPrepareOptionsMenu(android.view.Menu menu) {
            super.onPrepareOptionsMenu(menu);
            // Always returns true, so the menu is shown whether or not the hook changed it.
            processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
            return true;
            
        }
        protected void onStart() {
            super.onStart();
            processBA.runHook("onstart", this, null);
        }
        protected void onStop() {
            super.onStop();
            processBA.runHook("onstop", this, null);
        }
        public void onWindowFocusChanged(boolean hasFocus) {
       	 super.onWindowFocusChanged(hasFocus);
       	 // Raised only when the sub exists; the check is repeated on every focus change.
       	 if (processBA.subExists("activity_windowfocuschanged"))
       	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Class object used as the StartActivity target and as the event receiver of every httpjob
    	 * created here.
    	 */
    	public static Class<?> getObject() {
		return corta_ft_perfil.class;
	}
	/**
	 * Cached subExists answers; null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is posted to the handler and reported as handled at once; the
            // keypress sub then runs later through HandleKeyDelayed.run.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
			    android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key; only false lets the
			// framework handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}


	

    @Override
    public void onPause() {
        super.onPause();
        // Skips pause handling when creation never reached afterFirstLayout or when this instance
        // is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (corta_ft_perfil) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (corta_ft_perfil) Pause event (activity is not paused). **");
        }
        // UserClosed is reported as isFinishing, true when the activity is closing rather than
        // only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event is still raised but the instance stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference stops a later onCreate from trying to finish this destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null on the resume that follows creation, because afterFirstLayout raises
        // activity_resume itself there; later resumes post a ResumeMessage.
        if (activityBA != null) { //will be null during activity creation
            ResumeMessage msg = new ResumeMessage(mostCurrent);
            BA.handler.post(msg);
        }
        processBA.runHook("onresume", this, null);
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first; the hook only receives the codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which processBA dispatches to _globals to rebuild this instance's
		// views and reset the drag state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the boolean is true only for granted permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Calls main.initializeProcessGlobals through reflection; any failure is rethrown unchecked and
 * aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the layout, rescales label fonts and deletes old local JPEG files before checking for a
 * photo. With no photo selected it shows a toast and closes; otherwise it picks the new avatar
 * name and starts the download.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tcorta_ft_perfil",mostCurrent.activityBA);
_setlayout_1();
_limpaarqfts();
if (mostCurrent._main._plftperfiltmp.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhuma foto foi selecionada"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
// default icons and short names restart the avatar numbering at 0
if (mostCurrent._main._plavatar.length()<5 || mostCurrent._main._plavatar.equals("b_ico") || mostCurrent._main._plavatar.equals("g_ico")) { 
_vravatartmp = mostCurrent._main._plcoduser+"avt0";
 }else {
// The value _right_m returns for the current avatar with length 1 is parsed as a number and
// incremented; a non-numeric value makes parseDouble throw. For example, 4 gives user code plus
// "avt5".
int _vnum = (int)(Double.parseDouble(mostCurrent._geral._right_m(mostCurrent.activityBA,mostCurrent._main._plavatar,(long) (1))));
_vnum = _vnum+1;
// Keeps the suffix to one digit: 9 becomes 10 here and wraps to 0, so the names cycle through avt0
// to avt9.
if (_vnum>9) { 
_vnum = (int) (0);};
_vravatartmp = mostCurrent._main._plcoduser+"avt"+BA.NumberToString(_vnum);
 };
// Kept so that _apagaftweb can delete this file on the server after the rename succeeds.
_vrftavataranterior = mostCurrent._main._plavatar;
_getimageinter();
 };
return "";
}
/**
 * Empty; pausing keeps no crop state, and the static fields survive as they are.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back closes this screen and opens perfilusr. Returning false makes HandleKeyDelayed also call
 * finish() for Back, on a screen that is already finishing.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._perfilusr.getObject()));
 };
return false;
}
/**
 * Also called by the upload chain after a successful change, to leave the crop screen for
 * perfilusr.
 */
public static String  _btvoltar_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._perfilusr.getObject()));
return "";
}
public static String  _drawmarkers() throws Exception{
// one filled square marker on each corner of the crop rectangle
CanvasWrapper.RectWrapper _rectmarker = new CanvasWrapper.RectWrapper();
// Each marker is a square of side 2 × _markerdot centred on a corner; with a marker half-size of
// 6, left 100 and top 0 it spans (94, -6) to (106, 6). Only that area is invalidated.
_rectmarker.Initialize((int) (mostCurrent._rectimage.getLeft()-_markerdot),(int) (mostCurrent._rectimage.getTop()-_markerdot),(int) (mostCurrent._rectimage.getLeft()+_markerdot),(int) (mostCurrent._rectimage.getTop()+_markerdot));
mostCurrent._cvsaction.DrawRect(_rectmarker.getObject(),_colmarker,Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2(_rectmarker.getObject());
_rectmarker.Initialize((int) (mostCurrent._rectimage.getRight()-_markerdot),(int) (mostCurrent._rectimage.getTop()-_markerdot),(int) (mostCurrent._rectimage.getRight()+_markerdot),(int) (mostCurrent._rectimage.getTop()+_markerdot));
mostCurrent._cvsaction.DrawRect(_rectmarker.getObject(),_colmarker,Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2(_rectmarker.getObject());
_rectmarker.Initialize((int) (mostCurrent._rectimage.getLeft()-_markerdot),(int) (mostCurrent._rectimage.getBottom()-_markerdot),(int) (mostCurrent._rectimage.getLeft()+_markerdot),(int) (mostCurrent._rectimage.getBottom()+_markerdot));
mostCurrent._cvsaction.DrawRect(_rectmarker.getObject(),_colmarker,Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2(_rectmarker.getObject());
_rectmarker.Initialize((int) (mostCurrent._rectimage.getRight()-_markerdot),(int) (mostCurrent._rectimage.getBottom()-_markerdot),(int) (mostCurrent._rectimage.getRight()+_markerdot),(int) (mostCurrent._rectimage.getBottom()+_markerdot));
mostCurrent._cvsaction.DrawRect(_rectmarker.getObject(),_colmarker,Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2(_rectmarker.getObject());
return "";
}
/**
 * Called with the downloaded bitmap. It shows the bitmap in the preview, lays a half-transparent
 * black overlay (alpha 128) on pnlaction, and sets up a crop square as wide as the bitmap,
 * starting at the top.
 */
public static String  _getareacrop(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
mostCurrent._bmpimage = _bmp;
mostCurrent._imvcroped.setBitmap(_bmp.getObject());
mostCurrent._pnlaction.setColor(Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvsaction.Initialize(mostCurrent._pnlaction.getObject());
// A small placeholder; _getcropedimage replaces it with a bitmap of the crop size.
mostCurrent._bmpcroped.InitializeMutable(Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)));
// square crop area as wide as the bitmap, centred horizontally
_width = _bmp.getWidth();
_top = (int) (0);
_bottom = (int) (_width+0);
// For a 720 px screen and a 600 px bitmap, left = 360 - 300 = 60, right = 660, top = 0, bottom =
// 600.
_left = (int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_width/(double)2);
_vrposini = _left;
_right = (int) (_left+_width);
mostCurrent._rectimage.Initialize(_left,_top,_right,_bottom);
// rectouter starts equal to the square; after each move it is enlarged by _markerdot_1 so that the
// next erase also covers the markers.
mostCurrent._rectouter.Initialize(_left,_top,_right,_bottom);
_markerdot = Common.DipToCurrent((int) (6));
_markerdot_1 = (int) (_markerdot+1);
// Draws the square in Transparent on the dimmed overlay, so the photo inside the frame is not
// darkened.
mostCurrent._cvsaction.DrawRect(mostCurrent._rectimage.getObject(),Common.Colors.Transparent,Common.True,(float) (1));
_deltadot = Common.DipToCurrent((int) (10));
_pixelscale = 1;
_drawmarkers();
_getcropedimage();
return "";
}
/**
 * Copies the part of bmpimage under the frame into a new bitmap of the frame's size and shows it
 * in imvcroped. The preview height follows the frame's aspect ratio; for a square frame it equals
 * the preview width.
 */
public static String  _getcropedimage() throws Exception{
CanvasWrapper.RectWrapper _rectsrc = new CanvasWrapper.RectWrapper();
CanvasWrapper.RectWrapper _rectdest = new CanvasWrapper.RectWrapper();
// For a preview width of 300 and a 600 × 600 frame, the height is 300 / 600 × 600 = 300; the
// background panel is given the same height.
mostCurrent._imvcroped.setHeight((int) (mostCurrent._imvcroped.getWidth()/(double)mostCurrent._rectimage.getWidth()*mostCurrent._rectimage.getHeight()));
mostCurrent._pnlbgrimv.setHeight(mostCurrent._imvcroped.getHeight());
mostCurrent._imvcroped.setGravity(Common.Gravity.CENTER);
CanvasWrapper _cvscrop = new CanvasWrapper();
// This canvas is first bound to the view and then rebound by Initialize2 to the new bitmap, which
// is what DrawBitmap writes into.
_cvscrop.Initialize(mostCurrent._imvcroped.getObject());
_rectdest.Initialize((int) (0),(int) (0),(int) (mostCurrent._rectimage.getWidth()*_pixelscale),(int) (mostCurrent._rectimage.getHeight()*_pixelscale));
int _srcleft = (int) ((mostCurrent._rectimage.getLeft()-mostCurrent._imgfoto.getLeft())*_pixelscale);
int _srctop = (int) ((mostCurrent._rectimage.getTop()-mostCurrent._imgfoto.getTop())*_pixelscale);
// Source x = (frame left - imgfoto left) × scale - _vrposini. With scale 1, imgfoto left 0,
// _vrposini 60 and the frame dragged to left 80, the source starts at x = 20 of the bitmap.
_rectsrc.Initialize((int) (_srcleft-_vrposini),_srctop,(int) ((_srcleft-_vrposini)+mostCurrent._rectimage.getWidth()*_pixelscale),(int) (_srctop+mostCurrent._rectimage.getHeight()*_pixelscale));
// The crop bitmap is recreated at the frame's current size on every call, so its size always
// matches rectdest.
mostCurrent._bmpcroped.InitializeMutable((int) (mostCurrent._rectimage.getWidth()*_pixelscale),(int) (mostCurrent._rectimage.getHeight()*_pixelscale));
_cvscrop.Initialize2(mostCurrent._bmpcroped.getObject());
_cvscrop.DrawBitmap(mostCurrent._bmpimage.getObject(),_rectsrc.getObject(),_rectdest.getObject());
mostCurrent._imvcroped.setBitmap(mostCurrent._bmpcroped.getObject());
return "";
}
/**
 * Maps the imgfoto view to the photo URL under "imgs/" on the server and passes the map and the
 * view's height to imgdwnloadercorta's Download. CallSubDelayed3 runs it after the current event
 * finishes.
 */
public static String  _getimageinter() throws Exception{
Map _links = new Map();
_links.Initialize();
_links.Clear();
_links.Put((Object)(mostCurrent._imgfoto.getObject()),(Object)(mostCurrent._main._plserver+"imgs/"+mostCurrent._main._plftperfiltmp+".jpg"));
Common.CallSubDelayed3(processBA,(Object)(mostCurrent._imgdwnloadercorta.getObject()),"Download",(Object)(_links),(Object)(mostCurrent._imgfoto.getHeight()));
return "";
}
/**
 * Runs through the "globals" event on each creation, so every new instance starts with fresh
 * wrappers, zeroed edges and cleared drag flags.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgfoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imvcroped = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlaction = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvsaction = new CanvasWrapper();
mostCurrent._rectimage = new CanvasWrapper.RectWrapper();
_left = 0;
_top = 0;
_right = 0;
_bottom = 0;
_width = 0;
_deltadot = 0;
_delta = 0;
_deltax = 0;
_deltay = 0;
_startx = 0;
_starty = 0;
_ftopleft = false;
_ftopright = false;
_fbottomleft = false;
_fbottomright = false;
_fcenter = false;
mostCurrent._bmpimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmpcroped = new CanvasWrapper.BitmapWrapper();
_pixelscale = 0;
_vrposini = 0;
// Built from main._plserver at this moment; a later change to _plserver does not reach this URL.
_slinkupload = mostCurrent._main._plserver+"UpConfigACAvt.php";
_smd5 = "UPLOAD_TOKEN_PLACEHOLDER";
_vravatartmp = "";
_vrftavataranterior = "";
mostCurrent._rectouter = new CanvasWrapper.RectWrapper();
mostCurrent._btcortaimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlbgrimv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vrfont = new Accessibility();
return "";
}
/**
 * Starts the step that stores the new avatar name on the server; it runs only after a successful
 * upload and confirmation.
 */
public static void  _alteranomeavatar() throws Exception{
ResumableSub_AlteraNomeAvatar rsub = new ResumableSub_AlteraNomeAvatar(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each return after WaitFor or Sleep suspends the sub, and resume re-enters the
 * loop at the saved state with the awaited values in result.
 */
public static class ResumableSub_AlteraNomeAvatar extends BA.ResumableSub {
public ResumableSub_AlteraNomeAvatar(corta_ft_perfil parent) {
this.parent = parent;
}
corta_ft_perfil parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop, so the steps run in order
    // without returning until a wait point or state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_j._initialize(processBA,"",corta_ft_perfil.getObject());
// The SQL statement is the POST body sent to cnt_ins1.php. It sets the Avatar column to the new
// name for the current user's code.
_vrquery = "UPDATE tb_usuario SET Avatar='"+parent._vravatartmp+"' WHERE Cod_User='"+parent.mostCurrent._main._plcoduser+"'";
_j._poststring(parent.mostCurrent._main._plserver+"cnt_ins1.php",_vrquery);
// Suspends until the job's jobdone arrives; state 17 takes the finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only an HTTP success counts; the response body is not read.
if (_j._success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 5;
_j._release();
// Hides the progress dialog that _uplimagem showed before the upload.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 5:
this.state = 16;
if (_vrstatus) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
// main's avatar changes only after the server accepted the update; the sub then sleeps one second
// before moving on.
parent.mostCurrent._main._plavatar = _vravatartmp;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 18;
return;
case 18:
this.state = 8;
;
if (true) break;

case 8:
// default icons are shared on the server and must not be deleted
this.state = 13;
// Default icons go straight to the confirmation and the way back. Any other previous avatar goes
// to _apagaftweb, which shows its own message and navigates, while this sub ends without waiting
// for it.
if (parent._vrftavataranterior.equals("b_ico") || parent._vrftavataranterior.equals("g_ico")) { 
this.state = 12;
}else {
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
_apagaftweb();
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Foto Alterada"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 13;
_result = (int) result[0];
;
// Closes this screen and opens perfilusr once the user dismisses the message.
_btvoltar_click();
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
// On failure the message is shown and the sub ends with the screen still open; main's avatar keeps
// its old value.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível alterar. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 16;
_result = (int) result[0];
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the deletion of the previous avatar's file on the server.
 */
public static void  _apagaftweb() throws Exception{
ResumableSub_ApagaFtWeb rsub = new ResumableSub_ApagaFtWeb(null);
rsub.resume(processBA, null);
}
/**
 * Posts the previous avatar's file name to del_ac_ft.php, shows a success or failure message, and
 * in both cases returns to perfilusr in state 10.
 */
public static class ResumableSub_ApagaFtWeb extends BA.ResumableSub {
public ResumableSub_ApagaFtWeb(corta_ft_perfil parent) {
this.parent = parent;
}
corta_ft_perfil parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_j._initialize(processBA,"",corta_ft_perfil.getObject());
// The body is only the file name, the previous avatar name plus ".jpg".
_vrquery = parent._vrftavataranterior+".jpg";
_j._poststring(parent.mostCurrent._main._plserver+"del_ac_ft.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 5;
_j._release();
if (true) break;

case 5:
this.state = 10;
if (_vrstatus==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Foto Alterada!"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
_result = (int) result[0];
;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível Alterada e apagada"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
_result = (int) result[0];
;
 if (true) break;

case 10:
this.state = -1;
;
// Both message branches end here, so the screen closes whether or not the deletion succeeded.
_btvoltar_click();
if (true) break;

            }
        }
    }
}
/**
 * Starts saving the cropped preview and, if the file was written, uploading it.
 */
public static void  _btcortaimg_click() throws Exception{
ResumableSub_btCortaImg_Click rsub = new ResumableSub_btCortaImg_Click(null);
rsub.resume(processBA, null);
}
/**
 * Writes bmpcroped as a JPEG at quality 100 to the internal directory under the new avatar name,
 * waits 500 ms, then uploads if the file exists or shows an error otherwise.
 */
public static class ResumableSub_btCortaImg_Click extends BA.ResumableSub {
public ResumableSub_btCortaImg_Click(corta_ft_perfil parent) {
this.parent = parent;
}
corta_ft_perfil parent;
int _result = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Opened without append, so any file with the same name is replaced; the ".jpg" suffix lets
// _limpaarqfts remove the file on the next visit.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._vravatartmp+".jpg",anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._bmpcroped.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 7;
return;
case 7:
this.state = 1;
;
 if (true) break;

case 1:
this.state = 6;
// The existence check after the pause is the only test that the write worked; the stream's result
// is not checked.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._vravatartmp+".jpg")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_uplimagem();
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar sua foto neste momento. Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (int) result[0];
;
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
	/**
	 * Raises the lowercased event name plus "_click", with the item's title as the sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Runs activity_keypress either at once or, for Back on API 18 and above, when posted to the
	 * handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity; other keys fall through to the framework.
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Holds the activity weakly so a queued message cannot keep a destroyed instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Skips the resume when the instance that posted it has been collected or another
            // instance became current meanwhile.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (corta_ft_perfil) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    
/**
 * Empty; finished jobs reach the resumable subs through their WaitFor calls.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Deletes every file in the internal directory for which _right_m with length 3 gives "jpg". This
 * includes the previous visit's saved crop. An empty directory skips the loop.
 */
public static String  _limpaarqfts() throws Exception{
anywheresoftware.b4a.objects.collections.List _arqs = null;
int _ctap = 0;
String _snomearq = "";
_arqs = new anywheresoftware.b4a.objects.collections.List();
_ctap = 0;
_snomearq = "";
_arqs.Initialize();
_arqs.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()));
if (_arqs.getSize()>0) { 
{
final int step2 = 1;
final int limit2 = (int) (_arqs.getSize()-1);
_ctap = (int) (0) ;
// The limit is size - 1 and inclusive, so the loop visits each listed name once.
for (;_ctap <= limit2 ;_ctap = _ctap + step2 ) {
_snomearq = mostCurrent._geral._right_m(mostCurrent.activityBA,BA.ObjectToString(_arqs.Get(_ctap)),(long) (3));
if (_snomearq.equals("jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_arqs.Get(_ctap)));
 };
 }
};
 };
return "";
}
/**
 * Empty; message results reach the resumable subs through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Maps DOWN, MOVE and UP to cases 0, 1 and 2; any other action matches no case and changes
 * nothing.
 */
public static String  _pnlaction_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,new Object[]{android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_MOVE,android.view.MotionEvent.ACTION_UP})) {
case 0: {
_ftopleft = anywheresoftware.b4a.keywords.Common.False;
_ftopright = anywheresoftware.b4a.keywords.Common.False;
_fbottomleft = anywheresoftware.b4a.keywords.Common.False;
_fbottomright = anywheresoftware.b4a.keywords.Common.False;
_fcenter = anywheresoftware.b4a.keywords.Common.False;
// The centre counts only when the touch is at least _deltadot inside every edge. With _deltadot
// 20, left 60 and top 0, a touch at (100, 100) starts a move, while (70, 10) only matches the
// top-left corner test below.
if (_x>=_left+_deltadot && _x<_right-_deltadot && _y>=_top+_deltadot && _y<_bottom-_deltadot) { 
_fcenter = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Center"));
 };
// a touch on a corner marker resizes the crop area from that corner
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_left)<_deltadot && anywheresoftware.b4a.keywords.Common.Abs(_y-_top)<_deltadot) { 
_ftopleft = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_right)<_deltadot && anywheresoftware.b4a.keywords.Common.Abs(_y-_top)<_deltadot) { 
_ftopright = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_left)<_deltadot && anywheresoftware.b4a.keywords.Common.Abs(_y-_bottom)<_deltadot) { 
_fbottomleft = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_right)<_deltadot && anywheresoftware.b4a.keywords.Common.Abs(_y-_bottom)<_deltadot) { 
_fbottomright = anywheresoftware.b4a.keywords.Common.True;
 };
// Saves the start point; every move measures its deltas from here until the next ACTION_DOWN.
_startx = (int) (_x);
_starty = (int) (_y);
 break; }
case 1: {
_deltax = (int) ((_x-_startx));
_deltay = (int) ((_y-_starty));
// The axis that moved farther gives delta: dx 15 and dy -5 give delta 15.
if (anywheresoftware.b4a.keywords.Common.Abs(_deltax)>=anywheresoftware.b4a.keywords.Common.Abs(_deltay)) { 
_delta = _deltax;
 }else {
_delta = _deltay;
 };
// Erases the old frame and markers, then dims that area again, before the new frame is drawn.
mostCurrent._cvsaction.DrawRect((android.graphics.Rect)(mostCurrent._rectouter.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._cvsaction.DrawRect((android.graphics.Rect)(mostCurrent._rectouter.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2((android.graphics.Rect)(mostCurrent._rectouter.getObject()));
// Moving shifts all four edges by the raw deltas from the base edges, so the frame keeps its size.
// The base only changes on touch-up, so moves do not add up.
if (_fcenter==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._rectimage.setLeft((int) (_left+_deltax));
mostCurrent._rectimage.setRight((int) (_right+_deltax));
mostCurrent._rectimage.setTop((int) (_top+_deltay));
mostCurrent._rectimage.setBottom((int) (_bottom+_deltay));
// keep the crop rectangle inside the photo
if (mostCurrent._rectimage.getLeft()<mostCurrent._imgfoto.getLeft()) { 
// With imgfoto left 0 and a frame pushed to left -12, v is 12: left becomes 0 and right grows by
// 12, so the width is kept.
int _v = (int) (mostCurrent._imgfoto.getLeft()-mostCurrent._rectimage.getLeft());
mostCurrent._rectimage.setLeft(mostCurrent._imgfoto.getLeft());
mostCurrent._rectimage.setRight((int) (mostCurrent._rectimage.getRight()+_v));
 };
if (mostCurrent._rectimage.getTop()<mostCurrent._imgfoto.getTop()) { 
int _v = (int) (mostCurrent._imgfoto.getTop()-mostCurrent._rectimage.getTop());
mostCurrent._rectimage.setTop(mostCurrent._imgfoto.getTop());
mostCurrent._rectimage.setBottom((int) (mostCurrent._rectimage.getBottom()+_v));
 };
if (mostCurrent._rectimage.getRight()>mostCurrent._imgfoto.getLeft()+mostCurrent._imgfoto.getWidth()) { 
int _v = (int) (mostCurrent._rectimage.getRight()-(mostCurrent._imgfoto.getLeft()+mostCurrent._imgfoto.getWidth()));
mostCurrent._rectimage.setRight((int) (mostCurrent._imgfoto.getLeft()+mostCurrent._imgfoto.getWidth()));
mostCurrent._rectimage.setLeft((int) (mostCurrent._rectimage.getLeft()-_v));
 };
if (mostCurrent._rectimage.getBottom()>mostCurrent._imgfoto.getTop()+mostCurrent._imgfoto.getHeight()) { 
int _v = (int) (mostCurrent._rectimage.getBottom()-(mostCurrent._imgfoto.getTop()+mostCurrent._imgfoto.getHeight()));
mostCurrent._rectimage.setBottom((int) (mostCurrent._imgfoto.getTop()+mostCurrent._imgfoto.getHeight()));
mostCurrent._rectimage.setTop((int) (mostCurrent._rectimage.getTop()-_v));
 };
 }else {
// Moves left and top by the same delta so the frame stays square. The change applies only if both
// new edges stay strictly inside the photo; otherwise the frame keeps the previous move's edges.
if (_ftopleft==anywheresoftware.b4a.keywords.Common.True && _left+_delta>mostCurrent._imgfoto.getLeft() && _top+_delta>mostCurrent._imgfoto.getTop()) { 
mostCurrent._rectimage.setLeft((int) (_left+_delta));
mostCurrent._rectimage.setTop((int) (_top+_delta));
 };
if (_ftopright==anywheresoftware.b4a.keywords.Common.True) { 
if ((_deltax!=0)) { 
// The sign of the vertical drag sets the direction. With dx 10 and dy -4, the sign is -1 and delta
// is -10, so top rises by 10 and right grows by 10. When dy is 0, 0 / 0.0 is NaN, which casts to
// 0, so delta becomes 0.
int _delsignaldeltay = (int) ((_deltay/(double)anywheresoftware.b4a.keywords.Common.Abs(_deltay)));
if (anywheresoftware.b4a.keywords.Common.Abs(_deltax)>=anywheresoftware.b4a.keywords.Common.Abs(_deltay)) { 
_delta = (int) (anywheresoftware.b4a.keywords.Common.Abs(_deltax)*_delsignaldeltay);
 }else {
_delta = _deltay;
 };
if ((_top+_delta)>mostCurrent._imgfoto.getTop() && _right-_delta<mostCurrent._imgfoto.getLeft()+mostCurrent._imgfoto.getWidth()) { 
mostCurrent._rectimage.setTop((int) (_top+_delta));
mostCurrent._rectimage.setRight((int) (_right-_delta));
 };
 };
 };
if (_fbottomleft==anywheresoftware.b4a.keywords.Common.True) { 
// Same sign rule without the dx check. dx -10 and dy 2 give delta 10, so bottom grows by 10 and
// left moves out by 10; when dy is 0, delta becomes 0.
int _delsignaldeltay = (int) ((_deltay/(double)anywheresoftware.b4a.keywords.Common.Abs(_deltay)));
if (anywheresoftware.b4a.keywords.Common.Abs(_deltax)>=anywheresoftware.b4a.keywords.Common.Abs(_deltay)) { 
_delta = (int) (anywheresoftware.b4a.keywords.Common.Abs(_deltax)*_delsignaldeltay);
 }else {
_delta = _deltay;
 };
if (_bottom+_delta<mostCurrent._imgfoto.getTop()+mostCurrent._imgfoto.getHeight() && _left-_delta>mostCurrent._imgfoto.getLeft()) { 
mostCurrent._rectimage.setBottom((int) (_bottom+_delta));
mostCurrent._rectimage.setLeft((int) (_left-_delta));
 };
 };
// Uses the dominant-axis delta unchanged, so a drag down or right enlarges the frame, applied only
// while the bottom and right edges stay inside the photo.
if (_fbottomright==anywheresoftware.b4a.keywords.Common.True && _bottom+_delta<mostCurrent._imgfoto.getTop()+mostCurrent._imgfoto.getHeight() && _right+_delta<mostCurrent._imgfoto.getLeft()+mostCurrent._imgfoto.getWidth()) { 
mostCurrent._rectimage.setBottom((int) (_bottom+_delta));
mostCurrent._rectimage.setRight((int) (_right+_delta));
 };
 };
mostCurrent._cvsaction.DrawRect((android.graphics.Rect)(mostCurrent._rectimage.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2((android.graphics.Rect)(mostCurrent._rectimage.getObject()));
_drawmarkers();
// Recomputes rectouter around the new frame, including the markers, so the next move erases
// everything that was just drawn.
mostCurrent._rectouter.Initialize((int) (mostCurrent._rectimage.getLeft()-_markerdot_1),(int) (mostCurrent._rectimage.getTop()-_markerdot_1),(int) (mostCurrent._rectimage.getRight()+_markerdot_1),(int) (mostCurrent._rectimage.getBottom()+_markerdot_1));
_getcropedimage();
 break; }
case 2: {
// Commits the live edges as the new base, so the next drag starts from the frame's current
// position and size.
_left = mostCurrent._rectimage.getLeft();
_top = mostCurrent._rectimage.getTop();
_right = mostCurrent._rectimage.getRight();
_bottom = mostCurrent._rectimage.getBottom();
mostCurrent._cvsaction.DrawRect((android.graphics.Rect)(mostCurrent._rectimage.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._pnlaction.Invalidate2((android.graphics.Rect)(mostCurrent._rectimage.getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
 break; }
}
;
return "";
}
/**
 * Runs once per process; the marker colour set here is used by _drawmarkers.
 */
public static String  _process_globals() throws Exception{
_markerdot = 0;
_markerdot_1 = 0;
_colmarker = 0;
_colmarker = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (215),(int) (0));
return "";
}
public static String  _setlayout_1() throws Exception{
// undo the user's font scaling on the labels
mostCurrent._lblmenu.setTextSize((float) (mostCurrent._lblmenu.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg1.setTextSize((float) (mostCurrent._lblmsg1.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
return "";
}
/**
 * Starts the upload of the saved crop.
 */
public static void  _uplimagem() throws Exception{
ResumableSub_UplImagem rsub = new ResumableSub_UplImagem(null);
rsub.resume(processBA, null);
}
/**
 * Shows a progress dialog and posts the saved JPEG as multipart field "arquivo1", with form fields
 * action=upload and token=_smd5. It then decides from the HTTP result and the JSON reply whether
 * to store the new avatar name.
 */
public static class ResumableSub_UplImagem extends BA.ResumableSub {
public ResumableSub_UplImagem(corta_ft_perfil parent) {
this.parent = parent;
}
corta_ft_perfil parent;
anywheresoftware.b4a.objects.collections.List _imagens = null;
boolean _vrstatus = false;
boolean _vrfotoenviada = false;
httpjob._multipartfiledata _fd = null;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _success = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando! Aguarde..."),anywheresoftware.b4a.keywords.Common.False);
_imagens = new anywheresoftware.b4a.objects.collections.List();
_vrstatus = false;
_vrfotoenviada = false;
_imagens.Initialize();
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_vrfotoenviada = anywheresoftware.b4a.keywords.Common.False;
_fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.KeyName = "arquivo1";
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_fd.FileName = parent._vravatartmp+".jpg";
_fd.ContentType = "image/jpg";
_imagens.Add((Object)(_fd));
_j = new httpjob();
_j._initialize(processBA,"upload",corta_ft_perfil.getObject());
// The job is named "upload" and reports back to this class; WaitFor resumes at state 25 with the
// finished job.
_j._postmultipart(parent._slinkupload,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("action"),(Object)("upload"),(Object)("token"),(Object)(parent._smd5)}),_imagens);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 25;
return;
case 25:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 11;
// The body is parsed only if it starts with "{" and is longer than 5 characters; any other body
// counts as not uploaded.
if ((_j._getstring().startsWith("{")) && _j._getstring().length()>5) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_success = "";
// The "success" value is read as a string and turned into a boolean in the next state; only a true
// value marks the photo as uploaded.
_success = BA.ObjectToString(_root.Get((Object)("success")));
if (true) break;

case 7:
this.state = 10;
if (BA.ObjectToBoolean(_success)) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
_vrfotoenviada = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = 13;
// The job is released on every path before the outcome is acted on.
_j._release();
if (true) break;

case 13:
this.state = 24;
// HTTP failure and a missing success flag end the same way: the dialog is hidden, a message is
// shown and the screen closes. Only both successes continue to _alteranomeavatar.
if (_vrstatus) { 
this.state = 15;
;}else {
this.state = 23;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_vrfotoenviada) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
// The progress dialog stays open here; _alteranomeavatar hides it after its own request finishes.
_alteranomeavatar();
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar sua foto neste momento.Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 21;
_result = (int) result[0];
;
mostCurrent._activity.Finish();
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível enviar sua foto neste momento.Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 24;
_result = (int) result[0];
;
mostCurrent._activity.Finish();
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
