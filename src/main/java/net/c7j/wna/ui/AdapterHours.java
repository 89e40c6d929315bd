/*
 * Feeds a RecyclerView with one row per hourly FWeather entry. onCreateViewHolder inflates the row
 * layout. onBindViewHolder formats temperature, wind, pressure, humidity and time through the host
 * activity's text decorator and settings, then loads the wind and condition icons from the
 * supplied maps with Picasso. ButterKnife injects the dimensions and strings in the constructor,
 * so they are set before any row binds. Owners replace the data with setWeatherList or
 * clearWeatherList, and each of these refreshes the whole list.
 */
package net.c7j.wna.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.c7j.wna.R;
import net.c7j.wna.model.FWeather;
import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.utils.CompassPoint;
import net.c7j.wna.utils.DateUtils;

public class AdapterHours extends RecyclerView.Adapter {

    /**
     * Maps an icon code from FWeather.getIcon to a drawable resource; the constructor replaces it
     * with the caller's map.
     */
    private Map<String, Integer> iconResIds = new HashMap<>(18);
    /**
     * Keyed by the string that CompassPoint.of returns for a direction.
     */
    private Map<String, Integer> windDirectionIconResIds = new HashMap<>(20);

    private String[] windDirectionNames;

    private ArrayList<FWeather> weatherList;
    private BaseActivity host;

    @BindDimen(R.dimen.asw_hlist_left_m0)
    int hoursleftMargin;
    @BindDimen(R.dimen.asw_hlist_txt_margin_top)
    int hoursTopMargin;
    @BindDimen(R.dimen.asw_hlist_txt_margin_top_dualline)
    int hoursTopMarginDualLine;

    @BindString(R.string.asw_wind_measure)
    String windMesure;
    @BindString(R.string.asw_pressure_measure_mm)
    String pressureMeasureMM;
    @BindString(R.string.asw_pressure_measure_hpa)
    String pressureMeasureHPa;

    @BindString(R.string.asw_clock_measure_am)
    String clockMeasureAM;
    @BindString(R.string.asw_clock_measure_pm)
    String clockMeasurePM;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hourslistview_item3, parent, false);
        return new HoursViewHolder(viewItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HoursViewHolder viewHolder = (HoursViewHolder) holder;

        String tmpTxt, dirTxt, dirTxt2, timClkTxt, windTxt, temTxt, pressTxt, humTxt;
        Double windDirection, windSpeed, pressure, temperature;
        // Starts at the single-line margin; the 12-hour branch below swaps in the dual-line
        // margin.
        int msgTopMargin = hoursTopMargin;

        //  Temperature
        temperature = weatherList.get(position).getTemperature();
        temTxt = host.textDecorator.formatTemperature(temperature);

        //  Wind direction, speed
        windDirection = weatherList.get(position).getWindDirection();
        windSpeed = weatherList.get(position).getWindSpeed();
        dirTxt = CompassPoint.of(windDirection);
        // Speed is rounded to a whole number. For example, a speed of 3.6 becomes 4, giving the
        // compass point, then 4, then the unit string.
        dirTxt2 = dirTxt + " " + Math.round(windSpeed) + " " + windMesure;
        windTxt = dirTxt2;

        //  Pressure
        tmpTxt = host.getSettings().getPressureMode();
        pressure = weatherList.get(position).getPressure();
        pressTxt = host.textDecorator.formatPressure(pressure, true, true);

        //  Humidity
        tmpTxt = Double.valueOf(weatherList.get(position).getHumidity()).intValue() + "%";
        humTxt = tmpTxt;

        //  Clock
        timClkTxt = DateUtils.formatTime(weatherList.get(position).getDateStamp());
        // Only the exact setting value 12H switches the format; any other value keeps the time
        // from DateUtils.formatTime.
        if (host.getSettings().getTimeFormat().equals("12H")) {
            timClkTxt = DateFormatter.formatTime(timClkTxt, clockMeasureAM, clockMeasurePM, true);
            msgTopMargin = hoursTopMarginDualLine;
        }
        // Fresh layout params are set on every bind because a recycled holder keeps the margin of
        // its last row, and that row may have used the other time format.
        RelativeLayout.LayoutParams msgLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgLayoutParams.setMargins(hoursleftMargin, msgTopMargin, 0, 0);
        viewHolder.timeTextView.setLayoutParams(msgLayoutParams);

        viewHolder.timeTextView.setText(timClkTxt);
        viewHolder.temperatureTextView.setText(temTxt);
        viewHolder.windTextView.setText(windTxt);
        viewHolder.pressureTextView.setText(pressTxt);
        viewHolder.humidityTextView.setText(humTxt);

        // If the map has no entry for this compass point, get returns null and intValue throws.
        int windIconResourceId = windDirectionIconResIds.get(CompassPoint.of(windDirection)).intValue();
        Picasso.get().load(windIconResourceId).into(viewHolder.windIconImageView);

        int iconResourceId = iconResIds.get(weatherList.get(position).getIcon()).intValue();
        Picasso.get().load(iconResourceId).into(viewHolder.iconImageView);
    }

    public AdapterHours(ArrayList<FWeather> weatherList, BaseActivity host, String[] windDirectionNames,
                        Map<String, Integer> iconResIds, Map<String, Integer> windDirectionIconResIds) {
        this.weatherList = weatherList;
        this.host = host;
        this.windDirectionNames = windDirectionNames;
        this.iconResIds = iconResIds;
        this.windDirectionIconResIds = windDirectionIconResIds;

        // Binding against the host activity fills the annotated fields through
        // AdapterHours_ViewBinding, using the activity's resources.
        ButterKnife.bind(this, host);
    }

    public final void setWeatherList(ArrayList<FWeather> weatherList) {
        this.weatherList = weatherList;
        // notifyDataSetChanged rebinds every visible row, since no finer change information is
        // kept.
        notifyDataSetChanged();
    }

    public final void clearWeatherList() {
        // A new empty list rather than null, so getItemCount reports zero rows.
        weatherList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list, for example one passed to the constructor, counts as zero rows.
        return weatherList == null ? 0 : weatherList.size();
    }
}
