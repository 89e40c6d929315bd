/*
 * Image view that remembers the bitmap it shows and recycles the one it replaces. Each set call
 * moves the current bitmap to previousBitmap, shows the new one, then recycles the previous bitmap
 * unless it is the same object. recycleAllBitmaps releases both once the view no longer needs
 * them.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewPlus extends ImageView {

    private Bitmap previousBitmap = null, currentBitmap = null;

    /**
     * Shared by all instances and taken from the context of the first view constructed; later
     * contexts are ignored.
     */
    static Resources resources = null;

    public ImageViewPlus(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (resources == null)
            resources = context.getResources();
    }

    public ImageViewPlus(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (resources == null)
            resources = context.getResources();
    }

    public ImageViewPlus(Context context) {
        super(context);
        if (resources == null)
            resources = context.getResources();
    }

    public final void setBitmapFromResource(int id) {
        // Decoding happens before the swap, so the old bitmap stays shown while the new one loads.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        retireCurrentBitmap();
        applyBitmap(bitmap);
        recyclePreviousBitmap();
    }

    public final void setBitmap(Bitmap bitmap) {
        retireCurrentBitmap();
        applyBitmap(bitmap);
        recyclePreviousBitmap();
    }

    private void retireCurrentBitmap() {
        previousBitmap = currentBitmap;
    }


    private void applyBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        setImageBitmap(currentBitmap);
    }

    /**
     * On the first set, previousBitmap is null. The exception this raises is caught and ignored.
     * A bitmap set again is still shown, so it is not recycled.
     */
    private void recyclePreviousBitmap() {
        try {
            if (previousBitmap != currentBitmap) previousBitmap.recycle();
            previousBitmap = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Each recycle has its own try, so a null current bitmap does not stop the previous one from
     * being recycled.
     */
    public final void recycleAllBitmaps() {
        try {
            currentBitmap.recycle();
            currentBitmap = null;
        } catch (Exception ex) {
        }

        try {
            previousBitmap.recycle();
            previousBitmap = null;
        } catch (Exception ex) {
        }
    }

}
