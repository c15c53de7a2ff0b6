// Stand-in for the B4A runtime's Msgbox (the open message box and progress dialog, closed when an activity pauses),
// written from its callers.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    /** The message box and the progress dialog shown now (Common's dialog keywords set them), or null. */
    public static Dialog msgbox, progress;

    public static void dismiss(boolean b) {
        isDismissing = true;
        if (msgbox != null) msgbox.dismiss();
        if (progress != null) progress.dismiss();
        msgbox = progress = null;
    }
}
