// Stand-in for the B4A runtime's AnimationWrapper (a view animation; AnimationEnd is raised through the
// handler once per Start, however many views were started together), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import anywheresoftware.b4a.BA;

public class AnimationWrapper {
    private Animation anim;
    private Runnable end;

    public void InitializeAlpha(BA ba, String eventName, float from, float to) {
        anim = new AlphaAnimation(from, to);
        String ev = eventName.toLowerCase(BA.cul);
        end = () -> ba.raiseEvent(this, ev + "_animationend");
    }

    public void setDuration(long ms) { anim.setDuration(ms); }

    public void Start(View v) {
        v.startAnimation(anim);
        BA.handler.removeCallbacks(end);
        BA.handler.postDelayed(end, anim.getDuration());
    }
}
