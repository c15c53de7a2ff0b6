/*
 * An Android screen that lists a user's stored photos in a three-per-row grid, fetched from a
 * server. It lets the user pick one to open in a cropping screen. The activity lifecycle methods
 * forward each Android callback as a named event to the shared processBA, which dispatches to the
 * static underscore-prefixed handlers below. Creation is deferred until the layout has a nonzero
 * size, and only then are activity_create and activity_resume raised. Photo records live in
 * _vrlista and rows in _clvfundo, with row r holding records 3r to 3r+2. Thumbnails are queued for
 * download only as rows scroll into view, and a tap opens a preview dialog that can lead on to the
 * crop screen.
 */
package br.obtevik.conversar;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;

/**
 * The activity and its event handlers in one class; most state is static or is reached through
 * mostCurrent, so handlers always act on the instance that is currently active.
 */
public class arq_fotos_perfil extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; it is set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set. Static handlers read every view through it, so it is
	 * null between a pause and the next resume.
	 */
	public static arq_fotos_perfil mostCurrent;
	/**
	 * Becomes true once WaitForLayout has measured the layout, which stops further polling;
	 * onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances;
	 * it outlives any single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout, which is
	 * how onResume tells a first creation apart from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and keep only one live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but does not mark the activity paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;
        /**
         * Cached result of the activity_keypress lookup; null means not yet checked, so subExists
         * runs at most once per instance.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example3.customlistview _clvfundo = null;
/**
 * Photo records in server order; the row and slot of a grid cell map to index row*3+slot.
 */
public anywheresoftware.b4a.objects.collections.List _vrlista = null;
/**
 * Maps each ImageView that is waiting for a thumbnail to its image path (directory + id + ".jpg");
 * the whole map is handed to the downloader.
 */
public anywheresoftware.b4a.objects.collections.Map _links = null;
public b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.Accessibility _vrfont = null;
/**
 * Pixel width of an image slot, captured by _criaitens and passed to the downloader with the
 * links; it stays 0 until the first row is built.
 */
public static int _vrivw = 0;
public anywheresoftware.b4a.objects.WebViewWrapper _wvwfoto = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _vrprogbarwvw = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg1ico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg2ico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvoltar = null;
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
public up_fotos _up_fotos = null;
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
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * This event will be raised for Android permission requests.  
 */ 
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission, and a grant code of 0
    // (PERMISSION_GRANTED) becomes true.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
            
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The shared dispatcher is built once per process and loads the handler table from this
		// class; the screen density is recorded globally for layout scaling.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.arq_fotos_perfil");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A different instance that is still alive is finished here, so two copies of this
			// screen never run side by side.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (arq_fotos_perfil).");
				p.finish();
			}
		}
        // The activity is marked paused until afterFirstLayout raises resume, so events are not
        // delivered to views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	// requestFeature must be called before setContentView below, or Android throws.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // The old per-activity dispatcher is detached so nothing reaches the previous instance's
        // views during the rebuild.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout wait posted from here, with a 5
        // ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its current size into the
	 * layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// An instance that was paused or replaced before being measured has nulled
			// mostCurrent, so polling stops without creating anything.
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
	private void afterFirstLayout() {
        // A newer instance may have taken over while polling; only the current one builds its
        // dispatcher and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.arq_fotos_perfil");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity wrapper.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell (debug) mode the host is told about the new activity first, and the wrapper is
        // reinitialized to match.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.arq_fotos_perfil", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before this activity's globals, and both are set up before
        // activity_create, because the handlers read the objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (arq_fotos_perfil) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this activity or start another, which changes mostCurrent; in
		// that case resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (arq_fotos_perfil) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt on API 11+ without a compile-time
				// dependency on that method.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, so onCreateOptionsMenu returns false (no menu) if no item
		// was ever added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; errors from reflection are printed and otherwise ignored.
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
		// Each stored item becomes a real menu entry, and its click raises the item's lower-cased
		// event name plus "_click".
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
				        // appear on the action bar where space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up button raises activity_actionbarhomeclick and consumes the press; all other
    // items go to the default handling.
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
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return arq_fotos_perfil.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is handled on a posted runnable and reported as
            // consumed right away; the handler's answer then decides whether to finish.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and are passed to the default handling
				// only when the handler returns false.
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
			// A null result (no handler ran) or true consumes the key. A false result for the back
			// key finishes the activity, and for any other key it returns false so the system
			// handles it. _activity_keypress always returns false, so the back key also reaches
			// finish() here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built the wrapper, or a pause of a replaced
        // instance, raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (arq_fotos_perfil) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (arq_fotos_perfil) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which serves as its
        // user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused (not finishing) is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first start activityBA is still null and afterFirstLayout raises resume itself;
        // on later resumes it is posted so it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for one specific instance; it is dropped if that instance is no
     * longer current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            arq_fotos_perfil current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (arq_fotos_perfil) Resume **");
		    if (current != mostCurrent)
		    	return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the dispatcher first, then the hook gets the request and result codes
		// but not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
		try {
            // main's process globals are run by reflection; any failure becomes an unchecked
            // exception that stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static void _abredialogfoto(String _fndirfoto,String _fnidfoto,char _fnstfoto) throws Exception{
// Starts the dialog flow with state 0; it returns as soon as the dialog is shown, and the
// dispatcher later calls resume again with the dialog result.
ResumableSub_AbreDialogFoto rsub = new ResumableSub_AbreDialogFoto(null,_fndirfoto,_fnidfoto,_fnstfoto);
rsub.resume(processBA, null);
}
// Shows the chosen photo in a dialog; on confirmation opens the crop screen if the photo's status allows it.
public static class ResumableSub_AbreDialogFoto extends BA.ResumableSub {
public ResumableSub_AbreDialogFoto(arq_fotos_perfil parent,String _fndirfoto,String _fnidfoto,char _fnstfoto) {
this.parent = parent;
this._fndirfoto = _fndirfoto;
this._fnidfoto = _fnidfoto;
this._fnstfoto = _fnstfoto;
}
arq_fotos_perfil parent;
String _fndirfoto;
String _fnidfoto;
char _fnstfoto;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlbase = null;
int _result = 0;

/**
 * Each call runs states until it reaches a wait (return) or state -1. WaitFor stores this object
 * and calls resume again with the event arguments in result.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The panel fills 90% of the screen width and 60% of its height. The WebView fills the panel but
// stays hidden until _wvwfoto_pagefinished shows it, while a 40 dip spinner is centered.
_pnlbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlbase = parent.mostCurrent._xui.CreatePanel(processBA,"");
parent.mostCurrent._wvwfoto.Initialize(mostCurrent.activityBA,"wvwFoto");
parent.mostCurrent._vrprogbarwvw.Initialize(mostCurrent.activityBA,"vrProgBar");
// 1500 is the animation duration in milliseconds; the left and top of 0 place the panel at its
// origin inside the dialog.
_pnlbase.SetLayoutAnimated((int) (1500),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
_pnlbase.AddView((android.view.View)(parent.mostCurrent._wvwfoto.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
parent.mostCurrent._wvwfoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Centering example: with a 900 px panel and a density of 2, DipToCurrent(20) is 40, so left = 450
// - 40 = 410 px and the 80 px spinner spans 410 to 490.
_pnlbase.AddView((android.view.View)(parent.mostCurrent._vrprogbarwvw.getObject()),(int) ((_pnlbase.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),(int) ((_pnlbase.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
parent.mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The full path is directory + id + ".jpg", the same form used for the thumbnails.
_showimage(parent.mostCurrent._wvwfoto,_fndirfoto+_fnidfoto+".jpg");
// Execution pauses until the dialog raises "complete"; state 11 then reads the button code from
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._dialog._showcustom(_pnlbase,"Selecionar","","Cancelar"));
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
// Whatever button was pressed, the spinner is stopped and the page load is cancelled before the
// choice is acted on.
parent.mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._vrprogbarwvw.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._wvwfoto.StopLoading();
 if (true) break;

case 1:
this.state = 10;
// switchObjectToInt gives 0 only when the result equals the positive response; Cancel or a
// dismissal takes the default branch to state 9.
switch (BA.switchObjectToInt(_result,parent.mostCurrent._xui.DialogResponse_Positive)) {
case 0: {
this.state = 3;
break;
}
default: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._wvwfoto.StopLoading();
if (true) break;

case 4:
this.state = 7;
// Only a photo whose status is neither "A" nor "V" continues; for those two statuses
// _verificastatusfoto shows a message and the flow ends.
if (_verificastatusfoto(_fnstfoto)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The chosen id is stored in main's field before this screen finishes and the crop screen starts.
parent.mostCurrent._main._plftperfiltmp = _fnidfoto;
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._corta_ft_perfil.getObject()));
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._wvwfoto.StopLoading();
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load first, because _setlayout_1 resizes text on the views it creates.
mostCurrent._activity.LoadLayout("tarq_fotos_perfil",mostCurrent.activityBA);
_setlayout_1();
mostCurrent._vrlista.Initialize();
mostCurrent._links.Initialize();
// The dialog is attached to the activity's root view, where it later shows its panels.
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject()))));
// The server fetch is started here and finishes asynchronously; activity_create returns while it
// is still waiting.
_buscafotos();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back returns to the profile screen instead of the previous screen. The false return lets the key
// handler treat the back key as not consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._perfilusr.getObject()));
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btvoltar_click() throws Exception{
// Same navigation as the back key: finish, then open the profile screen.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._perfilusr.getObject()));
return "";
}
public static void  _buscafotos() throws Exception{
// Starts the fetch at state 0; the rest runs when the HTTP job raises jobdone.
ResumableSub_BuscaFotos rsub = new ResumableSub_BuscaFotos(null);
rsub.resume(processBA, null);
}
// Loads the user's stored photos from the server and fills the list.
public static class ResumableSub_BuscaFotos extends BA.ResumableSub {
public ResumableSub_BuscaFotos(arq_fotos_perfil parent) {
this.parent = parent;
}
arq_fotos_perfil parent;
httpjob _j = null;
String _vrquery = "";
/**
 * _vrstatus is true only after a successful response has been parsed, and _vrvazio stays true
 * until a non-empty array arrives. Together they pick one of three outcomes: an error message, the
 * empty placeholder, or the grid.
 */
boolean _vrstatus = false;
boolean _vrvazio = false;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _root = null;
anywheresoftware.b4a.objects.collections.Map _colroot = null;
arq_fotos._typdata _vrregistro = null;
int _result = 0;
BA.IterableList group2;
int index2;
int groupLen2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_vrvazio = anywheresoftware.b4a.keywords.Common.False;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_vrvazio = anywheresoftware.b4a.keywords.Common.True;
_j._initialize(processBA,"",arq_fotos_perfil.getObject());
// The query text itself is posted to the server script, which answers with a JSON array of rows,
// newest first by date and then time.
_vrquery = "SELECT tb_ac_fotos.Cod_User,tb_ac_fotos.ID_Foto,tb_ac_fotos.Dir_Foto,tb_ac_fotos.Ratio,tb_ac_fotos.St_Foto FROM tb_ac_fotos WHERE tb_ac_fotos.Cod_User='"+parent.mostCurrent._main._plcoduser+"' ORDER BY tb_ac_fotos.Data DESC , tb_ac_fotos.Hora DESC";
_j._poststring(parent.mostCurrent._main._plserver+"cnt_sel1.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 25;
return;
case 25:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
// A failed job skips parsing, so _vrstatus stays false and the error message is shown.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_root = new anywheresoftware.b4a.objects.collections.List();
// The body must be a top-level JSON array; a parse error is thrown out of resume instead of
// leading to the message branch.
_root = _parser.NextArray();
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 4:
this.state = 11;
if (_root.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_vrvazio = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 7:
this.state = 10;
_colroot = new anywheresoftware.b4a.objects.collections.Map();
this.group2 = _root;
index2 = 0;
groupLen2 = group2.getSize();
this.state = 26;
if (true) break;

case 9:
this.state = 27;
_vrregistro = new arq_fotos._typdata();
// Each JSON object is copied into a record, with tyStExibido set to false so its thumbnail is
// queued the first time its row becomes visible.
_vrregistro.tyDirFoto = BA.ObjectToString(_colroot.Get((Object)("Dir_Foto")));
_vrregistro.tyIdFoto = BA.ObjectToString(_colroot.Get((Object)("ID_Foto")));
_vrregistro.tyRatio = BA.ObjectToString(_colroot.Get((Object)("Ratio")));
_vrregistro.tyStFoto = BA.ObjectToChar(_colroot.Get((Object)("St_Foto")));
_vrregistro.tyStExibido = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._vrlista.Add((Object)(_vrregistro));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The job is released on every path, success or failure, before any UI is built.
_j._release();
if (true) break;

case 13:
this.state = 24;
if (_vrstatus) { 
this.state = 15;
}else {
this.state = 23;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_vrvazio) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
// An empty result adds a single placeholder row instead of photo rows.
parent.mostCurrent._clvfundo._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent._createitemvazio().getObject()))),(Object)(""));
 if (true) break;

case 20:
this.state = 21;
parent._gerenciacriaitens();
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
// The message is shown without blocking; the flow waits for msgbox_result and then ends.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível acessar sua galeria de imagens neste momento.Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 28;
return;
case 28:
this.state = 24;
_result = (Integer) result[0];
 if (true) break;

case 24:
this.state = -1;
if (true) break;

// The loop over the array: state 26 checks the index and loads the next map, state 9 stores its
// record, and state 27 advances the index.
case 26:
this.state = 10;
if (index2 < groupLen2) {
this.state = 9;
_colroot = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group2.Get(index2))));}
if (true) break;

case 27:
this.state = 26;
index2++;
if (true) break;
}
}
}
}
/**
 * Builds the placeholder row: a dark panel as wide as the list and 150 dip tall, holding a 100 dip
 * label inset 10 dip from the sides and top.
 */
public static PanelWrapper  _createitemvazio() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _vrmsg = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_vrmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_vrmsg.Initialize(mostCurrent.activityBA,"lblMsg");
_pnl.setLeft((int) (0));
_pnl.setTop((int) (0));
_pnl.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnl.AddView((android.view.View)(_vrmsg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (_pnl.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent(20))),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
// The scaled size is replaced right away by the fixed 17 on the next line.
_vrmsg.setTextSize((float) (_vrmsg.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
_vrmsg.setTextSize((float) (17));
_vrmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_vrmsg.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_vrmsg.setText(BA.ObjectToCharSequence("Nenhuma foto armazenada\nBaixe suas fotos na opção Minhas Fotos"));
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl.getObject()));
}
// Builds one list row holding three square photo slots.
public static PanelWrapper  _criaitens() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft3 = null;
int _vrtamanho = 0;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_imgft1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgft2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgft3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnlft1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlft2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlft3 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgft1.Initialize(mostCurrent.activityBA,"imgFt1");
_imgft2.Initialize(mostCurrent.activityBA,"imgFt2");
_imgft3.Initialize(mostCurrent.activityBA,"imgFt3");
_pnlft1.Initialize(mostCurrent.activityBA,"pnlFt1");
_pnlft2.Initialize(mostCurrent.activityBA,"pnlFt2");
_pnlft3.Initialize(mostCurrent.activityBA,"pnlFt3");
_pnl.setLeft((int) (0));
_pnl.setTop((int) (0));
_pnl.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Slots are squares one third of the list width. For example, at 1080 px each slot is 360 px and
// they start at 0, 360 and 720, so the row is 360 px tall.
_vrtamanho = (int) (_pnl.getWidth()/(double)3);
_pnl.setHeight(_vrtamanho);
_pnl.AddView((android.view.View)(_pnlft1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft1.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The image sits 2 dip inside its slot on every side, which leaves a dark frame that the status
// border can color.
_pnlft1.AddView((android.view.View)(_imgft1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Every slot has the same size, so the first image's width is recorded as the thumbnail width for
// the downloader.
_vrivw = _imgft1.getWidth();
_pnl.AddView((android.view.View)(_pnlft2.getObject()),_vrtamanho,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft2.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlft2.AddView((android.view.View)(_imgft2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft2.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_pnl.AddView((android.view.View)(_pnlft3.getObject()),(int) (_vrtamanho*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft3.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlft3.AddView((android.view.View)(_imgft3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft3.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl.getObject()));
}
/**
 * Called as rows scroll into view. Each record that has not been queued yet gets a status border
 * and a link entry, and then the whole link map is sent to the downloader.
 */
public static String  _clvfundo_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
arq_fotos._typdata _vrregistro = null;
anywheresoftware.b4a.objects.B4XViewWrapper _vrpnl = null;
int _vrindex = 0;
// The new record made here is replaced by the list reads below.
_vrregistro = new arq_fotos._typdata();
if (mostCurrent._vrlista.getSize()>0) { 
// A range that goes past the rows built from the records is ignored. Example: 7 records make
// ceil(7/3) = 3 rows (0 to 2), so a last index of 3 or more returns without queuing anything.
if (_lastindex>anywheresoftware.b4a.keywords.Common.Ceil(mostCurrent._vrlista.getSize()/(double)3)-1) { 
if (true) return "";
 };
// Each row shows three photos; queue the ones not shown yet for download.
for (int _row = _firstindex; _row <= _lastindex; _row++) {
{
final int step9 = 1;
final int limit9 = (int) (2);
for (_vrindex = (int) (0); (step9 > 0 && _vrindex <= limit9) || (step9 < 0 && _vrindex >= limit9); _vrindex = ((int)(0 + _vrindex + step9))) {
// Record index is row*3 + slot; row 2, slot 1 reads record 7.
_vrregistro = (arq_fotos._typdata)(mostCurrent._vrlista.Get((int) ((_row*3)+_vrindex)));
// tyStExibido makes each record queue at most once, however often its row scrolls back into view.
if (_vrregistro.tyStExibido==anywheresoftware.b4a.keywords.Common.False) { 
_vrpnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_vrpnl = mostCurrent._clvfundo._getpanel(_row);
// The key is the ImageView, which is the first child of slot panel _vrindex, and the value is the
// image path.
mostCurrent._links.Put((Object)(_vrpnl.GetView(_vrindex).GetView((int) (0)).getObject()),(Object)(_vrregistro.tyDirFoto+_vrregistro.tyIdFoto+".jpg"));
// Status "A" gets a yellow 2 dip border and "V" gets a red one; any other status keeps the plain
// dark slot.
if (_vrregistro.tyStFoto==BA.ObjectToChar("A")) { 
_vrpnl.GetView(_vrindex).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
if (_vrregistro.tyStFoto==BA.ObjectToChar("V")) { 
_vrpnl.GetView(_vrindex).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
_vrregistro.tyStExibido = anywheresoftware.b4a.keywords.Common.True;
 };
// This stops the slot loop at the last record, so a short final row is never read past the end.
// Example: with 7 records, row 2 slot 0 reads record 6, then 0 + 6 + 1 = 7 >= 7 sets _vrindex to 2
// and the loop ends.
if (_vrindex+((_row*3)+1)>=mostCurrent._vrlista.getSize()) { 
_vrindex = (int) (2);
 };
 }
};
}
// CallSubDelayed3 runs the downloader's Download after this event returns, passing the link map
// and the slot width.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._links),(Object)(_vrivw));
 };
return "";
}
public static String  _gerenciacriaitens() throws Exception{
int _i = 0;
{
final int step2 = 1;
// One row per three records, rounded up: 7 records give ceil(7/3) - 1 = 2, so rows 0 to 2 are
// built. With no records the limit is -1 and no row is added.
final int limit2 = (int) (anywheresoftware.b4a.keywords.Common.Ceil(mostCurrent._vrlista.getSize()/(double)3)-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
mostCurrent._clvfundo._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_criaitens().getObject()))),(Object)(""));
 }
};
return "";
}
public static String  _globals() throws Exception{
// Recreates every per-activity object on each creation, so nothing carries over from an earlier
// instance; _vrivw is reset to 0 until a row is built.
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._clvfundo = new b4a.example3.customlistview();
mostCurrent._vrlista = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._dialog = new b4xdialog();
mostCurrent._vrfont = new anywheresoftware.b4a.objects.Accessibility();
_vrivw = 0;
mostCurrent._wvwfoto = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._vrprogbarwvw = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lblmsg1ico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg2ico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btvoltar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _imgft1_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _vrpanel = null;
int _vrpos = 0;
arq_fotos._typdata _vrregistro = null;
_vrpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Sender is the tapped ImageView; the list finds the row that holds it.
_vrpanel.setObject((java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The first slot of row r is record r*3; a tap on a slot past the last record fails the size check
// and is ignored.
_vrpos = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_vrpanel.getObject()))))*3);
if (mostCurrent._vrlista.getSize()-1>=_vrpos) { 
_vrregistro = new arq_fotos._typdata();
_vrregistro = (arq_fotos._typdata)(mostCurrent._vrlista.Get(_vrpos));
_abredialogfoto(_vrregistro.tyDirFoto,_vrregistro.tyIdFoto,_vrregistro.tyStFoto);
 };
return "";
}
public static String  _imgft2_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _vrpanel = null;
int _vrpos = 0;
arq_fotos._typdata _vrregistro = null;
_vrpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_vrpanel.setObject((java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Second slot: record r*3+1. For example, with 7 records a tap on row 2 gives 7, which is more
// than 6, so nothing opens.
_vrpos = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_vrpanel.getObject()))))*3+1);
if (mostCurrent._vrlista.getSize()-1>=_vrpos) { 
_vrregistro = new arq_fotos._typdata();
_vrregistro = (arq_fotos._typdata)(mostCurrent._vrlista.Get(_vrpos));
_abredialogfoto(_vrregistro.tyDirFoto,_vrregistro.tyIdFoto,_vrregistro.tyStFoto);
 };
return "";
}
public static String  _imgft3_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _vrpanel = null;
int _vrpos = 0;
arq_fotos._typdata _vrregistro = null;
_vrpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_vrpanel.setObject((java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Third slot: record r*3+2, with the same bounds check as the other slots.
_vrpos = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_vrpanel.getObject()))))*3+2);
if (mostCurrent._vrlista.getSize()-1>=_vrpos) { 
_vrregistro = new arq_fotos._typdata();
_vrregistro = (arq_fotos._typdata)(mostCurrent._vrlista.Get(_vrpos));
_abredialogfoto(_vrregistro.tyDirFoto,_vrregistro.tyIdFoto,_vrregistro.tyStFoto);
 };
return "";
}
public static void  _complete(int _result) throws Exception{
}
public static void  _jobdone(httpjob _j) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setlayout_1() throws Exception{
// Each text size is divided by the user's font scale; for example 20 at scale 1.25 becomes 16. The
// views keep this size even when the system font is enlarged.
mostCurrent._btvoltar.setTextSize((float) (mostCurrent._btvoltar.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmenu.setTextSize((float) (mostCurrent._lblmenu.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg1ico.setTextSize((float) (mostCurrent._lblmsg1ico.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg2ico.setTextSize((float) (mostCurrent._lblmsg2ico.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg1.setTextSize((float) (mostCurrent._lblmsg1.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg2.setTextSize((float) (mostCurrent._lblmsg2.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
// The status bar color is applied through the shared helper with this activity's dispatcher.
mostCurrent._geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
public static String  _showimage(anywheresoftware.b4a.objects.WebViewWrapper _wv,String _image) throws Exception{
anywheresoftware.b4j.object.JavaObject _js = null;
// The wrapper is set to the current activity instance so RunMethod can call the instance method
// zoom below.
_js = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(arq_fotos_perfil.getObject()));
_js.InitializeContext(processBA);
_js.RunMethod("zoom",new Object[]{(Object)(_wv.getObject())});
// The image is wrapped in centered HTML at 100% width, so it scales to the view's width; when the
// page finishes, _wvwfoto_pagefinished swaps the spinner for the view.
_wv.LoadHtml("<center><img src=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_image))+"\" width=\"100%\"/></center>");
return "";
}
/**
 * A wide viewport with an initial scale of 1 makes the WebView start fully zoomed out on the page.
 */
public void  zoom(android.webkit.WebView _wv) {
        _wv.getSettings().setUseWideViewPort(true);
        _wv.setInitialScale(1);
    }
/**
 * Returns true for any status except "A" and "V", which each show an explanatory message and
 * return false. The message is not awaited, so the caller continues at once.
 */
public static boolean  _verificastatusfoto(char _vrstatus) throws Exception{
boolean _vrtemp = false;
_vrtemp = anywheresoftware.b4a.keywords.Common.False;
switch (BA.switchObjectToInt(_vrstatus,BA.ObjectToChar("A"),BA.ObjectToChar("V"))) {
case 0:
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta foto ainda será validada pelo sistema. Aguarde mais um pouco."),BA.ObjectToCharSequence(""),processBA);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta foto não foi aprovada pelo sistema por não estar de acordo com nossos Termos de Uso."),BA.ObjectToCharSequence(""),processBA);
 break;
default:
_vrtemp = anywheresoftware.b4a.keywords.Common.True;
 break;
}
return _vrtemp;
}
public static String  _wvwfoto_pagefinished(String _url) throws Exception{
// Runs when the HTML has loaded: the spinner is stopped and hidden, and the photo view is shown.
mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrprogbarwvw.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvwfoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static class _typdata2 {
public boolean IsInitialized;
public String tyDirFoto;
public String tyIdFoto;
public String tyRatio;
public boolean tyStExibido;
public char tyStFoto;
public void Initialize() {
IsInitialized = true;
tyDirFoto = "";
tyIdFoto = "";
tyRatio = "";
tyStFoto = '\0';
tyStExibido = false;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
