package br.obtevik.conversar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.donmanfred.ShortcutBadgerwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.obtevik.conversar", "br.obtevik.conversar.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		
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
		activityBA = new BA(this, layout, processBA, "br.obtevik.conversar", "br.obtevik.conversar.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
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
		for (final B4AMenuItem bmi : menuItems) {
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
			processBA.raiseEventFromUI(item.getTitle(), this.eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	 }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
            
    }

public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (regras.mostCurrent != null);
vis = vis | (criauser.mostCurrent != null);
vis = vis | (arq_fotos.mostCurrent != null);
vis = vis | (arq_fotos_perfil.mostCurrent != null);
vis = vis | (up_fotos.mostCurrent != null);
vis = vis | (batepapo_cp.mostCurrent != null);
vis = vis | (configura.mostCurrent != null);
vis = vis | (contato.mostCurrent != null);
vis = vis | (corta_ft_perfil.mostCurrent != null);
vis = vis | (criauser2.mostCurrent != null);
vis = vis | (criauser2_2.mostCurrent != null);
vis = vis | (criauser2_3.mostCurrent != null);
vis = vis | (criauser3.mostCurrent != null);
vis = vis | (enviaconversa.mostCurrent != null);
vis = vis | (exclui_conta.mostCurrent != null);
vis = vis | (minhasmsgs.mostCurrent != null);
vis = vis | (opcoes.mostCurrent != null);
vis = vis | (perfilusr.mostCurrent != null);
vis = vis | (principal.mostCurrent != null);
vis = vis | (principal_chat.mostCurrent != null);
vis = vis | (resposta.mostCurrent != null);
		return vis;}

public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            dateutils._process_globals();
            _process_globals();
            starter._process_globals();
            imagedownloader._process_globals();
            imgdwnloadercorta._process_globals();
            firebasemessaging._process_globals();
            geral._process_globals();
            regras._process_globals();
            criauser._process_globals();
            arq_fotos._process_globals();
            arq_fotos_perfil._process_globals();
            up_fotos._process_globals();
            batepapo_cp._process_globals();
            configura._process_globals();
            contato._process_globals();
            corta_ft_perfil._process_globals();
            criauser2._process_globals();
            criauser2_2._process_globals();
            criauser2_3._process_globals();
            criauser3._process_globals();
            enviaconversa._process_globals();
            exclui_conta._process_globals();
            minhasmsgs._process_globals();
            opcoes._process_globals();
            perfilusr._process_globals();
            principal._process_globals();
            principal_chat._process_globals();
            resposta._process_globals();
            httputils2service._process_globals();
            b4xcollections._process_globals();
            xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public Common __c = null;
public static String _vremailuser = "";
public RuntimePermissions _vrrp = null;
public static String _vrbloqueado = "";
public static String _vrversao = "";
public static String _vrdestinoinicio = "";
public Accessibility _vrfont = null;
public ProgressBarWrapper _prgbarabertura = null;
public LabelWrapper _lblsplashtitulo = null;
public PanelWrapper _pnlabertura = null;
public AnimationWrapper _animacao1 = null;
public AnimationWrapper _animacao2 = null;
public ImageViewWrapper _imgsplash = null;
public static String _plversao = "";
public static String _plcoduser = "";
public static String _pldtmsg = "";
public static String _plhrmsg = "";
public static String _plmsg = "";
public static String _plcodmsg = "";
public static String _plapelido = "";
public static String _plsexo = "";
public static String _plemail = "";
public static String _plquemchamou = "";
public static int _plcorfundo_r = 0;
public static int _plcorfundo_g = 0;
public static int _plcorfundo_b = 0;
public static int _plcortexto_r = 0;
public static int _plcortexto_g = 0;
public static int _plcortexto_b = 0;
public static int _plcorapelido_r = 0;
public static int _plcorapelido_g = 0;
public static int _plcorapelido_b = 0;
public static SQL _sql1 = null;
public static String _plmsgalarme = "";
public static String _plmsgvibra = "";
public static String _plmsgtela = "";
public static String _plcpalarme = "";
public static String _plcpvibra = "";
public static String _plcptela = "";
public static String _plcodcidade = "";
public static String _pldtnasc = "";
public static String _pldirbd = "";
public static String _plbdnome = "";
public static char _plfoto = '\u0000';
public static int _plqtdresp = 0;
public static String _plrxpater = "";
public static String _plrxresp = "";
public static String _plcoduserdestino = "";
public static String _plapelidodestino = "";
public static String _plavatar = "";
public static String[] _plarqsavatar = null;
public static String[] _plarqsavatarf = null;
public static int _plqtdarqsavatar = 0;
public static int _plqtdarqsavatarf = 0;
public static String _plavatardestino = "";
public static Map _plbmpcache = null;
public static String _plserver = "";
public static String _plftperfiltmp = "";
public static String _plfcm = "";
public static boolean _plhabiltachatprivado = false;
public static String _plaudioativado = "";
public static String _plaudiodura = "";
public static int _plcontadsinttxt = 0;
public dateutils _dateutils = null;
public static ShortcutBadgerwrapper _plbadge = null;
public static char _vrexpert = '\u0000';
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
public principal _principal = null;
public principal_chat _principal_chat = null;
public resposta _resposta = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public static String  _encerra() throws Exception{
Common.ProgressDialogHide();
mostCurrent._activity.Finish();
return "";
}

public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
NotificationWrapper _vrn = null;
Phone _vrph = null;
String _permission = "";
boolean _result = false;
int _vrcont = 0;
int step29;
int limit29;
int step34;
int limit34;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vrn = new NotificationWrapper();
_vrph = new Phone();
_vrn.Initialize();
_vrn.Cancel(1);
_plbadge.Initialize(processBA);
_plversao = "76";
_plcoduser = "";
_vremailuser = "";
_plhabiltachatprivado = true;
_plaudioativado = "S";
_plaudiodura = "30";
_plrxpater = "N";
_plrxresp = " ** ";
_plfoto = BA.ObjectToChar("S");
_plfcm = "";
_plcontadsinttxt = 0;
_pldirbd = File.getDirInternal();
_plbdnome = "conv_sys_in1";
break;

case 1:
this.state = 6;
if (_vrph.getSdkVersion()>28) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._vrrp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
break;

case 5:
this.state = 6;
mostCurrent._vrrp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
break;

case 6:
this.state = 7;
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 7:
this.state = 20;
if (_result) { 
this.state = 9;
}else {
this.state = 19;
}
break;

case 9:
this.state = 10;
_plapelido = "";
_plemail = "";
_vrcont = 0;
break;

case 10:
this.state = 13;
step29 = 1;
limit29 = 21;
_vrcont = 0;
this.state = 22;
break;

case 22:
this.state = 13;
if (step29 > 0 && _vrcont <= limit29 || step29 < 0 && _vrcont >= limit29) {
this.state = 12;
}
break;

case 12:
this.state = 23;
_plarqsavatar[_vrcont] = BA.NumberToString(_vrcont)+"am";
break;

case 23:
this.state = 22;
_vrcont = _vrcont + 0 + step29 ;
break;

case 13:
this.state = 14;
_plqtdarqsavatar = 21;
_vrcont = 0;
break;

case 14:
this.state = 17;
step34 = 1;
limit34 = 21;
_vrcont = 0;
this.state = 24;
break;

case 24:
this.state = 17;
if (step34 > 0 && _vrcont <= limit34 || step34 < 0 && _vrcont >= limit34) {
this.state = 16;
}
break;

case 16:
this.state = 25;
_plarqsavatarf[_vrcont] = BA.NumberToString(_vrcont)+"af";
break;

case 25:
this.state = 24;
_vrcont = _vrcont + 0 + step34 ;
break;

case 17:
this.state = 20;
_plqtdarqsavatarf = 21;
// avatar and icon bitmaps kept in memory for the lists
_plbmpcache.Initialize();
_plbmpcache.Put("1adm",Common.LoadBitmapResize(File.getDirAssets(),"1adm.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("0am",Common.LoadBitmapResize(File.getDirAssets(),"0am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("1am",Common.LoadBitmapResize(File.getDirAssets(),"1am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("2am",Common.LoadBitmapResize(File.getDirAssets(),"2am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("3am",Common.LoadBitmapResize(File.getDirAssets(),"3am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("4am",Common.LoadBitmapResize(File.getDirAssets(),"4am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("5am",Common.LoadBitmapResize(File.getDirAssets(),"5am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("6am",Common.LoadBitmapResize(File.getDirAssets(),"6am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("7am",Common.LoadBitmapResize(File.getDirAssets(),"7am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("8am",Common.LoadBitmapResize(File.getDirAssets(),"8am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("9am",Common.LoadBitmapResize(File.getDirAssets(),"9am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("10am",Common.LoadBitmapResize(File.getDirAssets(),"10am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("11am",Common.LoadBitmapResize(File.getDirAssets(),"11am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("12am",Common.LoadBitmapResize(File.getDirAssets(),"12am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("13am",Common.LoadBitmapResize(File.getDirAssets(),"13am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("14am",Common.LoadBitmapResize(File.getDirAssets(),"14am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("15am",Common.LoadBitmapResize(File.getDirAssets(),"15am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("16am",Common.LoadBitmapResize(File.getDirAssets(),"16am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("17am",Common.LoadBitmapResize(File.getDirAssets(),"17am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("18am",Common.LoadBitmapResize(File.getDirAssets(),"18am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("19am",Common.LoadBitmapResize(File.getDirAssets(),"19am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("20am",Common.LoadBitmapResize(File.getDirAssets(),"20am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("21am",Common.LoadBitmapResize(File.getDirAssets(),"21am.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("0af",Common.LoadBitmapResize(File.getDirAssets(),"0af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("1af",Common.LoadBitmapResize(File.getDirAssets(),"1af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("2af",Common.LoadBitmapResize(File.getDirAssets(),"2af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("3af",Common.LoadBitmapResize(File.getDirAssets(),"3af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("4af",Common.LoadBitmapResize(File.getDirAssets(),"4af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("5af",Common.LoadBitmapResize(File.getDirAssets(),"5af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("6af",Common.LoadBitmapResize(File.getDirAssets(),"6af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("7af",Common.LoadBitmapResize(File.getDirAssets(),"7af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("8af",Common.LoadBitmapResize(File.getDirAssets(),"8af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("9af",Common.LoadBitmapResize(File.getDirAssets(),"9af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("10af",Common.LoadBitmapResize(File.getDirAssets(),"10af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("11af",Common.LoadBitmapResize(File.getDirAssets(),"11af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("12af",Common.LoadBitmapResize(File.getDirAssets(),"12af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("13af",Common.LoadBitmapResize(File.getDirAssets(),"13af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("14af",Common.LoadBitmapResize(File.getDirAssets(),"14af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("15af",Common.LoadBitmapResize(File.getDirAssets(),"15af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("16af",Common.LoadBitmapResize(File.getDirAssets(),"16af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("17af",Common.LoadBitmapResize(File.getDirAssets(),"17af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("18af",Common.LoadBitmapResize(File.getDirAssets(),"18af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("19af",Common.LoadBitmapResize(File.getDirAssets(),"19af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("20af",Common.LoadBitmapResize(File.getDirAssets(),"20af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("21af",Common.LoadBitmapResize(File.getDirAssets(),"21af.png",Common.DipToCurrent(40),Common.DipToCurrent(40),true).getObject());
_plbmpcache.Put("Audio",Common.LoadBitmapResize(File.getDirAssets(),"ico_audio.png",Common.DipToCurrent(50),Common.DipToCurrent(50),true).getObject());
_plbmpcache.Put("Foto",Common.LoadBitmapResize(File.getDirAssets(),"btfoto.png",Common.DipToCurrent(50),Common.DipToCurrent(50),true).getObject());
_plbmpcache.Put("Coment",Common.LoadBitmapResize(File.getDirAssets(),"btcoment.png",Common.DipToCurrent(55),Common.DipToCurrent(50),true).getObject());
_plserver = "https://server1.example/AC/";
_vrexpert = BA.ObjectToChar("9");
_leexpertfile();
break;

case 19:
this.state = 20;
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível instalar em seu dispositivo"),BA.ObjectToCharSequence(""),processBA);
_encerra();
break;

case 20:
this.state = -1;
break;

            }
        }
    }
}
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);rsub.resume(processBA, null);
}
public static boolean  _ajustabase_criabd() throws Exception{
_sql1.Initialize(_pldirbd,_plbdnome,true);
_sql1.Close();
return File.Exists(_pldirbd,_plbdnome);
}
public static boolean  _ajustabase_criatabela() throws Exception{
boolean _vrcriou = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
_sql1.BeginTransaction();
try {
_sql1.ExecNonQuery("CREATE TABLE tb_usuario (Cod_User text NOT NULL, Email text, PRIMARY KEY(Cod_User))");
_sql1.ExecNonQuery("CREATE TABLE tb_cp_msgs (Id integer PRIMARY KEY autoincrement not null, Id_Msg txt not null, Cod_User_Destino text, Msg text, Id_Midia text, Data text, Hora text, Tipo text, Recebida integer, Lida integer)");
_sql1.ExecNonQuery("CREATE TABLE tb_configs (Msg_Alarme text, Msg_Vibra text, Msg_Tela text, Cp_Alarme text, Cp_Vibra text, Cp_Tela text)");
_sql1.ExecNonQuery("CREATE INDEX tb_cp_msgs_idx ON tb_cp_msgs (Cod_User_Destino)");
_sql1.TransactionSuccessful();
_vrcriou = true;
 } 
       catch (Exception e12) {
			processBA.setLastException(e12); };
_sql1.EndTransaction();
_sql1.Close();
return _vrcriou;
}
public static boolean  _ajustabase_insereconfig() throws Exception{
boolean _vrinsercfg = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
_sql1.BeginTransaction();
try {
_sql1.ExecNonQuery("INSERT INTO tb_configs (Msg_Alarme, Msg_Vibra, Msg_Tela, Cp_Alarme, Cp_Vibra, Cp_Tela) VALUES ('S', 'N', 'N', 'S', 'N', 'N')");
_sql1.TransactionSuccessful();
_plmsgalarme = "S";
_plmsgvibra = "N";
_plmsgtela = "N";
_plcpalarme = "S";
_plcpvibra = "N";
_plcptela = "N";
_plcorfundo_r = 255;
_plcorfundo_g = 255;
_plcorfundo_b = 255;
_plcortexto_r = 0;
_plcortexto_g = 0;
_plcortexto_b = 0;
_plcorapelido_r = 5;
_plcorapelido_g = 85;
_plcorapelido_b = 114;
_vrinsercfg = true;
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
_sql1.EndTransaction();
_sql1.Close();
return _vrinsercfg;
}
public static int  _ajustabase_pegaconfig() throws Exception{
SQL.CursorWrapper _vrcursor1 = null;
_vrcursor1 = new SQL.CursorWrapper();
int _vrreturn = 0;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_vrcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM tb_configs"));
_vrcursor1.setPosition(0);
if (_vrcursor1.getRowCount()>0) { 
_plmsgalarme = _vrcursor1.GetString("Msg_Alarme");
_plmsgvibra = _vrcursor1.GetString("Msg_Vibra");
_plmsgtela = _vrcursor1.GetString("Msg_Tela");
_plcpalarme = _vrcursor1.GetString("Cp_Alarme");
_plcpvibra = _vrcursor1.GetString("Cp_Vibra");
_plcptela = _vrcursor1.GetString("Cp_Tela");
_plcorfundo_r = 255;
_plcorfundo_g = 255;
_plcorfundo_b = 255;
_plcortexto_r = 0;
_plcortexto_g = 0;
_plcortexto_b = 0;
_plcorapelido_r = 5;
_plcorapelido_g = 85;
_plcorapelido_b = 114;
 }else {
_vrreturn = 1;
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
_vrreturn = 2;
 };
if (_vrcursor1.IsInitialized()) {
_vrcursor1.Close();};
_sql1.Close();
return _vrreturn;
}
public static boolean  _ajustabase_pegauser() throws Exception{
SQL.CursorWrapper _vrcursor1 = null;
boolean _vrreturn = false;
_vrcursor1 = new SQL.CursorWrapper();
_vrreturn = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_vrcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT Cod_User, Email FROM tb_usuario"));
_vrcursor1.setPosition(0);
_plcoduser = _vrcursor1.GetString("Cod_User");
_plcoduser = _plcoduser.trim();
_vremailuser = _vrcursor1.GetString("Email");
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics",new Object[] {_plcoduser});
_vrreturn = true;
 } 
       catch (Exception e16) {
			processBA.setLastException(e16); };
if (_vrcursor1.IsInitialized()) {
_vrcursor1.Close();};
_sql1.Close();
return _vrreturn;
}
public static void  _alpha_animationend() throws Exception{
ResumableSub_alpha_AnimationEnd rsub = new ResumableSub_alpha_AnimationEnd(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_alpha_AnimationEnd extends BA.ResumableSub {
public ResumableSub_alpha_AnimationEnd(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 1;
return;
case 1:
this.state = -1;
_part2();
break;

            }
        }
    }
}
public static void  _atualizaultacess() throws Exception{
ResumableSub_AtualizaUltAcess rsub = new ResumableSub_AtualizaUltAcess(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_AtualizaUltAcess extends BA.ResumableSub {
public ResumableSub_AtualizaUltAcess(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _vrquery = "";
Timer _vrtemposql = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_j = new httpjob();
_vrquery = "";
_vrtemposql = new Timer();
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_j._initialize(processBA,"",main.getObject());
_vrquery = "UPDATE tb_usuario SET Versao='"+_plversao+"',UltDtAcess= CURDATE(), UltHrAcess=CURTIME(), Srvn='"+BA.ObjectToString(_vrexpert)+"' WHERE Cod_User='"+_plcoduser+"'";
_j._poststring(_plserver+"cnt_ins1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 1;
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
_j._release();
_vrtemposql.setEnabled(false);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 2;
return;
case 2:
this.state = -1;
_vrdestinoinicio = "Principal";
Common.ProgressDialogHide();
// splash: fade in, then the "alpha" and "end" animation events continue the flow
mostCurrent._pnlabertura.Initialize(mostCurrent.activityBA,"");
mostCurrent._animacao1.InitializeAlpha(mostCurrent.activityBA,"alpha",0.0F,1.0F);
mostCurrent._animacao2.InitializeAlpha(mostCurrent.activityBA,"end",1.0F,0.0F);
mostCurrent._animacao1.setDuration(500L);
mostCurrent._animacao2.setDuration(1000L);
mostCurrent._pnlabertura.LoadLayout("tsplash",mostCurrent.activityBA);
mostCurrent._activity.AddView(mostCurrent._pnlabertura.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
// undo the user's font scale on the splash title
mostCurrent._lblsplashtitulo.setTextSize((float) (mostCurrent._lblsplashtitulo.getTextSize()/(double)Accessibility.GetUserFontScale()));
mostCurrent._animacao1.Start(mostCurrent._imgsplash.getObject());
mostCurrent._animacao1.Start(mostCurrent._lblsplashtitulo.getObject());
mostCurrent._imgsplash.setVisible(true);
mostCurrent._lblsplashtitulo.setVisible(true);
mostCurrent._prgbarabertura.setIndeterminate(true);
break;

            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _carregaconfig() throws Exception{
ResumableSub_CarregaConfig rsub = new ResumableSub_CarregaConfig(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaConfig extends BA.ResumableSub {
public ResumableSub_CarregaConfig(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _vrquery = "";
Timer _vrtemposql = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
BA.IterableList group15;
int index15;
int groupLen15;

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
_vrtemposql = new Timer();
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_j._initialize(processBA,"",main.getObject());
_vrquery = "SELECT Rx_Pater,Rx_Resp,Foto FROM tb_ac_config";
_j._poststring(_plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 4:
this.state = 11;
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
_colroot = new Map();
group15 = _root;
index15 = 0;
groupLen15 = group15.getSize();
this.state = 14;
break;

case 14:
this.state = 10;
if (index15 < groupLen15) {
this.state = 9;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group15.Get(index15));
}
break;

case 15:
this.state = 14;
index15++;
break;

case 9:
this.state = 15;
_plrxpater = BA.ObjectToString(_colroot.Get("Rx_Pater"));
_plrxpater = _plrxpater.trim();
_plrxresp = BA.ObjectToString(_colroot.Get("Rx_Resp"));
_plrxresp = _plrxresp.trim();
_plfoto = BA.ObjectToChar(_colroot.Get("Foto"));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
_j._release();
_vrtemposql.setEnabled(false);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 16;
return;
case 16:
this.state = -1;
_atualizaultacess();
break;

            }
        }
    }
}
public static void  _carregaconfigantescad() throws Exception{
ResumableSub_CarregaConfigAntesCad rsub = new ResumableSub_CarregaConfigAntesCad(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaConfigAntesCad extends BA.ResumableSub {
public ResumableSub_CarregaConfigAntesCad(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _vrquery = "";
Timer _vrtemposql = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
BA.IterableList group15;
int index15;
int groupLen15;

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
_vrtemposql = new Timer();
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_j._initialize(processBA,"",main.getObject());
_vrquery = "SELECT Rx_Pater,Rx_Resp,Foto FROM tb_ac_config";
_j._poststring(_plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 12;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 4:
this.state = 11;
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
_colroot = new Map();
group15 = _root;
index15 = 0;
groupLen15 = group15.getSize();
this.state = 14;
break;

case 14:
this.state = 10;
if (index15 < groupLen15) {
this.state = 9;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group15.Get(index15));
}
break;

case 15:
this.state = 14;
index15++;
break;

case 9:
this.state = 15;
_plrxpater = BA.ObjectToString(_colroot.Get("Rx_Pater"));
_plrxpater = _plrxpater.trim();
_plrxresp = BA.ObjectToString(_colroot.Get("Rx_Resp"));
_plrxresp = _plrxresp.trim();
_plfoto = BA.ObjectToChar(_colroot.Get("Foto"));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
_j._release();
_vrtemposql.setEnabled(false);
Common.ProgressDialogHide();
_verversao("Regras");
break;

            }
        }
    }
}
public static void  _carregaperfil() throws Exception{
ResumableSub_CarregaPerfil rsub = new ResumableSub_CarregaPerfil(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaPerfil extends BA.ResumableSub {
public ResumableSub_CarregaPerfil(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _vrquery = "";
boolean _vrstatus = false;
String _vrchatprivado = "";
String _vraudioativadotmp = "";
boolean _vruserencontrado = false;
Timer _vrtemposql = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
int _result = 0;
BA.IterableList group22;
int index22;
int groupLen22;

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
_vrchatprivado = "";
_vraudioativadotmp = "";
_vruserencontrado = false;
_vrtemposql = new Timer();
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_vrstatus = false;
_vruserencontrado = false;
_j._initialize(processBA,"",main.getObject());
_vrquery = "SELECT Apelido,Sexo,Avatar,Bloqueado,ChatPrivado,Audio,Audio_Dura,Versao FROM tb_usuario WHERE Cod_User='"+_plcoduser+"'";
_j._poststring(_plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 57;
return;
case 57:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 20;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vrstatus = true;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_root = new List();
_root = _parser.NextArray();
break;

case 4:
this.state = 19;
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 18;
_colroot = new Map();
group22 = _root;
index22 = 0;
groupLen22 = group22.getSize();
this.state = 58;
break;

case 58:
this.state = 18;
if (index22 < groupLen22) {
this.state = 9;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group22.Get(index22));
}
break;

case 59:
this.state = 58;
index22++;
break;

case 9:
this.state = 10;
_plapelido = BA.ObjectToString(_colroot.Get("Apelido"));
_plapelido = _plapelido.trim();
_plsexo = BA.ObjectToString(_colroot.Get("Sexo"));
_plavatar = BA.ObjectToString(_colroot.Get("Avatar"));
_plavatar = _plavatar.trim();
_vrbloqueado = BA.ObjectToString(_colroot.Get("Bloqueado"));
_vrversao = BA.ObjectToString(_colroot.Get("Versao"));
_vrchatprivado = BA.ObjectToString(_colroot.Get("ChatPrivado"));
break;

case 10:
this.state = 13;
if ((_vrchatprivado).equals("null") == false) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_plhabiltachatprivado = false;
break;

case 13:
this.state = 14;
_vraudioativadotmp = BA.ObjectToString(_colroot.Get("Audio"));
break;

case 14:
this.state = 17;
if ((_vraudioativadotmp).equals("null") == false) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_plaudioativado = BA.ObjectToString(_colroot.Get("Audio"));
_plaudiodura = BA.ObjectToString(_colroot.Get("Audio_Dura"));
_plaudiodura = _plaudiodura.trim();
break;

case 17:
this.state = 59;
break;

case 18:
this.state = 19;
_vruserencontrado = true;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 21;
_j._release();
_vrtemposql.setEnabled(false);
break;

case 21:
this.state = 56;
if (_vrstatus) { 
this.state = 23;
}else {
this.state = 55;
}
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 53;
if (_vruserencontrado) { 
this.state = 26;
}else {
this.state = 52;
}
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 50;
if ((_vrbloqueado).equals("S")) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 50;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Você foi bloqueado por infringir os Termos de Uso e Condições do aplicativo"),BA.ObjectToCharSequence("ATENÇÂO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 50;
_result = (Integer) result[0];
_encerra();
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 49;
if ((_vrversao).equals("0")) { 
this.state = 34;
}else {
this.state = 36;
}
break;

case 34:
this.state = 49;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Estamos realizando manutenção em nossos servidores. Retorne mais tarde."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 61;
return;
case 61:
this.state = 49;
_result = (Integer) result[0];
_encerra();
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 48;
if (((_plversao).equals(_vrversao) == false) && ((_vrversao).equals("null") == false)) { 
this.state = 39;
}else {
this.state = 47;
}
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 45;
if (Common.Floor(Double.parseDouble(_plversao))>Common.Floor(Double.parseDouble(_vrversao))) { 
this.state = 42;
}else {
this.state = 44;
}
break;

case 42:
this.state = 45;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 62;
return;
case 62:
this.state = 45;
_carregaconfig();
break;

case 44:
this.state = 45;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Uma nova versão do App está disponível no Google Play. Faça atualização para continuar"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 63;
return;
case 63:
this.state = 45;
_result = (Integer) result[0];
_encerra();
break;

case 45:
this.state = 48;
break;

case 47:
this.state = 48;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 64;
return;
case 64:
this.state = 48;
_carregaconfig();
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 50;
break;

case 50:
this.state = 53;
break;

case 52:
this.state = 53;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Conta expirada. Necessário criar novamente."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 53;
_result = (Integer) result[0];
_excluibaselocal();
_encerra();
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Estamos realizando manutenção em nossos servidores. Retorne mais tarde"),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 66;
return;
case 66:
this.state = 56;
_result = (Integer) result[0];
_encerra();
break;

case 56:
this.state = -1;
break;

            }
        }
    }
}
public static void  _configuraambiente() throws Exception{
ResumableSub_ConfiguraAmbiente rsub = new ResumableSub_ConfiguraAmbiente(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ConfiguraAmbiente extends BA.ResumableSub {
public ResumableSub_ConfiguraAmbiente(main parent) {
this.parent = parent;
}
main parent;
int _vrpegaconfig = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vrpegaconfig = 0;
_plcoduser = "";
_vremailuser = "";
break;

case 1:
this.state = 60;
if (File.Exists(_pldirbd,_plbdnome)) {
this.state = 3;
}else {
this.state = 41;
}
break;

case 3:
this.state = 4;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 61;
return;
case 61:
this.state = 4;
break;

case 4:
this.state = 39;
if (_ajustabase_pegauser()) {
this.state = 6;
}else {
this.state = 26;
}
break;

case 6:
this.state = 7;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 62;
return;
case 62:
this.state = 7;
_vrpegaconfig = _ajustabase_pegaconfig();
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 63;
return;
case 63:
this.state = 7;
break;

case 7:
this.state = 24;
if (_vrpegaconfig == 0) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 24;
_carregaperfil();
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 23;
if (_vrpegaconfig == 1) {
this.state = 14;
}else {
this.state = 22;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
if (_ajustabase_insereconfig()) {
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 64;
return;
case 64:
this.state = 20;
_carregaconfigantescad();
break;

case 19:
this.state = 20;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar o aplicativo"),false);
_encerra();
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
_plmsgalarme = "S";
_plmsgvibra = "N";
_plmsgtela = "N";
_plcpalarme = "S";
_plcpvibra = "N";
_plcptela = "N";
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar o aplicativo"),false);
_encerra();
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 39;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 38;
if (_plcoduser.equals("")) {
this.state = 29;
}else {
this.state = 37;
}
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 35;
if (_ajustabase_insereconfig()) {
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 65;
return;
case 65:
this.state = 35;
_vrdestinoinicio = "Regras";
_carregaconfigantescad();
break;

case 34:
this.state = 35;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar a aplicativo"),false);
_encerra();
break;

case 35:
this.state = 38;
break;

case 37:
this.state = 38;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar a aplicativo"),false);
_encerra();
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 60;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 59;
if (_ajustabase_criabd()) {
this.state = 44;
}else {
this.state = 58;
}
break;

case 44:
this.state = 45;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 66;
return;
case 66:
this.state = 45;
break;

case 45:
this.state = 56;
if (_ajustabase_criatabela()) {
this.state = 47;
}else {
this.state = 55;
}
break;

case 47:
this.state = 48;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 67;
return;
case 67:
this.state = 48;
break;

case 48:
this.state = 53;
if (_ajustabase_insereconfig()) {
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 53;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 68;
return;
case 68:
this.state = 53;
_vrdestinoinicio = "Regras";
_carregaconfigantescad();
break;

case 52:
this.state = 53;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar a aplicativo"),false);
_encerra();
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar a aplicativo"),false);
_encerra();
break;

case 56:
this.state = 59;
break;

case 58:
this.state = 59;
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence("Necessário reinstalar a aplicativo"),false);
_encerra();
break;

case 59:
this.state = 60;
break;

case 60:
this.state = -1;
break;

            }
        }
    }
}
public static String  _conttemposql_tick() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."),false);
return "";
}
public static String  _end_animationend() throws Exception{
if (mostCurrent._pnlabertura.IsInitialized()) { 
mostCurrent._activity.RemoveViewAt(0);
 };
_verversao("Principal");
return "";
}
public static String  _excluibaselocal() throws Exception{
if (File.Exists(File.getDirInternal(),_plbdnome)) { 
File.Delete(File.getDirInternal(),_plbdnome);
if (File.Exists(File.getDirInternal(),_plbdnome+"-journal")) { 
File.Delete(File.getDirInternal(),_plbdnome+"-journal");
 };
 };
return "";
}
public static String  _globals() throws Exception{
_vremailuser = "";
mostCurrent._vrrp = new RuntimePermissions();
_vrbloqueado = "";
_vrversao = "";
_vrdestinoinicio = "";
mostCurrent._vrfont = new Accessibility();
mostCurrent._prgbarabertura = new ProgressBarWrapper();
mostCurrent._lblsplashtitulo = new LabelWrapper();
mostCurrent._pnlabertura = new PanelWrapper();
mostCurrent._animacao1 = new AnimationWrapper();
mostCurrent._animacao2 = new AnimationWrapper();
mostCurrent._imgsplash = new ImageViewWrapper();
_vrexpert = '\u0000';
return "";
}
public static void  _jobdone(httpjob _j) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _leexpertfile() throws Exception{
ResumableSub_LeExpertFile rsub = new ResumableSub_LeExpertFile(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LeExpertFile extends BA.ResumableSub {
public ResumableSub_LeExpertFile(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
boolean _vrstatus = false;
Phone _vrph = null;
Timer _vrtemposql = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_vrstatus = false;
_vrph = new Phone();
_vrtemposql = new Timer();
_vrstatus = false;
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_j._initialize(processBA,"",main.getObject());
_j._download("https://server1.example/AC/expert.txt");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 28;
return;
case 28:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 14;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vrexpert = BA.ObjectToChar(_j._getstring().trim());
_vrstatus = true;
break;

case 4:
// the downloaded code selects which server the app talks to
this.state = 13;
switch (BA.switchObjectToInt(_vrexpert,BA.ObjectToChar("1"),BA.ObjectToChar("2"),BA.ObjectToChar("3"))) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 10;
break;
default:
this.state = 12;
break;
}
break;

case 6:
this.state = 13;
_plserver = "https://server2.example/AC/";
break;

case 8:
this.state = 13;
_plserver = "https://server1.example/AC/";
break;

case 10:
this.state = 13;
_plserver = "https://server3.example/AC/";
break;

case 12:
this.state = 13;
_vrexpert = BA.ObjectToChar("0");
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
_j._release();
_vrtemposql.setEnabled(false);
Common.ProgressDialogHide();
break;

case 15:
this.state = 24;
if (_vrstatus) { 
this.state = 17;
}else {
this.state = 23;
}
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
if (_vrexpert==BA.ObjectToChar("0")) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_plserver = "https://server3.example/AC/";
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
_plserver = "https://server3.example/AC/";
break;

case 24:
this.state = 27;
if (_vrph.getSdkVersion()<29) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
_plserver = _plserver.replace("https","http");
break;

case 27:
this.state = -1;
_veriversaoantigabd();
break;

            }
        }
    }
}
public static String  _part2() throws Exception{
mostCurrent._animacao2.Start(mostCurrent._imgsplash.getObject());
mostCurrent._animacao2.Start(mostCurrent._lblsplashtitulo.getObject());
mostCurrent._imgsplash.setVisible(false);
mostCurrent._lblsplashtitulo.setVisible(false);
mostCurrent._prgbarabertura.setIndeterminate(false);
mostCurrent._prgbarabertura.setVisible(false);
return "";
}
public static String  _process_globals() throws Exception{
_plbadge = new ShortcutBadgerwrapper();
_plcodmsg = "";
_plmsg = "";
_plcoduser = "";
_plemail = "";
_plapelido = "";
_plsexo = "";
_plavatar = "";
_pldtmsg = "";
_plhrmsg = "";
_plversao = "";
_pldtnasc = "";
_plcodcidade = "";
_plhabiltachatprivado = false;
_plaudioativado = "";
_plaudiodura = "";
_plcontadsinttxt = 0;
_pldirbd = "";
_plbdnome = "";
_plarqsavatar = new String[22];
Arrays.fill(_plarqsavatar,"");
_plarqsavatarf = new String[22];
Arrays.fill(_plarqsavatarf,"");
_plqtdarqsavatar = 0;
_plqtdarqsavatarf = 0;
_sql1 = new SQL();
_plmsgalarme = "";
_plmsgvibra = "";
_plmsgtela = "";
_plcpalarme = "";
_plcpvibra = "";
_plcptela = "";
_plcorfundo_r = 0;
_plcorfundo_g = 0;
_plcorfundo_b = 0;
_plcortexto_r = 0;
_plcortexto_g = 0;
_plcortexto_b = 0;
_plcorapelido_r = 0;
_plcorapelido_g = 0;
_plcorapelido_b = 0;
_plquemchamou = "";
_plqtdresp = 0;
_plcoduserdestino = "";
_plapelidodestino = "";
_plavatardestino = "";
_plrxpater = "";
_plrxresp = "";
_plfoto = '\u0000';
_plbmpcache = new Map();
_plserver = "";
_plftperfiltmp = "";
_plfcm = "";
return "";
}
public static void  _veriversaoantigabd() throws Exception{
ResumableSub_VeriVersaoAntigaBD rsub = new ResumableSub_VeriVersaoAntigaBD(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_VeriVersaoAntigaBD extends BA.ResumableSub {
public ResumableSub_VeriVersaoAntigaBD(main parent) {
this.parent = parent;
}
main parent;
int _vrvvabd_2 = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vrvvabd_2 = 0;
break;

case 1:
this.state = 36;
if (File.Exists(_pldirbd,_plbdnome)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 35;
if (_vvabd_1()) { 
this.state = 6;
}else {
this.state = 34;
}
break;

case 6:
this.state = 7;
_vrvvabd_2 = _vvabd_2();
break;

case 7:
this.state = 32;
if (_vrvvabd_2==0) { 
this.state = 9;
}else {
this.state = 27;
}
break;

case 9:
// old message table layout: drop and recreate it
this.state = 10;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 37;
return;
case 37:
this.state = 10;
break;

case 10:
this.state = 25;
if (_vvabd_3()) { 
this.state = 12;
}else {
this.state = 24;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 22;
if (_vvabd_4()) { 
this.state = 15;
}else {
this.state = 21;
}
break;

case 15:
this.state = 16;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 38;
return;
case 38:
this.state = 16;
break;

case 16:
this.state = 19;
if (!_vvabd_5()) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário desinstalar e instalar novamente"),BA.ObjectToCharSequence("ERRO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 19;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário desinstalar e instalar novamente"),BA.ObjectToCharSequence("ERRO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 22;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 22:
this.state = 25;
break;

case 24:
this.state = 25;
Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário desinstalar e instalar novamente"),BA.ObjectToCharSequence("ERRO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 25;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 25:
this.state = 32;
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
if (_vrvvabd_2==2) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário desinstalar e instalar novamente"),BA.ObjectToCharSequence("ERRO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 42;
return;
case 42:
this.state = 31;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
Common.MsgboxAsync(BA.ObjectToCharSequence("Necessário desinstalar e instalar novamente"),BA.ObjectToCharSequence("ERRO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 43;
return;
case 43:
this.state = 35;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 35:
this.state = 36;
break;

case 36:
this.state = -1;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 44;
return;
case 44:
this.state = -1;
_configuraambiente();
break;

            }
        }
    }
}
public static void  _verversao(String _fndestino) throws Exception{
ResumableSub_VerVersao rsub = new ResumableSub_VerVersao(null,_fndestino);
rsub.resume(processBA, null);
}
public static class ResumableSub_VerVersao extends BA.ResumableSub {
public ResumableSub_VerVersao(main parent,String _fndestino) {
this.parent = parent;
this._fndestino = _fndestino;
}
main parent;
String _fndestino;
httpjob _j = null;
String _vrquery = "";
String _vrmsgapp = "";
char _vrexibeapp = '\0';
char _vrsegueapp = '\0';
boolean _vrstatus = false;
boolean _vrencerraapp = false;
int _vrversaoapp = 0;
Timer _vrtemposql = null;
JSONParser _parser = null;
List _root = null;
Map _colroot = null;
int _result = 0;
Phone.PhoneIntents _pi1 = null;
BA.IterableList group21;
int index21;
int groupLen21;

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
_vrmsgapp = "";
_vrexibeapp = '\u0000';
_vrsegueapp = '\u0000';
_vrstatus = false;
_vrencerraapp = false;
_vrversaoapp = 0;
_vrtemposql = new Timer();
_vrstatus = false;
_vrencerraapp = false;
_vrtemposql.Initialize(processBA,"ContTempoSQL",2000L);
_vrtemposql.setEnabled(true);
_j._initialize(processBA,"",main.getObject());
_vrquery = "SELECT Versao,Msg,Exibe,Segue FROM tb_ac_versao";
_j._poststring(_plserver+"cnt_sel1.php",_vrquery);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 47;
return;
case 47:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 12;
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
this.state = 11;
if (_root.getSize()>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
_colroot = new Map();
group21 = _root;
index21 = 0;
groupLen21 = group21.getSize();
this.state = 48;
break;

case 48:
this.state = 10;
if (index21 < groupLen21) {
this.state = 9;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group21.Get(index21));
}
break;

case 49:
this.state = 48;
index21++;
break;

case 9:
this.state = 49;
_vrversaoapp = (int) (BA.ObjectToNumber(_colroot.Get("Versao")));
_vrmsgapp = BA.ObjectToString(_colroot.Get("Msg"));
_vrexibeapp = BA.ObjectToChar(_colroot.Get("Exibe"));
// "N" = the app must close
_vrsegueapp = BA.ObjectToChar(_colroot.Get("Segue"));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
_j._release();
_vrtemposql.setEnabled(false);
Common.ProgressDialogHide();
break;

case 13:
this.state = 46;
if (_vrstatus) { 
this.state = 15;
}else {
this.state = 45;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 27;
if (Double.parseDouble(_plversao)<_vrversaoapp) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 26;
if (_vrexibeapp==BA.ObjectToChar("S")) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
Common.MsgboxAsync(BA.ObjectToCharSequence(_vrmsgapp),BA.ObjectToCharSequence("Alguém para Conversar"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 50;
return;
case 50:
this.state = 22;
_result = (Integer) result[0];
break;

case 22:
this.state = 25;
if (_vrsegueapp==BA.ObjectToChar("N")) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
_vrencerraapp = true;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 43;
if (_vrencerraapp) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 43;
_pi1 = new Phone.PhoneIntents();
_encerra();
Common.StartActivity(processBA,_pi1.OpenBrowser("https://play.google.com/store/apps/details?id=br.obtevik.conversar"));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
if (_plserver.indexOf("server1")<0) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
Common.MsgboxAsync(BA.ObjectToCharSequence("Servidores em manutenção. Fotos e sons estão temporariamente indisponíveis"),BA.ObjectToCharSequence("ATENÇÃO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 51;
return;
case 51:
this.state = 35;
_result = (Integer) result[0];
break;

case 35:
this.state = 42;
switch (BA.switchObjectToInt(_fndestino,"Regras","Principal")) {
case 0:
this.state = 37;
break;
case 1:
this.state = 39;
break;
default:
this.state = 41;
break;
}
break;

case 37:
this.state = 42;
Common.StartActivity(processBA,regras.getObject());
break;

case 39:
this.state = 42;
Common.StartActivity(processBA,principal.getObject());
break;

case 41:
this.state = 42;
_encerra();
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
Common.MsgboxAsync(BA.ObjectToCharSequence("Não foi possível acessar o App agora. Tente mais tarde"),BA.ObjectToCharSequence("ATENÇÃO"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 52;
return;
case 52:
this.state = 46;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 46:
this.state = -1;
break;

            }
        }
    }
}
public static boolean  _vvabd_1() throws Exception{
SQL.CursorWrapper _vrcursor1 = null;
boolean _vrreturn = false;
_vrcursor1 = new SQL.CursorWrapper();
_vrreturn = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_vrcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='tb_cp_msgs'"));
_vrcursor1.setPosition(0);
if (_vrcursor1.getRowCount()>0) { 
_vrreturn = true;
 };
 } 
       catch (Exception e18) {
			processBA.setLastException(e18); };
if (_vrcursor1.IsInitialized()) {
_vrcursor1.Close();};
_sql1.Close();
return _vrreturn;
}
public static int  _vvabd_2() throws Exception{
SQL.CursorWrapper _vrcursor1 = null;
String _x = "";
int _vrreturn = 0;
_vrcursor1 = new SQL.CursorWrapper();
_x = "";
_vrreturn = 0;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_vrcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM tb_cp_msgs WHERE Cod_User_Destino='0'"));
_vrcursor1.setPosition(0);
// fifth column is Id_Midia in the current table layout
_x = _vrcursor1.GetColumnName(4);
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_x = "X";
 };
if (_x.trim().equals("Id_Midia")) { 
_vrreturn = 1;
 }else if(_x.trim().equals("X")) { 
_vrreturn = 2;
 };
if (_vrcursor1.IsInitialized()) {
_vrcursor1.Close();};
_sql1.Close();
return _vrreturn;
}
public static boolean  _vvabd_3() throws Exception{
boolean _vrreturn = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_sql1.ExecNonQuery("DROP TABLE tb_cp_msgs");
_vrreturn = true;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
_sql1.Close();
return _vrreturn;
}
public static boolean  _vvabd_4() throws Exception{
boolean _vrreturn = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_sql1.ExecNonQuery("CREATE TABLE tb_cp_msgs (Id integer PRIMARY KEY autoincrement not null, Id_Msg txt not null, Cod_User_Destino text, Msg text, Id_Midia text, Data text, Hora text, Tipo text, Recebida integer, Lida integer)");
_vrreturn = true;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
_sql1.Close();
return _vrreturn;
}
public static boolean  _vvabd_5() throws Exception{
boolean _vrreturn = false;
_sql1.Initialize(_pldirbd,_plbdnome,false);
try {
_sql1.ExecNonQuery("CREATE INDEX tb_cp_msgs_idx ON tb_cp_msgs (Cod_User_Destino)");
_vrreturn = true;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
_sql1.Close();
return _vrreturn;
}
}
