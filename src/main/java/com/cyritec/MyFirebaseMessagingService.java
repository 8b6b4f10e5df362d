/*
 * Turns each incoming Firebase message into a system notification whose title and text come from
 * the message's "title" and "message" data entries, and whose tap opens the app's own store page.
 * On Android O and later, the notification channel is registered on every message before posting.
 * This matters because the builder targets that channel ID.
 */
package com.cyritec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Channel ID shared by setupChannels and the builder. The two must match, or the notification
     * goes to an unregistered channel.
     */
    private static String ADMIN_CHANNEL_ID = "101";

    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Must be assigned before setupChannels runs, because setupChannels skips channel creation
        // while this field is null.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Registering a channel whose ID already exists does not reset settings the user
            // changed, so repeating this on each message is tolerated.
            setupChannels();
        }

        // Random ID in the range 0 to 59999, so successive messages usually stack as separate
        // notifications. Two messages that draw the same number replace one another.
        int notifyID = new Random().nextInt(60000);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        // Request code 0 with the same intent each time, so every notification carries an
        // equivalent PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_app_launcher_new)
                .setContentTitle(message.getData().get("title"))
                .setContentText(message.getData().get("message"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        notificationManager.notify(notifyID, notificationCompat.build());
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);


        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);


        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);


        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);

        }

    }
}
