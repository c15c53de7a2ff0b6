// Stand-in for the B4A runtime's LayoutValues (screen size in px and scale), written from its callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width, Height;
    public float Scale;

    public static LayoutValues fromContext(Context c) {
        DisplayMetrics d = c.getResources().getDisplayMetrics();
        LayoutValues v = new LayoutValues();
        v.Width = d.widthPixels;
        v.Height = d.heightPixels;
        v.Scale = d.density;
        return v;
    }
}
