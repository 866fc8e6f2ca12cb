/*
 * Runs SplashActivity against a local HttpServer that answers every request with reply and records
 * each request's method and URI. The proxy properties send the app's plain HTTP call to this
 * server. A Status 1 reply stores the ad ids and version and opens CategoryActivity after 3000 ms.
 * With no network, a toast appears and nothing is sent. With any other Status, the splash stays
 * and nothing is stored.
 */
package english.speaking.course.speakenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The launch, against a settings server inside the test that Glob.speakingdata reaches through the JVM's proxy setting, and the next screen's banner. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;
    /**
     * The server's handler thread adds to this list while the test thread reads it, so a
     * copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile, so the handler thread sees the value that a test sets after the server has
     * started.
     */
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // ver is static, so it is reset here. A value left by an earlier test would otherwise end
        // the wait on ver != null at once.
        SplashActivity.ver = null;
    }

    @After
    public void stopServer() {
        // Clearing the proxy keeps later tests in the same JVM from being sent to a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void settingsAreStoredAndTheGridOpens3000msLater() throws Exception {
        reply = "{\"Status\":\"1\",\"FB\":{\"interstitial\":\"inter-1\",\"banner\":\"banner-1\",\"native\":\"native-1\"},\"VERSION\":{\"versionName\":\"2.5\"}}";
        SplashActivity splash = Host.launch();
        assertEquals(222, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // The reply is handled on the main looper, so the looper runs until ver is set.
        Host.idleUntil(() -> SplashActivity.ver != null);
        // Through a proxy the request line carries the full URL, so the recorded URI equals
        // Glob.speakingdata. Exactly one POST was made.
        assertEquals(Arrays.asList("POST " + Glob.speakingdata), requests);
        assertEquals("2.5", SplashActivity.ver);
        Sprefernce sp = new Sprefernce(splash);
        assertEquals("inter-1", sp.getFbinterstitial());
        assertEquals("banner-1", sp.getFbbanner());
        assertEquals("native-1", sp.getFbnative());

        // At 2999 ms no screen has started, and 1 ms more starts CategoryActivity, which pins the
        // delay at exactly 3000 ms.
        Host.idleFor(2999);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Host.idleFor(1);
        assertEquals(CategoryActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The next screen's banner carries the stored banner id.
        RelativeLayout banner = Host.follow(splash).findViewById(R.id.banner_container);
        assertEquals("banner-1", ((AdView) banner.getChildAt(0)).getPlacementId());
    }

    @Test
    public void offlineShowsAToastAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app takes itself to be offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Host.launch();
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        Host.idleFor(5000);
        assertEquals(0, requests.size());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void anotherStatusKeepsTheSplash() throws Exception {
        reply = "{\"Status\":\"0\"}";
        SplashActivity splash = Host.launch();
        AtomicBoolean answered = new AtomicBoolean();
        // Here ver stays null, so the wait instead ends on Volley's first REQUEST_FINISHED event,
        // once the reply has been delivered.
        splash.requestQueue.addRequestEventListener((request, event) -> answered.compareAndSet(false, event == RequestQueue.RequestEvent.REQUEST_FINISHED));
        Host.idleUntil(answered::get);
        assertEquals(1, requests.size());
        Host.idleFor(5000);
        assertNull(SplashActivity.ver);
        assertEquals("", new Sprefernce(splash).getFbbanner());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
