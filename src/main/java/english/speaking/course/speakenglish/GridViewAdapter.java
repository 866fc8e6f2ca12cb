/*
 * Binds each ImageItem of the list it is given to a row inflated from the given layout resource,
 * putting the bitmap in R.id.image and the caption in R.id.text. ArrayAdapter keeps the list, and
 * getItem reads from it by position.
 */
package english.speaking.course.speakenglish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each ImageItem of the section grid in the given layout, its image and caption.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {
    private int layoutResourceId;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is, and a new one is inflated only when none is passed
        // in. attachToRoot is false because the list view adds the row itself.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        ImageItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
        ((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
        return row;
    }
}
