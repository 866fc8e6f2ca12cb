/*
 * Opens three lists from the section grid and checks their rows against the database's sample
 * rows. It then taps a row and checks that the detail screen shows that row's title and
 * description. Idiom and phrase rows get a number prefix while conversation rows do not. The
 * phrase tile leads to a group list first.
 */
package english.speaking.course.speakenglish;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The lists that the grid opens, read from the database that the launch copied, and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void conversationListShowsItsTableAndATapOpensTheDetail() throws Exception {
        Activity grid = Host.grid();
        Host.tap(grid, 5);
        Activity list = Host.follow(grid);
        assertEquals(MainListview.class, list.getClass());
        assertEquals(Arrays.asList("Asking for help | Could you help me, please?", "Saying sorry | I am sorry, it was my mistake."), Host.show(list));
        // Position 1 is the second row, and the detail screen shows it without any number prefix.
        Host.tap(list, 1);
        assertEquals(Collections.singletonList("Saying sorry | I am sorry, it was my mistake."), Host.show(Host.follow(list)));
    }

    @Test
    public void idiomListIsNumberedAndATapOpensTheDetail() throws Exception {
        Activity grid = Host.grid();
        Host.tap(grid, 7);
        Activity list = Host.follow(grid);
        assertEquals(IdeamsListview.class, list.getClass());
        assertEquals(Arrays.asList("1. Break the ice | बातचीत शुरू करना", "2. Piece of cake | बहुत आसान काम", "3. Once in a blue moon | कभी-कभार"), Host.show(list));
        Host.tap(list, 2);
        assertEquals(Collections.singletonList("Once in a blue moon | कभी-कभार"), Host.show(Host.follow(list)));
    }

    @Test
    public void phraseGroupOpensOnlyItsRowsAndThenTheDetail() throws Exception {
        Activity grid = Host.grid();
        Host.tap(grid, 9);
        Activity groups = Host.follow(grid);
        assertEquals(Arrays.asList("1 | Greetings", "2 | At the market"), Host.show(groups));
        // Tapping the second group ("At the market") opens only that group's rows; no Greetings
        // rows appear.
        Host.tap(groups, 1);
        Activity rows = Host.follow(groups);
        assertEquals(PhraseDataListview.class, rows.getClass());
        assertEquals(Arrays.asList("1. How much is this? | यह कितने का है?", "2. It is too costly | यह बहुत महँगा है"), Host.show(rows));
        // Position 0 is the first row, and the detail screen drops the "1. " that the list added.
        Host.tap(rows, 0);
        Activity detail = Host.follow(rows);
        assertEquals(Receipes.class, detail.getClass());
        assertEquals(Collections.singletonList("How much is this? | यह कितने का है?"), Host.show(detail));
    }
}
