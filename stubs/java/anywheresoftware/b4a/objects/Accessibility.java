// Stand-in for the B4A Accessibility library's Accessibility (the user's font scale), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    public static float GetUserFontScale() { return BA.applicationContext.getResources().getConfiguration().fontScale; }
}
