/*
 * Shows a list of city names as rows and turns taps into calls on the activity's current screen. A
 * tap on a row's background or name passes that city to ScreenPlay.saveCity and logs the list
 * size. A tap on its delete icon passes the city to ScreenPlay.deleteCity, removes it from the
 * list and redraws all rows. Neither action reaches the screen when the current screen is not a
 * ScreenPlay. The adapter keeps the list it was given, so a removal also changes the caller's
 * list.
 */
package net.c7j.wna.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.ui.AnalyticsLogger;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * A null list is shown as empty by getItemCount.
     */
    private ArrayList<String> cities;
    private ActivityPlay activity;

    public HistoryAdapter(ArrayList<String> cityNames, ActivityPlay activity) {

        this.activity = activity;
        this.cities = cityNames;
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
    }

    @Override
    public int getItemCount() {
        if (this.cities == null) {
            return 0;
        }
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder viewHolder, int i) {
        viewHolder.cityName.setText(this.cities.get(i));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false);
        return new HistoryViewHolder(itemView, activity);
    }

    /**
     * As an inner class it reads the adapter's cities list directly; all three views share this
     * one listener, and onClick tells them apart by view id.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout background;
        public TextView cityName;
        public ImageView deleteButton;
        private ActivityPlay activity;

        public HistoryViewHolder(View v, ActivityPlay activity) {
            super(v);
            this.activity = activity;

            this.cityName = (TextView) v.findViewById(R.id.tv_history_cityname);
            this.deleteButton = (ImageView) v.findViewById(R.id.btn_history_delete);
            this.background = v.findViewById(R.id.history_layout_background);

            this.cityName.setOnClickListener(this);
            this.deleteButton.setOnClickListener(this);
            this.background.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap between a list change and the next layout has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            if (v.getId() == R.id.history_layout_background || v.getId() == R.id.tv_history_cityname) {

                String city = HistoryAdapter.this.cities.get(getAdapterPosition());

                BaseFragment currentScreen = this.activity.getCurrentScreen();
                if (currentScreen != null && currentScreen instanceof ScreenPlay) {
                    ((ScreenPlay) currentScreen).saveCity(city);
                }

                // Logs the row count at the time of the tap, not the chosen position.
                AnalyticsLogger.logHistoryItemSelected(HistoryAdapter.this.getItemCount());

            } else {

                if (v.getId() == R.id.btn_history_delete) {
                    // The name is read before the removal so that deleteCity gets it; the same
                    // position is then removed from the list.
                    String city = HistoryAdapter.this.cities.get(getAdapterPosition());

                    BaseFragment currentScreen = this.activity.getCurrentScreen();
                    if (currentScreen != null && currentScreen instanceof ScreenPlay) {
                        ((ScreenPlay) currentScreen).deleteCity(city);
                    }

                    HistoryAdapter.this.cities.remove(getAdapterPosition());
                    // Rebinds every row, which also gives the rows after the removed one their new
                    // positions.
                    HistoryAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
