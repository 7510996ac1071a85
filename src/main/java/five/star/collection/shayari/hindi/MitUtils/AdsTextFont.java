/*
 * Text view that switches to a bundled font from the app's assets whenever it is constructed with
 * XML attributes.
 */
package five.star.collection.shayari.hindi.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import five.star.collection.shayari.hindi.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        init(null);
    }

    /**
     * Only constructors given attributes apply the font; code-only construction keeps the default
     * typeface. The styled-attribute array is obtained and recycled without any value being read,
     * and the asset is loaded again for every view.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(typeface);

            ta.recycle();
        }
    }
}
