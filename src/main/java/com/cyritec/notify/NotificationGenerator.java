/*
 * Builds and posts one media-control notification for song playback. customBigNotification makes
 * sure the channel exists on Android O and later, makes a tap open MusicActivity, and sets the
 * song name in the expanded layout. It then calls setListener to attach previous, next and
 * play/pause buttons that send actions to MusicService. Every call posts under the same id, so it
 * replaces the notification already shown.
 */
package com.cyritec.notify;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.cyritec.R;
import com.cyritec.activity.MusicActivity;
import com.cyritec.service.MusicService;

public class NotificationGenerator {

    /**
     * This is also the id to pass to NotificationManager to cancel or update this notification.
     */
    public static final int NOTIFICATION_ID_OPEN_ACTIVITY = 9;

    /**
     * These action strings go on the intents sent to MusicService. The intents carry no extras, so
     * the action is the only thing that tells the buttons apart.
     */
    public static final String NOTIFY_PLAY = "com.techsamvaad.musicplayer.play";
    public static final String NOTIFY_PAUSE = "com.techsamvaad.musicplayer.pause";
    public static final String NOTIFY_DELETE = "com.techsamvaad.musicplayer.delete";
    public static final String NOTIFY_PREVIOUS = "com.techsamvaad.musicplayer.previous";
    public static final String NOTIFY_NEXT = "com.techsamvaad.musicplayer.next";

    // Notification For Song

    @SuppressLint("RestrictedApi")
    public static void customBigNotification(Context context, String songName, boolean isPlaying) {
        RemoteViews contentViewBig = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel with an existing id again does not
        // reset settings the user changed, so running this on every update keeps them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // This channel id must match the one passed to the builder below; on API 26 and later
            // a notification posted to a channel that does not exist is not shown.
            NotificationChannel notificationChannel = new NotificationChannel("techsamvaad_id_01", "My Notifications", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationmanager.createNotificationChannel(notificationChannel);
        }

        Intent openActivity = new Intent(context, MusicActivity.class);
        // CLEAR_TASK together with NEW_TASK clears any existing task of the activity before
        // starting it, so a tap opens a fresh MusicActivity.
        openActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingOpenActivity = PendingIntent.getActivity(context, 0, openActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "techsamvaad_id_01");

        // The later setAutoCancel(false) overrides the first call, so tapping does not dismiss it.
        // DEFAULT_ALL turns on every default (sound, vibration, lights).
        builder.setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_play_music).setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentIntent(pendingOpenActivity)
                .setCustomBigContentView(contentViewBig);

        // getBigContentView returns the same RemoteViews object as contentViewBig, so the song
        // name goes into the layout set above.
        builder.getBigContentView().setTextViewText(R.id.txtSongName, songName);

        // Must run before build(), because the views are copied into the Notification when it is
        // built.
        setListener(contentViewBig, context, isPlaying);
        notificationmanager.notify(NOTIFICATION_ID_OPEN_ACTIVITY, builder.build());
    }

    private static void setListener(RemoteViews view, Context context, boolean isPlaying) {
        Intent previous = new Intent(context, MusicService.class);
        previous.setAction(NOTIFY_PREVIOUS);
        PendingIntent pendingIntent;

        // All the PendingIntents use request code 0, but their intents carry different actions, so
        // the system keeps them as separate PendingIntents instead of one replacing another.
        pendingIntent = PendingIntent.getService(context, 0, previous, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPrevious, pendingIntent);

        Intent next = new Intent(context, MusicService.class);
        next.setAction(NOTIFY_NEXT);
        pendingIntent = PendingIntent.getService(context, 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnNext, pendingIntent);

        // While playing, the shared btnPause view shows a pause icon and sends NOTIFY_PAUSE;
        // otherwise it shows a play icon and sends NOTIFY_PLAY.
        if (isPlaying) {
            Intent action = new Intent(context, MusicService.class);
            action.setAction(NOTIFY_PAUSE);
            pendingIntent = PendingIntent.getService(context, 0, action, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setImageViewResource(R.id.btnPause, R.drawable.ic_pause_music);
            view.setOnClickPendingIntent(R.id.btnPause, pendingIntent);
        } else {
            Intent action = new Intent(context, MusicService.class);
            action.setAction(NOTIFY_PLAY);
            pendingIntent = PendingIntent.getService(context, 0, action, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setImageViewResource(R.id.btnPause, R.drawable.ic_play_music);
            view.setOnClickPendingIntent(R.id.btnPause, pendingIntent);
        }
    }

}
