/*
 * Text view drawn in the font from the PTF55F.ttf asset. The first instance loads the typeface and
 * caches it in a static field for all later instances. This cache is separate from the one in
 * AppCompatFontButton, so each class reads the asset once.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    private static Typeface fontTypeface;
    private static boolean fontLoadPending = true;

    public FontTextView(final Context context) {
        super(context);
        loadFont(context);
    }

    public FontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFont(context);
    }

    public FontTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadFont(context);
    }

    private void loadFont(final Context context) {
        if (fontLoadPending) {
            fontTypeface = Typeface.createFromAsset(context.getAssets(), "PTF55F.ttf");
            fontLoadPending = false;
        }
        setTypeface(fontTypeface, Typeface.NORMAL);
    }

}
