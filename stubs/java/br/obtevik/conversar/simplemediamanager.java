// Stand-in for the B4X SimpleMediaManager class (images shown in panels), written from its callers.
// It downloads an image over HTTP on a background thread and shows it in an ImageView filling the panel,
// round when the extra map holds _request_roundimage = True; the default loading media shows meanwhile.
package br.obtevik.conversar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.ViewGroup;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Images are decoded only as bitmaps, and the mime argument is never read, unlike
 * SimpleMediaManager, which uses the mime type to choose how a media item is handled.
 */
public class simplemediamanager {
    public String _key_default_loading = "~default loading";
    public String _request_roundimage = "round image";
    private BA ba;
    private final HashMap<String, Bitmap> media = new HashMap<>();

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    /**
     * mime is ignored here, and data must decode as a bitmap.
     */
    public String _addlocalmedia(String key, byte[] data, String mime) {
        media.put(key, BitmapFactory.decodeByteArray(data, 0, data.length));
        return "";
    }

    public String _setmediawithextra(B4XViewWrapper panel, String url, String mime, Map extra) {
        ViewGroup g = (ViewGroup) panel.getObject();
        ImageView iv = null;
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i).getTag(R_TAG) != null) iv = (ImageView) g.getChildAt(i);
        if (iv == null) {
            iv = new ImageView(ba.context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            panel.AddView(iv, 0, 0, panel.getWidth(), panel.getHeight());
        }
        iv.setTag(R_TAG, url);
        boolean round = extra != null && extra.IsInitialized() && Boolean.TRUE.equals(extra.Get(_request_roundimage));
        Bitmap b = media.get(url);
        if (b != null) { show(iv, b, round); return ""; }
        show(iv, media.get(_key_default_loading), false);
        ImageView fiv = iv;
        Thread t = new Thread(() -> {
            Bitmap got = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() / 100 == 2) try (InputStream in = c.getInputStream()) {
                    byte[] d = in.readAllBytes();
                    got = BitmapFactory.decodeByteArray(d, 0, d.length);
                }
            } catch (Exception e) { BA.LogInfo("simplemediamanager: " + url + ": " + e); }
            Bitmap fg = got;
            BA.handler.post(() -> {
                if (fg == null) return;
                media.put(url, fg);
                if (url.equals(fiv.getTag(R_TAG))) show(fiv, fg, round);
            });
        });
        t.setDaemon(true);
        t.start();
        return "";
    }

    /** View tag key marking the manager's ImageView (holds the url it shows). */
    private static final int R_TAG = 0x7f5e0001;

    private static void show(ImageView iv, Bitmap b, boolean round) {
        if (b != null && round) {
            int w = b.getWidth(), h = b.getHeight(), s = Math.min(w, h);
            Bitmap o = Bitmap.createBitmap(Math.max(s, 1), Math.max(s, 1), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(o);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            c.translate(-(w - s) / 2f, -(h - s) / 2f);
            c.drawCircle(w / 2f, h / 2f, s / 2f, p);
            b = o;
        }
        iv.setImageBitmap(b);
    }
}
