// Stand-in for Firebase Cloud Messaging's RemoteMessage, not the real library: a message read
// from the Bundle the host delivers to the messaging service (the Intent's extras).
// Bundle keys, as read here:
//   "from"                      the sender, returned by getFrom();
//   "gcm.notification.<field>"  the notification part, e.g. "gcm.notification.body" for getBody();
//                               getNotification() is null when no such key is present;
//   any other String value      a data entry, in getData(), except "message_type",
//                               "collapse_key" and keys starting with "google." or "gcm.".
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> entries = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && isDataKey(key)) {
                    entries.put(key, (String) value);
                }
            }
            data = entries;
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    private static boolean isDataKey(String key) {
        return !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")
                && !key.startsWith("google.") && !key.startsWith("gcm.");
    }

    public static class Notification {

        /**
         * Only the body is kept; the library's Notification also gives title, icon, sound and
         * other fields.
         */
        private final String body;

        Notification(Bundle bundle) {
            this.body = bundle.getString(NOTIFICATION_PREFIX + "body");
        }

        public String getBody() {
            return body;
        }
    }
}
