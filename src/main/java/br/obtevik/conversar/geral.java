/*
 * Static helpers shared by the screens. They give VB-style string cutting (Left, Right, Mid, Len)
 * that clamps counts past either end, and a relative-time label for a post's date and time. There
 * is also a replacer of bracketed hex codes by characters, plus UI helpers for the status bar
 * colour, button backgrounds and bitmap scaling. _gtempomsg uses _mid_m, _right_m and _left_m to
 * rearrange the date before parsing it.
 */
package br.obtevik.conversar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4j.object.JavaObject;

public class geral {
private static geral mostCurrent = new geral();
/**
 * A code module has no instance to hand out, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;

public static String  _process_globals() throws Exception{
return "";
}
// VB Left: the first n characters (all of them when n is past the end, "" when n <= 0)
public static String  _left_m(BA _ba,String _texto,long _qtd) throws Exception{
if (_qtd<=0) { return "";}
// For example, ("abc", 5) returns "abc" unchanged.
if (_qtd>=_texto.length()) { return _texto;}
return _texto.substring(0,(int) (_qtd));
}
// VB Right: the last n characters
public static String  _right_m(BA _ba,String _texto,long _qtd) throws Exception{
if (_qtd<=0) { return "";}
if (_qtd>=_texto.length()) { return _texto;}
// For example, ("abcd", 2): substring(2) gives "cd".
return _texto.substring((int) (_texto.length()-_qtd));
}
// VB Mid: start is 1-based; what there is from start, at most len characters
public static String  _mid_m(BA _ba,String _texto,long _inicio,long _qtd) throws Exception{
// For example, ("abcdef", 2, 3): substring(1) is "bcdef", and Left 3 of that gives "bcd". The
// start must be at least 1 for substring to accept it.
if (_qtd<=0 || _inicio>_texto.length()) { return "";}
return _left_m(_ba,_texto.substring((int) (_inicio-1)),_qtd);
}
public static int  _len_m(BA _ba,String _texto) throws Exception{
return _texto.length();
}
// elapsed time since data ("yyyy-mm-dd") and hora ("HH:mm:ss"), in the words of principal.TempoMsg
public static String  _gtempomsg(BA _ba,String _data,String _hora) throws Exception{
long _seg = 0L;
long _minutos = 0L;
String _dtconv = "";
String _texto = "";
// Turns "yyyy-mm-dd" into "mm/dd/yyyy" for DateTimeParse, which therefore expects DateTime's date
// format to be month/day/year.
_dtconv = Common.NumberFormat(Double.parseDouble(_mid_m(_ba,_data,6,2)),2,0)+"/"+Common.NumberFormat(Double.parseDouble(_right_m(_ba,_data,2L)),2,0)+"/"+_left_m(_ba,_data,4L);
_seg = DateTime.DateTimeParse(_dtconv,_hora);
// Whole minutes, truncated, between now and the post time. Now is formatted through Date and Time
// and parsed back, the same way as the post.
_minutos = (long) ((DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()),DateTime.Time(DateTime.getNow()))-_seg)/(double)60000);
// The first true condition wins. For example, 90 minutes gives case 3, "1 hora atrás"; 150 gives
// floor(2.5) = 2 horas; 3000 gives floor(2.08) = 2 dias. A negative difference, with the post in
// the future, also lands in case 0.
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
// "[1F600]" (4 to 6 hex digits) becomes that code point's character; other brackets stay
public static String  _caractoemj(BA _ba,String _texto) throws Exception{
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("\\[([0-9A-Fa-f]{4,6})\\]").matcher(_texto);
StringBuffer _sb = new StringBuffer();
while (_m.find()) {
int _cp = Integer.parseInt(_m.group(1),16);
// A value above 10FFFF fails isValidCodePoint, and the bracketed text is put back unchanged.
// quoteReplacement keeps characters such as $ literal in the output.
_m.appendReplacement(_sb,java.util.regex.Matcher.quoteReplacement(Character.isValidCodePoint(_cp) ? new String(Character.toChars(_cp)) : _m.group()));
}
_m.appendTail(_sb);
return _sb.toString();
}
public static String  _setstatusbarcolor(BA _ba) throws Exception{
JavaObject _jo = new JavaObject();
_jo.InitializeContext(_ba);
_jo.RunMethodJO("getWindow",(Object[])(Common.Null)).RunMethod("setStatusBarColor",new Object[]{(Object)(Colors.RGB(5,85,114))});
return "";
}
// button background: app colour, lighter while pressed
public static StateListDrawable  _drawbotao(BA _ba) throws Exception{
ColorDrawable _cdnormal = new ColorDrawable();
ColorDrawable _cdpress = new ColorDrawable();
StateListDrawable _sld = new StateListDrawable();
_cdnormal.Initialize(Colors.RGB(5,85,114),Common.DipToCurrent(5));
_cdpress.Initialize(Colors.RGB(0,191,255),Common.DipToCurrent(5));
_sld.Initialize();
// The pressed state is added first because a StateListDrawable uses the first matching entry, and
// the empty state set matches any state.
_sld.AddState2(new int[]{android.R.attr.state_pressed},_cdpress.getObject());
_sld.AddState2(new int[]{},_cdnormal.getObject());
return _sld;
}
// the bitmap scaled to fit w x h, keeping its proportions (used by the image downloaders)
public static CanvasWrapper.BitmapWrapper  _redimbitmap(BA _ba,CanvasWrapper.BitmapWrapper _bmp,int _w,int _h) throws Exception{
CanvasWrapper.BitmapWrapper _res = new CanvasWrapper.BitmapWrapper();
// Takes the smaller ratio so both sides fit. For example, 400x200 into 100x100 gives min(0.25,
// 0.5) = 0.25, so the result is 100x50.
double _escala = Math.min(_w/(double)_bmp.getWidth(),_h/(double)_bmp.getHeight());
// A target width or height of zero or less returns the original bitmap, not a copy.
if (_escala<=0) { return _bmp;}
// Math.max keeps each side at least 1 pixel when scaling rounds it down to 0.
_res.setObject(android.graphics.Bitmap.createScaledBitmap(_bmp.getObject(),Math.max(1,(int) (_bmp.getWidth()*_escala)),Math.max(1,(int) (_bmp.getHeight()*_escala)),true));
return _res;
}
}
