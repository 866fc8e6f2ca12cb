/*
 * Holds one row's id, title and description, filled through setters. The list screens read back
 * only the title and description.
 */
package english.speaking.course.speakenglish;

/**
 * One row read by SqlLiteDbHelper_new: a title and its description.
 */
public class LalRowsData {
    private int id;
    private String title;
    private String description;

    public void setID(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
