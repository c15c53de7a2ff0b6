// Stand-in for the B4A runtime's keywords.constants.Colors (colour constants and builders), written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int White = Color.WHITE, DarkGray = Color.DKGRAY, LightGray = Color.LTGRAY, Red = Color.RED,
            Blue = Color.BLUE, Yellow = Color.YELLOW, Transparent = Color.TRANSPARENT, Black = Color.BLACK, Gray = Color.GRAY,
            Cyan = Color.CYAN;

    public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
    public static int ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
}
