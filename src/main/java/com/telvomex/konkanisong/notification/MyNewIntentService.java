/*
 * Runs on a worker thread for each start intent. It goes foreground, asks the server for one video
 * for the saved user id, and posts that video's title as a notification. Both notifications use
 * one channel: the progress notice has id 2 and the result has id 1, so each new result replaces
 * the previous one. A network failure or an empty body ends the work with nothing posted.
 */
package com.telvomex.konkanisong.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.konkanisong.model.Video;
import com.telvomex.konkanisong.service.ApiService;
import com.telvomex.konkanisong.util.Util;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyNewIntentService extends IntentService {
    private static final String CHANNEL_ID = "new_videos";
    private static final int NOTIFICATION_ID = 1;
    private static final int FOREGROUND_ID = 2;

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must be registered before either builder uses it, because notifications on
        // an unregistered channel are not shown on Android 8 and later.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "New videos", NotificationManager.IMPORTANCE_DEFAULT));
        startForeground(FOREGROUND_ID, new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("Checking for new videos")
                .build());

        // The base URL comes from the konkanisong.base_url system property when it is set, which
        // is how the tests point this at a local server; otherwise Util.BASE_URL is used.
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("konkanisong.base_url", Util.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);

        Video video;
        try {
            // execute() blocks, which works here because onHandleIntent runs off the main thread.
            // A non-2xx response gives a null body rather than throwing.
            video = apiService.getNotificationVideo(Util.getUserId(this)).execute().body();
        } catch (IOException e) {
            return;
        }
        if (video == null) {
            return;
        }

        notificationManager.notify(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(video.getTitle())
                .build());
    }
}
