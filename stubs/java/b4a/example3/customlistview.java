// Stand-in for the B4X CustomListView class (b4a.example3.customlistview), written from its callers.
// A ScrollView (_sv) filling the designer's base panel; items are stacked panels in its content panel.
// Events on the module: <ev>_scrollchanged(offset), <ev>_visiblerangechanged(first, last).
package b4a.example3;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

/**
 * The value passed to _add is not kept, unlike CustomListView, which stores it with the item so
 * GetValue can return it.
 */
public class customlistview {
    public B4XViewWrapper _sv;
    /** Touch hook for clvswipe: sees every touch event that reaches the list's ScrollView. */
    public View.OnTouchListener touch;
    private BA ba;
    private String ev;
    private final B4XViewWrapper base = new B4XViewWrapper(), content = new B4XViewWrapper();
    private final ArrayList<B4XViewWrapper> items = new ArrayList<>();
    private final ArrayList<Integer> heights = new ArrayList<>();
    private int total, first = -1, last = -1;
    private boolean rangePosted;

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        ScrollView sv = new ScrollView(ba.context) {
            @Override public boolean dispatchTouchEvent(MotionEvent e) {
                if (touch != null) touch.onTouch(this, e);
                return super.dispatchTouchEvent(e);
            }
        };
        BALayout c = new BALayout(ba.context) {
            @Override protected void onMeasure(int w, int h) {
                super.onMeasure(w, h);
                setMeasuredDimension(MeasureSpec.getSize(w), total);
            }
        };
        sv.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        content.setObject(c);
        sv.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            ba.raiseEvent(this, ev + "_scrollchanged", y);
            postRange();
        });
        _sv = new B4XViewWrapper();
        _sv.setObject(sv);
        return "";
    }

    public String _designercreateview(Object b, LabelWrapper lbl, Map props) {
        ViewGroup g = (ViewGroup) (b instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) b).getObject() : b);
        base.setObject(g);
        base.AddView((View) _sv.getObject(), 0, 0, base.getWidth(), base.getHeight());
        // follow the base when it is resized later (designer script scaling)
        g.addOnLayoutChangeListener((v, l, t, r, bo, ol, ot, or, ob) -> {
            View s = (View) _sv.getObject();
            if (s.getWidth() != r - l || s.getHeight() != bo - t) BA.handler.post(() -> {
                _sv.setWidth(r - l);
                _sv.setHeight(bo - t);
                postRange();
            });
        });
        return "";
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    /**
     * The value argument is dropped here, unlike CustomListView, whose Add keeps it with the item.
     */
    public void _add(B4XViewWrapper pnl, Object value) {
        int h = pnl.getHeight();
        content.AddView((View) pnl.getObject(), 0, total, base.getWidth(), h);
        items.add(pnl);
        heights.add(h);
        relayout(items.size());
    }

    public void _clear() {
        ((ViewGroup) content.getObject()).removeAllViews();
        items.clear();
        heights.clear();
        first = last = -1;
        relayout(0);
        ((View) _sv.getObject()).scrollTo(0, 0);
    }

    public int _getsize() {
        return items.size();
    }

    public B4XViewWrapper _getpanel(int i) {
        return items.get(i);
    }

    public void _removeat(int i) {
        ((ViewGroup) content.getObject()).removeView((View) items.remove(i).getObject());
        heights.remove(i);
        last = Math.min(last, items.size() - 1);
        relayout(i);
    }

    /** The item's panel takes its new height at once; the items below move. */
    public void _resizeitem(int i, int height) {
        items.get(i).setHeight(height);
        heights.set(i, height);
        relayout(i + 1);
    }

    public void _scrolltoitem(int i) {
        ScrollView sv = (ScrollView) _sv.getObject();
        int y = 0;
        for (int k = 0; k < i; k++) y += heights.get(k);
        int fy = y;
        sv.scrollTo(0, fy);
        sv.post(() -> sv.scrollTo(0, fy)); // again once laid out
    }

    /** Index of the item that holds the view, -1 when none does. */
    public int _getitemfromview(B4XViewWrapper v) {
        Object o = v.getObject();
        View c = (View) content.getObject();
        while (o instanceof View) {
            ViewParent p = ((View) o).getParent();
            if (p == c) {
                for (int k = 0; k < items.size(); k++) if (items.get(k).getObject() == o) return k;
                return -1;
            }
            o = p;
        }
        return -1;
    }

    /** Moves the items from index `from` on below their predecessors and sets the content height. */
    private void relayout(int from) {
        int y = 0;
        for (int k = 0; k < items.size(); k++) {
            if (k >= from) items.get(k).setTop(y);
            y += heights.get(k);
        }
        total = y;
        View c = (View) content.getObject();
        c.getLayoutParams().height = total;
        c.setMinimumHeight(total);
        c.requestLayout();
        postRange();
    }

    private void postRange() {
        if (rangePosted) return;
        rangePosted = true;
        BA.handler.post(this::checkRange);
    }

    /** Raises visiblerangechanged(first, last) once each time the range of visible items changes. */
    private void checkRange() {
        rangePosted = false;
        if (items.isEmpty()) return;
        View sv = (View) _sv.getObject();
        int top = sv.getScrollY(), h = sv.getHeight() > 0 ? sv.getHeight() : base.getHeight();
        int f = -1, l = -1, y = 0;
        for (int k = 0; k < items.size(); k++) {
            int b = y + heights.get(k);
            if (b > top && y < top + h) { if (f < 0) f = k; l = k; }
            y = b;
        }
        if (f < 0) return;
        if (f != first || l != last) ba.raiseEvent(this, ev + "_visiblerangechanged", f, l);
        first = f;
        last = l;
    }
}
