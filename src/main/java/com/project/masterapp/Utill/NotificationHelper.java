/*
 * Both show methods feed one builder step and one post step. The plain one posts at once; the
 * picture one posts from Glide's callback on the main thread. Each post makes sure the channel
 * exists on Android O and above and uses a fresh id, so new notifications add to earlier ones
 * rather than replace them. isAppInForeground and notifyUser are separate helpers that use none of
 * this.
 */
package com.project.masterapp.Utill;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lemon.coin.money.lemon.R;

import java.util.List;

/**
 * Posts the push messages as notifications, or plays the notification sound.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is read here as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the main process matches, since its name equals the package name; a process
            // whose name carries a suffix such as ":push" does not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void notifyUser() {
        // null where the device has no notification sound
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public void show(String title, String message, String timeMillis, Intent intent) {
        post(builder(title, message, timeMillis, intent));
    }

    /** Posts the notification once its picture has loaded, with that picture as its big picture. */
    public void show(String title, String message, String timeMillis, Intent intent, final String imageUrl) {
        final NotificationCompat.Builder builder = builder(title, message, timeMillis, intent);
        // Glide's with(...).into(...) must run on the main thread, so the load is posted there
        // whatever thread calls show.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap picture, GlideAnimation<? super Bitmap> animation) {
                        post(builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture)));
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load still posts the notification, only without the picture.
                        post(builder);
                    }
                });
            }
        });
    }

    private NotificationCompat.Builder builder(String title, String message, String timeMillis, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes intents that differ only in extras share
        // one PendingIntent, which carries the latest extras. FLAG_IMMUTABLE is required on
        // Android 12 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_user_default)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Null or empty keeps the builder's default time. Other text must be a whole number of
        // epoch milliseconds, or parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(timeMillis)) {
            builder.setWhen(Long.parseLong(timeMillis));
        }
        return builder;
    }

    private void post(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the user's settings for it, so this
            // can run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The cast keeps the low 32 bits of the time, so posts a millisecond or more apart get
        // different ids. Two posts in the same millisecond share an id, and the second replaces
        // the first.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
