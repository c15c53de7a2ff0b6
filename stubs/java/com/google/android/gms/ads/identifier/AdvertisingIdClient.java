// Stand-in for Google Play services' AdvertisingIdClient, written from its callers:
// the advertising id is a random UUID kept per install in SharedPreferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context c) throws Exception {
        SharedPreferences p = c.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = p.getString("id", null);
        if (id == null) p.edit().putString("id", id = UUID.randomUUID().toString()).commit();
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) { this.id = id; }

        public String getId() { return id; }
    }
}
