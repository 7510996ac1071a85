/*
 * ViewPager adapter with one page per string; each page is inflated from page_item as a TextView
 * and shows its string with the HTML markup rendered.
 */
package five.star.collection.shayari.hindi.Utils;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import five.star.collection.shayari.hindi.R;

import java.util.ArrayList;

/**
 * One page a wish, its markup rendered through Html.fromHtml.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> texts;

    public CustomPagerAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem hands back the TextView itself as the page object, so identity is the
        // match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false and the page is added by hand below, because the pager expects
        // instantiateItem itself to add the view to the container.
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.page_item, container, false);
        page.setText(Html.fromHtml(texts.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
