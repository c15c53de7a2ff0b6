// Stand-in for the B4A runtime's EditTextWrapper (EditText; events TextChanged(old, new) and EnterPressed),
// written from its callers.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

/**
 * Raises TextChanged with the text before and after each edit, and EnterPressed on every editor
 * action.
 */
public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    @Override public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        EditText v = getObject();
        v.addTextChangedListener(new TextWatcher() {
            String old;
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { raise(v, "_textchanged", old, s.toString()); }
        });
        v.setOnEditorActionListener((x, id, e) -> { raise(x, "_enterpressed"); return false; });
    }
}
