/*
 * Looks up each view of an hours row once, when the holder is created, so binding a row needs no
 * further findViewById calls.
 */
package net.c7j.wna.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.c7j.wna.R;

/**
 * The views of a row of the older screen's hours list (hourslistview_item3).
 */
public class HoursViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private, so code in net.c7j.wna.ui can set the views directly. Any
     * id missing from the row layout leaves its field null.
     */
    TextView timeTextView;
    TextView temperatureTextView;
    TextView windTextView;
    TextView pressureTextView;
    TextView humidityTextView;
    ImageView windIconImageView;
    ImageView iconImageView;

    public HoursViewHolder(View item) {
        super(item);
        timeTextView = item.findViewById(R.id.hours_time);
        temperatureTextView = item.findViewById(R.id.hours_temp);
        windTextView = item.findViewById(R.id.hours_wind);
        pressureTextView = item.findViewById(R.id.hours_pressure);
        humidityTextView = item.findViewById(R.id.hours_humidity);
        windIconImageView = item.findViewById(R.id.hours_wind_icon);
        iconImageView = item.findViewById(R.id.hours_icon);
    }
}
