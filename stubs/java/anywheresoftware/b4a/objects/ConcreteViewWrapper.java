// Stand-in for the B4A runtime's ConcreteViewWrapper (a plain View, e.g. the Sender of a view event), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
