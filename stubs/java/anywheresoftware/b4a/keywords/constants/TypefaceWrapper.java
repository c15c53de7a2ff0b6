// Stand-in for the B4A runtime's keywords.constants.TypefaceWrapper (the Typeface keyword), written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD;

    public static Typeface CreateNew(Typeface tf, int style) { return Typeface.create(tf, style); }
    /** The font file from the assets; a missing or broken one gives the default typeface. */
    public static Typeface LoadFromAssets(String file) {
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
        } catch (RuntimeException e) {
            BA.LogInfo("LoadFromAssets " + file + ": " + e);
            return Typeface.DEFAULT;
        }
    }
}
