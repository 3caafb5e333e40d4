/*
 * Drives the notice path against a local NoticeServer serving a temporary folder. Each test points
 * the "server" preference at it, writes a picture and a notice body, then creates MyNotiService
 * and runs the main looper so the fetch and image load finish. A new "title,text,id" notice must
 * become notification 1002 with a picture, save its id, and open MarketingPage on tap. A known id,
 * a malformed body or a missing picture must give no notification. A connectivity broadcast must
 * start the service only while a network is active.
 */
package com.torlaria.cppprowess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import notice.NoticeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    String address;
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("prowess", 0);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    MyNotiService service;

    @Before
    public void serveAFolder() throws Exception {
        // Port 0 lets the server take a free port, read back on the next line.
        server = NoticeServer.start(folder.getRoot().toPath(), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // commit, not apply, writes the value synchronously before any service reads it.
        prefs.edit().putString("server", address).commit();
        // An all-black 40 by 20 JPEG is enough, since the tests only check that a picture arrives.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder.getRoot(), "notification.jpg"));
        // AsyncTask background work then runs at once on the calling thread instead of on a pool
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        // Frees the port; a delay of 0 does not wait for open exchanges.
        server.stop(0);
    }

    /** Serves body as the notice, runs MyNotiService to its end and returns notification 1002. */
    Notification notice(String body) throws Exception {
        // Written before the service is created, since the test expects creation alone to start
        // the fetch.
        Files.write(folder.getRoot().toPath().resolve("cpp-notidata.html"), body.getBytes("UTF-8"));
        service = Robolectric.buildService(MyNotiService.class).create().get();
        // Runs results posted back to the main thread, so the notification is in place before it
        // is read; null means it was never posted.
        shadowOf(app.getMainLooper()).idle();
        return shadowOf(nm).getNotification(1002);
    }

    @Test
    public void connectivityChangeStartsTheServiceOnlyWithANetwork() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(MyNotiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getMainLooper()).idle();
        // getNextStartedService removes what it returns, so null here means the second broadcast
        // started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aNewNoticeIsShownAndItsTapOpensTheServersPage() throws Exception {
        // The trailing newline must not end up in the id, since "7" is expected to be saved.
        Notification n = notice("New quiz,Try it,7\n");
        assertEquals("New quiz", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try it", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("7", prefs.getString("id", null));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The notification's action button carries the same intent as a tap on the notification
        // itself.
        assertEquals(tap, shadowOf(n.actions[0].actionIntent).getSavedIntent());
        MarketingPage page = Robolectric.buildActivity(MarketingPage.class, tap).setup().get();
        // The page shows the local address stored in serveAFolder, proving it follows the "server"
        // preference.
        assertEquals(address, shadowOf((WebView) page.findViewById(R.id.webView2)).getLastLoadedUrl());
    }

    @Test
    public void aNoticeAlreadySeenIsNotShownAgain() throws Exception {
        prefs.edit().putString("id", "7").commit();
        // The saved id equals the body's id, so nothing is posted.
        assertNull(notice("New quiz,Try it,7"));
    }

    @Test
    public void aBodyThatIsNotThreeFieldsGivesNoNoticeAndStopsTheService() throws Exception {
        // Four comma fields instead of three: no notification, no id saved, and the service stops
        // itself.
        assertNull(notice("New quiz, with a comma,Try it,7"));
        assertNull(prefs.getString("id", null));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aMissingPictureGivesTheErrorToast() throws Exception {
        // Without the picture the server answers 404, so the image load fails and the toast
        // appears instead of a notification.
        new File(folder.getRoot(), "notification.jpg").delete();
        assertNull(notice("New quiz,Try it,7"));
        assertEquals("Error Loading Image !", ShadowToast.getTextOfLatestToast());
    }
}
