/*
 * Turns each incoming push message that carries a notification payload into a system notification
 * that opens the splash screen when tapped, and logs each new registration token.
 */
package brimevel.com.playstore.playservice.information;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

   private final static String TAG="FCM Service";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // The sender is logged for every message, data-only ones included, before the null check
        // below.
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A message with only a data payload has no title or body to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        Intent intent=new Intent(this,splash.class );
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages and
        // updates it rather than making a new one.
        PendingIntent pendingIntent= PendingIntent.getActivity(this,0 ,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.notify_im);
        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
builder.setStyle(bigTextStyle);
builder.setContentTitle(remoteMessage.getNotification().getTitle());
builder.setContentText(remoteMessage.getNotification().getBody());
builder.setColor(getResources().getColor(R.color.colorPrimary));
builder.setAutoCancel(true);
try{
    builder.setContentIntent(pendingIntent);
}catch (NullPointerException e){

}

// The fixed id 2 makes a newer message replace the earlier notification instead of adding another.
manager.notify(2,builder.build());

    }

    @Override
    public void onNewToken(String newtoken) {
        super.onNewToken(newtoken);
        // The token is only logged here and is not sent anywhere.
        Log.d("NEW_TOKEN",newtoken);


    }
}
