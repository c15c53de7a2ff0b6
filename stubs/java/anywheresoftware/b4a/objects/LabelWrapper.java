// Stand-in for the B4A runtime's LabelWrapper (TextView), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper.TextViewWrapper<TextView> {
    @Override protected TextView newView(Context c) { return new TextView(c); }
}
