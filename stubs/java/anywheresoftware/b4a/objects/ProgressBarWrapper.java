// Stand-in for the B4A runtime's ProgressBarWrapper (ProgressBar), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override protected ProgressBar newView(Context c) { return new ProgressBar(c); }

    public void setIndeterminate(boolean b) { getObject().setIndeterminate(b); }
}
