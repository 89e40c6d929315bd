/*
 * Binds only the city name into each row. Click handlers are attached once per holder and look up
 * the row's position when the click happens.
 */
package net.c7j.wna.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.c7j.wna.R;

/**
 * The older screen's list of stored cities: a tap on a row selects its city, the delete button
 * removes it, both through the listener. A null list shows as empty.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A non-null list is kept by reference, not copied, so deletes made here also shrink the list
     * the caller passed in.
     */
    private final ArrayList<String> cities;
    private final CancelListener listener;

    public HistoryAdapter(ArrayList<String> cities, CancelListener listener) {
        this.cities = cities == null ? new ArrayList<>() : cities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) { };
        // The position is read when the click happens, not when the holder is created, so a
        // recycled or shifted holder picks the city now in its row.
        row.setOnClickListener(v -> listener.selectSavedCity(cities.get(holder.getAdapterPosition())));
        row.findViewById(R.id.btn_history_delete).setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // The name is removed from the list before the listener hears of it. notifyItemRemoved
            // then lets the RecyclerView shift the later rows up.
            listener.removeSavedCity(cities.remove(position));
            notifyItemRemoved(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_history_cityname)).setText(cities.get(position));
    }
}
