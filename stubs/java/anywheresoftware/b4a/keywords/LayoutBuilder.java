// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml, the AbsoluteLayout
// format of conventions.md) into a panel, binds its views to the module's fields and events, runs the
// layout's designer script; and the designer scripts' scaling. Written from its callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class LayoutBuilder {
    private static double rate = 0.3;

    /**
     * Carries only the wrapper; B4A's class also holds the designer's horizontal and vertical
     * anchor settings, which this stub neither keeps nor applies.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double r) { rate = r; }

    /** The designer's AutoScale: positions, sizes and text sizes times 1 + rate * (screen (w + h) in dp / (320 + 480) - 1). */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> items) {
        for (ViewWrapperAndAnchor a : items.values()) {
            View v = a.vw.getObject();
            android.util.DisplayMetrics d = v.getResources().getDisplayMetrics();
            double s = 1 + rate * ((d.widthPixels + d.heightPixels) / d.density / 800.0 - 1);
            for (int i = 0; i < 4; i++) ViewWrapper.set(v, i, (int) Math.round(ViewWrapper.get(v, i) * s));
            if (v instanceof TextView t) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
        }
    }

    /** Inflates res/layout/<name lower case>.xml (its AbsoluteLayouts become BALayouts, positions in px), moves
     *  its views into target, binds each tagged view to the module's field _<tag lower case> with the event
     *  name <tag lower case> (or its contentDescription, when it has one), then runs designerscripts.LS_<name
     *  lower case>. The module is ba.activity, else the static fields of ba.className. A target without a size
     *  yet is laid out against the activity's size. */
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup target) throws Exception {
        Context c = ba.context;
        String pkg = c.getPackageName(), lname = name.toLowerCase(BA.cul);
        // The layout comes from an Android XML resource, unlike B4A, which loads the designer's
        // .bal file from the assets folder.
        int id = c.getResources().getIdentifier(lname, "layout", pkg);
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        LayoutInflater li = LayoutInflater.from(c).cloneInContext(c);
        li.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String n, Context cx, AttributeSet a) { return onCreateView(n, cx, a); }
            public View onCreateView(String n, Context cx, AttributeSet a) { return n.endsWith("AbsoluteLayout") ? new BALayout(cx, a) : null; }
        });
        ViewGroup root = (ViewGroup) li.inflate(id, null);
        if (root.getBackground() != null) target.setBackground(root.getBackground());
        int from = target.getChildCount();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            target.addView(v, v.getLayoutParams());
        }
        Object mod = ba.activity;
        Class<?> cls = mod != null ? mod.getClass() : Class.forName(ba.className);
        HashMap<String, ViewWrapperAndAnchor> items = new HashMap<>();
        bind(ba, target, from, cls, mod, items);
        int pw = ViewWrapper.get(target, 2), ph = ViewWrapper.get(target, 3);
        BA a = ba.vg != null ? ba : ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        LayoutValues lv = LayoutValues.fromContext(c);
        if (pw <= 0 || ph <= 0) {
            pw = a != null && a.vg != null ? ViewWrapper.get(a.vg, 2) : lv.Width;
            ph = a != null && a.vg != null ? ViewWrapper.get(a.vg, 3) : lv.Height;
        }
        Class<?> ls;
        try {
            ls = Class.forName(pkg + ".designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            return lv;
        }
        ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
                int.class, int.class, float.class).invoke(null, ba, target, lv, new HashMap<>(), items, pw, ph, lv.Scale);
        return lv;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(BA ba, ViewGroup g, int from, Class<?> cls, Object mod, HashMap<String, ViewWrapperAndAnchor> items) throws Exception {
        for (int i = from; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            String ev = v.getTag() instanceof String s ? s.toLowerCase(BA.cul) : "";
            Field f = null;
            if (ev.length() > 0) try {
                f = cls.getField("_" + ev);
                if (mod == null && !Modifier.isStatic(f.getModifiers())) f = null;
            } catch (NoSuchFieldException e) { /* a view with an event only */ }
            Class<?> ft = f == null ? null : f.getType();
            Method dcv = ft == null ? null : method(ft, "_designercreateview");
            ViewWrapper w;
            if (dcv != null && v.getClass() == View.class) {
                // custom view: a BALayout replaces the placeholder; the field's class builds itself on it
                BALayout base = new BALayout(v.getContext());
                base.setTag(v.getTag());
                g.removeViewAt(i);
                g.addView(base, i, v.getLayoutParams());
                w = new PanelWrapper();
                w.setObject(base);
                Object cv = ft.getDeclaredConstructor().newInstance();
                method(ft, "_initialize").invoke(cv, ba, ev);
                Class<?> bt = dcv.getParameterTypes()[0];
                // The custom view gets a blank label and an empty property map here, unlike B4A,
                // which passes a label carrying the designer's text and font and a map of the
                // view's custom properties, so property lookups in DesignerCreateView find
                // nothing.
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                dcv.invoke(cv, AbsObjectWrapper.class.isAssignableFrom(bt) ? wrap(bt, base) : base, lbl, props);
                f.set(mod, cv);
            } else {
                w = wrapperFor(v);
                w.setObject(v);
                w.innerInitialize(ba, v.getContentDescription() != null ? v.getContentDescription().toString() : ev);
                if (ft != null && AbsObjectWrapper.class.isAssignableFrom(ft)) f.set(mod, ft.isInstance(w) ? w : wrap(ft, v));
                if (v instanceof BALayout b) bind(ba, b, 0, cls, mod, items);
            }
            if (ev.length() > 0) items.put(ev, new ViewWrapperAndAnchor(w));
        }
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object wrap(Class<?> t, Object o) throws Exception {
        AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
        w.setObject(o);
        return w;
    }

    private static ViewWrapper<?> wrapperFor(View v) {
        if (v instanceof EditText) return new EditTextWrapper();
        if (v instanceof RadioButton) return new CompoundButtonWrapper.RadioButtonWrapper();
        if (v instanceof CheckBox) return new CompoundButtonWrapper.CheckBoxWrapper();
        if (v instanceof Button) return new ButtonWrapper();
        if (v instanceof TextView) return new LabelWrapper();
        if (v instanceof ImageView) return new ImageViewWrapper();
        if (v instanceof ProgressBar) return new ProgressBarWrapper();
        if (v instanceof ScrollView) return new ScrollViewWrapper();
        if (v instanceof WebView) return new WebViewWrapper();
        if (v instanceof TabHost) return new TabHostWrapper();
        if (v instanceof ViewGroup) return new PanelWrapper();
        return new ConcreteViewWrapper();
    }
}
