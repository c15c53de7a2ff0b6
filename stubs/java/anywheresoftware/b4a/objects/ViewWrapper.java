// Stand-in for the B4A runtime's ViewWrapper (base of the view wrappers: position and size kept in the
// BALayout.LayoutParams, common properties, Click/LongClick/Touch events) and of its text-view wrappers,
// written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName = "";

    /** Creates a new view (newView) and wires its events. */
    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        innerInitialize(ba, eventName);
    }

    /** The view that Initialize creates. */
    protected T newView(Context c) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create its view");
    }

    /** Wires the events of the wrapped view under eventName (LayoutBuilder calls it for inflated views).
     *  Click, LongClick and Touch are wired only when the module has the sub, so other views stay unclickable. */
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        View v = getObject();
        if (has("_click")) v.setOnClickListener(x -> raise(x, "_click"));
        if (has("_longclick")) v.setOnLongClickListener(x -> { raise(x, "_longclick"); return true; });
        if (has("_touch")) v.setOnTouchListener((x, e) -> { raise(x, "_touch", e.getActionMasked(), e.getX(), e.getY()); return true; });
    }

    protected boolean has(String event) { return eventName.length() > 0 && ba.subExists(eventName + event); }

    /** Raises eventName + event with the view as sender. */
    protected void raise(Object sender, String event, Object... params) {
        if (eventName.length() > 0) ba.raiseEvent(sender, eventName + event, params);
    }

    /** Position and size (0 left, 1 top, 2 width, 3 height): the LayoutParams' value, else the laid-out one. */
    public static int get(View v, int i) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (i < 2 && p instanceof BALayout.LayoutParams b) return i == 0 ? b.left : b.top;
        int s = p == null ? -1 : i == 2 ? p.width : i == 3 ? p.height : -1;
        return s >= 0 ? s : i == 0 ? v.getLeft() : i == 1 ? v.getTop() : i == 2 ? v.getWidth() : v.getHeight();
    }

    /** Stores the value in the view's LayoutParams (creating BALayout.LayoutParams when it has none). */
    public static void set(View v, int i, int x) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) p = new BALayout.LayoutParams(0, 0, 0, 0);
        if (p instanceof BALayout.LayoutParams b && i < 2) {
            if (i == 0) b.left = x; else b.top = x;
        }
        if (i == 2) p.width = x; else if (i == 3) p.height = x;
        v.setLayoutParams(p);
    }

    public int getLeft() { return get(getObject(), 0); }
    public int getTop() { return get(getObject(), 1); }
    public int getWidth() { return get(getObject(), 2); }
    public int getHeight() { return get(getObject(), 3); }
    public void setLeft(int x) { set(getObject(), 0, x); }
    public void setTop(int x) { set(getObject(), 1, x); }
    public void setWidth(int x) { set(getObject(), 2, x); }
    public void setHeight(int x) { set(getObject(), 3, x); }

    public void SetLayout(int left, int top, int width, int height) {
        View v = getObject();
        set(v, 0, left);
        set(v, 1, top);
        set(v, 2, width);
        set(v, 3, height);
    }

    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object o) { getObject().setTag(o); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setColor(int c) { setColor(getObject(), c); }

    /** A rounded (gradient) background keeps its shape and takes the colour on a copy; otherwise a plain colour. */
    static void setColor(View v, int c) {
        if (v.getBackground() instanceof GradientDrawable g) {
            GradientDrawable d = (GradientDrawable) g.getConstantState().newDrawable().mutate();
            d.setColor(c);
            v.setBackground(d);
        } else v.setBackgroundColor(c);
    }

    public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap b) {
        anywheresoftware.b4a.objects.drawable.BitmapDrawable d = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
        d.Initialize(b);
        getObject().setBackground(d.getObject());
        return d;
    }

    /** Base of the wrappers of TextView and its subclasses (Label, Button, EditText, RadioButton, CheckBox). */
    public static class TextViewWrapper<V extends TextView> extends ViewWrapper<V> {
        public String getText() { return getObject().getText().toString(); }
        public void setText(CharSequence s) { getObject().setText(s); }
        public void setTextColor(int c) { getObject().setTextColor(c); }
        /** In sp, like the setter. */
        public float getTextSize() {
            TextView t = getObject();
            return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, t.getTextSize(), t.getResources().getDisplayMetrics());
        }
        public void setTextSize(float sp) { getObject().setTextSize(sp); }
        public void setGravity(int g) { getObject().setGravity(g); }
        public Typeface getTypeface() { return getObject().getTypeface(); }
        public void setTypeface(Typeface t) { getObject().setTypeface(t); }
    }
}
