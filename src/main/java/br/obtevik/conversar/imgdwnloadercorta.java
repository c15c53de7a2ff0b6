/*
 * Downloads a photo for an ImageView, sizes it to that view's width and a given height, shows it
 * centred and passes the bitmap to corta_ft_perfil. The state lives in statics: _download stores
 * the target view in _vrimg and the height in _vraltura, then starts an httpjob per map entry.
 * _jobdone reads both values when the job ends. Nothing is cached, so each call downloads again.
 */
package br.obtevik.conversar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class imgdwnloadercorta extends Service {
    static imgdwnloadercorta mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return imgdwnloadercorta.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "br.obtevik.conversar", "br.obtevik.conversar.imgdwnloadercorta");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        BA.LogInfo("** Service (imgdwnloadercorta) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
/**
 * Set in _download and read in _jobdone, so at completion it holds the view from the most recently
 * iterated entry.
 */
public static ImageViewWrapper _vrimg = null;
public static int _vraltura = 0;
public Common __c = null;

public static String  _process_globals() throws Exception{
_vrimg = new ImageViewWrapper();
_vraltura = 0;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
// links: the ImageView -> the photo's URL; altura: the view's height
public static String  _download(Map _links,int _altura) throws Exception{
httpjob _j = null;
// Stored statically because _jobdone receives only the job, not this height.
_vraltura = _altura;
for (Object _iv : _links.getObject().keySet()) {
_vrimg = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (android.widget.ImageView)(_iv));
_j = new httpjob();
// The URL is used both as the job name and as the address, so the failure log in _jobdone names
// the link.
_j._initialize(processBA,BA.ObjectToString(_links.Get(_iv)),imgdwnloadercorta.getObject());
_j._download(BA.ObjectToString(_links.Get(_iv)));
}
return "";
}
// the photo, fitted to the view, is shown and handed to corta_ft_perfil's crop area
public static String  _jobdone(httpjob _job) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
if (_job._success) {
// The width is read from the view when the job ends, so the view must already be laid out by then.
_bmp = geral._redimbitmap(processBA,_job._getbitmap(),_vrimg.getWidth(),_vraltura);
_vrimg.setBitmap(_bmp.getObject());
_vrimg.setGravity(Common.Gravity.CENTER);
// The call is delayed, so GetAreaCrop runs after this event returns.
Common.CallSubDelayed2(processBA,(Object)(corta_ft_perfil.getObject()),"GetAreaCrop",(Object)(_bmp));
}else {
BA.LogInfo("Erro ao baixar "+_job._jobname);
};
_job._release();
return "";
}
}
