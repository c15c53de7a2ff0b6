// Stand-in for the B4A runtime's keywords.Common (Wait For, Sleep, CallSub*, StartActivity, dialogs, bitmaps,
// number keywords), written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Common {
    public static final boolean True = true, False = false;
    public static Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static Colors Colors;
    public static DateTime DateTime;
    public static File File;
    public static Bit Bit;
    public static Gravity Gravity;
    public static KeyCodes KeyCodes;
    public static DialogResponse DialogResponse;
    /** The sender of the event being raised now (BA.raiseEvent sets it). */
    public static Object sender;

    public static Object Sender(BA ba) { return sender; }

    // ---- numbers and text
    private static DisplayMetrics metrics() {
        return (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
    public static int DipToCurrent(int dip) { return Math.round(dip * metrics().density); }
    public static int PerXToCurrent(float percent, BA ba) { return (int) (percent / 100 * size(ba, true)); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (percent / 100 * size(ba, false)); }
    /** The activity's layout size (the screen's before the layout is measured). */
    private static int size(BA ba, boolean width) {
        BA a = ba.vg != null ? ba : ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (a != null && a.vg != null && a.vg.getWidth() > 0) return width ? a.vg.getWidth() : a.vg.getHeight();
        return width ? metrics().widthPixels : metrics().heightPixels;
    }
    public static LayoutValues GetDeviceLayoutValues(BA ba) { return LayoutValues.fromContext(BA.applicationContext); }
    public static double Abs(double d) { return Math.abs(d); }
    public static double Floor(double d) { return Math.floor(d); }
    public static double Ceil(double d) { return Math.ceil(d); }
    public static double Round2(double d, int places) { return BigDecimal.valueOf(d).setScale(places, RoundingMode.HALF_UP).doubleValue(); }
    public static char Chr(int code) { return (char) code; }
    public static int Asc(char c) { return c; }
    public static boolean IsNumber(String s) { return s != null && s.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"); }
    public static String NumberFormat(double n, int minInt, int maxFrac) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        return f.format(n);
    }
    /**
     * The format argument is ignored and the value is only turned into text, unlike B4A, where a
     * smart string format such as a number pattern or a date changes the result.
     */
    public static String SmartStringFormatter(String format, Object value) { return BA.ObjectToString(value); }
    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- resumable subs
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) { ba.waitFor(event, rs, sender); }
    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> {
            if (!ba.ended()) try { rs.resume(ba, new Object[0]); } catch (Throwable e) { BA.LogInfo("Error after Sleep in " + rs.getClass().getName() + ": " + e); e.printStackTrace(); }
        }, ms);
    }
    /** Raises "complete" (value) for whoever waits on a ResumableSubWrapper of rs, after the current sub returns. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.raiseOnWaiter(rs, "complete", value));
    }
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- modules
    /** A module's class: a Class, a module name ("Resposta") or an instance. */
    private static Class<?> module(Object component) {
        if (component instanceof Class<?> c) return c;
        if (!(component instanceof String s)) return component.getClass();
        try { return Class.forName("br.obtevik.conversar." + s.toLowerCase(BA.cul)); } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }
    private static Intent intent(BA ba, Object o) {
        if (o instanceof Intent i) return i;
        if (o instanceof AbsObjectWrapper<?> w) return (Intent) w.getObject();
        return new Intent(ba.context, module(o));
    }
    public static void StartActivity(BA ba, Object activity) {
        Intent i = intent(ba, activity);
        Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }
    public static void StartService(BA ba, Object service) { ba.context.startService(intent(ba, service)); }
    /** True when the module's activity is not visible (or its service / receiver is not running). */
    public static boolean IsPaused(BA ba, Object component) {
        Class<?> c = module(component);
        BA p = (BA) BA.staticField(c, "processBA");
        return BA.staticField(c, "mostCurrent") == null || p == null || p.isActivityPaused();
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) { callDelayed(ba, component, sub, new Object[0]); }
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object a) { callDelayed(ba, component, sub, new Object[] {a}); }
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object a, Object b) { callDelayed(ba, component, sub, new Object[] {a, b}); }
    public static void CallSubNew3(BA ba, Object component, String sub, Object a, Object b) { callDelayed(ba, component, sub, new Object[] {a, b}); }

    /**
     * Posts a call of the module's sub through its processBA (a code module's static sub is called directly). An
     * activity that is paused or not running, a service or a receiver that is not running is started first, and the
     * call is made once it is up.
     */
    private static void callDelayed(BA ba, Object component, String sub, Object[] args) {
        Class<?> c = module(component);
        String name = sub.toLowerCase(BA.cul);
        boolean code = !hasProcessBA(c);
        if (!code && !ready(c)) {
            if (Activity.class.isAssignableFrom(c)) StartActivity(ba, c);
            else if (Service.class.isAssignableFrom(c)) StartService(ba, c);
            else if (BroadcastReceiver.class.isAssignableFrom(c)) ba.context.sendBroadcast(new Intent(ba.context, c));
        }
        BA.handler.post(new Runnable() {
            public void run() {
                if (code) callCode(ba, c, name, args);
                else if (!ready(c) && target(c) != null && Activity.class.isAssignableFrom(c)) target(c).whenResumed(this);
                else if (!ready(c)) BA.handler.postDelayed(this, 20);
                else target(c).raiseEvent2(null, true, name, false, args);
            }
        });
    }
    private static boolean hasProcessBA(Class<?> c) {
        try { c.getDeclaredField("processBA"); return true; } catch (NoSuchFieldException e) { return false; }
    }
    private static BA target(Class<?> c) { return (BA) BA.staticField(c, "processBA"); }
    private static boolean ready(Class<?> c) {
        BA p = target(c);
        return p != null && !(Activity.class.isAssignableFrom(c) && (p.isActivityPaused() || BA.staticField(c, "mostCurrent") == null));
    }
    private static void callCode(BA ba, Class<?> c, String name, Object[] args) {
        for (Method m : c.getMethods()) {
            if (!m.getName().equalsIgnoreCase("_" + name) || !Modifier.isStatic(m.getModifiers())) continue;
            Object[] a = args;
            if (m.getParameterCount() == args.length + 1 && m.getParameterTypes()[0] == BA.class) {
                a = new Object[args.length + 1];
                a[0] = ba;
                System.arraycopy(args, 0, a, 1, args.length);
            }
            try { m.invoke(null, a); } catch (Exception e) { BA.LogInfo("Error occurred in " + c.getName() + "." + m.getName() + ": " + e); e.printStackTrace(); }
        }
    }

    // ---- dialogs
    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }
    /** An AlertDialog on the current activity; raises msgbox_result (DialogResponse value). An empty button text means no button. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                    BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity a = ba.getActivity();
        if (a == null || a.isFinishing()) { BA.LogInfo("Msgbox with no activity: " + message); return; }
        DialogInterface.OnClickListener l = (d, which) -> msgboxResult(ba, d, which);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setOnCancelListener(d -> msgboxResult(ba, d, DialogResponse.CANCEL));
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        Msgbox.msgbox = b.show();
    }
    private static void msgboxResult(BA ba, DialogInterface d, int result) {
        if (Msgbox.msgbox == d) Msgbox.msgbox = null;
        ba.raiseEvent(d, "msgbox_result", Integer.valueOf(result));
    }
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = ba.getActivity();
        if (a == null || a.isFinishing()) return;
        ProgressDialog p = new ProgressDialog(a);
        p.setMessage(text);
        p.setIndeterminate(true);
        p.setCancelable(cancelable);
        p.show();
        Msgbox.progress = p;
    }
    public static void ProgressDialogHide() {
        if (Msgbox.progress != null) Msgbox.progress.dismiss();
        Msgbox.progress = null;
    }
    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- bitmaps
    private static Bitmap decode(String dir, String file) {
        try (InputStream in = File.OpenInput(dir, file).getObject()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new IOException("not an image");
            return b;
        } catch (IOException e) {
            throw new RuntimeException("Error loading bitmap " + file + ": " + e, e);
        }
    }
    public static BitmapWrapper LoadBitmap(String dir, String file) {
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(decode(dir, file));
        return w;
    }
    /** The bitmap scaled to width x height (to fit inside them when keepAspectRatio). */
    public static BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) {
        Bitmap b = decode(dir, file);
        float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
        if (keepAspectRatio) sx = sy = Math.min(sx, sy);
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * sx)), Math.max(1, Math.round(b.getHeight() * sy)), true));
        return w;
    }
}
