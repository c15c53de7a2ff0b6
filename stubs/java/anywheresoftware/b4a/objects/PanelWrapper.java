// Stand-in for the B4A runtime's PanelWrapper (a BALayout: absolute-position children, LoadLayout),
// written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override protected ViewGroup newView(Context c) { return new BALayout(c); }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Loads res/layout/<name>.xml into this panel (see LayoutBuilder.loadLayout). */
    public LayoutValues LoadLayout(String name, BA ba) throws Exception {
        // The B4A runtime reads layout files made in its visual designer from the app's assets,
        // not Android layout XML.
        return LayoutBuilder.loadLayout(name, ba, getObject());
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void RemoveViewAt(int i) { getObject().removeViewAt(i); }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    @SuppressWarnings("deprecation")
    public void Invalidate2(Rect r) { getObject().invalidate(r); }
}
