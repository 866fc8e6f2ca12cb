package english.speaking.course.speakenglish;

import java.util.ArrayList;

/**
 * Lists the rows of the "file_name" table (a phrase or vocabulary "_data" table) whose phrase_id
 * is the "phrase_id" extra, the way IdeamsListview lists its rows; tapping a row opens Receipes.
 */
public class PhraseDataListview extends IdeamsListview {

    @Override
    ArrayList<LalRowsData> getRows() {
        return dbHelper.getAllPhrasetable(file_name, getIntent().getExtras().getString("phrase_id"));
    }
}
