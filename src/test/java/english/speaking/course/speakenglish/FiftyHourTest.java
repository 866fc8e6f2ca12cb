/*
 * Opens the lesson from grid tile 0 and checks the FiftyHour WebView. It loads the index page,
 * opens links inside the same view, and lets back walk its history before closing. It also
 * finishes with a result when a billing success or failure page is reached.
 */
package english.speaking.course.speakenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** A lesson in its WebView, its links and back, and the billing pages that end it. */
@RunWith(RobolectricTestRunner.class)
public class FiftyHourTest {
    private static final String INDEX = "file:///android_asset/fiftyhours/index.html";

    /**
     * Each call builds a new grid and lesson, so every billing page in the loop gets a fresh
     * activity.
     */
    private static Activity lesson() throws Exception {
        Activity grid = Host.grid();
        Host.tap(grid, 0);
        return Host.follow(grid);
    }

    @Test
    public void lessonLinkOpensInsideAndBackWalksHistoryFirst() throws Exception {
        Activity lesson = lesson();
        assertEquals(Collections.singletonList(INDEX), Host.show(lesson));
        WebView web = lesson.findViewById(R.id.webView1);
        ShadowWebView engine = shadowOf(web);
        // History is filled by hand: the index first, and the link after it loads. That gives back
        // one page to step to before the activity closes.
        engine.pushEntryToHistory(INDEX);

        String link = "file:///android_asset/fiftyhours/lesson1.html";
        // true means the client loaded the link itself instead of leaving it to the WebView, as
        // the following check on the last loaded URL shows.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(link);

        // The first back returns to the index and keeps the activity. The second, with no history
        // left, finishes it.
        lesson.onBackPressed();
        assertEquals(INDEX, web.getUrl());
        assertFalse(lesson.isFinishing());
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void billingPagesEndTheLessonWithTheirResult() throws Exception {
        String[] pages = {"http://billing.example/wap/And_billing_success.php?id=7", "http://billing.example/wap/And_billing_fail.php"};
        int[] codes = {Activity.RESULT_OK, Activity.RESULT_CANCELED};
        String[] statuses = {"Transaction Successful.", "Transaction Declined!"};
        for (int i = 0; i < pages.length; i++) {
            Activity lesson = lesson();
            WebView web = lesson.findViewById(R.id.webView1);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pages[i]);
            assertTrue(lesson.isFinishing());
            assertEquals(codes[i], shadowOf(lesson).getResultCode());
            assertEquals(statuses[i], shadowOf(lesson).getResultIntent().getStringExtra("transStatus"));
        }
    }
}
