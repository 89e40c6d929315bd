/*
 * Button whose text uses a font read from the PTF55F.ttf asset. The first instance constructed
 * creates the typeface and keeps it in a static field, and every later instance reuses it.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

public class AppCompatFontButton extends AppCompatButton {

    private static Typeface fontTypeface;
    private static boolean fontLoadPending = true;

    public AppCompatFontButton(final Context context) {
        super(context);
        loadFont(context);
    }

    public AppCompatFontButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFont(context);
    }

    public AppCompatFontButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadFont(context);
    }

    /**
     * Each constructor calls this after super, so this typeface replaces the one the style set.
     * The pending flag means the asset is decoded only once while the class stays loaded.
     */
    private void loadFont(final Context context) {
        if (fontLoadPending) {
            fontTypeface = Typeface.createFromAsset(context.getAssets(), "PTF55F.ttf");
            fontLoadPending = false;
        }
        setTypeface(fontTypeface, Typeface.NORMAL);
    }
}
