// Stand-in for the B4A runtime's ReceiverHelper (receiver support), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public ReceiverHelper(BroadcastReceiver receiver) {
    }
}
