// Stand-in for the B4A runtime's NotificationWrapper (status bar notifications, with a channel), written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

/**
 * The B4A Notification also has settings such as Light and OnGoingEvent, which this stub does not
 * have.
 */
public class NotificationWrapper {
    private int importance;
    private boolean sound, vibrate, autoCancel;
    private String icon;
    private CharSequence title, body;
    private Object activity;

    public void Initialize() { Initialize2(NotificationManager.IMPORTANCE_DEFAULT); }
    public void Initialize2(int importance) {
        this.importance = importance;
        sound = vibrate = true;
    }
    public void setIcon(String drawableName) { icon = drawableName; }
    public void setSound(boolean b) { sound = b; }
    public void setVibrate(boolean b) { vibrate = b; }
    public void setAutoCancel(boolean b) { autoCancel = b; }

    /** activity: the module class (getObject()) or its name, started when the notification is tapped. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        this.title = title;
        this.body = body;
        this.activity = activity;
    }

    public void Notify(int id) {
        Context c = BA.applicationContext;
        String ch = "conversar_" + importance + (sound ? "s" : "") + (vibrate ? "v" : "");
        NotificationChannel nc = new NotificationChannel(ch, "Conversar", importance);
        if (!sound) nc.setSound(null, null);
        nc.enableVibration(vibrate);
        manager().createNotificationChannel(nc);
        int res = icon == null ? 0 : c.getResources().getIdentifier(icon, "drawable", c.getPackageName());
        Notification.Builder b = new Notification.Builder(c, ch).setContentTitle(title).setContentText(body)
                .setSmallIcon(res != 0 ? res : android.R.drawable.sym_def_app_icon).setAutoCancel(autoCancel);
        if (activity != null) {
            Intent i = activity instanceof Class ? new Intent(c, (Class<?>) activity)
                    : new Intent().setClassName(c, c.getPackageName() + "." + activity.toString().toLowerCase(BA.cul));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.setContentIntent(PendingIntent.getActivity(c, id, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager().notify(id, b.build());
    }

    public void Cancel(int id) { manager().cancel(id); }

    private static NotificationManager manager() {
        return BA.applicationContext.getSystemService(NotificationManager.class);
    }
}
