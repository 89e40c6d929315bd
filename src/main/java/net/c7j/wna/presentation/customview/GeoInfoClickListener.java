/*
 * Click listener that opens a cancelable, titleless dialog from the geoinfo layout. It fills six
 * text views with entries one to six of the geomagnetic values array, adds '+' to the last, and
 * wires a close button to a DismissClickListener. Any exception while building the dialog is
 * caught and its stack trace printed, so a click never throws.
 */
package net.c7j.wna.presentation.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.c7j.wna.R;

public final class GeoInfoClickListener implements View.OnClickListener {
    /**
     * May be null when GeoMagneticView finds no hosting activity; the click then fails inside the
     * try and only prints a trace.
     */
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        try {
            // The array needs at least seven entries; index 0 is not shown here, and a shorter
            // array throws an index error that is caught below.
            String[] stringArray = activity.getResources().getStringArray(R.array.geomagnetic_values);
            Dialog dia_geoinfo = new Dialog(activity);
            dia_geoinfo.setCancelable(true);
            dia_geoinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout must be set before the findViewById calls below, or they find nothing.
            dia_geoinfo.setContentView(R.layout.dialog_geoinfo);

            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo1)).setText(stringArray[1]);
            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo2)).setText(stringArray[2]);
            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo3)).setText(stringArray[3]);
            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo4)).setText(stringArray[4]);
            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo5)).setText(stringArray[5]);
            ((TextView) dia_geoinfo.findViewById(R.id.tv_geoinfo6)).setText(stringArray[6] + '+');
            ((TextView) dia_geoinfo.findViewById(R.id.dia_geo_btn_close)).setOnClickListener(new DismissClickListener(dia_geoinfo));
            // Shown only if every lookup above succeeded.
            dia_geoinfo.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GeoInfoClickListener(Activity activity) {
        this.activity = activity;
    }
}
