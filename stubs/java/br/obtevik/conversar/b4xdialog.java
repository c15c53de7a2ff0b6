// Stand-in for the B4X B4XDialog class (XUI Views), written from its callers.
// _showcustom puts a dimmed overlay over the parent panel holding the content and a row of buttons labelled by
// their texts; a button (or _close) removes it and raises "complete"(result) with the returned object as sender.
package br.obtevik.conversar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    private BA ba;
    private B4XViewWrapper parent, overlay;
    private Common.ResumableSubWrapper rs;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = parent;
        return "";
    }

    /** Shows the content with buttons yes (POSITIVE -1), no (NEGATIVE -2) and cancel (CANCEL -3); empty texts get no button. */
    public Object _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
        if (overlay != null) _close(-3);
        float d = ba.context.getResources().getDisplayMetrics().density;
        int pw = parent.getWidth() > 0 ? parent.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        int ph = parent.getHeight() > 0 ? parent.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        int cw = content.getWidth(), ch = content.getHeight(), bh = Math.round(48 * d);
        overlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
        overlay.setColor(0x80000000);
        ((View) overlay.getObject()).setClickable(true); // the views below get no touches
        parent.AddView((View) overlay.getObject(), 0, 0, pw, ph);
        B4XViewWrapper box = B4XViewWrapper.XUI.CreatePanel(ba, "");
        box.setColor(0xFFFFFFFF);
        overlay.AddView((View) box.getObject(), (pw - cw) / 2, Math.max(0, (ph - ch - bh) / 2), cw, ch + bh);
        View cv = (View) content.getObject();
        if (cv.getParent() != null) ((ViewGroup) cv.getParent()).removeView(cv);
        box.AddView(cv, 0, 0, cw, ch);
        String[] texts = {yes, no, cancel};
        int n = 0;
        for (String t : texts) if (t != null && t.length() > 0) n++;
        int x = 0;
        for (int i = 0; i < 3; i++) {
            if (texts[i] == null || texts[i].length() == 0) continue;
            Button b = new Button(ba.context);
            b.setText(texts[i]);
            int result = -1 - i;
            b.setOnClickListener(v -> _close(result));
            box.AddView(b, x, ch, cw / n, bh);
            x += cw / n;
        }
        rs = (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                new BA.ResumableSub() { public void resume(BA b, Object[] r) {} });
        return rs;
    }

    public boolean _getvisible() {
        return overlay != null;
    }

    public String _close(int result) {
        if (overlay == null) return "";
        View o = (View) overlay.getObject();
        ((ViewGroup) o.getParent()).removeView(o);
        overlay = null;
        ba.raiseEvent(rs, "complete", Integer.valueOf(result));
        return "";
    }
}
