package com.project.masterapp.Notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.project.masterapp.Activity.MainActivity;
import com.project.masterapp.Utill.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class
            .getSimpleName();

    private NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage == null)
            return;
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotificationMessage(remoteMessage.getNotification().getBody());
        }
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                JSONObject json = new JSONObject(remoteMessage.getData());
                handleDataPayload(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void sendNotificationMessage(String message) {
        if (NotificationHelper.isAppInForeground(getApplicationContext())) {
            Intent resultIntent = new Intent("pushNotification");
            resultIntent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
            new NotificationHelper(getApplicationContext()).notifyUser();

        }
    }


    private void handleDataPayload(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        try {
            String title = json.getString("title");
            String message = json.getString("message");

            String imageUrl = "";
            String timestamp = "";


            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);

            if (NotificationHelper.isAppInForeground(getApplicationContext())) {
                Intent resultIntent = new Intent("pushNotification");
                resultIntent.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);

                new NotificationHelper(getApplicationContext()).notifyUser();


            } else {
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                resultIntent.putExtra("message", message);


                if (TextUtils.isEmpty(imageUrl)) {
                    showNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    showNotificationWithId(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }

            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    private void showNotification(Context context, String title, String message, String timeMillis, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.show(title, message, timeMillis, intent);
    }


    private void showNotificationWithId(Context context, String title, String message, String timeMillis, Intent intent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.show(title, message, timeMillis, intent, imageUrl);
    }
}
