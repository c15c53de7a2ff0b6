// Stand-in for B4A's FirebaseNotificationsService (Firebase Cloud Messaging, device side), written from its
// callers: subscribed topics are polled from the push stand-in (stubs/server, GET /fcm/poll) and each
// message goes to the app's firebasemessaging receiver as an explicit broadcast with the data as extras.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseNotificationsService extends Service {
    static final String POLL = "https://fcm.googleapis.com/fcm/poll?topics=", MARK = "b4a.fcm.standin";
    /**
     * Subscriptions live only in this static set and are gone when the process ends, whereas FCM
     * keeps a topic subscription on its servers for the app instance until it is unsubscribed.
     */
    static final Set<String> topics = ConcurrentHashMap.newKeySet();
    static Thread poller;

    @Override
    public IBinder onBind(Intent intent) { return null; }

    static synchronized void startPolling() {
        if (poller != null) return;
        poller = new Thread(() -> {
            Handler h = new Handler(Looper.getMainLooper());
            while (true) {
                synchronized (FirebaseNotificationsService.class) { if (topics.isEmpty()) { poller = null; return; } }
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(POLL + URLEncoder.encode(String.join(",", topics), "UTF-8")).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    JSONArray a = new JSONArray(new String(c.getInputStream().readAllBytes(), "UTF-8"));
                    Context ctx = BA.applicationContext;
                    for (int i = 0; i < a.length(); i++) {
                        JSONObject d = a.getJSONObject(i).getJSONObject("data");
                        Intent in = new Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(ctx, ctx.getPackageName() + ".firebasemessaging").putExtra(MARK, true);
                        for (java.util.Iterator<String> k = d.keys(); k.hasNext(); ) { String n = k.next(); in.putExtra(n, d.optString(n)); }
                        h.post(() -> ctx.sendBroadcast(in));
                    }
                } catch (Exception e) {
                    System.out.println("FirebaseNotificationsService poll: " + e);
                }
                try { Thread.sleep(500); } catch (InterruptedException e) { return; }
            }
        }, "fcm-poll");
        poller.setDaemon(true);
        poller.start();
    }

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** Raises <event>_messagearrived (posted, as the real event arrives) when the intent carries a message of the push stand-in. */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || !intent.getBooleanExtra(MARK, false)) return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.data.Initialize();
            Bundle b = intent.getExtras();
            for (String k : b.keySet()) if (!k.equals(MARK)) m.data.Put(k, b.getString(k));
            ba.raiseEventFromUI(this, eventName + "_messagearrived", m);
            return true;
        }

        public void SubscribeToTopic(String topic) {
            topics.add(topic);
            startPolling();
        }

        public void UnsubscribeFromTopic(String topic) { topics.remove(topic); }
    }

    /**
     * Only the data map is carried; FCM's RemoteMessage also reports the sender, message id and
     * send time, which this wrapper does not have.
     */
    public static class RemoteMessageWrapper {
        final Map data = new Map();

        public Map GetData() { return data; }
    }
}
