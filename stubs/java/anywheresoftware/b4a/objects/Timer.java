// Stand-in for the B4A runtime's Timer (raises <eventname>_tick every Interval ms through BA.handler while enabled;
// not while its activity is paused), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private final Runnable tick = new Runnable() {
        public void run() {
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, event, false);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }
    public void setEnabled(boolean b) {
        if (BA.handler != null) BA.handler.removeCallbacks(tick);
        if (b && ba != null) BA.handler.postDelayed(tick, interval);
    }
}
