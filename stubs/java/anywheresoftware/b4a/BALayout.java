// Stand-in for the B4A runtime's BALayout (the absolute-position panel behind activities and panels),
// written from its callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

public class BALayout extends ViewGroup {
    public BALayout(Context c) { super(c); }
    /** Used by LayoutBuilder to inflate the layouts' AbsoluteLayout elements as BALayouts. */
    public BALayout(Context c, AttributeSet a) { super(c, a); }

    /**
     * The scale is ignored in this stub, whereas B4A's BALayout stores it as the device scale.
     */
    public static void setDeviceScale(float s) { }

    /** A child's position and size in px. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override protected void onMeasure(int ws, int hs) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams p = c.getLayoutParams();
            c.measure(spec(ws, p.width), spec(hs, p.height));
        }
        ViewGroup.LayoutParams p = getLayoutParams();
        setMeasuredDimension(own(ws, p == null ? -1 : p.width), own(hs, p == null ? -1 : p.height));
    }

    private static int spec(int parent, int v) {
        return v >= 0 ? MeasureSpec.makeMeasureSpec(v, MeasureSpec.EXACTLY) : getChildMeasureSpec(parent, 0, v);
    }

    private static int own(int s, int v) {
        return MeasureSpec.getMode(s) == MeasureSpec.UNSPECIFIED ? Math.max(v, 0) : MeasureSpec.getSize(s);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams p = (LayoutParams) c.getLayoutParams();
            c.layout(p.left, p.top, p.left + c.getMeasuredWidth(), p.top + c.getMeasuredHeight());
        }
    }

    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(0, 0, -2, -2); }
    @Override protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(0, 0, p.width, p.height); }
    @Override public LayoutParams generateLayoutParams(AttributeSet a) {
        AbsoluteLayout.LayoutParams p = new AbsoluteLayout.LayoutParams(getContext(), a);
        return new LayoutParams(p.x, p.y, p.width, p.height);
    }
}
