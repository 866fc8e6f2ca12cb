package english.speaking.course.speakenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests and RunApp: starts SplashActivity and the activities the app
 * asks for, answers the permission request, and runs the main looper while Volley and AsyncTask
 * work on their threads.
 */
class Host {

    /** Runs the main looper, without moving its clock, until done holds; at most 10 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts SplashActivity as the launcher does and grants the permissions it asks for. */
    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        splash.onRequestPermissionsResult(222, asked, granted);
        return splash;
    }

    /** Starts the activity that from asked for last, and waits for its list, if any, to fill. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        AbsListView list = list(activity);
        if (list != null) idleUntil(() -> list.getAdapter() != null);
        return activity;
    }

    /** The grid or list of an activity's screen, or null. */
    static AbsListView list(Activity activity) {
        AbsListView grid = activity.findViewById(R.id.gridView);
        return grid != null ? grid : activity.findViewById(R.id.msg_list);
    }

    /** Taps position pos of the activity's grid or list. */
    static void tap(Activity activity, int pos) {
        AbsListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Starts the section grid after the splash screen has copied the database. */
    static Activity grid() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    /** What the activity's screen shows: a lesson's URL, a row a line, or the texts of the screen. */
    static List<String> show(Activity activity) {
        List<String> lines = new ArrayList<>();
        WebView web = activity.findViewById(R.id.webView1);
        AbsListView list = list(activity);
        if (web != null) {
            lines.add(shadowOf(web).getLastLoadedUrl());
        } else if (list != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) lines.add(texts(list.getAdapter().getView(i, null, list)));
        } else {
            lines.add(texts(activity.findViewById(android.R.id.content)));
        }
        return lines;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }
}
