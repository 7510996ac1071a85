/*
 * Text view that, when constructed with XML attributes, switches to a bundled asset font and
 * underlines all of its current text.
 */
package five.star.collection.shayari.hindi.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import five.star.collection.shayari.hindi.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context, AttributeSet att, int defStyle) {
        super(context, att, defStyle);
        init(att);
    }

    public UnderlineTextView(Context context) {
        super(context);
        init(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Underlining happens only here, on the text present at construction; text set later through
     * setText is not underlined. Code-only construction skips both the font and the underline.
     */
    private void init(AttributeSet att) {
        if (att != null){

            TypedArray ta = getContext().obtainStyledAttributes(att, R.styleable.MyMainTextView);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(typeface);

            underlineText();

            ta.recycle();
        }
    }

    private void underlineText() {
        SpannableString content = new SpannableString(getText());
        // The span covers 0 to length, so an empty text gets an empty span and shows no underline.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }
}
