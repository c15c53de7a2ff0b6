// Stand-in for the B4A runtime's keywords.constants.KeyCodes (android.view.KeyEvent codes), written from its callers.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
