// Stand-in for the B4A runtime's ButtonWrapper (Button), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    @Override protected Button newView(Context c) { return new Button(c); }
}
