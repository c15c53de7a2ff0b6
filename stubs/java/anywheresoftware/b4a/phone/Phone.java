// Stand-in for the B4A Phone library (SdkVersion, PhoneIntents, ContentChooser), written from its callers.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }

    /** Lets the user pick content (ACTION_GET_CONTENT). Raises <eventname>_result(Boolean success, String dir,
     *  String fileName) with this chooser as sender; dir is File's "ContentDir", fileName the content URI. */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }
        public boolean IsInitialized() { return eventName != null; }

        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_TITLE, title);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                    ba.raiseEvent(ContentChooser.this, eventName + "_result", ok, ok ? File.CONTENT : "", ok ? data.getData().toString() : "");
                }
            }, i);
        }
    }
}
