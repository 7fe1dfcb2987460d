/*
 * Delivers a push message to the messaging service declared in the manifest and checks what it
 * logs. deliver resolves the service for the messaging action inside the app's package, runs it
 * through Robolectric's service controller and collects the ShadowLog lines under its tag, so each
 * test compares a plain list of log messages.
 */
package com.example.surrealism;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A push message, delivered to the manifest's messaging service the way the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Finds the service declared for the messaging action, starts it with the extras, returns its log. */
    static List<String> deliver(Intent message) {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's package keeps other services out, and found.get(0) must
        // then be this app's service.
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(message, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void logsSenderDataAndNotificationBody() {
        // "from" gives the sender line, a plain extra such as "offer" forms the data payload, and
        // the gcm.notification.body extra is logged as the notification body.
        List<String> log = deliver(new Intent().putExtra("from", "/topics/news")
                .putExtra("offer", "new effects").putExtra("gcm.notification.body", "Try the new effects"));
        assertEquals(Arrays.asList("From: /topics/news", "Message data payload: {offer=new effects}",
                "Message Notification Body: Try the new effects"), log);
    }

    @Test
    public void bareMessageLogsOnlySender() {
        // With no other extras neither a data line nor a notification line is logged.
        assertEquals(Arrays.asList("From: 12345"), deliver(new Intent().putExtra("from", "12345")));
    }
}
