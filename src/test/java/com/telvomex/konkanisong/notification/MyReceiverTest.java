/*
 * Robolectric tests drive the receiver-to-service path against a MockWebServer. A broadcast to
 * MyReceiver must start MyNewIntentService, which the test then runs synchronously before
 * inspecting the result notification with id 1. setUp points the service at the mock server
 * through the system property and stores user id 42, which the request must carry. tearDown clears
 * the property and stops the server.
 */
package com.telvomex.konkanisong.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telvomex.konkanisong.util.Util;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Retrofit resolves endpoints relative to the base URL, so the path has to end with a
        // slash.
        System.setProperty("konkanisong.base_url", server.url("/appapi/").toString());
        Util.saveUserId(app, "42");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("konkanisong.base_url");
        server.shutdown();
    }

    /**
     * Returns the notification posted under id 1, or null if there is none. Along the way it
     * asserts that the broadcast started this service and that the service went foreground.
     */
    private Notification broadcastAndRunService() {
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Idling the main looper delivers the broadcast, so the receiver has run before the queue
        // of started services is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs onHandleIntent on the test thread, so the network call has finished
        // before the assertions run.
        MyNewIntentService service = Robolectric.buildIntentService(MyNewIntentService.class, started)
                .create().handleIntent().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void broadcastPostsTheServedVideo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\":\"Konkani hymn\"}"));

        Notification posted = broadcastAndRunService();

        // This takes the only request the service made and checks its path and its userid and
        // dbname query parameters.
        RecordedRequest request = server.takeRequest();
        assertEquals("/appapi/getNotificationVideo.php", request.getRequestUrl().encodedPath());
        assertEquals("42", request.getRequestUrl().queryParameter("userid"));
        assertEquals(Util.DB_NAME, request.getRequestUrl().queryParameter("dbname"));
        assertEquals("Konkani hymn", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void serverErrorPostsNothing() {
        // A 500 response gives a null body, so the foreground notice still appears but nothing is
        // posted under id 1.
        server.enqueue(new MockResponse().setResponseCode(500));

        assertNull(broadcastAndRunService());
    }
}
