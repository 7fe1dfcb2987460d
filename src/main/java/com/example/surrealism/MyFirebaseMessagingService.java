package com.example.surrealism;

import android.util.Log;

import c.d.d.t.s;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void e(s remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.b.getString("from"));


        //Check if message contains a data payload.
        if (remoteMessage.t().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.t());
        }
        if (remoteMessage.u() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.u().a);
        }
    }

}
