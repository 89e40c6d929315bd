/*
 * Compound view that inflates its layout and binds its views and resources through ButterKnife. It
 * applies the shared font, starts in the connecting state and gives the info button a listener for
 * the hosting activity. setLevel then either returns to connecting or shows a label built from the
 * level's array entry. It also shows six icons, each active or inactive by its position relative
 * to the level.
 */
package net.c7j.wna.presentation.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import net.c7j.wna.R;
import net.c7j.wna.ui.FontManager;

/**
 * View representing the geomagnetic level. A level of -1 shows the "connecting" state,
 * which is also shown when the view is created.
 */

public class GeoMagneticView extends FrameLayout {

    /**
     * Filled by the generated binding; setLevel indexes it directly with the level.
     */
    String[] arrayGeomagneticValues;
    TextView tvGeomagnetic;
    TextView tvGeomagneticConnecting;

    /**
     * Label prefix loaded by the binding; setLevel puts a space between it and the level's array
     * entry.
     */
    String strGeomagnetic;

    ImageView ivGeo6;
    ImageView ivGeo5;
    ImageView ivGeo4;
    ImageView ivGeo3;
    ImageView ivGeo2;
    ImageView ivGeo1;
    AppCompatImageView ivIconGeomagmetic;

    ImageView btnInfoGeo;

    /**
     * Public constant holding 0, assigned in the static block below.
     */
    public static final int STATE_NONE;

    static {
        STATE_NONE = 0;
    }

    /**
     * Cached from the context so setLevel can load icon drawables without looking it up again.
     */
    private Resources resources = null;


    public GeoMagneticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(service);
        inflater.inflate(R.layout.geomagnetic_view, this);
        // Fills the view fields, the values array and the label; every use below needs it first.
        ButterKnife.bind(this, this);

        Context c = getContext();
        resources = c.getResources();

        Typeface user_font = FontManager.getTypeface();
        tvGeomagnetic.setTypeface(user_font);
        ivIconGeomagmetic.refreshDrawableState();

        showConnecting();

        // find the hosting activity, if any
        while (!(c instanceof Activity) && c instanceof ContextWrapper)
            c = ((ContextWrapper) c).getBaseContext();
        // Null when the context chain holds no Activity.
        Activity activity = c instanceof Activity ? (Activity) c : null;
        btnInfoGeo.setOnClickListener(new GeoInfoClickListener(activity));

    }

    public void showConnecting() {
        tvGeomagnetic.setVisibility(GONE);
        tvGeomagneticConnecting.setVisibility(VISIBLE);
        ivGeo1.setVisibility(GONE);
        ivGeo2.setVisibility(GONE);
        ivGeo3.setVisibility(GONE);
        ivGeo4.setVisibility(GONE);
        ivGeo5.setVisibility(GONE);
        ivGeo6.setVisibility(GONE);
    }

    /**
     * geomagneticStrength must be -1 or a valid index into arrayGeomagneticValues; any other value
     * throws on the lookup below, after the views were already made visible.
     */
    public void setLevel(int geomagneticStrength) {

        if (geomagneticStrength == -1) {
            showConnecting();
        } else {
            tvGeomagnetic.setVisibility(VISIBLE);
            tvGeomagneticConnecting.setVisibility(GONE);
            ivGeo1.setVisibility(VISIBLE);
            ivGeo2.setVisibility(VISIBLE);
            ivGeo3.setVisibility(VISIBLE);
            ivGeo4.setVisibility(VISIBLE);
            ivGeo5.setVisibility(VISIBLE);
            ivGeo6.setVisibility(VISIBLE);

            // Level 3, for instance, gives the label prefix, a space and array entry 3; level 0
            // gives entry 0 with every icon inactive.
            String s = strGeomagnetic + " " + arrayGeomagneticValues[geomagneticStrength];

            tvGeomagnetic.setText(s);

            // A level of n gives the first n icons their active image, capped at six, and the rest
            // the inactive one; for example, level 3 sets icons one to three.
            ivGeo1.setImageDrawable(resources.getDrawable(geomagneticStrength > 0 ? R.drawable.geo_active1 : R.drawable.geo_inactive));
            ivGeo2.setImageDrawable(resources.getDrawable(geomagneticStrength > 1 ? R.drawable.geo_active2 : R.drawable.geo_inactive));
            ivGeo3.setImageDrawable(resources.getDrawable(geomagneticStrength > 2 ? R.drawable.geo_active3 : R.drawable.geo_inactive));
            ivGeo4.setImageDrawable(resources.getDrawable(geomagneticStrength > 3 ? R.drawable.geo_active4 : R.drawable.geo_inactive));
            ivGeo5.setImageDrawable(resources.getDrawable(geomagneticStrength > 4 ? R.drawable.geo_active5 : R.drawable.geo_inactive));
            ivGeo6.setImageDrawable(resources.getDrawable(geomagneticStrength > 5 ? R.drawable.geo_active6 : R.drawable.geo_inactive));
        }
    }

}
