// Stand-in for the B4A runtime's CanvasWrapper (drawing on a view's background or on a mutable bitmap) with
// its BitmapWrapper and RectWrapper, written from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Draws through one Android Canvas bound to a bitmap. Initialize(view) sizes a bitmap to the view,
 * paints the old background into it and installs it as the view's background, while Initialize2
 * draws on a given bitmap. Every drawing method needs one of the two called first. BitmapWrapper
 * loads, creates, rotates and writes bitmaps, and RectWrapper exposes the edges of an Android
 * Rect.
 */
public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;

    /** Draws on a bitmap of the view's size that becomes the view's background (the old background drawn first). */
    public void Initialize(View v) {
        int w = Math.max(1, ViewWrapper.get(v, 2)), h = Math.max(1, ViewWrapper.get(v, 3));
        Initialize2(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        Drawable bg = v.getBackground();
        if (bg != null) {
            bg.setBounds(0, 0, w, h);
            bg.draw(canvas);
        }
        v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), bitmap));
    }

    public void Initialize2(Bitmap b) {
        bitmap = b;
        canvas = new Canvas(b);
    }

    /** src null = the whole bitmap. */
    public void DrawBitmap(Bitmap b, Rect src, Rect dest) { canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG)); }

    /** Drawing with Colors.Transparent clears the area. */
    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        if (color == 0) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(r, p);
    }

    /** Width in px of the text drawn with the typeface at textSize (sp, like a label's TextSize). */
    public float MeasureStringWidth(String text, Typeface tf, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, BA.applicationContext.getResources().getDisplayMetrics()));
        return p.measureText(text);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String file) throws IOException { Initialize2(File.OpenInput(dir, file).getObject()); }

        public void Initialize2(InputStream in) throws IOException {
            try (in) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Cannot decode the bitmap");
                setObject(b);
            }
        }

        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }

        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }

        public BitmapWrapper Rotate(float degrees) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap b = getObject();
            BitmapWrapper r = new BitmapWrapper();
            r.setObject(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
            return r;
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
            getObject().compress(format, quality, out);
            out.flush();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
        public int getLeft() { return getObject().left; }
        public void setLeft(int x) { getObject().left = x; }
        public int getTop() { return getObject().top; }
        public void setTop(int x) { getObject().top = x; }
        public int getRight() { return getObject().right; }
        public void setRight(int x) { getObject().right = x; }
        public int getBottom() { return getObject().bottom; }
        public void setBottom(int x) { getObject().bottom = x; }
        public int getWidth() { return getObject().width(); }
        public int getHeight() { return getObject().height(); }
    }
}
