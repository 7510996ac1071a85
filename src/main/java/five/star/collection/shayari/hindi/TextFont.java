/*
 * A text view that applies the Melisande Sharp font from assets when it is built with layout
 * attributes. The context-only constructor passes null, so those views keep the default typeface.
 * The styled attributes are obtained and recycled without any value being read.
 */
package five.star.collection.shayari.hindi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextFont extends AppCompatTextView {

    public TextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextFont(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            // Apply the bundled font from assets.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Melisande Sharp.ttf"));

            typedArray.recycle();
        }
    }
}
