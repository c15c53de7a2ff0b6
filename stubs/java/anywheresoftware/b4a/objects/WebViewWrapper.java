// Stand-in for the B4A runtime's WebViewWrapper. WebView renders nothing here: LoadHtml / LoadUrl hand the
// page to the WebView and raise PageFinished(url) through the handler. Written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override protected WebView newView(Context c) { return new WebView(c); }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        finished("file:///android_asset/");
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
        finished(url);
    }

    private void finished(String url) {
        WebView v = getObject();
        BA.handler.post(() -> raise(v, "_pagefinished", url));
    }

    public void StopLoading() { getObject().stopLoading(); }
}
