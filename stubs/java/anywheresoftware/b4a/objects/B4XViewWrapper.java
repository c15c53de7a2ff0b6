// Stand-in for the B4A runtime's B4XViewWrapper (the cross-platform view API over any View) and its XUI,
// written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() { return (View) getObject(); }
    private ViewGroup g() { return (ViewGroup) getObject(); }
    private static B4XViewWrapper of(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    public int getWidth() { return ViewWrapper.get(v(), 2); }
    public int getHeight() { return ViewWrapper.get(v(), 3); }
    public void setLeft(int x) { ViewWrapper.set(v(), 0, x); }
    public void setTop(int x) { ViewWrapper.set(v(), 1, x); }
    public void setWidth(int x) { ViewWrapper.set(v(), 2, x); }
    public void setHeight(int x) { ViewWrapper.set(v(), 3, x); }
    /** No animation here: the view takes the new place at once. */
    public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void setVisible(boolean b) { v().setVisibility(b ? View.VISIBLE : View.GONE); }
    public void setColor(int c) { ViewWrapper.setColor(v(), c); }
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(radius);
        v().setBackground(d);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        g().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
    public B4XViewWrapper GetView(int i) { return of(g().getChildAt(i)); }
    public LayoutValues LoadLayout(String name, BA ba) throws Exception { return LayoutBuilder.loadLayout(name, ba, g()); }

    /** For a ScrollView: the inner panel's height and the scroll offset. */
    public int getScrollViewContentHeight() { return ViewWrapper.get(g().getChildAt(0), 3); }
    public void setScrollViewOffsetY(int y) { ((ScrollView) getObject()).scrollTo(0, y); }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;

        /** A new panel (BALayout) whose Click/Touch events go to the module's subs under eventName. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return of(p.getObject());
        }
    }
}
