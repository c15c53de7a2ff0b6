package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.audio.MediaPlayerStreamWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class principal extends Activity implements B4AActivity{
	public static principal mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;

	public static WeakReference<Activity> previousOne;
	public static boolean dontPause;
    public static Class<?> getObject() {
		return principal.class;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.principal");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (principal).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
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
			if (afterFirstLayout)
				return;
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
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.principal");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.principal", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (principal) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (principal) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (principal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (principal) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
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
		mostCurrent = this;
		Msgbox.isDismissing = false;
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
			principal mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (principal) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public Common __c = null;
public PanelWrapper _pnlmenu = null;
public LabelWrapper _lblfiltromsg = null;
public ButtonWrapper _btopcoes = null;
public PanelWrapper _pnlinfs = null;
public customlistview _clvfundo = null;
public PanelWrapper _pnlconversa = null;
public PanelWrapper _pnlminhas = null;
public PanelWrapper _pnlchatprivado = null;
public LabelWrapper _lblminhas = null;
public LabelWrapper _lblconversa = null;
public LabelWrapper _lblchatprivado = null;
public static int _vrlarguratela = 0;
public Accessibility _vrfont = null;
public static boolean _vrprivez = false;
public static String _vrmaxdata = "";
public static String _vrmaxhora = "";
public static int _vrcontclv = 0;
public static int _vraltura = 0;
public StringUtils _vrstrutl = null;
public ProgressBarWrapper _vrprogressbar2 = null;
public static boolean _vrbotwaitativado = false;
public static String _vrfiltroativado = "";
public static String[] _vrfiltrodescr = null;
public static int _vrqtdmsgnlida = 0;
public LabelWrapper _lblbadgechat = null;
public static long _vrtempobot = 0L;
public clvswipe _swipe = null;
public B4XViewWrapper _vrprogressbar1 = null;
public static int _vrqtdpassosanuncios = 0;
public static int _vrcontapassosanuncios = 0;
public static int _vralturaanuncio = 0;
public static String _vrcodidaudio = "";
public static String _vrdiraudio = "";
public ButtonWrapper _btouvir = null;
public ButtonWrapper _btparar = null;
public LabelWrapper _lblmsgacao = null;
public LabelWrapper _lblmsgtempo = null;
public MediaPlayerStreamWrapper _vrmpstrmp3 = null;
public static Timer _vraudiotimer = null;
public static int _vrsegundos = 0;
public LabelWrapper _lbltxtouvir = null;
public static String _vrcodidfoto = "";
public WebViewWrapper _wvwfoto = null;
public ProgressBarWrapper _vrprogbar = null;
public PanelWrapper _pnlads = null;
public AdViewWrapper _bannerad = null;
public simplemediamanager _mediamanager = null;
public static B4XViewWrapper.XUI _xui = null;
public dateutils _dateutils = null;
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
public principal_chat _principal_chat = null;
public resposta _resposta = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

public static void  _abredialogaudio() throws Exception{
ResumableSub_AbreDialogAudio rsub = new ResumableSub_AbreDialogAudio(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_AbreDialogAudio extends BA.ResumableSub {
public ResumableSub_AbreDialogAudio(principal parent) {
this.parent = parent;
}
principal parent;
InputDialog.CustomLayoutDialog _vrdialogaudio = null;
Object _vrsf = null;
JavaObject _jo = null;
ColorDrawable _cd = null;
BitmapDrawable _vrimgbtstop = null;
BitmapDrawable _vrimgbtplay = null;
PanelWrapper _pnldialogaudio = null;
ColorDrawable _vrpressedbt = null;
StateListDrawable _vrsld = null;
StateListDrawable _vrsld2 = null;
int[] _states = null;
int[] _states2 = null;
boolean[] _disable = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vrdialogaudio = new InputDialog.CustomLayoutDialog();
_vrsf = _vrdialogaudio.ShowAsync("","","Fechar","",mostCurrent.activityBA,(Bitmap)(Common.Null),false);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _vrsf);
_cd = new ColorDrawable();
_vrimgbtstop = new BitmapDrawable();
_vrimgbtplay = new BitmapDrawable();
mostCurrent._btouvir.Initialize(mostCurrent.activityBA,"btOuvir");
mostCurrent._btparar.Initialize(mostCurrent.activityBA,"btParar");
mostCurrent._lbltxtouvir.Initialize(mostCurrent.activityBA,"lblTxtOuvir");
_cd.Initialize2(Colors.Gray,Common.DipToCurrent(1),Common.DipToCurrent(4),Colors.Gray);
// dialog window background with rounded gray border
_jo.RunMethodJO("getWindow",(Object[])(Common.Null)).RunMethod("setBackgroundDrawable",new Object[]{(Object)(_cd.getObject())});
_vrdialogaudio.SetSize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(300));
Common.WaitFor("dialog_ready", processBA, this, _vrsf);
this.state = 9;
return;

case 9:
this.state = 1;
_pnldialogaudio = (PanelWrapper) result[0];
_pnldialogaudio.LoadLayout("DetailsDialog",mostCurrent.activityBA);
mostCurrent._lblmsgacao.SetLayout(Common.DipToCurrent(0),Common.DipToCurrent(7),_pnldialogaudio.getWidth(),Common.DipToCurrent(40));
mostCurrent._lblmsgacao.setTextColor(Colors.Blue);
mostCurrent._lblmsgacao.setTextSize((float) (18));
mostCurrent._lblmsgtempo.SetLayout(Common.DipToCurrent(0),Common.DipToCurrent(60),_pnldialogaudio.getWidth(),Common.DipToCurrent(40));
_vrimgbtstop.Initialize(Common.LoadBitmap(File.getDirAssets(),"btstop.png").getObject());
_vrimgbtstop.setGravity(Gravity.CENTER);
_vrimgbtplay.Initialize(Common.LoadBitmap(File.getDirAssets(),"btplay.png").getObject());
_vrimgbtplay.setGravity(Gravity.CENTER);
_vrpressedbt = new ColorDrawable();
_vrpressedbt.Initialize(Colors.ARGB(100,0,191,255),0);
_vrsld = new StateListDrawable();
_vrsld.Initialize();
_vrsld2 = new StateListDrawable();
_vrsld2.Initialize();
_states = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_vrsld.AddState2(_states,_vrimgbtplay.getObject());
_states = new int[]{android.R.attr.state_enabled};
_vrsld.AddState2(_states,_vrpressedbt.getObject());
_states2 = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_vrsld2.AddState2(_states2,_vrimgbtstop.getObject());
_states2 = new int[]{android.R.attr.state_enabled};
_vrsld2.AddState2(_states2,_vrpressedbt.getObject());
mostCurrent._btparar.setBackground(_vrsld2.getObject());
mostCurrent._btouvir.setBackground(_vrsld.getObject());
_pnldialogaudio.AddView(mostCurrent._btouvir.getObject(),(int) ((_pnldialogaudio.getWidth()/(double)2)-Common.DipToCurrent(30)),Common.DipToCurrent(110),Common.DipToCurrent(60),Common.DipToCurrent(60));
_pnldialogaudio.AddView(mostCurrent._btparar.getObject(),(int) ((_pnldialogaudio.getWidth()/(double)2)-Common.DipToCurrent(30)),Common.DipToCurrent(110),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._btparar.setEnabled(false);
mostCurrent._btparar.setVisible(false);
_pnldialogaudio.AddView(mostCurrent._lbltxtouvir.getObject(),(int) ((_pnldialogaudio.getWidth()/(double)2)-Common.DipToCurrent(30)),Common.DipToCurrent(170),Common.DipToCurrent(60),Common.DipToCurrent(35));
mostCurrent._lbltxtouvir.setText(BA.ObjectToCharSequence("Ouvir"));
mostCurrent._lbltxtouvir.setTextColor(Colors.RGB(5,85,114));
mostCurrent._lbltxtouvir.setTextSize((float) (16));
mostCurrent._lbltxtouvir.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER));
_disable = new boolean[]{false};
_btouvir_click();
Common.WaitFor("dialog_result", processBA, this, _vrsf);
this.state = 10;
return;

case 10:
this.state = 1;
_result = (Integer) result[0];
_disable[0] = true;
break;

case 1:
this.state = 8;
// cancel button closes the dialog
if (_result==DialogResponse.CANCEL) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (mostCurrent._vrmpstrmp3.IsPlaying()) {
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._vrmpstrmp3.Stop();
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;
}
}
}
}
public static void  _abredialogavatar(String _fncoduser,String _fnavatar) throws Exception{
ResumableSub_AbreDialogAvatar rsub = new ResumableSub_AbreDialogAvatar(null,_fncoduser,_fnavatar);
rsub.resume(processBA, null);
}
public static class ResumableSub_AbreDialogAvatar extends BA.ResumableSub {
public ResumableSub_AbreDialogAvatar(principal parent,String _fncoduser,String _fnavatar) {
this.parent = parent;
this._fncoduser = _fncoduser;
this._fnavatar = _fnavatar;
}
principal parent;
String _fncoduser;
String _fnavatar;
b4xdialog _dialog = null;
B4XViewWrapper _base = null;
ImageViewWrapper _imgavatardialog = null;
B4XViewWrapper _pnlbase = null;
int _result = 0;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dialog = new b4xdialog();
_base = new B4XViewWrapper();
_imgavatardialog = new ImageViewWrapper();
_pnlbase = new B4XViewWrapper();
_pnlbase = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
_dialog._initialize(mostCurrent.activityBA,_base);
mostCurrent._wvwfoto.Initialize(mostCurrent.activityBA,"wvwFoto");
mostCurrent._vrprogbar.Initialize(mostCurrent.activityBA,"vrProgBar");
_imgavatardialog.Initialize(mostCurrent.activityBA,"imgAvatarDialog");
break;

case 1:
this.state = 12;
// short names are local avatar assets, the rest come from the server
if (_fnavatar.length()<16 && !_fnavatar.equals("b_ico") && !_fnavatar.equals("g_ico")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
_pnlbase.SetLayoutAnimated(1500,0,0,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(50.0F,mostCurrent.activityBA));
_imgavatardialog.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),_fnavatar+".png",Common.DipToCurrent(120),Common.DipToCurrent(120),true).getObject());
_pnlbase.AddView(_imgavatardialog.getObject(),0,0,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(50.0F,mostCurrent.activityBA));
break;

case 5:
this.state = 6;
_pnlbase.SetLayoutAnimated(1500,0,0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
_pnlbase.AddView(mostCurrent._wvwfoto.getObject(),0,0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
mostCurrent._wvwfoto.setVisible(false);
_pnlbase.AddView(mostCurrent._vrprogbar.getObject(),(int) ((_pnlbase.getWidth()/(double)2)-Common.DipToCurrent(20)),(int) ((_pnlbase.getHeight()/(double)2)-Common.DipToCurrent(20)),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vrprogbar.setIndeterminate(true);
break;

case 6:
this.state = 11;
if (!_fnavatar.equals("b_ico") && !_fnavatar.equals("g_ico")) {
this.state = 10;
}else {
this.state = 8;
}
break;

case 8:
this.state = 11;
_showimage(mostCurrent._wvwfoto,main._plserver+"avtr/"+_fnavatar+".png");
break;

case 10:
this.state = 11;
_showimage(mostCurrent._wvwfoto,main._plserver+"avtr/"+_fnavatar+".jpg");
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 17;
if (_fncoduser.equals(main._plcoduser)) {
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
Common.WaitFor("complete", processBA, this, _dialog._showcustom(_pnlbase,"","","Fechar"));
this.state = 23;
return;

case 16:
this.state = 17;
Common.WaitFor("complete", processBA, this, _dialog._showcustom(_pnlbase,"Ver Perfil","","Fechar"));
this.state = 24;
return;

case 17:
this.state = 22;
if (_result==DialogResponse.POSITIVE) {
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
mostCurrent._vrprogbar.setIndeterminate(false);
mostCurrent._wvwfoto.StopLoading();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._wvwfoto.getObject());
_jo.RunMethod("clearCache",new Object[]{(Object)(true)});
main._plcoduserdestino = _fncoduser;
main._plquemchamou = "Principal";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,perfilusr.getObject());
break;

case 21:
this.state = 22;
mostCurrent._vrprogbar.setIndeterminate(false);
mostCurrent._wvwfoto.StopLoading();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._wvwfoto.getObject());
_jo.RunMethod("clearCache",new Object[]{(Object)(true)});
break;

case 22:
this.state = -1;
break;

case 23:
this.state = 17;
_result = (Integer) result[0];
break;

case 24:
this.state = 17;
_result = (Integer) result[0];
break;
            }
        }
    }
}
public static void  _abredialogfoto() throws Exception{
ResumableSub_AbreDialogFoto rsub = new ResumableSub_AbreDialogFoto(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_AbreDialogFoto extends BA.ResumableSub {
public ResumableSub_AbreDialogFoto(principal parent) {
this.parent = parent;
}
principal parent;
b4xdialog _dialog = null;
B4XViewWrapper _base = null;
B4XViewWrapper _pnlbase = null;
int _result = 0;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dialog = new b4xdialog();
_base = new B4XViewWrapper();
_pnlbase = new B4XViewWrapper();
_pnlbase = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
_dialog._initialize(mostCurrent.activityBA,_base);
mostCurrent._wvwfoto.Initialize(mostCurrent.activityBA,"wvwFoto");
mostCurrent._vrprogbar.Initialize(mostCurrent.activityBA,"vrProgBar");
_pnlbase.SetLayoutAnimated(1500,0,0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
_pnlbase.AddView(mostCurrent._wvwfoto.getObject(),0,0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
mostCurrent._wvwfoto.setVisible(false);
_pnlbase.AddView(mostCurrent._vrprogbar.getObject(),(int) ((_pnlbase.getWidth()/(double)2)-Common.DipToCurrent(20)),(int) ((_pnlbase.getHeight()/(double)2)-Common.DipToCurrent(20)),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._vrprogbar.setIndeterminate(true);
_showimage(mostCurrent._wvwfoto,_vrcodidfoto+".jpg");
Common.WaitFor("complete", processBA, this, _dialog._showcustom(_pnlbase,"Ok","",""));
this.state = 7;
return;

case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
if (_result==DialogResponse.POSITIVE) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._vrprogbar.setIndeterminate(false);
mostCurrent._wvwfoto.StopLoading();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._wvwfoto.getObject());
_jo.RunMethod("clearCache",new Object[]{(Object)(true)});
break;

case 5:
this.state = 6;
mostCurrent._vrprogbar.setIndeterminate(false);
mostCurrent._wvwfoto.StopLoading();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._wvwfoto.getObject());
_jo.RunMethod("clearCache",new Object[]{(Object)(true)});
break;

case 6:
this.state = -1;
break;
}
}
}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
B4XViewWrapper _b4xpnl = null;
Map _m = null;
mostCurrent._activity.LoadLayout("tprincipal",mostCurrent.activityBA);
mostCurrent._swipe._initialize(mostCurrent.activityBA,mostCurrent._clvfundo,principal.getObject(),"Swipe");
_b4xpnl = new B4XViewWrapper();
_b4xpnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_b4xpnl.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(70));
_b4xpnl.LoadLayout("PullToRefresh",mostCurrent.activityBA);
mostCurrent._mediamanager._initialize(mostCurrent.activityBA);
mostCurrent._swipe._setpulltorefreshpanel(_b4xpnl);
_vrprivez = true;
_vrcontclv = 0;
_vraltura = Common.DipToCurrent(140);
_vrbotwaitativado = false;
_vrtempobot = DateTime.getNow();
_vrfiltroativado = "0";
_vrfiltrodescr[0] = "Recentes";
_vrfiltrodescr[1] = "Opini\u00e3o";
_vrfiltrodescr[2] = "Desabafo";
_vrfiltrodescr[3] = "Outro";
mostCurrent._lblfiltromsg.setText(BA.ObjectToCharSequence(_vrfiltrodescr[0]));
mostCurrent._vrmpstrmp3.Initialize(processBA,"vrMpStrMp3");
_vraudiotimer.Initialize(processBA,"vrAudioTimer",1000L);
_vrqtdpassosanuncios = 0;
_vrcontapassosanuncios = 0;
_vralturaanuncio = Common.DipToCurrent(100);
_setlayout_1();
_gerenciacriaitens();
_buscamsg2();
_m = new Map();
_m = _getadaptiveadsize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",_m.Get("native"));
mostCurrent._pnlads.AddView(mostCurrent._bannerad.getObject(),0,0,(int)(BA.ObjectToNumber(_m.Get("width"))),(int)(BA.ObjectToNumber(_m.Get("height"))));
mostCurrent._bannerad.LoadAd();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK) {
mostCurrent._activity.Finish();
Common.CallSubDelayed(processBA,main.getObject(),"Encerra");
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
_exibebadge();
return "";
}
public static String  _anuncio1() throws Exception{
PanelWrapper _pnlanuncio = null;
_pnlanuncio = new PanelWrapper();
_pnlanuncio.Initialize(mostCurrent.activityBA,"Panel1");
_pnlanuncio.SetLayout(Common.DipToCurrent(0),Common.DipToCurrent(0),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_vralturaanuncio);
_pnlanuncio.setColor(Colors.White);
_vrcontclv = (int) (_vrcontclv+1);
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlanuncio.getObject()),_vrcontclv);
return "";
}
public static String  _ativafiltromsg() throws Exception{
_vrprivez = true;
_reinivars();
_vrcontapassosanuncios = 0;
if ((_vrfiltroativado).equals("0") == false) {
mostCurrent._lblfiltromsg.setTextColor(Colors.Yellow);
 }else {
mostCurrent._lblfiltromsg.setTextColor(Colors.RGB(156,156,156));
 };
mostCurrent._clvfundo._clear();
_buscamsg2();
return "";
}
public static PanelWrapper  _baresperabot(int _altura) throws Exception{
PanelWrapper _panel1 = null;
_panel1 = new PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
mostCurrent._vrprogressbar2.Initialize(mostCurrent.activityBA,"");
_panel1.SetLayout(Common.DipToCurrent(0),0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_altura);
_vrbotwaitativado = true;
mostCurrent._vrprogressbar2.setIndeterminate(true);
_panel1.AddView(mostCurrent._vrprogressbar2.getObject(),Common.DipToCurrent((int) (_vrlarguratela/(double)2))-Common.DipToCurrent(20),Common.DipToCurrent(2),Common.DipToCurrent(40),Common.DipToCurrent(40));
_panel1.setColor(Colors.White);
return _panel1;
}
public static void  _btchat_click() throws Exception{
ResumableSub_btChat_Click rsub = new ResumableSub_btChat_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btChat_Click extends BA.ResumableSub {
public ResumableSub_btChat_Click(principal parent) {
this.parent = parent;
}
principal parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
boolean _vrbloqueado = false;
JSONParser _parser = null;
List _root = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
_j = new httpjob();
_vrquery = "";
_vrstatus = false;
_vrbloqueado = false;
_vrstatus = false;
_vrbloqueado = false;
_j._initialize(processBA,"",principal.getObject());
_vrquery = "SELECT Cod_User,Bloqueado FROM tb_usuario WHERE Cod_User='"+main._plcoduser+"' AND Bloqueado='S'";
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 27;
return;

case 27:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 8;
if (_j._success) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
_vrstatus = true;
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 4:
this.state = 7;
if (_root.getSize()>0) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_vrbloqueado = true;
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 9;
_j._release();
Common.ProgressDialogHide();
break;

case 9:
this.state = 26;
if (_vrstatus) {
this.state = 11;
}else {
this.state = 25;
}
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 23;
if (_vrbloqueado) {
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 23;
Common.MsgboxAsync(BA.ObjectToCharSequence("Voc\u00ea foi bloqueado por infra\u00e7\u00e3o ao Termos de Uso deste App"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 28;
return;

case 28:
this.state = 23;
_result = (Integer) result[0];
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 22;
if (main._plhabiltachatprivado) {
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
Common.StartActivity(processBA,principal_chat.getObject());
break;

case 21:
this.state = 22;
Common.MsgboxAsync(BA.ObjectToCharSequence("Chat Privado temporariamente em manuten\u00e7\u00e3o"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 29;
return;

case 29:
this.state = 22;
_result = (Integer) result[0];
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o est\u00e1 sendo poss\u00edvel acessar Chat Privado neste momento. Tente novamente em alguns instantes"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 30;
return;

case 30:
this.state = 26;
_result = (Integer) result[0];
break;

case 26:
this.state = -1;
break;
}
}
}
}
public static String  _btconversa_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,enviaconversa.getObject());
return "";
}
public static void  _bticoaudio_click() throws Exception{
ResumableSub_btIcoAudio_Click rsub = new ResumableSub_btIcoAudio_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btIcoAudio_Click extends BA.ResumableSub {
public ResumableSub_btIcoAudio_Click(principal parent) {
this.parent = parent;
}
principal parent;
ConcreteViewWrapper _send = null;
String _vrsendtag = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (main._plaudioativado.equals("S")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_send = new ConcreteViewWrapper();
_vrsendtag = "";
_send = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_vrsendtag = BA.ObjectToString(_send.getTag());
_vrsendtag = _vrsendtag.trim();
// tag layout: audio id > message code > reply count > audio folder
_vrcodidaudio = _vrsendtag.substring(0,_vrsendtag.indexOf(">"));
main._plcodmsg = _vrsendtag.substring(_vrsendtag.indexOf(">")+1,_vrsendtag.indexOf(">",_vrsendtag.indexOf(">")+1));
main._plqtdresp = (int)(Double.parseDouble(_vrsendtag.substring(_vrsendtag.indexOf(">",_vrsendtag.indexOf(">")+1)+1,_vrsendtag.lastIndexOf(">"))));
_vrdiraudio = _vrsendtag.substring(_vrsendtag.lastIndexOf(">")+1,_vrsendtag.length());
_abredialogaudio();
break;

case 5:
this.state = 6;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u00c1udio temporariamente inoperante"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (Integer) result[0];
break;

case 6:
this.state = -1;
break;
}
}
}
}
public static String  _bticofoto_click() throws Exception{
ConcreteViewWrapper _vlbl = null;
String _vrtag = "";
_vlbl = new ConcreteViewWrapper();
_vlbl = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(_vlbl, (View)(Common.Sender(mostCurrent.activityBA)));
_vrtag = BA.ObjectToString(_vlbl.getTag()).trim();
_vrcodidfoto = _vrtag.substring(0,_vrtag.indexOf(">"));
_abredialogfoto();
return "";
}
public static String  _btminhasmsgs_click() throws Exception{
JavaObject _jo = null;
mostCurrent._pnlads.RemoveAllViews();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bannerad.getObject());
_jo.RunMethod("destroy",(Object[])(Common.Null));
mostCurrent._activity.Finish();
Common.StartActivity(processBA,minhasmsgs.getObject());
return "";
}
public static String  _btopcoes_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,opcoes.getObject());
return "";
}
public static String  _btouvir_click() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
if (!_vrdiraudio.equals("null") && !_vrdiraudio.equals("0") && !_vrdiraudio.equals("")) {
if (Phone.getSdkVersion()<29) {
_vrdiraudio = _vrdiraudio.replace("https","http");
 };
mostCurrent._vrmpstrmp3.Load(processBA,_vrdiraudio+"auds/"+_vrcodidaudio+".wav");
 }else {
mostCurrent._vrmpstrmp3.Load(processBA,main._plserver+"auds/"+_vrcodidaudio+".wav");
 };
return "";
}
public static String  _btparar_click() throws Exception{
if (mostCurrent._vrmpstrmp3.IsPlaying()) {
mostCurrent._vrmpstrmp3.Stop();
mostCurrent._btouvir.setEnabled(true);
mostCurrent._btouvir.setVisible(true);
mostCurrent._btparar.setEnabled(false);
mostCurrent._btparar.setVisible(false);
 };
mostCurrent._lbltxtouvir.setText(BA.ObjectToCharSequence("Ouvir"));
return "";
}
public static String  _btreload_click() throws Exception{
mostCurrent._clvfundo._clear();
_activity_create(true);
return "";
}
public static void  _buscamsg2() throws Exception{
ResumableSub_BuscaMsg2 rsub = new ResumableSub_BuscaMsg2(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BuscaMsg2 extends BA.ResumableSub {
public ResumableSub_BuscaMsg2(principal parent) {
this.parent = parent;
}
principal parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
boolean _vrsttemconteudo = false;
JSONParser _parser = null;
List _root = null;
String _vrmsgretorno = "";
Regex.MatcherWrapper _vrmat = null;
Map _colroot = null;
BA.IterableList group;
int index;
int groupLen;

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
_vrstatus = false;
_vrsttemconteudo = false;
_vrstatus = false;
_vrsttemconteudo = false;
_j._initialize(processBA,"",principal.getObject());
break;

case 1:
this.state = 6;
if ((_vrfiltroativado).equals("0")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_vrquery = "SELECT tb_usuario.Apelido, tb_usuario.Sexo, tb_usuario.Avatar, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem,tb_mensagem.ID_Audio,tb_mensagem.Dir_Audio,tb_mensagem.Cod_User, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria ORDER BY Data DESC, Hora DESC LIMIT 0,14";
break;

case 5:
this.state = 6;
_vrquery = "SELECT tb_usuario.Apelido, tb_usuario.Sexo, tb_usuario.Avatar, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem,tb_mensagem.ID_Audio,tb_mensagem.Dir_Audio,tb_mensagem.Cod_User, tb_categoria.Cod_Categoria, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria WHERE (((tb_categoria.Cod_Categoria)='"+_vrfiltroativado+"')) ORDER BY Data DESC, Hora DESC LIMIT 0,14";
break;

case 6:
this.state = 7;
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 47;
return;

case 47:
this.state = 7;
_j = (httpjob) result[0];
break;

case 7:
this.state = 30;
if (_j._success) {
this.state = 9;
}
break;

case 9:
this.state = 10;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
_vrstatus = true;
break;

case 10:
this.state = 29;
if (_root.getSize()>0) {
this.state = 12;
}
break;

case 12:
this.state = 13;
_vrmsgretorno = "";
_vrmat = new Regex.MatcherWrapper();
_vrsttemconteudo = true;
mostCurrent._clvfundo._clear();
_vrmsgretorno = "";
break;

case 13:
_colroot = new Map();
this.group = _root;
this.index = 0;
this.groupLen = group.getSize();
this.state = 48;
break;

case 48:
this.state = 28;
if (this.index < this.groupLen) {
this.state = 15;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(this.group.Get(index)));
}
break;

case 15:
this.state = 16;
_vrmaxdata = BA.ObjectToString(_colroot.Get("Data"));
_vrmaxhora = BA.ObjectToString(_colroot.Get("Hora"));
_vrcontclv = (int) (_vrcontclv+1);
_vrmsgretorno = BA.ObjectToString(_colroot.Get("Mensagem"));
// "[" marks encoded emoji
_vrmat = Regex.Matcher("[\\x5b]",_vrmsgretorno);
break;

case 16:
this.state = 19;
if (_vrmat.Find()) {
this.state = 18;
}
break;

case 18:
this.state = 19;
_vrmsgretorno = geral._caractoemj(mostCurrent.activityBA,_vrmsgretorno);
break;

case 19:
this.state = 20;
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _printpanel(BA.ObjectToString(_colroot.Get("Apelido")),BA.ObjectToString(_colroot.Get("Sexo")),BA.ObjectToString(_colroot.Get("Avatar")),BA.ObjectToString(_colroot.Get("Categoria")),BA.ObjectToString(_colroot.Get("Cod_Msg")),_vrmsgretorno,BA.ObjectToString(_colroot.Get("Qtd_Resp")),BA.ObjectToString(_colroot.Get("ID_Audio")),BA.ObjectToString(_colroot.Get("Dir_Audio")),BA.ObjectToString(_colroot.Get("Data")),BA.ObjectToString(_colroot.Get("Hora")),BA.ObjectToString(_colroot.Get("Cod_User"))).getObject()),_vrcontclv);
break;

case 20:
this.state = 27;
if (_vrqtdpassosanuncios>0) {
this.state = 22;
}
break;

case 22:
this.state = 23;
_vrcontapassosanuncios = (int) (_vrcontapassosanuncios+1);
break;

case 23:
this.state = 26;
if (_vrcontapassosanuncios>_vrqtdpassosanuncios-1) {
this.state = 25;
}
break;

case 25:
this.state = 26;
_anuncio1();
_vrcontapassosanuncios = 0;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 49;
break;

case 49:
this.state = 48;
this.index++;
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
_j._release();
break;

case 31:
this.state = 46;
if (_vrstatus) {
this.state = 33;
}else {
this.state = 45;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 43;
if (_vrsttemconteudo) {
this.state = 36;
}else {
this.state = 42;
}
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 40;
if (!_vrprivez) {
this.state = 39;
}
break;

case 39:
this.state = 40;
mostCurrent._swipe._refreshcompleted();
mostCurrent._vrprogressbar1.setVisible(false);
break;

case 40:
this.state = 43;
_vrprivez = false;
break;

case 42:
this.state = 43;
mostCurrent._clvfundo._clear();
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _printpanel("0","0","0","0","0","0","0","0","0","0","0","0").getObject()),1);
break;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
mostCurrent._clvfundo._clear();
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _printpanel("0","2","0","0","0","0","0","0","0","0","0","0").getObject()),1);
mostCurrent._swipe._refreshcompleted();
mostCurrent._vrprogressbar1.setVisible(false);
break;

case 46:
this.state = -1;
break;
}
}
}
}
public static void  _buscamsgant() throws Exception{
ResumableSub_BuscaMsgAnt rsub = new ResumableSub_BuscaMsgAnt(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BuscaMsgAnt extends BA.ResumableSub {
public ResumableSub_BuscaMsgAnt(principal parent) {
this.parent = parent;
}
principal parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
boolean _vrsttemconteudo = false;
JSONParser _parser = null;
List _root = null;
String _vrmsgretorno = "";
Regex.MatcherWrapper _vrmat = null;
Map _colroot = null;
BA.IterableList group;
int index;
int groupLen;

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
_vrstatus = false;
_vrsttemconteudo = false;
_vrstatus = false;
_vrsttemconteudo = false;
_j._initialize(processBA,"",principal.getObject());
break;

case 1:
this.state = 6;
if ((_vrfiltroativado).equals("0")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_vrquery = "SELECT tb_usuario.Apelido, tb_usuario.Sexo, tb_usuario.Avatar, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem, tb_mensagem.ID_Audio, tb_mensagem.Dir_Audio,tb_mensagem.Cod_User, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria WHERE CAST(CONCAT_WS(' ',tb_mensagem.Data,tb_mensagem.Hora) as DATETIME) < CAST(CONCAT_WS(' ','"+_vrmaxdata+"','"+_vrmaxhora+"') as DATETIME) ORDER BY Data DESC, Hora DESC LIMIT 0,14";
break;

case 5:
this.state = 6;
_vrquery = "SELECT tb_usuario.Apelido, tb_usuario.Sexo, tb_usuario.Avatar, tb_mensagem.Cod_Msg, tb_mensagem.Mensagem,tb_mensagem.ID_Audio,tb_mensagem.Dir_Audio,tb_mensagem.Cod_User, tb_categoria.Categoria, tb_mensagem.Data, tb_mensagem.Hora, ContResp.Qtd_Resp FROM ((tb_mensagem LEFT JOIN (Select tb_respmsg.Cod_Msg_Emissor, Count(tb_respmsg.Cod_Msg_Emissor) As Qtd_Resp FROM tb_respmsg GROUP BY tb_respmsg.Cod_Msg_Emissor)  As ContResp ON tb_mensagem.Cod_Msg = ContResp.Cod_Msg_Emissor) INNER JOIN tb_usuario ON tb_mensagem.Cod_User = tb_usuario.Cod_User) INNER JOIN tb_categoria ON tb_mensagem.Cod_Categoria = tb_categoria.Cod_Categoria WHERE CAST(CONCAT_WS(' ',tb_mensagem.Data,tb_mensagem.Hora) as DATETIME) < CAST(CONCAT_WS(' ','"+_vrmaxdata+"','"+_vrmaxhora+"') as DATETIME) AND ((tb_categoria.Cod_Categoria)='"+_vrfiltroativado+"') ORDER BY Data DESC, Hora DESC LIMIT 0,14";
break;

case 6:
this.state = 7;
_j._poststring(main._plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 41;
return;

case 41:
this.state = 7;
_j = (httpjob) result[0];
break;

case 7:
this.state = 30;
if (_j._success) {
this.state = 9;
}
break;

case 9:
this.state = 10;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_vrstatus = true;
_root = new List();
_root = _parser.NextArray();
break;

case 10:
this.state = 29;
if (_root.getSize()>0) {
this.state = 12;
}
break;

case 12:
this.state = 13;
_vrmsgretorno = "";
_vrmat = new Regex.MatcherWrapper();
_vrsttemconteudo = true;
_removebuttomwait();
_vrmsgretorno = "";
break;

case 13:
_colroot = new Map();
this.group = _root;
this.index = 0;
this.groupLen = group.getSize();
this.state = 42;
break;

case 42:
this.state = 28;
if (this.index < this.groupLen) {
this.state = 15;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(this.group.Get(index)));
}
break;

case 15:
this.state = 16;
_vrmaxdata = BA.ObjectToString(_colroot.Get("Data"));
_vrmaxhora = BA.ObjectToString(_colroot.Get("Hora"));
_vrmsgretorno = BA.ObjectToString(_colroot.Get("Mensagem"));
_vrcontclv = (int) (_vrcontclv+1);
_vrmsgretorno = _vrmsgretorno.trim();
// "[" marks encoded emoji
_vrmat = Regex.Matcher("[\\x5b]",_vrmsgretorno);
break;

case 16:
this.state = 19;
if (_vrmat.Find()) {
this.state = 18;
}
break;

case 18:
this.state = 19;
_vrmsgretorno = geral._caractoemj(mostCurrent.activityBA,_vrmsgretorno);
break;

case 19:
this.state = 20;
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _printpanel(BA.ObjectToString(_colroot.Get("Apelido")),BA.ObjectToString(_colroot.Get("Sexo")),BA.ObjectToString(_colroot.Get("Avatar")),BA.ObjectToString(_colroot.Get("Categoria")),BA.ObjectToString(_colroot.Get("Cod_Msg")),_vrmsgretorno,BA.ObjectToString(_colroot.Get("Qtd_Resp")),BA.ObjectToString(_colroot.Get("ID_Audio")),BA.ObjectToString(_colroot.Get("Dir_Audio")),BA.ObjectToString(_colroot.Get("Data")),BA.ObjectToString(_colroot.Get("Hora")),BA.ObjectToString(_colroot.Get("Cod_User"))).getObject()),_vrcontclv);
break;

case 20:
this.state = 27;
if (_vrqtdpassosanuncios>0) {
this.state = 22;
}
break;

case 22:
this.state = 23;
_vrcontapassosanuncios = (int) (_vrcontapassosanuncios+1);
break;

case 23:
this.state = 26;
if (_vrcontapassosanuncios>_vrqtdpassosanuncios-1) {
this.state = 25;
}
break;

case 25:
this.state = 26;
_anuncio1();
_vrcontapassosanuncios = 0;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 43;
break;

case 43:
this.state = 42;
this.index++;
break;

case 28:
this.state = 29;
_vrbotwaitativado = false;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 31;
_j._release();
break;

case 31:
this.state = 40;
if (_vrstatus) {
this.state = 33;
}else {
this.state = 39;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 37;
if (!_vrsttemconteudo) {
this.state = 36;
}
break;

case 36:
this.state = 37;
_removebuttomwait();
_vrbotwaitativado = false;
break;

case 37:
this.state = 40;
break;

case 39:
this.state = 40;
mostCurrent._clvfundo._clear();
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _printpanel("0","2","0","0","0","0","0","0","0","0","0","0").getObject()),1);
mostCurrent._swipe._refreshcompleted();
mostCurrent._vrprogressbar1.setVisible(false);
break;

case 40:
this.state = -1;
break;
}
}
}
}
public static void  _clvfundo_scrollchanged(int _position) throws Exception{
ResumableSub_clvFundo_ScrollChanged rsub = new ResumableSub_clvFundo_ScrollChanged(null,_position);
rsub.resume(processBA, null);
}
public static class ResumableSub_clvFundo_ScrollChanged extends BA.ResumableSub {
public ResumableSub_clvFundo_ScrollChanged(principal parent,int _position) {
this.parent = parent;
this._position = _position;
}
principal parent;
int _position;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 14;
if (_vrbotwaitativado) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 14;
mostCurrent._clvfundo._scrolltoitem((int) (mostCurrent._clvfundo._getsize()-1));
break;

case 5:
this.state = 6;
break;

case 6:
this.state = 13;
// reached the end of the list: load older messages
if (_position+mostCurrent._clvfundo._sv.getHeight()>=mostCurrent._clvfundo._sv.getScrollViewContentHeight() && !_vrbotwaitativado) {
this.state = 8;
}
break;

case 8:
this.state = 9;
break;

case 9:
this.state = 12;
if (DateTime.getNow()-_vrtempobot>200L) {
this.state = 11;
}
break;

case 11:
this.state = 12;
_vrtempobot = DateTime.getNow();
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _baresperabot(Common.DipToCurrent(50)).getObject()),_vrcontclv+1);
Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 15;
return;

case 15:
this.state = 12;
mostCurrent._clvfundo._sv.setScrollViewOffsetY(mostCurrent._clvfundo._sv.getScrollViewContentHeight()-mostCurrent._clvfundo._sv.getHeight());
_buscamsgant();
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
break;
}
}
}
}
public static PanelWrapper  _criaitens() throws Exception{
B4XViewWrapper _bc1 = null;
B4XViewWrapper _bc2 = null;
ProgressBarWrapper _progbar = null;
_bc1 = new B4XViewWrapper();
_bc1 = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_bc2 = new B4XViewWrapper();
_bc2 = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_progbar = new ProgressBarWrapper();
_progbar.Initialize(mostCurrent.activityBA,"vrProgBar");
_bc1.setLeft(Common.DipToCurrent(0));
_bc1.setTop(Common.DipToCurrent(0));
_bc1.setWidth(mostCurrent._clvfundo._asview().getWidth());
_bc1.setHeight(Common.DipToCurrent(140));
_bc1.AddView((View)(_bc2.getObject()),Common.DipToCurrent(0),Common.DipToCurrent(0),(int) (_bc1.getWidth()-Common.DipToCurrent(4)),Common.DipToCurrent(140));
_bc2.SetColorAndBorder(Colors.White,Common.DipToCurrent(2),Colors.LightGray,Common.DipToCurrent(10));
_bc2.AddView(_progbar.getObject(),(int) ((_bc2.getWidth()/(double)2)-Common.DipToCurrent(20)),(int) ((_bc2.getHeight()/(double)2)-Common.DipToCurrent(20)),Common.DipToCurrent(40),Common.DipToCurrent(40));
_progbar.setIndeterminate(true);
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_bc1.getObject()));
}
public static String  _exibebadge() throws Exception{
ColorDrawable _cd = null;
_vrqtdmsgnlida = _peganaolidas();
if (_vrqtdmsgnlida>0) {
_cd = new ColorDrawable();
_cd.Initialize(Colors.Red,Common.DipToCurrent(20));
mostCurrent._lblbadgechat.setVisible(true);
mostCurrent._lblbadgechat.setBackground(_cd.getObject());
mostCurrent._lblbadgechat.setTextSize((float) (10));
mostCurrent._lblbadgechat.setTextColor(Colors.White);
mostCurrent._lblbadgechat.setTypeface(TypefaceWrapper.DEFAULT);
_settextandwidth(mostCurrent._lblbadgechat,"  "+BA.NumberToString(_vrqtdmsgnlida)+"  ");
main._plbadge.applyCount(processBA,_vrqtdmsgnlida);
 }else {
mostCurrent._lblbadgechat.setVisible(false);
main._plbadge.applyCount(processBA,0);
 };
return "";
}
public static String  _gerenciacriaitens() throws Exception{
int _i = 0;
// placeholder items shown while the messages load
for (_i = 0; _i <= 13; _i++) {
mostCurrent._clvfundo._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _criaitens().getObject()),"");
}
return "";
}
public static Map  _getadaptiveadsize() throws Exception{
JavaObject _c = null;
JavaObject _jo = null;
JavaObject _adsize = null;
_c = new JavaObject();
_c.InitializeContext(processBA);
_jo = new JavaObject();
_adsize = new JavaObject();
_adsize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_c.getObject()),(Object)((int)(Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/(double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale))}));
return Common.createMap(new Object[] {(Object)("native"),(Object)(_adsize.getObject()),(Object)("width"),_adsize.RunMethod("getWidthInPixels",new Object[]{(Object)(_c.getObject())}),(Object)("height"),_adsize.RunMethod("getHeightInPixels",new Object[]{(Object)(_c.getObject())})});
}
public static String  _globals() throws Exception{
mostCurrent._pnlmenu = new PanelWrapper();
mostCurrent._lblfiltromsg = new LabelWrapper();
mostCurrent._btopcoes = new ButtonWrapper();
mostCurrent._pnlinfs = new PanelWrapper();
mostCurrent._clvfundo = new customlistview();
mostCurrent._pnlconversa = new PanelWrapper();
mostCurrent._pnlminhas = new PanelWrapper();
mostCurrent._pnlchatprivado = new PanelWrapper();
mostCurrent._lblminhas = new LabelWrapper();
mostCurrent._lblconversa = new LabelWrapper();
mostCurrent._lblchatprivado = new LabelWrapper();
_vrlarguratela = 0;
mostCurrent._vrfont = new Accessibility();
_vrprivez = false;
_vrmaxdata = "";
_vrmaxhora = "";
_vrcontclv = 0;
_vraltura = 0;
mostCurrent._vrstrutl = new StringUtils();
mostCurrent._vrprogressbar2 = new ProgressBarWrapper();
_vrbotwaitativado = false;
_vrfiltroativado = "";
_vrfiltrodescr = new String[6];
Arrays.fill(_vrfiltrodescr,"");
_vrqtdmsgnlida = 0;
mostCurrent._lblbadgechat = new LabelWrapper();
_vrtempobot = 0L;
mostCurrent._swipe = new clvswipe();
mostCurrent._vrprogressbar1 = new B4XViewWrapper();
_vrqtdpassosanuncios = 0;
_vrcontapassosanuncios = 0;
_vralturaanuncio = 0;
_vrcodidaudio = "";
_vrdiraudio = "";
mostCurrent._btouvir = new ButtonWrapper();
mostCurrent._btparar = new ButtonWrapper();
mostCurrent._lblmsgacao = new LabelWrapper();
mostCurrent._lblmsgtempo = new LabelWrapper();
mostCurrent._vrmpstrmp3 = new MediaPlayerStreamWrapper();
_vrsegundos = 0;
mostCurrent._lbltxtouvir = new LabelWrapper();
_vrcodidfoto = "";
mostCurrent._wvwfoto = new WebViewWrapper();
mostCurrent._vrprogbar = new ProgressBarWrapper();
mostCurrent._pnlads = new PanelWrapper();
mostCurrent._bannerad = new AdViewWrapper();
mostCurrent._mediamanager = new simplemediamanager();
return "";
}
public static String  _iniciatempo() throws Exception{
_vrsegundos = 0;
_vraudiotimer.setEnabled(true);
return "";
}
public static String  _lblfiltromsg_click() throws Exception{
ScrollViewWrapper _vrsv = null;
PanelWrapper _vrpnl2 = null;
CompoundButtonWrapper.RadioButtonWrapper[] _vrrb = null;
PanelWrapper _viewbot = null;
LabelWrapper _lbllinha = null;
InputDialog.CustomDialog _vrdialog = null;
int _b = 0;
int _i = 0;
if (!_vrbotwaitativado) {
_vrdialog = new InputDialog.CustomDialog();
_vrsv = new ScrollViewWrapper();
_vrpnl2 = new PanelWrapper();
_vrrb = new CompoundButtonWrapper.RadioButtonWrapper[12];
{
int d0 = _vrrb.length;
for (int i0 = 0;i0 < d0;i0++) {
_vrrb[i0] = new CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
_vrpnl2.Initialize(mostCurrent.activityBA,"pnlFundoDialog");
_vrsv.Initialize(mostCurrent.activityBA,0);
_vrsv.getPanel().setHeight(Common.DipToCurrent(280));
_vrsv.getPanel().setWidth(Common.DipToCurrent(350));
_viewbot = _vrsv.getPanel();
_lbllinha = new LabelWrapper();
_lbllinha.Initialize(mostCurrent.activityBA,"lblLinha");
_lbllinha.setColor(Colors.Black);
for (_b = 0; _b <= 3; _b++) {
_vrrb[_b].Initialize(mostCurrent.activityBA,"rdbFiltroMsg");
_vrrb[_b].setText(BA.ObjectToCharSequence(_vrfiltrodescr[_b]));
_vrrb[_b].setTextSize((float) (15));
_viewbot.AddView(_vrrb[_b].getObject(),Common.DipToCurrent(0),Common.DipToCurrent(10)+Common.DipToCurrent(_b*50),_viewbot.getWidth(),Common.DipToCurrent(50));
if (_b==0) {
_viewbot.AddView(_lbllinha.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(60),_viewbot.getWidth(),Common.DipToCurrent(1));};
}
for (_i = 0; _i <= 3; _i++) {
switch (BA.switchObjectToInt(_vrfiltroativado,BA.NumberToString(_i))) {
case 0: {
_vrrb[_i].setChecked(true);
 break; }
}
;
}
_vrdialog.AddView(_vrsv.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.0F,mostCurrent.activityBA),Common.PerXToCurrent(77.0F,mostCurrent.activityBA),Common.PerYToCurrent(42.0F,mostCurrent.activityBA));
if (_vrdialog.Show("Filtro das conversas","Confirma","Cancela","",mostCurrent.activityBA,(Bitmap)(Common.Null))==DialogResponse.POSITIVE) {
for (_i = 0; _i <= 3; _i++) {
if (_vrrb[_i].getChecked()) {
switch (BA.switchObjectToInt(_i,_i)) {
case 0: {
_vrfiltroativado = BA.NumberToString(_i);
mostCurrent._lblfiltromsg.setText(BA.ObjectToCharSequence(_vrfiltrodescr[_i]));
 break; }
}
;
 };
}
// "Outro" is category 99 on the server
if ((_vrfiltroativado).equals("3")) {
_vrfiltroativado = "99";};
_ativafiltromsg();
 };
 };
return "";
}
public static int  _peganaolidas() throws Exception{
int _qtdnl = 0;
SQL.CursorWrapper _uvcursor = null;
_uvcursor = new SQL.CursorWrapper();
main._sql1.Initialize(main._pldirbd,main._plbdnome,false);
try {
_uvcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT Count(tb_cp_msgs.Lida) AS QtdNLida FROM tb_cp_msgs WHERE (((tb_cp_msgs.Tipo)='R') And ((tb_cp_msgs.Lida)=0))"));
_uvcursor.setPosition(0);
if (_uvcursor.getRowCount()>0) {
_qtdnl = (int)(Double.parseDouble(_uvcursor.GetString("QtdNLida")));};
 }
       catch (Exception e4) {
			processBA.setLastException(e4); };
if (_uvcursor.IsInitialized()) {
_uvcursor.Close();};
return _qtdnl;
}
public static PanelWrapper  _printpanel(String _vrapelido,String _vrsexo,String _vravatar,String _vrcategoria,String _vrcodmsg,String _vrmsgretorno,String _vrqtdresp,String _vrcodidaudio,String _vrdiraudio,String _vrdata,String _vrhora,String _vrvcoduser) throws Exception{
PanelWrapper _pnl1 = null;
PanelWrapper _viewtexto = null;
ColorDrawable _vrcdrw = null;
ImageViewWrapper _vrimgavatar = null;
ImageViewWrapper _vrimgresp = null;
LabelWrapper _vrlblapelido = null;
LabelWrapper _vrlblbrancaapelido = null;
LabelWrapper _vrlblresp = null;
LabelWrapper _vrlblbrancadata = null;
String _vrpathimgs = "";
Boolean _vrroundimage = true;
_vrapelido = _vrapelido.trim();
_vravatar = _vravatar.trim();
_vrcodmsg = _vrcodmsg.trim();
_vrqtdresp = _vrqtdresp.trim();
_vrcodidaudio = _vrcodidaudio.trim();
_vrdiraudio = _vrdiraudio.trim();
_vrpathimgs = main._plserver+"imgs/";
_pnl1 = new PanelWrapper();
_viewtexto = new PanelWrapper();
_vrcdrw = new ColorDrawable();
_vrimgavatar = new ImageViewWrapper();
// "0" as nickname means there is nothing to list; the second argument picks the notice
if ((_vrapelido).equals("0")) {
PanelWrapper _viewvazio = null;
LabelWrapper _vrlblvazio = null;
ButtonWrapper _btrecarregar = null;
_viewvazio = new PanelWrapper();
_viewvazio.Initialize(mostCurrent.activityBA,"pnlVazio");
_viewvazio.SetLayout(Common.DipToCurrent(0),Common.DipToCurrent(0),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(90));
_viewvazio.setColor(Colors.LightGray);
_vrlblvazio = new LabelWrapper();
_vrlblvazio.Initialize(mostCurrent.activityBA,"lblVazio");
_viewvazio.AddView(_vrlblvazio.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(2),_viewvazio.getWidth(),Common.DipToCurrent(30));
_vrlblvazio.setColor(Colors.White);
_vrlblvazio.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER));
_vrlblvazio.setTextSize((float) (16));
_vrlblvazio.setTextColor(Colors.RGB(5,85,114));
_vrlblvazio.setTypeface(TypefaceWrapper.DEFAULT);
_btrecarregar = new ButtonWrapper();
_btrecarregar.Initialize(mostCurrent.activityBA,"btReload");
_btrecarregar.setTextSize((float) (15));
_btrecarregar.setText(BA.ObjectToCharSequence("Tentar novamente"));
_viewvazio.AddView(_btrecarregar.getObject(),Common.DipToCurrent((int) (_vrlarguratela/(double)2))-Common.DipToCurrent(100),Common.DipToCurrent(40),Common.DipToCurrent(200),Common.DipToCurrent(45));
_btrecarregar.setVisible(false);
switch (BA.switchObjectToInt(_vrsexo,"0","1","2")) {
case 0: {
_vrlblvazio.setText(BA.ObjectToCharSequence("Nenhuma mensagem enviada"));
 break; }
case 1: {
_vrlblvazio.setText(BA.ObjectToCharSequence("Servi\u00e7o em manuten\u00e7\u00e3o temporariamente"));
_btrecarregar.setVisible(true);
 break; }
case 2: {
_vrlblvazio.setText(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel conectar com servidores"));
_btrecarregar.setVisible(true);
 break; }
}
;
return _viewvazio;
 };
if ((_vrqtdresp).equals("null")) {
_vrqtdresp = "0";};
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.SetLayout(Common.DipToCurrent(0),0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_vraltura);
_pnl1.setColor(Colors.RGB(175,175,175));
_vrcdrw.Initialize(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b),Common.DipToCurrent(5));
_viewtexto.Initialize(mostCurrent.activityBA,"View");
_viewtexto.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_viewtexto.setBackground(_vrcdrw.getObject());
_pnl1.AddView(_viewtexto.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(1),Common.DipToCurrent(_vrlarguratela)-Common.DipToCurrent(10),Common.DipToCurrent(140));
_vrimgavatar.Initialize(mostCurrent.activityBA,"ViewAvatar");
if (_vravatar.length()<16 && !(_vravatar).equals("b_ico") && !(_vravatar).equals("g_ico")) {
_vrimgavatar.SetBackgroundImageNew((Bitmap)(main._plbmpcache.Get(_vravatar.trim())));
_viewtexto.AddView(_vrimgavatar.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(40),Common.DipToCurrent(40));
_vrimgavatar.setTag((Object)(_vravatar+">"+_vrvcoduser));
_vrimgavatar.setGravity(Gravity.CENTER);
 }else {
PanelWrapper _viewavatar = null;
ColorDrawable _ic0 = null;
_viewavatar = new PanelWrapper();
_ic0 = new ColorDrawable();
_ic0.Initialize(Colors.Transparent,Common.DipToCurrent(20));
_viewavatar.Initialize(mostCurrent.activityBA,"ViewAvatar");
_viewtexto.AddView(_viewavatar.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(40),Common.DipToCurrent(40));
_viewavatar.setBackground(_ic0.getObject());
if (!(_vravatar).equals("b_ico") && !(_vravatar).equals("g_ico")) {
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _viewavatar.getObject()),main._plserver+"avtr/"+_vravatar+".jpg","",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,_vrroundimage}));
 }else {
mostCurrent._mediamanager._addlocalmedia(mostCurrent._mediamanager._key_default_loading,File.ReadBytes(File.getDirAssets(),"loadpeq.gif"),"image/gif");
mostCurrent._mediamanager._setmediawithextra((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _viewavatar.getObject()),main._plserver+"avtr/"+_vravatar+".png","",Common.createMap(new Object[]{mostCurrent._mediamanager._request_roundimage,_vrroundimage}));
 };
_vrimgavatar.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_viewavatar.setTag((Object)(_vravatar+">"+_vrvcoduser));
_vrimgavatar.setGravity(Gravity.CENTER);
 };
_vrlblapelido = new LabelWrapper();
_vrlblapelido.Initialize(mostCurrent.activityBA,"View");
_viewtexto.AddView(_vrlblapelido.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(0),(int) (_viewtexto.getWidth()-Common.DipToCurrent(60)),Common.DipToCurrent(25));
_vrlblapelido.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_vrlblapelido.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_vrlblapelido.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_vrlblapelido.setTextSize((float) (15));
_vrlblapelido.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_vrlblapelido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vrlblapelido.setText(BA.ObjectToCharSequence("@"+_vrapelido));
_vrlblbrancaapelido = new LabelWrapper();
_vrlblbrancaapelido.Initialize(mostCurrent.activityBA,"View");
_viewtexto.AddView(_vrlblbrancaapelido.getObject(),Common.DipToCurrent((int) (_vrlarguratela/(double)2)),Common.DipToCurrent(24),(int) ((_viewtexto.getWidth()/(double)2)-Common.DipToCurrent(10)),Common.DipToCurrent(20));
_vrlblbrancaapelido.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_vrlblbrancaapelido.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_vrlblbrancaapelido.setGravity(Bit.Or(Gravity.BOTTOM,Gravity.RIGHT));
_vrlblbrancaapelido.setTextSize((float) (12));
_vrlblbrancaapelido.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_vrlblbrancaapelido.setTypeface(TypefaceWrapper.DEFAULT);
_vrlblbrancaapelido.setText(BA.ObjectToCharSequence(_vrcategoria));
if ((_vrcodidaudio).equals("null") == false && (_vrcodidaudio).equals("0") == false) {
if ((_vrmsgretorno.trim()).equals("Audio")) {
ButtonWrapper _bticoaudio = new ButtonWrapper();
ButtonWrapper _btirparacomentarios = new ButtonWrapper();
StateListDrawable _vrsld = new StateListDrawable();
StateListDrawable _vrsld2 = new StateListDrawable();
ColorDrawable _vrpressedbt = new ColorDrawable();
BitmapDrawable _vrimgbtouvircomt = new BitmapDrawable();
BitmapDrawable _vrimgbtcoment = new BitmapDrawable();
LabelWrapper _lbltxtouvircomt = new LabelWrapper();
LabelWrapper _lbltxtirparacomentarios = new LabelWrapper();
_bticoaudio.Initialize(mostCurrent.activityBA,"btIcoAudio");
_vrsld.Initialize();
_vrpressedbt.Initialize(Colors.ARGB(100,0,191,255),0);
_lbltxtouvircomt.Initialize(mostCurrent.activityBA,"lblOuvirAudio");
_lbltxtirparacomentarios.Initialize(mostCurrent.activityBA,"lblIrComent");
_btirparacomentarios.Initialize(mostCurrent.activityBA,"View");
_vrsld2.Initialize();
_vrimgbtouvircomt.Initialize((Bitmap)(main._plbmpcache.Get("Audio")));
_vrimgbtouvircomt.setGravity(Gravity.CENTER);
_viewtexto.AddView(_bticoaudio.getObject(),(int) ((_viewtexto.getWidth()/(double)2)-(Common.DipToCurrent(25)+Common.DipToCurrent(45))),Common.DipToCurrent(40),Common.DipToCurrent(50),Common.DipToCurrent(50));
_vrsld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_vrimgbtouvircomt.getObject());
_vrsld.AddState2(new int[]{android.R.attr.state_enabled},_vrpressedbt.getObject());
_bticoaudio.setBackground(_vrsld.getObject());
_bticoaudio.setTag((Object)(_vrcodidaudio+">"+_vrcodmsg+">"+_vrqtdresp+">"+_vrdiraudio));
_viewtexto.AddView(_lbltxtouvircomt.getObject(),(int) ((_viewtexto.getWidth()/(double)2)-(Common.DipToCurrent(30)+Common.DipToCurrent(45))),Common.DipToCurrent(90),Common.DipToCurrent(60),Common.DipToCurrent(35));
_lbltxtouvircomt.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lbltxtouvircomt.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_lbltxtouvircomt.setText(BA.ObjectToCharSequence("Ouvir"));
_lbltxtouvircomt.setTextSize((float) (15));
_vrimgbtcoment.Initialize((Bitmap)(main._plbmpcache.Get("Coment")));
_vrimgbtcoment.setGravity(Gravity.CENTER);
_viewtexto.AddView(_btirparacomentarios.getObject(),(int) ((_viewtexto.getWidth()/(double)2)+Common.DipToCurrent(25)),Common.DipToCurrent(40),Common.DipToCurrent(55),Common.DipToCurrent(50));
_vrsld2.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_vrimgbtcoment.getObject());
_vrsld2.AddState2(new int[]{android.R.attr.state_enabled},_vrpressedbt.getObject());
_btirparacomentarios.setBackground(_vrsld2.getObject());
_btirparacomentarios.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_viewtexto.AddView(_lbltxtirparacomentarios.getObject(),(int) ((_viewtexto.getWidth()/(double)2)+Common.DipToCurrent(4)),Common.DipToCurrent(90),Common.DipToCurrent(90),Common.DipToCurrent(35));
_lbltxtirparacomentarios.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lbltxtirparacomentarios.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_lbltxtirparacomentarios.setText(BA.ObjectToCharSequence("Comentar"));
_lbltxtirparacomentarios.setTextSize((float) (15));
 }else {
ButtonWrapper _bticofoto = new ButtonWrapper();
ButtonWrapper _btirparacomentarios = new ButtonWrapper();
StateListDrawable _vrsld = new StateListDrawable();
StateListDrawable _vrsld2 = new StateListDrawable();
ColorDrawable _vrpressedbt = new ColorDrawable();
BitmapDrawable _vrimgbtfoto = new BitmapDrawable();
BitmapDrawable _vrimgbtcoment = new BitmapDrawable();
LabelWrapper _lbltxtverfoto = new LabelWrapper();
LabelWrapper _lbltxtirparacomentarios = new LabelWrapper();
_bticofoto.Initialize(mostCurrent.activityBA,"btIcoFoto");
_vrsld.Initialize();
_vrpressedbt.Initialize(Colors.ARGB(100,0,191,255),0);
_lbltxtverfoto.Initialize(mostCurrent.activityBA,"lblVerFoto");
_lbltxtirparacomentarios.Initialize(mostCurrent.activityBA,"lblIrComentFt");
_btirparacomentarios.Initialize(mostCurrent.activityBA,"View");
_vrsld2.Initialize();
_vrimgbtfoto.Initialize((Bitmap)(main._plbmpcache.Get("Foto")));
_vrimgbtfoto.setGravity(Gravity.CENTER);
_viewtexto.AddView(_bticofoto.getObject(),(int) ((_viewtexto.getWidth()/(double)2)-(Common.DipToCurrent(25)+Common.DipToCurrent(45))),Common.DipToCurrent(40),Common.DipToCurrent(50),Common.DipToCurrent(50));
_vrsld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_vrimgbtfoto.getObject());
_vrsld.AddState2(new int[]{android.R.attr.state_enabled},_vrpressedbt.getObject());
_bticofoto.setBackground(_vrsld.getObject());
_bticofoto.setTag((Object)(_vrpathimgs+_vrcodidaudio+">"+_vrcodmsg+">"+_vrqtdresp));
_viewtexto.AddView(_lbltxtverfoto.getObject(),(int) ((_viewtexto.getWidth()/(double)2)-(Common.DipToCurrent(30)+Common.DipToCurrent(45))),Common.DipToCurrent(90),Common.DipToCurrent(60),Common.DipToCurrent(35));
_lbltxtverfoto.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lbltxtverfoto.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_lbltxtverfoto.setText(BA.ObjectToCharSequence("Ver"));
_lbltxtverfoto.setTextSize((float) (15));
_vrimgbtcoment.Initialize((Bitmap)(main._plbmpcache.Get("Coment")));
_vrimgbtcoment.setGravity(Gravity.CENTER);
_viewtexto.AddView(_btirparacomentarios.getObject(),(int) ((_viewtexto.getWidth()/(double)2)+Common.DipToCurrent(25)),Common.DipToCurrent(40),Common.DipToCurrent(55),Common.DipToCurrent(50));
_vrsld2.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_vrimgbtcoment.getObject());
_vrsld2.AddState2(new int[]{android.R.attr.state_enabled},_vrpressedbt.getObject());
_btirparacomentarios.setBackground(_vrsld2.getObject());
_btirparacomentarios.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_viewtexto.AddView(_lbltxtirparacomentarios.getObject(),(int) ((_viewtexto.getWidth()/(double)2)+Common.DipToCurrent(4)),Common.DipToCurrent(90),Common.DipToCurrent(90),Common.DipToCurrent(35));
_lbltxtirparacomentarios.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_lbltxtirparacomentarios.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_lbltxtirparacomentarios.setText(BA.ObjectToCharSequence("Comentar"));
_lbltxtirparacomentarios.setTextSize((float) (15));
 };
 }else {
LabelWrapper _lblmsg = null;
int _vralturatexto = 0;
_lblmsg = new LabelWrapper();
_lblmsg.Initialize(mostCurrent.activityBA,"View");
_viewtexto.AddView(_lblmsg.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(43),(int) (_viewtexto.getWidth()-20),Common.DipToCurrent(72));
_lblmsg.setColor(Colors.Cyan);
_lblmsg.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_lblmsg.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_lblmsg.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblmsg.setTextSize((float) (15));
_lblmsg.setTextColor(Colors.RGB(main._plcortexto_r,main._plcortexto_g,main._plcortexto_b));
_lblmsg.setTypeface(TypefaceWrapper.DEFAULT);
if (main._plrxpater.equals("N") == false) {
_vrmsgretorno = Regex.Replace(main._plrxpater,_vrmsgretorno,(" "+main._plrxresp+" "));};
_lblmsg.setText(BA.ObjectToCharSequence(_vrmsgretorno));
// shorten the text in proportion when it overflows the label
_vralturatexto = mostCurrent._vrstrutl.MeasureMultilineTextHeight(_lblmsg.getObject(),BA.ObjectToCharSequence(_lblmsg.getText()));
if (_vralturatexto>_lblmsg.getHeight()) {
_lblmsg.setText(BA.ObjectToCharSequence(_lblmsg.getText().substring(0,(int) (_lblmsg.getText().length()/(_vralturatexto/(double)_lblmsg.getHeight())))+"..."));
 };
_vralturatexto = mostCurrent._vrstrutl.MeasureMultilineTextHeight(_lblmsg.getObject(),BA.ObjectToCharSequence(_lblmsg.getText()));
if (_vralturatexto>_lblmsg.getHeight()) {
_lblmsg.setText(BA.ObjectToCharSequence(_lblmsg.getText().substring(0,(int) (_lblmsg.getText().length()/(_vralturatexto/(double)_lblmsg.getHeight())))+"..."));
 };
 }
;
_vrimgresp = new ImageViewWrapper();
_vrimgresp.Initialize(mostCurrent.activityBA,"View");
_vrimgresp.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
if (main._plcortexto_r==0) {
_vrimgresp.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"respostas.png",Common.DipToCurrent(18),Common.DipToCurrent(18),true).getObject());
 }else {
_vrimgresp.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"respostas2.png",Common.DipToCurrent(18),Common.DipToCurrent(18),true).getObject());
 };
_vrimgresp.setGravity(Gravity.CENTER);
_viewtexto.AddView(_vrimgresp.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(115),Common.DipToCurrent(20),Common.DipToCurrent(20));
_vrlblresp = new LabelWrapper();
_vrlblresp.Initialize(mostCurrent.activityBA,"View");
_viewtexto.AddView(_vrlblresp.getObject(),Common.DipToCurrent(35),Common.DipToCurrent(115),Common.DipToCurrent((int) (_vrlarguratela/(double)2))-Common.DipToCurrent(43),Common.DipToCurrent(24));
_vrlblresp.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_vrlblresp.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_vrlblresp.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_vrlblresp.setTextSize((float) (14));
_vrlblresp.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_vrlblresp.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vrlblresp.setText(BA.ObjectToCharSequence(_vrqtdresp));
_vrlblbrancadata = new LabelWrapper();
_vrlblbrancadata.Initialize(mostCurrent.activityBA,"View");
_viewtexto.AddView(_vrlblbrancadata.getObject(),Common.DipToCurrent((int) (_vrlarguratela/(double)2)),Common.DipToCurrent(115),(int) ((_viewtexto.getWidth()/(double)2)-Common.DipToCurrent(10)),Common.DipToCurrent(24));
_vrlblbrancadata.setColor(Colors.RGB(main._plcorfundo_r,main._plcorfundo_g,main._plcorfundo_b));
_vrlblbrancadata.setTag((Object)(_vrcodmsg+">"+_vrqtdresp));
_vrlblbrancadata.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
_vrlblbrancadata.setTextSize((float) (12));
_vrlblbrancadata.setTextColor(Colors.RGB(main._plcorapelido_r,main._plcorapelido_g,main._plcorapelido_b));
_vrlblbrancadata.setTypeface(TypefaceWrapper.DEFAULT);
_vrlblbrancadata.setText(BA.ObjectToCharSequence(_tempomsg(_vrdata,_vrhora)));
return _pnl1;
}
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_vraudiotimer = new Timer();
return "";
}
public static String  _reinivars() throws Exception{
_vraltura = Common.DipToCurrent(140);
_vrcontapassosanuncios = 0;
return "";
}
public static String  _removebuttomwait() throws Exception{
mostCurrent._vrprogressbar2.setIndeterminate(false);
mostCurrent._clvfundo._removeat((int) (mostCurrent._clvfundo._getsize()-1));
return "";
}
public static String  _setlayout_1() throws Exception{
_vrlarguratela = (int) ((Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale));
mostCurrent._lblfiltromsg.SetLayout((int) ((mostCurrent._pnlmenu.getWidth()-Common.DipToCurrent(65))/(double)2-Common.DipToCurrent(95)),Common.DipToCurrent(13),Common.DipToCurrent(190),Common.DipToCurrent(30));
// undo the user's font scale
mostCurrent._btopcoes.setTextSize((float) (mostCurrent._btopcoes.getTextSize()/(double)Accessibility.GetUserFontScale()));
mostCurrent._pnlconversa.SetLayout((int) (mostCurrent._pnlinfs.getWidth()/(double)2-Common.DipToCurrent(35)),Common.DipToCurrent(0),Common.DipToCurrent(70),Common.DipToCurrent(60));
mostCurrent._lblconversa.setTextSize((float) (mostCurrent._lblconversa.getTextSize()/(double)Accessibility.GetUserFontScale()));
mostCurrent._pnlminhas.SetLayout((int) ((mostCurrent._pnlinfs.getWidth()/(double)2-Common.DipToCurrent(35))/(double)2-Common.DipToCurrent(35)),Common.DipToCurrent(0),Common.DipToCurrent(70),Common.DipToCurrent(60));
mostCurrent._lblminhas.setTextSize((float) (mostCurrent._lblminhas.getTextSize()/(double)Accessibility.GetUserFontScale()));
mostCurrent._pnlchatprivado.SetLayout((int) (mostCurrent._pnlinfs.getWidth()/(double)2+mostCurrent._pnlinfs.getWidth()/(double)4-Common.DipToCurrent(17)),Common.DipToCurrent(0),Common.DipToCurrent(70),Common.DipToCurrent(60));
mostCurrent._lblchatprivado.setTextSize((float) (mostCurrent._lblchatprivado.getTextSize()/(double)Accessibility.GetUserFontScale()));
geral._setstatusbarcolor(mostCurrent.activityBA);
return "";
}
public static String  _settextandwidth(LabelWrapper _lbl,String _t) throws Exception{
CanvasWrapper _cvsu = null;
StringUtils _strutls = null;
CanvasWrapper.BitmapWrapper _bmp = null;
_cvsu = new CanvasWrapper();
_strutls = new StringUtils();
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(Common.DipToCurrent(1),Common.DipToCurrent(1));
_cvsu.Initialize2(_bmp.getObject());
_lbl.setWidth((int) (_cvsu.MeasureStringWidth(_t,_lbl.getTypeface(),_lbl.getTextSize())));
_lbl.setHeight(_strutls.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_t)));
_lbl.setText(BA.ObjectToCharSequence(_t));
return "";
}
public static String  _showimage(WebViewWrapper _wv,String _path) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_jo.InitializeContext(processBA);
_jo.RunMethod("zoom",new Object[]{(Object)(_wv.getObject())});
_wv.LoadHtml(("<center><img src=\""+Common.SmartStringFormatter("",_path)+"\" width=\"100%\"/></center>"));
return "";
}
public static String  _swipe_refreshrequested() throws Exception{
mostCurrent._vrprogressbar1.setVisible(true);
_vrcontclv = 0;
_vrcontapassosanuncios = 0;
_buscamsg2();
return "";
}
public static String  _tempomsg(String _dt,String _hr) throws Exception{
long _seg = 0L;
long _minutos = 0L;
String _dtconv = "";
String _texto = "";
// yyyy?mm?dd -> MM/dd/yyyy
_dtconv = Common.NumberFormat(Double.parseDouble(geral._mid_m(mostCurrent.activityBA,_dt,6,2)),2,0)+"/"+Common.NumberFormat(Double.parseDouble(geral._right_m(mostCurrent.activityBA,_dt,2L)),2,0)+"/"+geral._left_m(mostCurrent.activityBA,_dt,4L);
_seg = DateTime.DateTimeParse(_dtconv,_hr);
_minutos = (long) ((DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()),DateTime.Time(DateTime.getNow()))-_seg)/(double)60000);
switch (BA.switchObjectToInt(true,_minutos<1,_minutos==1,_minutos>1 && _minutos<60,_minutos>=60 && _minutos<120,_minutos>=120 && _minutos<1440,_minutos>=1440 && _minutos<2880,_minutos>=2880)) {
case 0: {
_texto = "H\u00e1 alguns instantes";
 break; }
case 1: {
_texto = "1 minuto atr\u00e1s";
 break; }
case 2: {
_texto = BA.NumberToString(_minutos)+" minutos atr\u00e1s";
 break; }
case 3: {
_texto = "1 hora atr\u00e1s";
 break; }
case 4: {
_texto = BA.NumberToString(Common.Floor(_minutos/(double)60))+" horas atr\u00e1s";
 break; }
case 5: {
_texto = "Ontem";
 break; }
case 6: {
_texto = BA.NumberToString(Common.Floor(_minutos/(double)1440))+" dias atr\u00e1s";
 break; }
default: {
_texto = "";
 break; }
}
;
return _texto;
}
public static String  _view_click() throws Exception{
ConcreteViewWrapper _vlbl = null;
String _vrtag = "";
JavaObject _jo = null;
_vlbl = new ConcreteViewWrapper();
_vlbl = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(_vlbl, (View)(Common.Sender(mostCurrent.activityBA)));
_vrtag = BA.ObjectToString(_vlbl.getTag()).trim();
// tag layout: message code > reply count
if (_vrtag.indexOf(">")>0 && !_vrtag.substring(0,_vrtag.indexOf(">")).equals("")) {
main._plcodmsg = _vrtag.substring(0,_vrtag.indexOf(">"));
main._plqtdresp = (int)(Double.parseDouble(_vrtag.substring(_vrtag.indexOf(">")+1,_vrtag.length())));
if (!_vrbotwaitativado) {
main._plquemchamou = "Principal";
mostCurrent._pnlads.RemoveAllViews();
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bannerad.getObject());
_jo.RunMethod("destroy",(Object[])(Common.Null));
mostCurrent._activity.Finish();
Common.StartActivity(processBA,resposta.getObject());
 };
 };
return "";
}
public static String  _viewavatar_click() throws Exception{
ConcreteViewWrapper _vpnl = null;
String _vrtag = "";
_vpnl = new ConcreteViewWrapper();
_vpnl = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(_vpnl, (View)(Common.Sender(mostCurrent.activityBA)));
_vrtag = BA.ObjectToString(_vpnl.getTag()).trim();
// tag layout: avatar > user code
if (_vrtag.indexOf(">")>0 && !_vrtag.substring(0,_vrtag.indexOf(">")).equals("")) {
_abredialogavatar(_vrtag.substring(_vrtag.indexOf(">")+1,_vrtag.length()),_vrtag.substring(0,_vrtag.indexOf(">")));
 };
return "";
}
public static String  _vraudiotimer_tick() throws Exception{
_vrsegundos = (int) (_vrsegundos+1);
if (mostCurrent._vrmpstrmp3.IsPlaying()) {
mostCurrent._lblmsgtempo.setText(BA.ObjectToCharSequence("Dura\u00e7\u00e3o: "+BA.NumberToString(_vrsegundos)+" Segundos"));
 }else {
_vraudiotimer.setEnabled(false);
mostCurrent._lblmsgacao.setText(BA.ObjectToCharSequence("Parado"));
mostCurrent._btouvir.setEnabled(true);
mostCurrent._btouvir.setVisible(true);
mostCurrent._btparar.setEnabled(false);
mostCurrent._btparar.setVisible(false);
 };
return "";
}
public static void  _vrmpstrmp3_streamerror(String _errorcode,int _extradata) throws Exception{
ResumableSub_vrMpStrMp3_StreamError rsub = new ResumableSub_vrMpStrMp3_StreamError(null,_errorcode,_extradata);
rsub.resume(processBA, null);
}
public static class ResumableSub_vrMpStrMp3_StreamError extends BA.ResumableSub {
public ResumableSub_vrMpStrMp3_StreamError(principal parent,String _errorcode,int _extradata) {
this.parent = parent;
this._errorcode = _errorcode;
this._extradata = _extradata;
}
principal parent;
String _errorcode;
int _extradata;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel acessar \u00e1udio. Tente mais tarde"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
break;
}
}
}
}
public static String  _vrmpstrmp3_streamready() throws Exception{
Common.ProgressDialogHide();
_iniciatempo();
mostCurrent._lblmsgacao.setText(BA.ObjectToCharSequence("Reproduzindo..."));
mostCurrent._vrmpstrmp3.Play();
mostCurrent._btouvir.setEnabled(false);
mostCurrent._btouvir.setVisible(false);
mostCurrent._btparar.setEnabled(true);
mostCurrent._btparar.setVisible(true);
mostCurrent._lbltxtouvir.setText(BA.ObjectToCharSequence("Parar"));
return "";
}
public static String  _wvwfoto_pagefinished(String _url) throws Exception{
mostCurrent._vrprogbar.setIndeterminate(false);
mostCurrent._vrprogbar.setVisible(false);
mostCurrent._wvwfoto.setVisible(true);
return "";
}
// called by name from _showimage
public void zoom(WebView view) {
view.getSettings().setUseWideViewPort(true);
view.setInitialScale(1);
}
public static void  _complete(int _result) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _base) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
