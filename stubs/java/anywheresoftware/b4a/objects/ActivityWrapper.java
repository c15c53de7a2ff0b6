// Stand-in for the B4A runtime's ActivityWrapper (the activity's BALayout, its views, Finish, Title),
// written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name);
    }

    public void Finish() { ba.activity.finish(); }
    public void setTitle(CharSequence t) { ba.activity.setTitle(t); }
    public void reinitializeForShell(BA ba, String name) {}
}
