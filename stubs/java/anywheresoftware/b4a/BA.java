// Stand-in for the B4A runtime's BA (event dispatch to a module's static subs, Wait For, activity state,
// value conversions), written from its callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.keywords.Common;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public class BA {
    public final Context context;
    public Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public SharedProcessBA sharedProcessBA;
    public static Handler handler;
    public static Context applicationContext;
    public static Locale cul = Locale.US;

    private static final ArrayList<BA> processes = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
    private static int lastRequest;
    private HashMap<String, Method> subs;
    private final ArrayList<Object[]> waits = new ArrayList<>(); // {event, sender filter or null, ResumableSub}
    private boolean paused, closed; // closed: Activity_Pause with UserClosed (until the next Activity_Create)
    private final ArrayList<Runnable> resumeCalls = new ArrayList<>();

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (context instanceof Activity) activity = (Activity) context;
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        if (processBA != null) sharedProcessBA = processBA.sharedProcessBA;
        else {
            sharedProcessBA = new SharedProcessBA();
            processes.removeIf(p -> p.className.equals(className));
            processes.add(this);
        }
    }
    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, vg, processBA, (String) null, className);
    }

    /** This BA's activity, else the one of its process's activity BA, else the module's visible activity, else null. */
    public Activity getActivity() {
        if (activity != null) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null) return a.activity;
        try {
            Object o = staticField(Class.forName(className), "mostCurrent");
            return o instanceof Activity ? (Activity) o : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The value of a module's static field (processBA, mostCurrent), or null when it has none. */
    public static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void loadHtSubs(Class<?> c) {
        subs = new HashMap<>();
        for (Method m : c.getMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) subs.put(m.getName().substring(1).toLowerCase(cul), m);
    }
    private HashMap<String, Method> subs() {
        if (subs == null) {
            try { loadHtSubs(Class.forName(className)); } catch (ClassNotFoundException e) { subs = new HashMap<>(); }
        }
        return subs;
    }
    public boolean subExists(String name) {
        return processBA != null ? processBA.subExists(name) : subs().containsKey(name.toLowerCase(cul));
    }

    public void raiseEvent(Object sender, String event, Object... params) {
        raiseEvent2(sender, true, event, false, params);
    }

    /** A pending Wait For of the event (and sender) resumes first; else the module's sub _event runs; a missing sub is skipped. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        if (processBA != null) return processBA.raiseEvent2(sender, allowDuringPause, event, throwIfMissing, params);
        event = event.toLowerCase(cul);
        if (params == null) params = new Object[0];
        if (event.equals("activity_create")) closed = false;
        else if (event.equals("activity_pause") && params.length > 0 && Boolean.TRUE.equals(params[0])) closed = true;
        Object prev = Common.sender;
        Common.sender = sender;
        try {
            for (int i = waits.size() - 1; i >= 0; i--) {
                Object[] w = waits.get(i);
                if (w[0].equals(event) && (w[1] == null || same(w[1], sender))) {
                    waits.remove(i);
                    if (ended()) return null;
                    try { ((ResumableSub) w[2]).resume(this, params); } catch (Throwable e) { error("(Wait For " + event + ")", e); }
                    return null;
                }
            }
            if (paused && !allowDuringPause) return null;
            Method m = subs().get(event);
            if (m == null) return null;
            try {
                return m.invoke(null, args(m.getParameterTypes(), params));
            } catch (Throwable e) {
                error(m.getName(), e instanceof InvocationTargetException ? e.getCause() : e);
                return null;
            }
        } finally {
            Common.sender = prev;
        }
    }

    private void error(String sub, Throwable e) {
        LogInfo("Error occurred in " + className + "." + sub + ": " + e);
        e.printStackTrace();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] args(Class<?>[] t, Object[] p) throws Exception {
        Object[] a = new Object[t.length];
        for (int i = 0; i < t.length; i++) {
            Object v = i < p.length ? p[i] : null;
            if (t[i].isPrimitive()) {
                if (v == null) v = Array.get(Array.newInstance(t[i], 1), 0);
                else if (v instanceof Number n) v = t[i] == int.class ? (Object) n.intValue() : t[i] == long.class ? (Object) n.longValue()
                        : t[i] == double.class ? (Object) n.doubleValue() : t[i] == float.class ? (Object) n.floatValue()
                        : t[i] == short.class ? (Object) n.shortValue() : t[i] == byte.class ? (Object) n.byteValue() : v;
            } else if (v != null && !t[i].isInstance(v)) {
                if (v instanceof AbsObjectWrapper<?> w) v = w.IsInitialized() ? w.getObject() : null;
                if (v != null && AbsObjectWrapper.class.isAssignableFrom(t[i]) && !t[i].isInstance(v)) {
                    AbsObjectWrapper w = (AbsObjectWrapper) t[i].getDeclaredConstructor().newInstance();
                    w.setObject(v);
                    v = w;
                }
            }
            a[i] = v;
        }
        return a;
    }

    private static boolean same(Object a, Object b) {
        return Objects.equals(unwrap(a), unwrap(b));
    }
    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper<?> w && w.IsInitialized() ? w.getObject() : o;
    }

    /** Common.WaitFor: the next raise of the event (from that sender, when one is given) resumes rs instead of the sub. */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        if (processBA != null) { processBA.waitFor(event, rs, sender); return; }
        waits.removeIf(w -> w[2] == rs);
        waits.add(new Object[] {event.toLowerCase(cul), sender, rs});
    }

    /** Raises the event on the process BA that waits for it from this sender (Common.ReturnFromResumableSub). */
    public static void raiseOnWaiter(Object sender, String event, Object... params) {
        for (BA p : new ArrayList<>(processes))
            for (Object[] w : p.waits)
                if (w[0].equals(event) && same(w[1], sender)) { p.raiseEvent(sender, event, params); return; }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwIfMissing, params));
    }

    /** Runs task on a background thread, then raises the event with its result (errorResult when it throws). */
    public static void runAsync(BA ba, Object sender, String event, Object[] errorResult, Callable<Object[]> task) {
        new Thread(() -> {
            Object[] r;
            try { r = task.call(); } catch (Exception e) { LogInfo("runAsync " + event + ": " + e); r = errorResult; }
            ba.raiseEventFromDifferentThread(sender, null, 0, event, false, r);
        }).start();
    }

    public boolean runHook(String name, Object target, Object[] args) { return false; }
    public void setActivityPaused(boolean b) {
        paused = b;
        if (!b) { resumeCalls.forEach(handler::post); resumeCalls.clear(); }
    }
    /** Common.CallSubDelayed into this paused activity: the call is made after its next Activity_Resume. */
    public void whenResumed(Runnable call) { resumeCalls.add(call); }
    /** True once this activity module's activity is finished or closed: its resumable subs are not resumed any more. */
    public boolean ended() {
        if (processBA != null) return processBA.ended();
        Activity a = getActivity();
        return closed || a != null && a.isFinishing();
    }
    public boolean isActivityPaused() { return processBA != null ? processBA.isActivityPaused() : paused; }
    /**
     * This stub only logs the caught exception, whereas the B4A runtime keeps it on the BA so that
     * the LastException keyword can return it later; code here that reads LastException gets
     * nothing from this call.
     */
    public void setLastException(Exception e) { LogInfo("(caught) " + e); }
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
    /**
     * This stub writes log lines to standard output with System.out, whereas the B4A runtime sends
     * them to the Android log through android.util.Log.
     */
    public static void LogInfo(String s) { System.out.println(s); }

    public interface IOnActivityResult { void ResultArrived(int resultCode, Intent data); }

    /** Starts the intent from this BA's activity; its result goes to cb (through the activity's onActivityResult). */
    public void startActivityForResult(IOnActivityResult cb, Intent i) {
        Activity a = getActivity();
        if (a == null) { LogInfo("startActivityForResult: no activity"); return; }
        int code = lastRequest = lastRequest % 60000 + 1;
        results.put(code, cb);
        a.startActivityForResult(i, code);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = results.remove(requestCode);
        if (cb != null) cb.ResultArrived(resultCode, data);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }
    public static String ObjectToString(Object o) {
        return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }
    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }
    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
    }
    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : o instanceof Number ? (char) ((Number) o).intValue() : String.valueOf(o).charAt(0);
    }
    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }
    /** The index of the first value equal to o (numbers by value), else -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number a && v instanceof Number b ? a.doubleValue() == b.doubleValue() : Objects.equals(o, v)) return i;
        }
        return -1;
    }
    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String s) { return Enum.valueOf(c, s); }
    /** A B4A Type's toString: [Field=value, ...]. */
    public static String TypeToString(Object o, boolean b) {
        StringBuilder s = new StringBuilder();
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object v;
            try { v = f.get(o); } catch (IllegalAccessException e) { continue; }
            s.append(s.length() == 0 ? "" : ", ").append(f.getName()).append('=').append(ObjectToString(v));
        }
        return "[" + s + "]";
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public enum ModuleType { RECEIVER }
    }
}
