// Stand-in for the B4A runtime's ImageViewWrapper (ImageView), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected ImageView newView(Context c) {
        ImageView v = new ImageView(c);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        return v;
    }

    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    /** FILL stretches the image (and background image); other values centre it. */
    public void setGravity(int g) {
        ImageView v = getObject();
        v.setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
        if (v.getBackground() instanceof BitmapDrawable b) b.setGravity(g);
    }
}
