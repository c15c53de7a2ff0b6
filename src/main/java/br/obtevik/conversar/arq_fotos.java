/*
 * Shows the current user's stored photos as a three-column scrolling grid and lets the user post
 * or delete one. onCreate waits through WaitForLayout until the root view is measured, then
 * afterFirstLayout raises globals, activity_create and activity_resume through processBA.
 * _activity_create loads the layout and calls _buscafotos, which fills _vrlista from the server
 * and adds one list row per three records. _clvfundo_visiblerangechanged binds visible cells to
 * URLs in _links for the imagedownloader service. A tapped cell opens _abredialogfoto, whose
 * result leads to _gravapost or _excluifoto. The static mostCurrent and processBA, and
 * main._plquemchamou, are shared by all of these.
 */
package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand menu items to this activity. Every static field
 * is shared by all instances, so only the instance held in mostCurrent is treated as live.
 */
public class arq_fotos extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static sub below reaches its views through it, so those subs
	 * must only run while it is non-null.
	 */
	public static arq_fotos mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured root layout. Each onCreate resets it to
	 * false, so every new instance waits again before raising its events.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed on as the
	 * FirstTime argument and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA. The first onCreate creates it and loads the sub table with loadHtSubs, and
	 * later instances reuse it, so subExists and raiseEvent see the same subs across instances.
	 */
	public static BA processBA;
    /**
     * Per-instance BA that stays null until afterFirstLayout runs. onResume relies on that null to
     * skip posting a ResumeMessage before the first layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so two copies do not live side by side, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been checked yet, so
     * the lookup happens only on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA and the device scale. Any later
		// instance instead finishes a stale previous one that differs from itself.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.arq_fotos");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (arq_fotos).");
				previous.finish();
			}
		}
		// Stays paused until afterFirstLayout raises create and resume, so events arriving in
		// between are not handled as if the activity were running.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, otherwise Android throws, so the title is
		// removed first.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the link to the old instance's BA; afterFirstLayout sets it again for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// When startFromActivity returns true, the layout poll is scheduled here 5 ms later.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the measured size
	 * and runs afterFirstLayout once. It exits early if layout already finished or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// wait until the root layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root keeps the size it
			// had when the layout first settled.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so a queued repeat of this runnable returns at once
			// instead of creating the activity twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds this instance's BA and wrapper, then raises process globals, globals, activity_create
	 * and activity_resume in that order. The mostCurrent checks stop an instance that was already
	 * replaced from raising any of these events.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.arq_fotos");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Resets the view id counter so ids assigned while the layout loads start again from zero
		// for this instance.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.arq_fotos", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals come first because _process_globals creates _xui, which the resumable
		// subs and _createitemvazio use after per-instance globals and activity_create.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (arq_fotos) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create, so the first activity_create receives true and every later
		// instance receives false.
		isFirst = false;
		// activity_create may finish this instance or start another one. If mostCurrent changed
		// meanwhile, the resume step is skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (arq_fotos) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu exists only from API 11, so it is called through reflection. This
		// rebuilds the menu after create has had the chance to add items.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items collect in call order, and onCreateOptionsMenu turns each one into a menu entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action bar home button is enabled through reflection only when an
			// activity_actionbarhomeclick sub exists. Any reflection failure is printed and
			// ignored.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true has built the menu itself, so the item loop is skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added means no options menu is shown.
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
						// addToBar go to the action bar when there is space.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" and
			// matches sub names regardless of case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the action bar home button. It is routed to
		// activity_actionbarhomeclick and counts as handled; every other item goes to the
		// framework.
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
		// The event is raised only when the sub exists, which avoids a lookup miss on every focus
		// change.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Holds the lower-cased event name for one menu item and raises its _click event with the item
	 * title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Returns the class object. CallSubDelayed, StartActivity and httpjob initialisation use it to
	 * name this module as the target of events.
	 */
	public static Class<?> getObject() {
		return arq_fotos.class;
	}

	/**
	 * A hook gets the key first. Next, activity_keypress is raised if it exists, and the framework
	 * sees the key only when neither consumes it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and activity_keypress runs on a later
			// message-loop turn. Other keys are raised inline so their result can decide the
			// return value.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed handleKey = new HandleKeyDelayed();
				handleKey.kc = keyCode;
				BA.handler.post(handleKey);
				return true;
			}
			else {
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raises activity_keypress for one key code. A true or null result means handled. A false
	 * result for Back finishes the activity, and any other false result passes the key on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// _activity_keypress below returns True for Back, so Back ends here as handled. For
			// other keys it returns False, so onKeyDown falls through to the framework.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same order as onKeyDown: the hook first, then activity_keyup if that sub exists. A true
		// or null result consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// A null _activity means afterFirstLayout never ran for this instance, so there is nothing
		// to pause.
		if (_activity == null)
			return;
		// An instance that has already been replaced must not raise pause events for the current
		// one.
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (arq_fotos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (arq_fotos) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// An instance that is not finishing is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This instance becomes current before the resume message is posted, because ResumeMessage
		// compares against mostCurrent.
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// When activityBA is still null, afterFirstLayout will raise activity_resume itself, so
		// posting here would resume twice.
		if (activityBA != null) {
			BA.handler.post(new ResumeMessage(mostCurrent));
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Holds a weak reference to the instance that posted it. It resumes only if that same instance
	 * is still current when the message runs, since a pause or recreation may have happened in
	 * between.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			arq_fotos current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (arq_fotos) Resume **");
			// mostCurrent is checked again just before raising, so a change after the first check
			// still skips the event.
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// processBA receives the result with its data and passes it on. The hook sees only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	/**
	 * Raises one activity_permissionresult per permission. A grant value of 0 is
	 * PackageManager.PERMISSION_GRANTED, so the boolean is true for granted; for example {CAMERA,
	 * 0} raises (CAMERA, true).
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	/**
	 * Runs initializeProcessGlobals of the package's main class through reflection. Any failure,
	 * such as the class or method not being found, is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    /**
     * One photo record from the server: directory, id, ratio and a one-character status.
     * tyStExibido records whether the record's grid cell has already been bound to a URL in
     * _links.
     */
    public static class _typdata {
public boolean IsInitialized;
public String tyDirFoto;
public String tyIdFoto;
public String tyRatio;
public char tyStFoto;
public boolean tyStExibido;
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
		}}

/**
 * Shared across instances and created in _process_globals; panels for the dialog and list items
 * are built from it.
 */
public static B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Scrolling list whose items are either rows of three photo cells or a single placeholder item.
 */
public b4a.example3.customlistview _clvfundo = null;
/**
 * All records in server order, newest first by Data then Hora. A record at index n sits in row n /
 * 3, column n mod 3.
 */
public anywheresoftware.b4a.objects.collections.List _vrlista = null;
/**
 * Web view reused by each photo dialog. _wvwfoto_pagefinished shows it once the page has loaded.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _wvwfoto = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _vrprogbarwvw = null;
public anywheresoftware.b4a.objects.Accessibility _vrfont = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btupfotos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvoltar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenutitulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg1ico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg2ico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg2 = null;
/**
 * Maps each bound ImageView to its photo URL. Entries are only added, and the whole map is sent to
 * the imagedownloader service on each range change.
 */
public anywheresoftware.b4a.objects.collections.Map _links = null;
/**
 * Pixel width of the first image view in the row _criaitens built last. It is passed along with
 * each Download request.
 */
public static int _vrivw = 0;
/**
 * Panel that hosts the banner ad added in _activity_create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlinfs = null;
public b4xdialog _dialog = null;
public b4a.example.dateutils _dateutils = null;
/**
 * These module references are never assigned in this file. Code here reaches other modules through
 * their static members and getObject.
 */
public main _main = null;
public starter _starter = null;
public imagedownloader _imagedownloader = null;
public imgdwnloadercorta _imgdwnloadercorta = null;
public firebasemessaging _firebasemessaging = null;
public geral _geral = null;
public regras _regras = null;
public criauser _criauser = null;
public arq_fotos_perfil _arq_fotos_perfil = null;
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
 * Starts the dialog coroutine at state 0 and returns when it first waits. The rest runs later,
 * once the dialog completes.
 */
public static void _abredialogfoto(String _fndirfoto,String _fnidfoto,char _fnstfoto) throws Exception{
ResumableSub_AbreDialogFoto rsub = new ResumableSub_AbreDialogFoto(null,_fndirfoto,_fnidfoto,_fnstfoto);
rsub.resume(processBA, null);
}
/**
 * State machine: each case is one step and sets the next state before leaving. A return after
 * WaitFor suspends the sub, and resume re-enters at the saved state with the awaited result in
 * result[0]. State -1 ends it.
 */
public static class ResumableSub_AbreDialogFoto extends BA.ResumableSub {
public ResumableSub_AbreDialogFoto(br.obtevik.conversar.arq_fotos parent,String _fndirfoto,String _fnidfoto,char _fnstfoto) {
this.parent = parent;
this._fndirfoto = _fndirfoto;
this._fnidfoto = _fnidfoto;
this._fnstfoto = _fnstfoto;
}
br.obtevik.conversar.arq_fotos parent;
String _fndirfoto;
String _fnidfoto;
char _fnstfoto;
B4XViewWrapper _pnlbase = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Builds a panel 90% of the activity wide and 60% high, then adds the hidden web view to fill it
// and a 40 dip progress bar.
case 0:
this.state = 1;
_pnlbase = new B4XViewWrapper();
_pnlbase = _xui.CreatePanel(processBA,"");
mostCurrent._wvwfoto.Initialize(mostCurrent.activityBA,"wvwFoto");
mostCurrent._vrprogbarwvw.Initialize(mostCurrent.activityBA,"vrProgBar");
_pnlbase.SetLayoutAnimated((int) (1500),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
_pnlbase.AddView((android.view.View)(mostCurrent._wvwfoto.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
// Kept hidden so a half-loaded page is not shown; _wvwfoto_pagefinished makes it visible.
mostCurrent._wvwfoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// progress bar centered on the photo panel
_pnlbase.AddView((android.view.View)(mostCurrent._vrprogbarwvw.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The URL is directory plus id plus ".jpg", so dir "d/" and id "7" load "d/7.jpg". The same form
// is used as the value in _links.
_showimage(mostCurrent._wvwfoto,_fndirfoto+_fnidfoto+".jpg");
break;

// The caller chooses the buttons. "Opcoes" gets Excluir and Cancelar, and every other caller gets
// Postar and Cancelar.
case 1:
this.state = 6;
if ((main._plquemchamou).equals("Opcoes")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// Suspends until the dialog raises "complete". State 33 then stores the integer result.
Common.WaitFor("complete", processBA, this, mostCurrent._dialog._showcustom(_pnlbase,"","Excluir","Cancelar"));
this.state = 33;
return;
case 33:
this.state = 6;
_result = (Integer) result[0];
break;

case 5:
this.state = 6;
Common.WaitFor("complete", processBA, this, mostCurrent._dialog._showcustom(_pnlbase,"Postar","","Cancelar"));
this.state = 34;
return;
case 34:
this.state = 6;
_result = (Integer) result[0];
break;

// Runs after either dialog closes. It stops the spinner and the page load whatever button was
// pressed.
case 6:
this.state = 7;
mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrprogbarwvw.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvwfoto.StopLoading();
break;

// switchObjectToInt gives 0 for a result of -1 and 1 for -2. Any other value, such as the Cancelar
// result, goes to state 31.
case 7:
this.state = 32;
// -1 positive (post), -2 negative (delete)
switch (BA.switchObjectToInt(_result,-1,-2)) {
case 0: {
this.state = 9;
 break; }
case 1: {
this.state = 25;
 break; }
default: {
this.state = 31;
 break; }
}
break;

case 9:
this.state = 10;
mostCurrent._wvwfoto.StopLoading();
break;

case 10:
this.state = 23;
// _verificastatusfoto returns false for status "A" or "V" after showing a message, which skips
// posting entirely.
if (_verificastatusfoto(_fnstfoto)) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

// Three separate caller checks follow. "EnviaConversa" writes a post, "Resposta" and "BatePapo_cp"
// hand the photo id back, and any other caller does nothing here.
case 13:
this.state = 16;
if ((main._plquemchamou).equals("EnviaConversa")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_gravapost(_fnidfoto);
break;

case 16:
this.state = 19;
if ((main._plquemchamou).equals("Resposta")) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
// Passes the photo id to the Chamado sub of Resposta through a queued call, clears the downloader
// cache and closes this screen.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)("Resposta"),"Chamado",(Object)(_fnidfoto));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
mostCurrent._activity.Finish();
break;

case 19:
this.state = 22;
if ((main._plquemchamou).equals("BatePapo_cp")) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
// Same hand-back as for Resposta, but it targets ChamadoCP of BatePapo_cp.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)("BatePapo_cp"),"ChamadoCP",(Object)(_fnidfoto));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
mostCurrent._activity.Finish();
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 32;
break;

// Delete path: asks for confirmation in a cancelable async message box and suspends until
// msgbox_result. State 35 reads the answer.
case 25:
this.state = 26;
mostCurrent._wvwfoto.StopLoading();
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja excluir a foto?"),BA.ObjectToCharSequence(""),"Sim","","Não",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.True);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 26;
_result = (Integer) result[0];
break;

case 26:
this.state = 29;
// Only the positive answer "Sim" deletes. "Não" or cancelling leaves the photo in place.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_excluifoto(_fnidfoto);
break;

case 29:
this.state = 32;
break;

// Any other dialog result only stops the page load.
case 31:
this.state = 32;
mostCurrent._wvwfoto.StopLoading();
break;

case 32:
this.state = -1;
break;
}
}
}
}
/**
 * Loads the layout, undoes font scaling, initialises the list, link map and dialog, and sets the
 * upload button by caller. It then adds the banner and starts the fetch. _excluifoto calls it
 * again after a delete.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
AdViewWrapper _banner = null;
JavaObject _tamanho = null;
mostCurrent._activity.LoadLayout("tarq_fotos",mostCurrent.activityBA);
_setlayout_1();
mostCurrent._vrlista.Initialize();
mostCurrent._links.Initialize();
// The dialog is attached to the activity's root view, so it overlays the whole screen.
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (mostCurrent._activity.getObject()))));
// the upload button is only offered when opened from the options screen
if ((main._plquemchamou).equals("Opcoes")) { 
mostCurrent._btupfotos.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btupfotos.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btupfotos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btupfotos.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// A 320 by 100 dip banner is centred in _pnlinfs. For example, with _pnlinfs 1080 px wide and a
// scale of 3, left is 540 - 480 = 60 px.
_banner = new AdViewWrapper();
_tamanho = new JavaObject();
_tamanho.InitializeNewInstance("com.google.android.gms.ads.AdSize",new Object[]{(Object)(320),(Object)(100)});
_banner.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",(java.lang.Object)(_tamanho.getObject()));
mostCurrent._pnlinfs.AddView((android.view.View)(_banner.getObject()),(int) ((mostCurrent._pnlinfs.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_banner.LoadAd();
// Runs last, so _vrlista and _links are initialised before the fetched records arrive.
_buscafotos();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back closes a visible dialog as CANCEL. Otherwise it notifies the downloader, clears its cache
 * and leaves by caller. It returns True for Back so HandleKeyDelayed treats it as handled, and
 * False for any other key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._dialog._getvisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dialog._close(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
 }else {
// Both calls are queued before Finish, so the downloader is told of the pause and drops its cache
// after this screen closes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ActivityIsPaused");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
// "Opcoes" only finishes, and "EnviaConversa" finishes and reopens enviaconversa. Any other caller
// has main._plquemchamou reset to "Principal" before finishing.
switch (BA.switchObjectToInt(main._plquemchamou,"Opcoes","EnviaConversa")) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(enviaconversa.getObject()));
 break; }
default: {
main._plquemchamou = "Principal";
mostCurrent._activity.Finish();
 break; }
}
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Only reachable from "Opcoes", the one caller for which the button is shown. It stops the
 * downloader's work for this screen and opens up_fotos in its place.
 */
public static String  _btupfotos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ActivityIsPaused");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(up_fotos.getObject()));
return "";
}
/**
 * Uses the same caller-based exit as Back when no dialog is shown.
 */
public static String  _btvoltar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ActivityIsPaused");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
switch (BA.switchObjectToInt(main._plquemchamou,"Opcoes","EnviaConversa")) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(enviaconversa.getObject()));
 break; }
default: {
main._plquemchamou = "Principal";
mostCurrent._activity.Finish();
 break; }
}
return "";
}
/**
 * Starts the fetch coroutine. It returns at the first wait, and the grid is built when the HTTP
 * job completes.
 */
public static void  _buscafotos() throws Exception{
ResumableSub_BuscaFotos rsub = new ResumableSub_BuscaFotos(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BuscaFotos extends BA.ResumableSub {
public ResumableSub_BuscaFotos(br.obtevik.conversar.arq_fotos parent) {
this.parent = parent;
}
br.obtevik.conversar.arq_fotos parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
boolean _vrvazio = false;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _root = null;
anywheresoftware.b4a.objects.collections.Map _colroot = null;
_typdata _vrregistro = null;
int _result = 0;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
// Starts with _vrstatus false and _vrvazio true until the reply proves otherwise. It posts a
// SELECT filtered by main._plcoduser, newest first, to cnt_sel1.php on main._plserver, then waits
// for jobdone.
case 0:
this.state = 1;
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrvazio = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_vrvazio = anywheresoftware.b4a.keywords.Common.True;
_j._initialize(processBA,"",arq_fotos.getObject());
_vrquery = "SELECT tb_ac_fotos.Cod_User,tb_ac_fotos.ID_Foto,tb_ac_fotos.Dir_Foto,tb_ac_fotos.Ratio,tb_ac_fotos.St_Foto FROM tb_ac_fotos WHERE tb_ac_fotos.Cod_User='"+main._plcoduser+"' ORDER BY tb_ac_fotos.Data DESC , tb_ac_fotos.Hora DESC";
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 25;
return;
case 25:
this.state = 1;
_j = (httpjob) result[0];
break;

// A failed job skips parsing and reaches state 12 with _vrstatus still false, which leads to the
// error message.
case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
// The reply body must be a JSON array of objects. NextArray throws if the top level is not an
// array.
_parser.Initialize(_j._getstring());
_root = new anywheresoftware.b4a.objects.collections.List();
_root = _parser.NextArray();
break;

case 4:
this.state = 11;
// An empty array leaves _vrvazio true, so the placeholder item is shown instead of rows.
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_vrvazio = anywheresoftware.b4a.keywords.Common.False;
break;

// States 26, 9 and 27 form a for-each over the parsed array. Index and groupLen are fields so the
// loop could survive a suspension.
case 7:
this.state = 10;
_colroot = new anywheresoftware.b4a.objects.collections.Map();
group = _root;
index = 0;
groupLen = group.getSize();
this.state = 26;
break;

case 26:
this.state = 10;
if (index < groupLen) {
this.state = 9;
_colroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group.Get(index)));}
break;

case 27:
this.state = 26;
index++;
break;

// Each object becomes a _typdata. St_Foto is read as a single char, and tyStExibido starts false
// so the next visible-range event binds it.
case 9:
this.state = 27;
_vrregistro = new _typdata();
_vrregistro.tyDirFoto = BA.ObjectToString(_colroot.Get((Object)("Dir_Foto")));
_vrregistro.tyIdFoto = BA.ObjectToString(_colroot.Get((Object)("ID_Foto")));
_vrregistro.tyRatio = BA.ObjectToString(_colroot.Get((Object)("Ratio")));
_vrregistro.tyStFoto = BA.ObjectToChar(_colroot.Get((Object)("St_Foto")));
_vrregistro.tyStExibido = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._vrlista.Add((Object)(_vrregistro));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

// The job is released on both the success and failure paths before any UI step.
case 12:
this.state = 13;
_j._release();
break;

case 13:
this.state = 24;
// A good reply with no rows shows the placeholder, and a good reply with rows builds the grid. A
// failed reply shows the error message.
if (_vrstatus==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}else {
this.state = 23;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
if (_vrvazio==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
// The placeholder is added with an empty value, like the photo rows.
mostCurrent._clvfundo._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _createitemvazio().getObject())),(Object)(""));
break;

case 20:
this.state = 21;
_gerenciacriaitens();
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
// Waits until the message box is dismissed. The result is read but not used.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível acessar sua galeria de imagens neste momento.Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 28;
return;
case 28:
this.state = 24;
_result = (Integer) result[0];
break;

case 24:
this.state = -1;
break;
}
}
}
}
/**
 * Binds the photos of newly visible rows. It runs only when records exist and the last index is a
 * photo row. With 7 records, rows 0 to 2 exist because ceil(7 / 3) - 1 = 2.
 */
public static String  _clvfundo_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
_typdata _data = null;
anywheresoftware.b4a.objects.B4XViewWrapper _linha = null;
int _i = 0;
int _cnt = 0;
_data = new _typdata();
if (mostCurrent._vrlista.getSize()>0) { 
if (_lastindex<=(int) (anywheresoftware.b4a.keywords.Common.Ceil(mostCurrent._vrlista.getSize()/(double)3)-1)) { 
// Each row takes up to three records, and _cnt counts those read. With 7 records, row 2 reads
// index 6, then 2*3+1 = 7 >= 7 breaks, so its last two cells stay empty.
for (int _row = _firstindex; _row <= _lastindex; _row++) {
_cnt = 0;
// each row holds up to three photos, one per column
{
final int step = 1;
final int limit = (int) (2);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_data = (_typdata)(mostCurrent._vrlista.Get((int) (_row*3+_cnt)));
_cnt = (int) (_cnt+1);
// Records already bound are skipped, so scrolling back does not add their views again.
if (_data.tyStExibido==anywheresoftware.b4a.keywords.Common.False) { 
_linha = mostCurrent._clvfundo._getpanel(_row);
// The key is the ImageView inside cell panel _i, and the value is that record's URL, in the same
// form as in _abredialogfoto.
mostCurrent._links.Put((Object)(_linha.GetView(_i).GetView((int) (0)).getObject()),(Object)(_data.tyDirFoto+_data.tyIdFoto+".jpg"));
// Status "A" gets a yellow border and "V" a red one, both 2 dip wide with 2 dip corners. Other
// statuses keep the plain dark cell.
if (_data.tyStFoto==BA.ObjectToChar("A")) { 
_linha.GetView(_i).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));};
if (_data.tyStFoto==BA.ObjectToChar("V")) { 
_linha.GetView(_i).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));};
_data.tyStExibido = anywheresoftware.b4a.keywords.Common.True;
 };
if (_row*3+_cnt>=mostCurrent._vrlista.getSize()) { 
break;};
 }
};
}
// Sends the whole _links map, including earlier entries, together with _vrivw to the Download sub
// of imagedownloader as a queued call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(imagedownloader.getObject()),"Download",(Object)(mostCurrent._links),(Object)(_vrivw));
 };
 };
return "";
}
/**
 * Builds the single placeholder item: a dark panel as wide as the list and 150 dip high, with a
 * centred light-grey message.
 */
public static PanelWrapper  _createitemvazio() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnlbase = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
_pnlbase = _xui.CreatePanel(processBA,"");
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"lblMsg");
_pnlbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pnlbase.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pnlbase.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnlbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlbase.AddView((android.view.View)(_lblmsg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lblmsg.setTextSize((float) (_lblmsg.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
_lblmsg.setTextSize((float) (17));
_lblmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblmsg.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblmsg.setText(BA.ObjectToCharSequence("Nenhuma foto armazenada"+anywheresoftware.b4a.keywords.Common.CRLF+"Baixe suas fotos para poder postar"));
_pnlbase.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlbase.getObject())));
}
/**
 * Builds one grid row: a dark panel as wide as the list with three square cells. Each cell holds
 * an image view inset by 2 dip, whose click events go to imgFt1, imgFt2 and imgFt3.
 */
public static PanelWrapper  _criaitens() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnlbase = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgft3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlft3 = null;
int _vrtamanho = 0;
_pnlbase = _xui.CreatePanel(processBA,"");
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
_pnlbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pnlbase.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pnlbase.setWidth(mostCurrent._clvfundo._asview().getWidth());
_pnlbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// square cells, three per row
_vrtamanho = (int) (_pnlbase.getWidth()/(double)3);
_pnlbase.setHeight(_vrtamanho);
_pnlbase.AddView((android.view.View)(_pnlft1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft1.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlft1.AddView((android.view.View)(_imgft1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// All three image views have the same width, so the first one stands for the row.
_vrivw = _imgft1.getWidth();
_pnlbase.AddView((android.view.View)(_pnlft2.getObject()),_vrtamanho,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft2.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlft2.AddView((android.view.View)(_imgft2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft2.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_pnlbase.AddView((android.view.View)(_pnlft3.getObject()),_vrtamanho*2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_vrtamanho,_vrtamanho);
_pnlft3.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlft3.AddView((android.view.View)(_imgft3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlft3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlft3.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlbase.getObject())));
}
/**
 * Starts the delete coroutine, which shows a progress dialog until the HTTP job completes.
 */
public static void  _excluifoto(String _fnidfoto) throws Exception{
ResumableSub_ExcluiFoto rsub = new ResumableSub_ExcluiFoto(null,_fnidfoto);
rsub.resume(processBA, null);
}
public static class ResumableSub_ExcluiFoto extends BA.ResumableSub {
public ResumableSub_ExcluiFoto(br.obtevik.conversar.arq_fotos parent,String _fnidfoto) {
this.parent = parent;
this._fnidfoto = _fnidfoto;
}
br.obtevik.conversar.arq_fotos parent;
String _fnidfoto;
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

// Shows a progress dialog that cannot be cancelled. It posts a DELETE for this user and photo id
// to cnt_ins1.php, then waits for jobdone.
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),anywheresoftware.b4a.keywords.Common.False);
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
_j._initialize(processBA,"",arq_fotos.getObject());
_vrquery = "DELETE FROM tb_ac_fotos WHERE tb_ac_fotos.Cod_User='"+main._plcoduser+"' And tb_ac_fotos.ID_Foto='"+_fnidfoto+"'";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
// Only the job's success flag is checked, and the reply body is not read.
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
break;

// Releases the job and hides the progress dialog on both paths before reporting.
case 4:
this.state = 5;
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 5:
this.state = 10;
if (_vrstatus==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível excluir neste momento.Tente mais tarde."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
_result = (Integer) result[0];
break;

// On success the whole create sequence runs again, which fetches the list anew without the deleted
// record.
case 9:
this.state = 10;
// reload the screen so the deleted photo disappears
_activity_create(anywheresoftware.b4a.keywords.Common.False);
break;

case 10:
this.state = -1;
break;
}
}
}
}
/**
 * Adds ceil(n / 3) rows for n records. For example, 7 records give _cnt = 2, so rows 0, 1 and 2
 * are added. It is called only when the fetch returned at least one record.
 */
public static String  _gerenciacriaitens() throws Exception{
int _cnt = 0;
int _i = 0;
_cnt = (int) (anywheresoftware.b4a.keywords.Common.Ceil(mostCurrent._vrlista.getSize()/(double)3)-1);
{
final int step = 1;
final int limit = _cnt;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._clvfundo._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _criaitens().getObject())),(Object)(""));
 }
};
return "";
}
/**
 * Creates fresh view and collection wrappers for each instance. It is raised from
 * initializeGlobals before activity_create, so the layout loader can fill them.
 */
public static String  _globals() throws Exception{
mostCurrent._clvfundo = new b4a.example3.customlistview();
mostCurrent._vrlista = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._wvwfoto = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._vrprogbarwvw = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._vrfont = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._btupfotos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btvoltar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmenutitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg1ico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg2ico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._links = new anywheresoftware.b4a.objects.collections.Map();
_vrivw = 0;
mostCurrent._pnlinfs = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog = new b4xdialog();
return "";
}
/**
 * Starts the post coroutine, which shows a progress dialog until the HTTP job completes.
 */
public static void  _gravapost(String _fnidfoto) throws Exception{
ResumableSub_GravaPost rsub = new ResumableSub_GravaPost(null,_fnidfoto);
rsub.resume(processBA, null);
}
public static class ResumableSub_GravaPost extends BA.ResumableSub {
public ResumableSub_GravaPost(br.obtevik.conversar.arq_fotos parent,String _fnidfoto) {
this.parent = parent;
this._fnidfoto = _fnidfoto;
}
br.obtevik.conversar.arq_fotos parent;
String _fnidfoto;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
String _vrcodpost = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),anywheresoftware.b4a.keywords.Common.False);
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrcodpost = "";
_vrstatus = anywheresoftware.b4a.keywords.Common.False;
// One timestamp feeds every date and time part, so they all come from the same instant. The code
// is characters 8 and 9 of the user code, its last character, and the 3-digit character code of
// the nickname's first letter (65 for "A"). Then come two-digit day, month, year, hour, minute and
// second. substring needs a user code of at least 10 characters.
long _vrnow = DateTime.getNow();
// post code built from user code, nickname initial and current date/time
_vrcodpost = main._plcoduser.substring((int) (8),(int) (10))+geral._right_m(mostCurrent.activityBA,main._plcoduser,(long) (1))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(geral._left_m(mostCurrent.activityBA,main._plapelido,(long) (1)))),(int) (3),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+geral._right_m(mostCurrent.activityBA,BA.NumberToString(DateTime.GetYear(_vrnow)),(long) (2))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(_vrnow),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetSecond(_vrnow),(int) (2),(int) (0));
_j._initialize(processBA,"",arq_fotos.getObject());
// Inserts a message row with category '99' and text 'Foto', storing the photo id in ID_Audio and
// letting the server fill the date and time.
_vrquery = "INSERT INTO tb_mensagem(Cod_Msg,Cod_User,Cod_Categoria,Mensagem,ID_Audio,Data,Hora) VALUES('"+_vrcodpost+"','"+main._plcoduser+"','99','Foto','"+_fnidfoto+"',CURDATE(),CURTIME())";
_j._poststring(main._plserver+"cnt_ins1.php",_vrquery);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vrstatus = anywheresoftware.b4a.keywords.Common.True;
break;

case 4:
this.state = 5;
_j._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 5:
this.state = 10;
if (_vrstatus==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
}else {
this.state = 9;
}
break;

// On success it clears the downloader cache, closes this screen and opens principal.
case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(imagedownloader.getObject()),"ClearCache");
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(principal.getObject()));
break;

// On failure it shows a message, and state 12 closes this screen once the message is dismissed.
case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível postar a foto neste momento. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 10:
this.state = -1;
break;
}
}
}
}
/**
 * The row index of the tapped cell times 3 gives the record index for column 0. Indexes at or past
 * the list size belong to empty cells and are ignored.
 */
public static String  _imgft1_click() throws Exception{
_typdata _data = null;
int _posi = 0;
_data = new _typdata();
_posi = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))*3);
if (_posi<=mostCurrent._vrlista.getSize()-1) { 
_data = (_typdata)(mostCurrent._vrlista.Get(_posi));
_abredialogfoto(_data.tyDirFoto,_data.tyIdFoto,_data.tyStFoto);
 };
return "";
}
public static String  _imgft2_click() throws Exception{
_typdata _data = null;
int _posi = 0;
_data = new _typdata();
// Column 1 adds 1 to row times 3. For example, with 7 records, tapping row 2 here gives index 7
// and is ignored.
_posi = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))*3+1);
if (_posi<=mostCurrent._vrlista.getSize()-1) { 
_data = (_typdata)(mostCurrent._vrlista.Get(_posi));
_abredialogfoto(_data.tyDirFoto,_data.tyIdFoto,_data.tyStFoto);
 };
return "";
}
public static String  _imgft3_click() throws Exception{
_typdata _data = null;
int _posi = 0;
_data = new _typdata();
// Column 2 adds 2 to row times 3, checked against the list size in the same way.
_posi = (int) (mostCurrent._clvfundo._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))*3+2);
if (_posi<=mostCurrent._vrlista.getSize()-1) { 
_data = (_typdata)(mostCurrent._vrlista.Get(_posi));
_abredialogfoto(_data.tyDirFoto,_data.tyIdFoto,_data.tyStFoto);
 };
return "";
}
/**
 * Creates the shared _xui once per process. Panels built by the subs above depend on it.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Divides each text size by the user font scale, so 26 at a scale of 1.3 becomes 20. It then sets
 * the status bar colour through geral.
 */
public static String  _setlayout_1() throws Exception{
// undo the user font scale so the layout keeps its designed sizes
mostCurrent._btvoltar.setTextSize((float) (mostCurrent._btvoltar.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmenutitulo.setTextSize((float) (mostCurrent._lblmenutitulo.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._btupfotos.setTextSize((float) (mostCurrent._btupfotos.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg1ico.setTextSize((float) (mostCurrent._lblmsg1ico.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg2ico.setTextSize((float) (mostCurrent._lblmsg2ico.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg1.setTextSize((float) (mostCurrent._lblmsg1.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
mostCurrent._lblmsg2.setTextSize((float) (mostCurrent._lblmsg2.getTextSize()/(double)mostCurrent._vrfont.GetUserFontScale()));
geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
/**
 * InitializeContext points the JavaObject at the current activity, so RunMethod reaches the
 * instance method zoom. The image is loaded as a small HTML page.
 */
public static String  _showimage(anywheresoftware.b4a.objects.WebViewWrapper _wv,String _url) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_jo.InitializeContext(processBA);
// calls zoom() on this activity to fit the image to the WebView
_jo.RunMethod("zoom",new Object[]{(Object)(_wv.getObject())});
// Chr(34) is a double quote, so the src is quoted. For example, "d/7.jpg" becomes <center><img
// src="d/7.jpg" width="100%"/></center>.
_wv.LoadHtml("<center>"+"<img src="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+_url+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" width=\"100%\"/></center>");
return "";
}
/**
 * A wide viewport with an initial scale of 1 makes the web view zoom out until the page fits its
 * width.
 */
public void zoom(WebView view) {
view.getSettings().setUseWideViewPort(true);
view.setInitialScale(1);
}
/**
 * Empty subs whose names match the events that WaitFor listens for: complete, jobdone and
 * msgbox_result.
 */
public static void  _complete(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Returns false after an async message for status "A" or "V", and true for any other character,
 * which lets the photo be posted.
 */
public static boolean  _verificastatusfoto(char _fnstfoto) throws Exception{
// "A" awaits approval, "V" was rejected; anything else may be posted
switch (BA.switchObjectToInt(_fnstfoto,BA.ObjectToChar("A"),BA.ObjectToChar("V"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta foto ainda será validada pelo sistema. Aguarde mais um pouco."),BA.ObjectToCharSequence(""),processBA);
return anywheresoftware.b4a.keywords.Common.False;
 }
case 1: {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta foto não foi aprovada pelo sistema por não estar de acordo com nossos Termos de Uso."),BA.ObjectToCharSequence(""),processBA);
return anywheresoftware.b4a.keywords.Common.False;
 }
default: {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
}
/**
 * Runs when the web view finishes loading the page. It hides the spinner and shows the web view
 * that _abredialogfoto had kept hidden.
 */
public static String  _wvwfoto_pagefinished(String _url) throws Exception{
mostCurrent._vrprogbarwvw.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrprogbarwvw.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvwfoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
