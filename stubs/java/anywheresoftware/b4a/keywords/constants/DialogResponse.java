// Stand-in for the B4A runtime's keywords.constants.DialogResponse (the msgbox_result values), written from its callers.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, CANCEL = -3; // (negative is -2)
}
