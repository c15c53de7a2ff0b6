// Stand-in for the agraham Dialogs library's InputDialog container (CustomDialog: modal AlertDialog with
// added views; CustomLayoutDialog: async AlertDialog around a panel), written from its callers.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

public class InputDialog {
    /** Builds and shows an AlertDialog; buttons map to DialogResponse (POSITIVE -1, NEGATIVE -2, CANCEL -3 = neutral). */
    static AlertDialog show(BA ba, String title, String pos, String cancel, String neg, Bitmap icon, View content,
                            boolean cancelable, IntConsumer done) {
        int[] res = {DialogInterface.BUTTON_NEUTRAL};
        DialogInterface.OnClickListener l = (d, which) -> res[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity() != null ? ba.getActivity() : ba.context)
                .setView(content).setCancelable(cancelable);
        if (title != null && title.length() > 0) b.setTitle(title);
        if (icon != null) b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        if (pos != null && pos.length() > 0) b.setPositiveButton(pos, l);
        if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (neg != null && neg.length() > 0) b.setNegativeButton(neg, l);
        AlertDialog d = b.create();
        d.setOnDismissListener(x -> done.accept(res[0]));
        d.show();
        return d;
    }

    static final class Exit extends RuntimeException {}

    public static class CustomDialog {
        private final java.util.List<Object[]> views = new java.util.ArrayList<>();

        public void AddView(View v, int left, int top, int width, int height) {
            views.add(new Object[]{v, new AbsoluteLayout.LayoutParams(width, height, left, top)});
        }

        /** Modal: pumps the main looper until a button is pressed or the dialog is cancelled. */
        public int Show(String title, String pos, String cancel, String neg, BA ba, Bitmap icon) {
            AbsoluteLayout content = new AbsoluteLayout(ba.context);
            for (Object[] o : views) {
                View v = (View) o[0];
                if (v.getParent() != null) ((android.view.ViewGroup) v.getParent()).removeView(v);
                content.addView(v, (AbsoluteLayout.LayoutParams) o[1]);
            }
            java.lang.reflect.Method idle = null;
            try {
                idle = Class.forName("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper", long.class, TimeUnit.class);
            } catch (Throwable e) { /* plain Android */ }
            boolean robo = idle != null;
            int[] result = {0};
            boolean[] done = {false};
            show(ba, title, pos, cancel, neg, icon, content, true, r -> {
                result[0] = r; done[0] = true;
                if (!robo) new Handler(Looper.getMainLooper()).post(() -> { throw new Exit(); });
            });
            if (!robo) {
                try { Looper.loop(); } catch (Exit e) { /* dialog closed */ }
                return result[0];
            }
            long t = System.nanoTime();
            while (!done[0]) {
                long ms = (System.nanoTime() - t) / 1_000_000;
                t += ms * 1_000_000; // keep the sub-millisecond rest
                try { idle.invoke(null, ms, TimeUnit.MILLISECONDS); }
                catch (java.lang.reflect.InvocationTargetException e) { e.getCause().printStackTrace(); }
                catch (IllegalAccessException e) { throw new RuntimeException(e); }
                if (!done[0]) try { Thread.sleep(10); } catch (InterruptedException e) { break; }
            }
            return result[0];
        }
    }

    public static class CustomLayoutDialog {
        private AlertDialog dialog;

        /** Shows the dialog and returns it (the sender of dialog_ready / dialog_result). */
        public Object ShowAsync(String title, String pos, String cancel, String neg, BA ba, Bitmap icon, boolean cancelable) {
            BALayout panel = new BALayout(ba.context);
            Object[] self = {null};
            dialog = show(ba, title, pos, cancel, neg, icon, panel, cancelable,
                    r -> ba.raiseEvent(self[0], "dialog_result", Integer.valueOf(r)));
            self[0] = dialog;
            panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l <= 0) return;
                    v.removeOnLayoutChangeListener(this);
                    PanelWrapper pw = new PanelWrapper();
                    pw.setObject(panel);
                    BA.handler.post(() -> ba.raiseEvent(self[0], "dialog_ready", pw));
                }
            });
            return dialog;
        }

        public void SetSize(int width, int height) {
            dialog.getWindow().setLayout(width, height);
        }
    }
}
