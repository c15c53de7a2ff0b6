// Stand-in for the B4A runtime's ServiceHelper (service support; StarterHelper starts the starter service before
// the first activity goes on), written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        /** True when the starter service runs (the caller then posts wl); else starts it and queues wl for runWaitForLayouts. */
        public static boolean startFromActivity(Activity a, BA processBA, Runnable wl, boolean b) {
            Class<?> starter;
            try { starter = Class.forName("br.obtevik.conversar.starter"); } catch (ClassNotFoundException e) { return true; }
            if (BA.staticField(starter, "processBA") != null) return true;
            waiting.add(wl);
            a.startService(new Intent(a, starter));
            return false;
        }

        /** Called at the end of the starter's onCreate: posts the activities' waiting runnables. */
        public static void runWaitForLayouts() {
            for (Runnable r : waiting) BA.handler.post(r);
            waiting.clear();
        }
    }
}
