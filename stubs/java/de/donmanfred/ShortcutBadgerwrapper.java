// Stand-in for DonManfred's ShortcutBadger wrapper (launcher badge), written from its callers.
// No launcher here: the badge count is kept in a static field the host reads.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class ShortcutBadgerwrapper {
    public static volatile int count;

    public void Initialize(BA ba) {}

    public void applyCount(BA ba, int badgeCount) {
        count = badgeCount;
    }
}
