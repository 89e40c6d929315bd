/*
 * Renders a forecast as one scrolling list that mixes hour rows and day header rows, choosing the
 * row kind from each item's runtime type. Hour rows format time, weather, temperature, pressure
 * with humidity, and wind through TextDecorator, load the weather and wind icons with Picasso, and
 * colour a strip from a geomagnetic gradient. Header rows show a label. When animate is set, every
 * bind fades the row in over 1000 ms through ActivityUtils.
 */
package net.c7j.wna.presentation.view;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Vector;

import net.c7j.wna.R;
import net.c7j.wna.presentation.view.items.ForecastItem;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.presentation.view.items.LabelHolder;
import net.c7j.wna.presentation.view.weather.IconResolver;
import net.c7j.wna.presentation.view.decorator.TextDecorator;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.FontManager;

public class HourlyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TextDecorator decorator;

    /**
     * The Vector is kept as it was passed in; a null value gives an empty list.
     */
    private Vector<ForecastItem> items;
    private ActivityUtils animator;
    private boolean animate;

    private Drawable defaultGradient;
    /**
     * Indexed directly by HourModel.geomagnetic. Its ten entries cover indices 0 to 9, and 6 to 9
     * all give gradient6: a value of 8 draws gradient6 and 3 draws gradient3. A value outside 0 to
     * 9 makes gradients.get throw.
     */
    private ArrayList<Drawable> gradients = new ArrayList<>();

    public HourlyForecastAdapter(TextDecorator decorator, Vector<ForecastItem> hours,
                                 ActivityUtils animator, boolean animate, Resources resources) {
        this.decorator = decorator;
        this.items = hours;
        this.animator = animator;
        this.animate = animate;

        defaultGradient = resources.getDrawable(R.drawable.geo_gradient0);
        this.gradients.add(defaultGradient);
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient1));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient2));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient3));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient4));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient5));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient6));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient6));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient6));
        this.gradients.add(resources.getDrawable(R.drawable.geo_gradient6));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so getItemViewType is never asked for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an hour row; any other item, whatever its class, is type 1 and is later cast
        // to LabelHolder.
        if (items.get(position) instanceof HourModel) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused only for items of the same view type, so each cast below matches the
        // holder made in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                HourViewHolder viewHolder = (HourViewHolder) holder;

                // The typeface is applied on every bind, so a font change in FontManager reaches
                // hour rows as they are rebound.
                Typeface tf = FontManager.getTypeface();

                viewHolder.timeText.setTypeface(tf);
                viewHolder.timeText.setTypeface(tf);
                viewHolder.weatherText.setTypeface(tf);
                viewHolder.tempText.setTypeface(tf);
                viewHolder.pressureText.setTypeface(tf);
                viewHolder.windText.setTypeface(tf);

                HourModel hour = (HourModel) items.get(position);

                viewHolder.timeText.setText(decorator.formatTime(hour.hour));
                viewHolder.weatherText.setText(decorator.getWeatherDescription(hour.weatherIcon, true));
                viewHolder.tempText.setText(new String(decorator.formatTemperature(hour.temperature)));
                // Pressure and humidity share one line, joined by a colon.
                viewHolder.pressureText.setText("" + decorator.formatPressure(hour.pressure, true, false) + ":" + decorator.formatHumidity(hour.humidity, true));
                viewHolder.windText.setText(decorator.formatWind(hour.windSpeed, hour.windIcon, true));

                // A new IconResolver is made for each bind; both icon codes go through it to a
                // resource that Picasso loads.
                IconResolver iconResolver = new IconResolver();
                String iconCode = hour.windIcon;
                viewHolder.geomagneticGradient.setImageDrawable(gradients.get(hour.geomagnetic));

                // Picasso loads asynchronously, so an icon can appear after its row is already on
                // screen.
                Picasso.get().load(iconResolver.resolveIcon(iconCode)).into(viewHolder.windIcon);
                Picasso.get().load(iconResolver.resolveIcon(hour.weatherIcon)).into(viewHolder.weatherIcon);

                // The fade runs on each bind, so rows that scroll back into view fade in again.
                if (animate) {
                    animator.fadeIn(viewHolder.hourContainer, 1000);
                }

                break;
            case 1:
                DayHeaderViewHolder holder1 = (DayHeaderViewHolder) holder;
                LabelHolder hour2 = (LabelHolder) items.get(position);
                holder1.dayHeader.setText(hour2.label);

                if (animate) {
                    animator.fadeIn(holder1.container, 1000);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType only returns 0 or 1; the default case also builds an hour row.
        switch (viewType) {
            case 0:
                viewHolder = new HourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hour_short, parent, false));
                break;
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hour_title, parent, false);
                viewHolder = new DayHeaderViewHolder(v);
                break;
            default:
                viewHolder = new HourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hour_short, parent, false));
        }
        return viewHolder;
    }

    /**
     * Finds its views once when created; the typeface and texts are set in onBindViewHolder.
     */
    class HourViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView weatherText;
        TextView tempText;
        TextView pressureText;
        ImageView windIcon;
        ImageView weatherIcon;
        TextView windText;
        ImageView geomagneticGradient;
        FrameLayout hourContainer;

        public HourViewHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.tv_hour_time);
            weatherText = v.findViewById(R.id.tv_hour_weather);
            weatherIcon = v.findViewById(R.id.img_hour_weather);
            tempText = v.findViewById(R.id.tv_hour_temp);
            pressureText = v.findViewById(R.id.tv_hour_pressure);
            windIcon = v.findViewById(R.id.img_hour_wind);
            windText = v.findViewById(R.id.tv_hour_wind);
            geomagneticGradient = v.findViewById(R.id.geomagnetic_gradient);
            hourContainer = v.findViewById(R.id.cont_item_hour_short);
        }
    }

    class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dayHeader;
        LinearLayout container;

        public DayHeaderViewHolder(View v) {
            super(v);

            dayHeader = v.findViewById(R.id.tv_day_header);

            // The header typeface is set once here, while hour rows get theirs at every bind.
            Typeface tf = FontManager.getTypeface();
            dayHeader.setTypeface(tf);

            container = v.findViewById(R.id.cont_item_hour_title);
        }
    }
}
