/*
 * Fragment for one day tile. It inflates the tile layout, and bindDay writes a title, a caption, a
 * temperature and an icon into it. DaysPane calls bindDay, which needs the fragment's view to
 * exist already.
 */
package net.c7j.wna.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.c7j.wna.R;

public class DaysPaneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dayspane_component, container, false);
    }

    public final void bindDay(String title, String name, String temp, Integer icon) {
        TextView tt = (TextView) getView().findViewById(R.id.days_title);
        tt.setText(title);
        TextView nm = (TextView) getView().findViewById(R.id.days_name);
        nm.setText(name);
        TextView tm = (TextView) getView().findViewById(R.id.days_temp);
        tm.setText(temp);
        ImageView img = (ImageView) getView().findViewById(R.id.days_image);
        // A null icon hides the image with INVISIBLE, which keeps its space so the text does not
        // shift.
        if (icon != null) {
            Picasso.get().load(icon.intValue()).into(img);
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
        }
    }
}
