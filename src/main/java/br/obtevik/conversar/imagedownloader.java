/*
 * Loads pictures from URLs into ImageViews and keeps each resized bitmap in memory, keyed by its
 * URL, so a link is fetched once. _download shows cached bitmaps at once. It records every other
 * view in _tasks against its URL and starts one httpjob per URL not already listed in
 * _ongoingtasks. _jobdone caches the result and fills each view still waiting on that URL. The
 * maps and _vrtamanho are process-wide statics shared by every caller.
 */
package br.obtevik.conversar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class imagedownloader extends Service {
    static imagedownloader mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return imagedownloader.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "br.obtevik.conversar", "br.obtevik.conversar.imagedownloader");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        BA.LogInfo("** Service (imagedownloader) Create **");
        // The maps built in _process_globals only become usable after Initialize in
        // _service_create, so _download must not run before this event.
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
public static Map _cache = null;
public static Map _tasks = null;
public static Map _ongoingtasks = null;
public static int _vrtamanho = 0;
public Common __c = null;

public static String  _process_globals() throws Exception{
// url -> bitmap, ImageView -> url waiting, url being downloaded
_cache = new Map();
_tasks = new Map();
_ongoingtasks = new Map();
_vrtamanho = 0;
return "";
}
public static String  _service_create() throws Exception{
_cache.Initialize();
_tasks.Initialize();
_ongoingtasks.Initialize();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
// links: ImageView -> URL; tamanho: the side of the square the picture must fit
public static String  _download(Map _links,int _tamanho) throws Exception{
String _link = "";
httpjob _j = null;
// This is overwritten on each call, so a job that ends later is resized to the size from the most
// recent call, not the call that started it.
_vrtamanho = _tamanho;
for (Object _iv : _links.getObject().keySet()) {
_link = BA.ObjectToString(_links.Get(_iv));
if (_cache.getObject().containsKey(_link)) {
_mostrabitmap((ImageView) _iv,(android.graphics.Bitmap) _cache.Get(_link));
}else {
// Put replaces an earlier URL for the same view, so a view re-pointed before its first download
// ends is filled only by the newest URL.
_tasks.Put(_iv,(Object)(_link));
// A view asking for a URL that is already downloading just waits in _tasks. For example, two views
// with one link start one job, and its single _jobdone fills both.
if (_ongoingtasks.getObject().containsKey(_link)==false) {
_ongoingtasks.Put((Object)(_link),(Object)(""));
_j = new httpjob();
// The job is named after the link, which is how _jobdone matches it back to the cache and the
// waiting views.
_j._initialize(processBA,_link,imagedownloader.getObject());
_j._download(_link);
};
};
}
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
// The URL is cleared on failure too, so a later _download of the same link starts a new job.
_ongoingtasks.getObject().remove(_job._jobname);
if (_job._success) {
_bmp = geral._redimbitmap(processBA,_job._getbitmap(),_vrtamanho,_vrtamanho);
_cache.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
java.util.Iterator<java.util.Map.Entry<Object,Object>> _it = _tasks.getObject().entrySet().iterator();
while (_it.hasNext()) {
java.util.Map.Entry<Object,Object> _e = _it.next();
// Iterator.remove is used because removing from _tasks while looping over its entrySet any other
// way would throw ConcurrentModificationException.
if (_job._jobname.equals(_e.getValue())) {
_mostrabitmap((ImageView) _e.getKey(),_bmp.getObject());
_it.remove();
};
}
}else {
BA.LogInfo("Erro ao baixar "+_job._jobname);
};
_job._release();
return "";
}
public static String  _mostrabitmap(ImageView _v,android.graphics.Bitmap _b) throws Exception{
ImageViewWrapper _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), _v);
_iv.setBitmap(_b);
_iv.setGravity(Common.Gravity.CENTER);
return "";
}
public static String  _activityispaused() throws Exception{
// Jobs still running will fill the cache, but no view is updated by them.
_tasks.Clear();
return "";
}
public static String  _clearcache() throws Exception{
_cache.Clear();
return "";
}
}
