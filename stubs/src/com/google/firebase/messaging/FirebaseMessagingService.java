// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: a service that hands each MESSAGING_EVENT intent's string extras to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            if (intent.getExtras() != null)
                for (String key : intent.getExtras().keySet()) data.put(key, intent.getExtras().getString(key));
            // onMessageReceived runs here on the main thread; Firebase calls it on a background
            // thread.
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
