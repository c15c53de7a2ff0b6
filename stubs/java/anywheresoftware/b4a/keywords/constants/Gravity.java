// Stand-in for the B4A runtime's keywords.constants.Gravity (android.view.Gravity values), written from its callers.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER,
            CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            FILL = android.view.Gravity.FILL, LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
            TOP = android.view.Gravity.TOP, BOTTOM = android.view.Gravity.BOTTOM;
}
