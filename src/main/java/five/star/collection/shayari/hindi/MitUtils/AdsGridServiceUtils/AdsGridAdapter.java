/*
 * Binds a list of AdsAppData to grid cells, writing each app's name into the cell's inflated root,
 * which must be a TextView or the cast fails.
 */
package five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One cell an app: the resource's root is the text view that shows the app's name.
 */
public class AdsGridAdapter extends ArrayAdapter<AdsAppData> {

    private final int resource;

    public AdsGridAdapter(Context context, int resource, List<AdsAppData> apps) {
        super(context, resource, apps);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid passes one, and the stored layout is inflated
        // only for new cells; attachToRoot is false because the grid adds the cell itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getApp_name());
        return convertView;
    }
}
