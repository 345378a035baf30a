/*
 * Robolectric tests of the Firebase messaging service. Each test sets whether the app's process
 * reports itself in the foreground, delivers a RemoteMessage on a separate thread, and checks the
 * posted notifications, toasts, sound and logs. With the app behind, a data message becomes a
 * notification that opens MainActivity. With the app in front, the main screen shows the message
 * as a toast and posts nothing. A message missing its keys is only logged, and a token refresh
 * subscribes to a topic.
 */
package com.project.masterapp.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.project.masterapp.Activity.MainActivity;
import com.project.masterapp.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    private void appInFront(boolean inFront) {
        // Reports a single running process for the app's package through the shadow
        // ActivityManager, with foreground or cached importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Hands the message to the service on a thread of its own, as Firebase does. */
    private void deliver(RemoteMessage message) throws InterruptedException {
        Thread firebase = new Thread(() -> service.onMessageReceived(message));
        firebase.start();
        // join waits for the service to return, and idling then runs whatever it posted to the
        // main looper, such as toasts.
        firebase.join();
        ShadowLooper.idleMainLooper();
    }

    private RemoteMessage dataMessage() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Transfer done");
        data.put("message", "Rs. 5 sent");
        // The message has no notification part, so only the data payload with its title and
        // message keys is delivered.
        return new RemoteMessage("sender", data, null);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aDataMessageWithTheAppBehindPostsANotificationThatOpensMain() throws Exception {
        appInFront(false);
        deliver(dataMessage());

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Transfer done", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rs. 5 sent", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent wrapped in the PendingIntent, which must also carry the
        // message text as an extra.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Rs. 5 sent", opens.getStringExtra("message"));
    }

    @Test
    public void withTheAppInFrontTheMainScreenShowsTheMessagesWithTheSound() throws Exception {
        // a device with a notification sound, its ringer volume up
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Media info for the default notification sound lets the shadow MediaPlayer prepare it,
        // and the create listener collects each player so the latest one can be checked as
        // playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        TestServer.start();
        TestServer.signIn();
        // The main screen is built with a signed-in user so it is present to show the messages.
        Robolectric.buildActivity(MainActivity.class).setup();
        appInFront(true);

        // This message carries its text only in the notification body, while the data message
        // below carries it in its message key; both end up as toasts.
        deliver(new RemoteMessage("sender", new HashMap<>(), new RemoteMessage.Notification("Your coins arrived")));
        assertTrue(ShadowToast.showedToast("Your coins arrived"));
        assertTrue(players.get(players.size() - 1).isPlaying());
        deliver(dataMessage());
        assertTrue(ShadowToast.showedToast("Rs. 5 sent"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aDataMessageWithoutItsKeysIsOnlyLogged() throws Exception {
        appInFront(false);
        // With only a title, the missing message key makes the data parsing fail, which is logged
        // as a Json Exception and posts nothing.
        deliver(new RemoteMessage("sender", Collections.singletonMap("title", "No message"), null));
        assertTrue(posted().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").stream().anyMatch(log -> log.msg.startsWith("Json Exception")));
    }

    @Test
    public void aNewTokenSubscribesTheAppToItsTopic() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // The subscription is checked only through the log line naming the topic.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.equals("subscribed to sweetlemon")));
    }
}
