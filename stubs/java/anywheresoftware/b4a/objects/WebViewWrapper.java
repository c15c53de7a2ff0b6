// Stand-in for the B4A runtime's WebViewWrapper. WebView renders nothing here: LoadHtml hands the
// page to the WebView and raises PageFinished(url) through the handler. Written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override protected WebView newView(Context c) { return new WebView(c); }

    public void LoadHtml(String html) {
        WebView v = getObject();
        v.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        BA.handler.post(() -> raise(v, "_pagefinished", "file:///android_asset/"));
    }

    public void StopLoading() { getObject().stopLoading(); }
}
