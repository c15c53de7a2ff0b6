// The host: plays the phone for the app under Robolectric (sdk 35). It starts main, keeps the main looper in
// step with real time, starts the activities and services that the app starts (with a back stack), answers
// the gallery with a file, and takes the commands of the README on standard input. Tests drive the app
// through the same class.
package br.obtevik.conversar.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class Host {
    public static final String SERVER = "https://server1.example/AC/";
    final Application app = RuntimeEnvironment.getApplication();
    final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    public final ArrayList<String> opened = new ArrayList<>();
    Intent chooser;
    Activity chooserFrom;
    final ArrayList<String> toasts = new ArrayList<>();
    int toastsSeen;
    long t0 = System.nanoTime(), clock0 = SystemClock.uptimeMillis();

    /** Starts the app as the launcher does. */
    public Host start() {
        resetStatics();
        dalvik.system.CloseGuard.setEnabled(false); // the app leaves databases open: no leak reports on the terminal
        // The person using the phone allows what the app asks for.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.RECORD_AUDIO");
        launch();
        t0 = System.nanoTime();
        clock0 = SystemClock.uptimeMillis();
        return this;
    }

    boolean away;

    /** The launcher icon: brings the app back from the background, or starts main again once the app is
     *  closed (same process, statics as they are). */
    public void launch() {
        if (!stack.isEmpty()) { if (away) reopen(); return; }
        away = false;
        stack.add(Robolectric.buildActivity(br.obtevik.conversar.main.class,
                new Intent(Intent.ACTION_MAIN).setClassName(app, "br.obtevik.conversar.main")).setup());
    }

    // Robolectric keeps one class loader for all tests: each start puts the app's and the stand-ins' statics
    // back as they were when their classes were first loaded.
    static HashMap<Field, Object> statics;

    public static void resetStatics() {
        try {
            if (statics == null) {
                statics = new HashMap<>();
                Path root = Paths.get(System.getProperty("classes.dir", "target/classes"));
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String n = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                        Class<?> c;
                        try { c = Class.forName(n, true, Host.class.getClassLoader()); } catch (Throwable e) { continue; }
                        for (Field f : c.getDeclaredFields())
                            if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() || Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                                try { f.setAccessible(true); statics.put(f, f.get(null)); } catch (Throwable e) { }
                            }
                    }
                }
                return;
            }
            for (Map.Entry<Field, Object> e : statics.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Collection) ((Collection<?>) v).clear();
                if (v instanceof Map) ((Map<?, ?>) v).clear();
                if (!Modifier.isFinal(e.getKey().getModifiers())) e.getKey().set(null, v);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper up to the real time elapsed (a modal dialog's loop may have gone ahead), then
     *  starts and finishes what the app asked for. */
    public void step() {
        long d = clock0 + (System.nanoTime() - t0) / 1_000_000 - SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, d)));
        manage();
    }

    void manage() {
        // every toast shown since the last step, in order (several can come in one step)
        for (List<android.widget.Toast> t = shadowOf(app).getShownToasts(); toasts.size() < t.size(); )
            toasts.add(org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t.get(toasts.size())), "text"));
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() == null) {
                if (Intent.ACTION_GET_CONTENT.equals(i.getAction())) { chooser = i; chooserFrom = top(); }
                else opened.add(i.getAction() + " " + i.getDataString());
                continue;
            }
            ActivityController<? extends Activity> was = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (was != null) was.pause(); // a finishing one too: it leaves the screen before it is destroyed
            stack.add(Robolectric.buildActivity(load(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
            if (was != null && !was.get().isFinishing()) was.stop();
        }
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            String n = i.getComponent().getClassName();
            ServiceController<? extends Service> sc = services.get(n);
            if (sc == null) services.put(n, sc = Robolectric.buildService(load(n).asSubclass(Service.class), i).create());
            sc.withIntent(i).startCommand(0, 1);
        }
        for (ActivityController<? extends Activity> ac : new ArrayList<>(stack)) {
            if (!ac.get().isFinishing() && !ac.get().isDestroyed()) continue;
            boolean wasTop = ac == stack.get(stack.size() - 1);
            if (wasTop) ac.pause();
            ac.stop().destroy();
            stack.remove(ac);
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }
    }

    static Class<?> load(String n) {
        try { return Class.forName(n); } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    public Host waitSeconds(double s) {
        long end = System.nanoTime() + (long) (s * 1e9);
        while (System.nanoTime() < end) { step(); pause(5); }
        return this;
    }

    /** Pumps until the screen shows the text; fails with the screen after the seconds. */
    public String await(String text, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        String s;
        while (!(s = screen(false)).contains(text)) {
            if (System.nanoTime() > end) throw new AssertionError("\"" + text + "\" not shown after " + seconds + " s:\n" + s);
            step();
            pause(10);
        }
        return s;
    }

    static void pause(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    List<View> roots() {
        ArrayList<View> r = new ArrayList<>();
        if (top() != null) r.add(top().getWindow().getDecorView());
        for (Dialog d : dialogs()) r.add(0, d.getWindow().getDecorView());
        return r;
    }

    /** The dialogs on the screen: a destroyed activity's dialogs went with its window. */
    static List<Dialog> dialogs() {
        ArrayList<Dialog> r = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && (d.getOwnerActivity() == null || !d.getOwnerActivity().isDestroyed())) r.add(d);
        return r;
    }

    static String name(View v) {
        return v.getTag() instanceof String ? (String) v.getTag() : "";
    }

    void views(View v, ArrayList<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view whose B4A name (tag) or text is the given one, in the dialogs first. */
    public View find(String what) {
        ArrayList<View> all = new ArrayList<>();
        for (View r : roots()) views(r, all);
        for (View v : all) if (name(v).equalsIgnoreCase(what)) return v;
        for (View v : all) if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(what)) return v;
        throw new AssertionError("no view " + what + " on the screen:\n" + screen(false));
    }

    public String screen() {
        return screen(true);
    }

    String screen(boolean markToasts) {
        StringBuilder sb = new StringBuilder("activity: " + (top() == null ? "(none: the app is closed)" : top().getClass().getSimpleName() + (away ? " (in the background)" : "")) + "\n");
        boolean first = true;
        for (View r : roots()) {
            if (first && roots().size() > 1) sb.append("dialog:\n");
            ArrayList<View> all = new ArrayList<>();
            views(r, all);
            for (View v : all) {
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                if (name(v).isEmpty() && text.isEmpty()) continue;
                sb.append("  ").append(name(v).isEmpty() ? "-" : name(v)).append(' ').append(v.getClass().getSimpleName());
                if (!text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
                if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" [checked]");
                if (v instanceof ProgressBar) sb.append(" [progress]");
                if (!v.isEnabled()) sb.append(" [disabled]");
                sb.append('\n');
            }
            if (first && roots().size() > 1) sb.append("screen:\n");
            first = false;
        }
        for (int i = markToasts ? toastsSeen : 0; i < toasts.size(); i++) sb.append("toast: ").append(toasts.get(i)).append('\n');
        if (markToasts) toastsSeen = toasts.size();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            sb.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" - ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        sb.append("badge: ").append(de.donmanfred.ShortcutBadgerwrapper.count).append('\n');
        for (String o : opened) sb.append("opened: ").append(o).append('\n');
        if (chooser != null) sb.append("gallery: waiting for a picture (pick FILE)\n");
        return sb.toString();
    }

    public void tap(String what) { find(what).performClick(); }

    public void longTap(String what) { find(what).performLongClick(); }

    public void type(String what, String text) { ((TextView) find(what)).setText(text); }

    public void back() {
        for (Dialog d : dialogs()) { d.onBackPressed(); return; }
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The Home key: the top activity is paused and stopped (the app is in the background); launch() or reopen() brings it back. */
    public void home() { stack.get(stack.size() - 1).pause().stop(); away = true; }

    public void reopen() { stack.get(stack.size() - 1).restart().resume(); away = false; }

    /** A tap at a point inside the view (its pixels), as a finger's down and up there. */
    public void tap(String what, float x, float y) {
        View v = find(what);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public void drag(String what, float x1, float y1, float x2, float y2) {
        View v = find(what);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Answers the gallery with the file. */
    public void pick(String file) {
        if (chooser == null) throw new AssertionError("the gallery is not open");
        shadowOf(chooserFrom).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(file).getAbsoluteFile())));
        chooser = null;
    }

    public void shot(String file) throws Exception {
        View d = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Nothing draws frames here, so a view animation would be drawn at its start: give the draw the time now.
        org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(d, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        d.draw(c);
        for (Dialog g : dialogs()) {
            View v = g.getWindow().getDecorView();
            c.save();
            c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
            c.restore();
        }
        try (OutputStream o = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    static final String COMMANDS = "screen, tap NAME|text, tap NAME x y, long NAME, type NAME text, back, home, start, button TEXT, drag NAME x1 y1 x2 y2, pick FILE, wait SECONDS, shot FILE.png, quit";

    /** One command of the README; returns what it prints. */
    public String run(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "screen": return screen();
            case "tap": { String[] a = arg.split("\\s+"); if (a.length == 3 && (a[1] + " " + a[2]).matches("[\\d.]+ [\\d.]+")) tap(a[0], Float.parseFloat(a[1]), Float.parseFloat(a[2])); else tap(arg); break; }
            case "long": longTap(arg); break;
            case "type": { String[] a = arg.split("\\s+", 2); type(a[0], a.length > 1 ? a[1] : ""); break; }
            case "back": back(); break;
            case "home": home(); break;
            case "start": launch(); break;
            case "button": tap(arg); break;
            case "drag": { String[] a = arg.split("\\s+"); drag(a[0], Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]), Float.parseFloat(a[4])); break; }
            case "pick": pick(arg); break;
            case "shot": shot(arg); return "saved " + arg;
            case "": break;
            default: return "commands: " + COMMANDS;
        }
        return "ok";
    }

    /** Reads commands until quit or the end of the input. Each runs on the main thread through the looper,
     *  also while a modal dialog pumps it; wait is the reader's own pause. */
    void repl(java.io.InputStream in, PrintStream out) {
        Handler h = new Handler(Looper.getMainLooper());
        boolean[] done = {false};
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null && !line.trim().equals("quit")) {
                    if (line.trim().startsWith("wait")) { pause((long) (1000 * Double.parseDouble(line.trim().substring(4).trim()))); continue; }
                    String cmd = line;
                    h.post(() -> {
                        try { out.println(run(cmd)); } catch (Throwable e) { out.println("error: " + e.getMessage()); }
                    });
                    pause(50);
                }
            } catch (Exception e) { out.println("error: " + e); }
            pause(300);
            done[0] = true;
        });
        reader.setDaemon(true);
        reader.start();
        while (!done[0]) { step(); pause(5); }
    }

    /** Runs SQL on the server stand-in (cnt_sel1.php answers rows as JSON, cnt_ins1.php runs statements). */
    public static String server(String page, String sql) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + page).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(sql.getBytes(StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200) throw new AssertionError(page + " answered " + c.getResponseCode() + " to " + sql);
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Makes cod a user registered on this phone (main's local database, as criauser3 leaves it) and on the
     *  server; columns are extra "Column='value'" settings of its server row. Call before start. */
    public Host user(String cod, String apelido, String... columns) {
        server("cnt_ins1.php", "DELETE FROM tb_usuario WHERE Cod_User='" + cod + "'; INSERT INTO tb_usuario(Cod_User,Apelido,Sexo,Avatar,Email,Data,Hora) VALUES('"
                + cod + "','" + apelido + "','M','1am','" + cod + "@example.com',CURDATE(),CURTIME())"
                + (columns.length > 0 ? "; UPDATE tb_usuario SET " + String.join(",", columns) + " WHERE Cod_User='" + cod + "'" : ""));
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new java.io.File(app.getFilesDir(), "conv_sys_in1"), null);
        db.execSQL("CREATE TABLE tb_usuario (Cod_User text NOT NULL, Email text, PRIMARY KEY(Cod_User))");
        db.execSQL("CREATE TABLE tb_cp_msgs (Id integer PRIMARY KEY autoincrement not null, Id_Msg txt not null, Cod_User_Destino text, Msg text, Id_Midia text, Data text, Hora text, Tipo text, Recebida integer, Lida integer)");
        db.execSQL("CREATE TABLE tb_configs (Msg_Alarme text, Msg_Vibra text, Msg_Tela text, Cp_Alarme text, Cp_Vibra text, Cp_Tela text)");
        db.execSQL("INSERT INTO tb_configs VALUES ('S', 'N', 'N', 'S', 'N', 'N')");
        db.execSQL("INSERT INTO tb_usuario VALUES (?, ?)", new Object[] {cod, cod + "@example.com"});
        db.close();
        return this;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() {
            System.out.println("Conversar is running. Commands: " + COMMANDS);
            new Host().start().repl(System.in, System.out);
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
