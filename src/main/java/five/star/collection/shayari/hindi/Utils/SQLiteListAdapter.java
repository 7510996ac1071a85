/*
 * List adapter over two parallel string lists: texts supplies each row's content and the row
 * count, and ids supplies each row's id, so every shown position needs an entry in both lists.
 */
package five.star.collection.shayari.hindi.Utils;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import five.star.collection.shayari.hindi.R;

import java.util.ArrayList;

/**
 * One row a wish, its text shown without markup.
 */
public class SQLiteListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> ids;
    private final ArrayList<String> texts;

    public SQLiteListAdapter(Context context, ArrayList<String> ids, ArrayList<String> texts) {
        this.context = context;
        this.ids = ids;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are kept as strings, so "42" becomes 42L, while a non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(ids.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView).setText(Html.fromHtml(texts.get(position)).toString());
        return convertView;
    }
}
