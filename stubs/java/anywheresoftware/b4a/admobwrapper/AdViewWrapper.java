// Stand-in for the B4A AdMob library's AdViewWrapper (banner) and InterstitialAdWrapper, written from its callers.
// No ad service here: the banner is a blank view and interstitials never load.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    /** The blank banner; callers call destroy() on it through JavaObject. */
    public static class AdView extends View {
        public AdView(Context c) { super(c); }
        public void destroy() {}
    }

    public void Initialize2(BA ba, String eventName, String unitId, Object adSize) {
        setObject(new AdView(ba.context));
    }

    public void LoadAd() {}

    public static class InterstitialAdWrapper {
        private String ev;

        public void Initialize(BA ba, String eventName, String unitId) {
            ev = eventName.toLowerCase(BA.cul);
        }

        public void LoadAd(BA ba) {
            BA.handler.post(() -> ba.raiseEvent(this, ev + "_failedtoreceivead", "no ads here"));
        }

        public boolean getReady() { return false; }

        public void Show(BA ba) {}

        public boolean IsInitialized() { return ev != null; }
    }
}
