// Stand-in for the B4X CLVSwipe class (pull to refresh on a customlistview), written from its callers.
// Dragging the list down by 50 dip or more while it is at its top shows the pull-to-refresh panel over
// the list's top and raises <ev>_refreshrequested; _refreshcompleted hides the panel.
package br.obtevik.conversar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;

public class clvswipe {
    private BA ba;
    private customlistview clv;
    private String ev;
    private B4XViewWrapper pull;
    private boolean refreshing;
    private float y0 = -1;

    public String _initialize(BA ba, customlistview clv, Object callback, String eventName) {
        this.ba = ba;
        this.clv = clv;
        ev = eventName.toLowerCase(BA.cul);
        float min = 50 * ba.context.getResources().getDisplayMetrics().density;
        clv.touch = (v, e) -> {
            int a = e.getActionMasked();
            if (a == MotionEvent.ACTION_DOWN) y0 = v.getScrollY() == 0 ? e.getY() : -1;
            else if (a == MotionEvent.ACTION_UP && y0 >= 0 && v.getScrollY() == 0 && e.getY() - y0 >= min) refresh();
            if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) y0 = -1;
            return false;
        };
        return "";
    }

    private void refresh() {
        if (refreshing) return;
        refreshing = true;
        if (pull != null) {
            B4XViewWrapper b = clv._asview();
            b.AddView((View) pull.getObject(), 0, 0, b.getWidth(), pull.getHeight());
        }
        ba.raiseEvent(this, ev + "_refreshrequested");
    }

    public String _setpulltorefreshpanel(B4XViewWrapper panel) {
        pull = panel;
        return "";
    }

    public String _refreshcompleted() {
        refreshing = false;
        if (pull != null && ((View) pull.getObject()).getParent() != null)
            ((ViewGroup) ((View) pull.getObject()).getParent()).removeView((View) pull.getObject());
        return "";
    }
}
