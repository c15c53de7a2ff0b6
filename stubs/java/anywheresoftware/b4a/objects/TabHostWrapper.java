// Stand-in for the B4A runtime's TabHostWrapper (tabs over pages; event TabChanged), written from its callers.
// The TabHost is only the frame: a row of tab labels and a page frame are built and switched here (the tab
// state lives in the views), since TabHost's own tab machinery is faked under Robolectric.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    @Override public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        TabHost th = getObject();
        if (th.getChildCount() > 0) return;
        Context c = th.getContext();
        LinearLayout ll = new LinearLayout(c), tabs = new LinearLayout(c);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(tabs, new LinearLayout.LayoutParams(-1, -2));
        ll.addView(new FrameLayout(c), new LinearLayout.LayoutParams(-1, 0, 1));
        th.addView(ll, new FrameLayout.LayoutParams(-1, -1));
    }

    private ViewGroup part(int i) { return (ViewGroup) ((ViewGroup) getObject().getChildAt(0)).getChildAt(i); }

    public void AddTab2(String title, View content) {
        ViewGroup tabs = part(0), pages = part(1);
        int i = tabs.getChildCount();
        TextView t = new TextView(getObject().getContext());
        t.setText(title);
        t.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * t.getResources().getDisplayMetrics().density);
        t.setPadding(pad / 3, pad, pad / 3, pad);
        t.setOnClickListener(x -> setCurrentTab(i));
        tabs.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
        content.setVisibility(View.GONE);
        pages.addView(content, new FrameLayout.LayoutParams(-1, -1));
        if (i == 0) setCurrentTab(0);
    }

    public int getCurrentTab() {
        ViewGroup pages = part(1);
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getVisibility() == View.VISIBLE) return i;
        return -1;
    }

    public void setCurrentTab(int index) {
        if (index == getCurrentTab()) return;
        ViewGroup tabs = part(0), pages = part(1);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            tabs.getChildAt(i).setSelected(i == index);
        }
        raise(getObject(), "_tabchanged");
    }
}
