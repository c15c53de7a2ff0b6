/*
 * Receives Firebase messaging broadcasts and turns each incoming message into a notification, a
 * toast, a stored chat row or a call into the chat screen. onReceive sets up the shared process
 * context on the first delivery and raises receiver_receive, which points the SQLite location at
 * the app's internal directory and hands the intent to the Firebase wrapper. The wrapper then
 * raises fm_messagearrived, which picks sound and vibration flags from main's settings fields or
 * the tb_configs table, then routes on the "origem", "topic" and "title" data keys. The database
 * helpers share one SQL handle, and each opens and closes it within a single call.
 */
package br.obtevik.conversar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class firebasemessaging extends BroadcastReceiver {
    /**
     * Set to the receiving instance on every onReceive, so the static handlers below reach the
     * other module references through it.
     */
    static firebasemessaging mostCurrent;

	@Override
    public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // processBA stays null only until the first delivery in this process, so the context and
        // process globals are built once per process.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.obtevik.conversar.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the app-wide process-global initialisation through reflection on the
                // package's main class; any failure aborts the receive as a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        // A new helper is made for every broadcast, since each onReceive call gets its own
        // receiver instance.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.obtevik.conversar.firebasemessaging", processBA, _receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		
		// firstTime is still true on the first call and is cleared only after the handler returns,
		// so receiver_receive sees true exactly once per process.
		processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		firstTime = false;
	}
	
	private ReceiverHelper _receiver;
    public static BA processBA;
    private static boolean firstTime = true;
    /**
     * Returns the class object, not an instance, for callers that identify this module by its
     * type.
     */
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	/**
	 * Shared Firebase wrapper; it is initialised once, on the first receive, and then reused by
	 * the topic subscribe helpers.
	 */
	public static FirebaseNotificationsService.FirebaseMessageWrapper _fm;
/**
 * One SQL handle shared by the database methods; each opens it at its start and closes it before
 * returning.
 */
public static SQL _sql2;
public static String _srvbdnome = "";
public static String _srvdirbd = "";
public static String _vridmsg = "";
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public imagedownloader _imagedownloader = null;
public imgdwnloadercorta _imgdwnloadercorta = null;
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

/**
 * Resets the shared fields to fresh objects and empty strings; the database path stays empty until
 * receiver_receive fills it.
 */
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
_srvdirbd = "";
_srvbdnome = "";
_sql2 = new SQL();
_vridmsg = "";
return "";
}
/**
 * Initialising the wrapper only on the first call means its message events are wired once. The
 * path and name are set before HandleIntent, because the message handler it triggers reads the
 * database through them.
 */
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
if (_firsttime) {
_fm.Initialize(processBA,"fm");};
// database location
_srvdirbd = File.getDirInternal();
_srvbdnome = "conv_sys_in1";
_fm.HandleIntent((android.content.Intent)(_intent.getObject()));
return "";
}
/**
 * Copies the first row of tb_configs into main's six settings fields and returns true only when at
 * least one row was read without an exception. An exception is recorded and yields false. The
 * cursor is closed only if it was created, and the handle is always closed.
 */
public static boolean  _carregaconfig() throws Exception{
SQL.CursorWrapper _cur = null;
boolean _loaded = false;
_cur = new SQL.CursorWrapper();
_sql2.Initialize(_srvdirbd,_srvbdnome,Common.False);
try {
_cur.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM tb_configs")));
_cur.setPosition((int) (0));
if (_cur.getRowCount()>0) { 
mostCurrent._main._plmsgalarme /*String*/  = _cur.GetString("Msg_Alarme");
mostCurrent._main._plmsgvibra /*String*/  = _cur.GetString("Msg_Vibra");
mostCurrent._main._plmsgtela /*String*/  = _cur.GetString("Msg_Tela");
mostCurrent._main._plcpalarme /*String*/  = _cur.GetString("Cp_Alarme");
mostCurrent._main._plcpvibra /*String*/  = _cur.GetString("Cp_Vibra");
mostCurrent._main._plcptela /*String*/  = _cur.GetString("Cp_Tela");
_loaded = Common.True;
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
 };
if (_cur.IsInitialized()) {
_cur.Close();};
_sql2.Close();
return _loaded;
}
/**
 * _sm and _vm control sound and vibration for general messages, while _sd and _vb do the same for
 * private-chat ("CP") messages.
 */
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _messagedata) throws Exception{
NotificationWrapper _n = null;
boolean _sd = false;
boolean _vb = false;
boolean _sm = false;
boolean _vm = false;
String[] _vr = null;
_n = new NotificationWrapper();
_sd = false;
_vb = false;
_sm = false;
_vm = false;
// every activity of the app is in the background
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._batepapo_cp.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._configura.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser2.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser3.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._enviaconversa.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._minhasmsgs.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._opcoes.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal_chat.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._regras.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._resposta.getObject()))) { 
// The database is read only when no activity is active. Otherwise the in-memory settings in main
// are used as they stand.
if (_carregaconfig()==Common.True) { 
// Only the exact value "S" turns a flag on. "N", an empty string or any other value leaves it off.
_sm = (Common.True==((mostCurrent._main._plmsgalarme /*String*/ ).equals("S"))?Common.True:Common.False);
_vm = (Common.True==((mostCurrent._main._plmsgvibra /*String*/ ).equals("S"))?Common.True:Common.False);
_sd = (Common.True==((mostCurrent._main._plcpalarme /*String*/ ).equals("S"))?Common.True:Common.False);
_vb = (Common.True==((mostCurrent._main._plcpvibra /*String*/ ).equals("S"))?Common.True:Common.False);
 }else {
// no stored settings: use defaults
mostCurrent._main._plmsgalarme /*String*/  = "S";
mostCurrent._main._plmsgvibra /*String*/  = "N";
mostCurrent._main._plmsgtela /*String*/  = "N";
mostCurrent._main._plcpalarme /*String*/  = "S";
mostCurrent._main._plcpvibra /*String*/  = "N";
mostCurrent._main._plcptela /*String*/  = "N";
_sm = Common.True;
_vm = Common.False;
_sd = Common.True;
_vb = Common.False;
 };
 }else {
// An activity is in front, so main's settings fields are taken to be loaded already.
_sm = (Common.True==((mostCurrent._main._plmsgalarme /*String*/ ).equals("S"))?Common.True:Common.False);
_vm = (Common.True==((mostCurrent._main._plmsgvibra /*String*/ ).equals("S"))?Common.True:Common.False);
_sd = (Common.True==((mostCurrent._main._plcpalarme /*String*/ ).equals("S"))?Common.True:Common.False);
_vb = (Common.True==((mostCurrent._main._plcpvibra /*String*/ ).equals("S"))?Common.True:Common.False);
 };
// Any origin other than "CP" is a general message: a notification when nothing is active,
// otherwise a short toast of the body.
if ((_messagedata.GetData().Get((Object)("origem"))).equals((Object)("CP")) == false) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._batepapo_cp.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._configura.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser2.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser3.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._enviaconversa.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._minhasmsgs.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._opcoes.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal_chat.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._regras.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._resposta.getObject()))) { 
// Notification id 1 is used for general messages and id 2 for chat messages, so a new message
// replaces only the earlier notification of its own kind.
_n.Initialize2((int) (4));
_n.setSound(_sm);
_n.setVibrate(_vm);
_n.setIcon("icon");
_n.setAutoCancel(Common.True);
// Title and body come from the data payload, and main is the activity the notification is tied to.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_messagedata.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_messagedata.GetData().Get((Object)("body"))),(Object)(mostCurrent._main.getObject()));
_n.Notify((int) (1));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(_messagedata.GetData().Get((Object)("body"))),Common.False);
 };
 }else {
// Short-circuit order matters: the tb_usuario lookup runs only when main holds no user code, and a
// successful lookup also fills that code.
if (((mostCurrent._main._plcoduser /*String*/ ) != null && (mostCurrent._main._plcoduser /*String*/ ).equals("") == false) || _srv_pegauser()==Common.True) { 
// Trimmed so that padded control titles such as " BL " still match the checks below.
String _vrtitulo = BA.ObjectToString(_messagedata.GetData().Get((Object)("title"))).trim();
// only messages addressed to the current user
if ((_messagedata.GetData().Get((Object)("topic"))).equals((Object)(mostCurrent._main._plcoduser /*String*/ ))) { 
// With every activity in the background, normal chat text is notified and stored. The control
// titles BL, DS and AP are neither notified nor stored.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._batepapo_cp.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._configura.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser2.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._criauser3.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._enviaconversa.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._minhasmsgs.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._opcoes.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._principal_chat.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._regras.getObject())) && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._resposta.getObject()))) { 
if ((_vrtitulo).equals("BL") == false && (_vrtitulo).equals("DS") == false && (_vrtitulo).equals("AP") == false) { 
_n.Initialize2((int) (4));
_n.setSound(_sd);
_n.setVibrate(_vb);
_n.setIcon("icon");
_n.setAutoCancel(Common.True);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_messagedata.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_messagedata.GetData().Get((Object)("body"))),(Object)(mostCurrent._main.getObject()));
_n.Notify((int) (2));
// Stored after the notification, using the sender code, the body and the media id from the
// payload.
_gravamsg(BA.ObjectToString(_messagedata.GetData().Get((Object)("coduser"))),BA.ObjectToString(_messagedata.GetData().Get((Object)("body"))),BA.ObjectToString(_messagedata.GetData().Get((Object)("idmidia"))));
};
// Ends handling here whenever nothing is active, so the branches below run only with some activity
// in front.
if (true) return "";
 };
// Another screen is in front but the chat screen is not, so the message is stored and the user
// gets only a toast.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._batepapo_cp.getObject()))) { 
if ((_vrtitulo).equals("BL") == false && (_vrtitulo).equals("DS") == false && (_vrtitulo).equals("AP") == false) { 
_gravamsg(BA.ObjectToString(_messagedata.GetData().Get((Object)("coduser"))),BA.ObjectToString(_messagedata.GetData().Get((Object)("body"))),BA.ObjectToString(_messagedata.GetData().Get((Object)("idmidia"))));
Common.ToastMessageShow(BA.ObjectToCharSequence("Recebeu uma mensagem no Chat Privado"),Common.False);
 };
 }else {
// Two-slot argument for the chat screen: index 0 is the sender code and index 1 the media id, both
// taken from the payload.
_vr = new String[(int) (2)];
Arrays.fill(_vr,"");
_vr[(int) (0)] = BA.ObjectToString(_messagedata.GetData().Get((Object)("coduser")));
_vr[(int) (1)] = BA.ObjectToString(_messagedata.GetData().Get((Object)("idmidia")));
// The chat screen is active, so RecebeMsg gets the control code itself for BL, DS and AP, and the
// raw body for any other title.
if ((_vrtitulo).equals("BL")) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._batepapo_cp.getObject()),"RecebeMsg","BL",(Object)(_vr));
 }else if((_vrtitulo).equals("DS")) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._batepapo_cp.getObject()),"RecebeMsg","DS",(Object)(_vr));
 }else if((_vrtitulo).equals("AP")) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._batepapo_cp.getObject()),"RecebeMsg","AP",(Object)(_vr));
 }else {
Common.CallSubNew3(processBA,(Object)(mostCurrent._batepapo_cp.getObject()),"RecebeMsg",_messagedata.GetData().Get((Object)("body")),(Object)(_vr));
 };
 };
 };
 };
 };
return "";
}
/**
 * Token refreshes are accepted and ignored; nothing is stored or sent.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
return "";
}
/**
 * Inserts one received message into tb_cp_msgs as type 'R' with the Recebida and Lida flags both
 * 0, stamped with the current date and time.
 */
public static String  _gravamsg(String _codigo,String _msg,String _idmidia) throws Exception{
long _vrnow = DateTime.getNow();
_vridmsg = "";
// id: "R" + yyMMddHHmmss
_vridmsg = "R"+mostCurrent._geral._right_m(processBA,BA.NumberToString(DateTime.GetYear(_vrnow)),(long) (2))+Common.NumberFormat(DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetHour(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetMinute(_vrnow),(int) (2),(int) (0))+Common.NumberFormat(DateTime.GetSecond(_vrnow),(int) (2),(int) (0));
String _vrdata = "";
String _vrhora = "";
// Unlike the id, the stored date keeps the full four-digit year, in year-month-day order with
// dashes.
_vrdata = BA.NumberToString(DateTime.GetYear(_vrnow))+"-"+Common.NumberFormat(DateTime.GetMonth(_vrnow),(int) (2),(int) (0))+"-"+Common.NumberFormat(DateTime.GetDayOfMonth(_vrnow),(int) (2),(int) (0));
_vrhora = DateTime.Time(_vrnow);
_sql2.Initialize(_srvdirbd,_srvbdnome,Common.False);
try {
// A media id of "0" marks plain text: the body is stored and the media column gets the literal
// '0'.
if ((_idmidia).equals("0")) { 
_sql2.ExecNonQuery2("INSERT INTO tb_cp_msgs (Id_Msg, Cod_User_Destino, Msg, Id_Midia, Data, Hora, Tipo, Recebida, Lida) VALUES (?, ?, ?, '0', ?, ?,'R',0,0)",Common.ArrayToList(new Object[] {_vridmsg,_codigo,_msg,_vrdata,_vrhora}));
 }else {
String _txtbl = "";
// Any media id containing "F" is labelled "Foto", and every other non-"0" id is labelled "Audio".
// For example, "F12" gives "Foto" and "A3" gives "Audio". The label replaces the body as the
// stored text.
if (_idmidia.indexOf("F")!=-1) { 
_txtbl = "Foto";
 }else {
_txtbl = "Audio";
 };
_sql2.ExecNonQuery2("INSERT INTO tb_cp_msgs (Id_Msg, Cod_User_Destino, Msg, Id_Midia, Data, Hora, Tipo, Recebida, Lida) VALUES (?, ?, ?, ?, ?, ?,'R',0,0)",Common.ArrayToList(new Object[] {_vridmsg,_codigo,_txtbl,_idmidia,_vrdata,_vrhora}));
 };
} 
       catch (Exception e45) {
			// A failed insert is recorded and reported by toast, and the handle is still closed
			// after the catch.
			processBA.setLastException(e45);
Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível receber mensagem"),Common.False);
 };
_sql2.Close();
return "";
}
/**
 * Reads Cod_User from the first row of tb_usuario into main. If no row can be read, the exception
 * is caught and false is returned, leaving main's code unchanged.
 */
public static boolean  _srv_pegauser() throws Exception{
SQL.CursorWrapper _cur = null;
boolean _found = false;
_cur = new SQL.CursorWrapper();
_sql2.Initialize(_srvdirbd,_srvbdnome,Common.False);
try {
_cur.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT Cod_User FROM tb_usuario")));
_cur.setPosition((int) (0));
mostCurrent._main._plcoduser /*String*/  = _cur.GetString("Cod_User");
_found = Common.True;
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
 };
if (_cur.IsInitialized()) {
_cur.Close();};
_sql2.Close();
return _found;
}
/**
 * Subscribes the shared wrapper to each element, converting each to text first. An empty array
 * subscribes to nothing.
 */
public static String  _subscribetotopics(Object[] _t) throws Exception{
String _topic = "";
for (Object _item : _t) {
_topic = BA.ObjectToString(_item);
_fm.SubscribeToTopic(_topic);
 }
return "";
}
/**
 * Unsubscribes from the topic named by main's current user code, which is the same value the
 * incoming "topic" key is matched against.
 */
public static String  _unsubscribetotopics() throws Exception{
_fm.UnsubscribeFromTopic(mostCurrent._main._plcoduser /*String*/ );
return "";
}
}
