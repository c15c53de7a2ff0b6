// Stand-in for the B4A runtime's CompoundButtonWrapper with RadioButtonWrapper and CheckBoxWrapper
// (Checked, event CheckedChange(checked); a checked RadioButton unchecks the RadioButtons beside it),
// written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.BA;

/**
 * Wires Checked and CheckedChange for compound buttons; checking a RadioButton first unchecks the
 * other RadioButtons in its parent.
 */
public class CompoundButtonWrapper<V extends CompoundButton> extends ViewWrapper.TextViewWrapper<V> {
    @Override public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setOnCheckedChangeListener((b, checked) -> {
            if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup g)
                for (int i = 0; i < g.getChildCount(); i++) {
                    View c = g.getChildAt(i);
                    if (c != b && c instanceof RadioButton r) r.setChecked(false);
                }
            raise(b, "_checkedchange", checked);
        });
    }

    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean b) { getObject().setChecked(b); }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override protected RadioButton newView(Context c) { return new RadioButton(c); }
    }

    /**
     * Without a newView here, Initialize throws UnsupportedOperationException in this stub,
     * whereas B4A's CheckBox can be initialized in code.
     */
    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    }
}
