/*
 * Checks the section grid. Its tile captions equal sub_title and each of the first eleven tiles
 * has an image. Tapping one tile of each of four kinds opens FiftyHour, MainListview,
 * IdeamsListview or PhraseListview with the expected extras.
 */
package english.speaking.course.speakenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The section grid's tiles and the screen that each kind of tile opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void gridShowsElevenCaptionedTilesAndEachKindOpensItsScreen() throws Exception {
        CategoryActivity grid = (CategoryActivity) Host.grid();
        assertEquals(Arrays.asList(grid.sub_title), Host.show(grid));
        GridView gridView = grid.findViewById(R.id.gridView);
        for (int i = 0; i < 11; i++) {
            ImageView image = gridView.getAdapter().getView(i, null, gridView).findViewById(R.id.image);
            assertNotNull(image.getDrawable());
        }

        // The three arrays pair by index. The lesson tile (0) sends no "title" extra, while the
        // others send their own sub_title entry.
        int[] taps = {0, 4, 7, 9};
        Class<?>[] screens = {FiftyHour.class, MainListview.class, IdeamsListview.class, PhraseListview.class};
        String[] files = {"file:///android_asset/fiftyhours/index.html", "SimpleConversation", "Idems", "phrase"};
        for (int i = 0; i < taps.length; i++) {
            Host.tap(grid, taps[i]);
            // getNextStartedActivity removes the intent it returns, so each loop pass checks only
            // the intent its own tap started.
            Intent next = shadowOf(grid).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(taps[i], next.getIntExtra("position", -1));
            assertEquals(files[i], next.getStringExtra("file_name"));
            assertEquals(i == 0 ? null : grid.sub_title[taps[i]], next.getStringExtra("title"));
        }
    }
}
