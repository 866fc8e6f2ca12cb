package english.speaking.course.speakenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the README says: launches SplashActivity, grants its
 * permissions, runs the main looper until it opens the next screen, prints that screen, then
 * taps the positions in -Dtaps (e.g. -Dtaps=9,0,1) one after another, printing each new screen.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity screen = Host.launch();
        for (int i = 0; i < 600 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Host.idleFor(100);
            Thread.sleep(10);
        }
        if (shadowOf(screen).peekNextStartedActivity() == null) {
            System.out.println("The splash screen stays: no settings came from " + Glob.speakingdata);
            return;
        }
        System.out.println("Settings came from " + Glob.speakingdata + ": versionName " + SplashActivity.ver);
        screen = Host.follow(screen);
        print(screen);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            Host.tap(screen, Integer.parseInt(tap.trim()));
            screen = Host.follow(screen);
            System.out.println("-- tapped " + tap.trim());
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String line : Host.show(screen)) System.out.println(line);
    }
}
