/*
 * Drives the Firebase messaging service directly with hand-built RemoteMessages and inspects the
 * shadow notification manager. It checks that the manifest routes the messaging action to this
 * service, that notification messages produce one replaceable notification, that data-only
 * messages post nothing, and that new tokens are logged.
 */
package brimevel.com.playstore.playservice.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a message whose notification payload travels in the gcm.n. keys, with gcm.n.e set to
     * "1" to mark it as a notification message.
     */
    static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messageBecomesTheAppsNotificationThatOpensSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Resolving the messaging action inside the app's own package proves the manifest
        // registers this service for it.
        assertEquals(MyFirebaseMessagingService.class.getName(), service.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName()), 0).serviceInfo.name);

        service.onMessageReceived(message("First", "one"));
        service.onMessageReceived(message("Update", "Play services has a new version"));
        ShadowNotificationManager manager =
                shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // Two messages leave one notification because both are posted under id 2, so the second
        // replaces the first.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(2);
        assertEquals("Update", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play services has a new version", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getResources().getColor(R.color.colorPrimary), notification.color);
        assertEquals(R.drawable.notify_im, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("version", "24.48.13");
        // A data-only message has no gcm.n. keys, and the count and title stay unchanged, so it
        // posts nothing.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, manager.size());
        assertEquals("Update", manager.getNotification(2).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's content intent targets the splash screen.
        assertEquals(splash.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onNewToken("token-1");
        // The token is read from the log under the NEW_TOKEN tag, the first entry for that tag.
        assertEquals("token-1", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
    }
}
