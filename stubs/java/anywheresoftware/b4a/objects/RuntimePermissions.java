// Stand-in for the B4A RuntimePermissions library, written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Raises activity_permissionresult(permission, granted) after the calling sub returns: at once (true) when
     *  the permission is held, else after the activity's permission request (its onRequestPermissionsResult). */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.getActivity();
        if (Check(permission) || a == null) {
            boolean granted = Check(permission);
            BA.handler.post(() -> ba.raiseEvent(null, "activity_permissionresult", permission, granted));
        } else a.requestPermissions(new String[] {permission}, 1);
    }
}
