// Stand-in for the B4A runtime's ScrollViewWrapper (vertical ScrollView around an inner BALayout panel;
// event ScrollChanged(position)), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** height = the inner panel's height. */
    public void Initialize(BA ba, int height) {
        setObject(new ScrollView(ba.context));
        innerInitialize(ba, "");
        getPanel().setHeight(height);
    }

    @Override public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        ScrollView v = getObject();
        if (v.getChildCount() == 0) v.addView(new BALayout(v.getContext()), new FrameLayout.LayoutParams(-1, 0));
        v.setOnScrollChangeListener((x, l, t, ol, ot) -> raise(x, "_scrollchanged", t));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    /** Jumps (no smooth scrolling) to the end or the start. */
    public void FullScroll(boolean bottom) {
        ScrollView v = getObject();
        v.scrollTo(0, bottom ? Math.max(0, get(v.getChildAt(0), 3) - get(v, 3)) : 0);
    }
}
