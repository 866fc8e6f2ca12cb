package english.speaking.course.speakenglish;

import android.graphics.Bitmap;

/**
 * One tile of the section grid: its image and caption.
 */
public class ImageItem {
    private Bitmap image;
    private String title;

    public ImageItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
