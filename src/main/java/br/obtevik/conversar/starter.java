/*
 * Android service that sets up the process-wide BA event host the first time it is created, then
 * passes its create and start callbacks on to that host as the named events "service_create" and
 * "service_start". onStartCommand relies on onCreate having already assigned processBA. Before any
 * subroutines are loaded, the process globals are initialised by reflectively calling
 * initializeProcessGlobals on the package's main class.
 */
package br.obtevik.conversar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service {
    static starter mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return starter.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so a service instance created again later in the same process keeps
        // the existing host, and the globals are initialised only on the first creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "br.obtevik.conversar", "br.obtevik.conversar.starter");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                // Any reflection failure, such as a missing main class or method, is rethrown
                // unchecked and ends service creation.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        // the activities that waited for the starter service go on now
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
        // START_NOT_STICKY: after the process is killed, Android restarts this service only when a
        // new start intent is delivered.
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // commands.
        return null;
    }
public Common __c = null;

public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
