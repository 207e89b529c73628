/*
 * Shows TrainingItems as checkable rows and passes each tap to the listener given in the
 * constructor, without changing any selection itself. Rows read each item's selected flag only
 * when they are bound, so a change of selection shows only after setItems or notifyDataSetChanged.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import java.util.ArrayList;

/**
 * Lista de actividades o ejercicios con una marca en los elegidos; un toque avisa al listener.
 */
public class TrainingItemsAdapter extends RecyclerView.Adapter<TrainingItemsAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount is zero and no row is drawn before the first setItems.
     */
    private ArrayList<TrainingItem> items = new ArrayList<>();

    public TrainingItemsAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<TrainingItem> items) {
        // Keeps the caller's list itself, so later changes to that list or its items are what the
        // next bind shows.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TrainingItem item = items.get(position);
        holder.tv_item_name.setText(item.getName());
        holder.tv_item_name.setChecked(item.isSelected());
        // A new listener is set on each bind and captures the item at this position, so a recycled
        // row reports the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView tv_item_name;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_training_selection to be a CheckedTextView;
            // otherwise creating a holder throws ClassCastException.
            tv_item_name = (CheckedTextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TrainingItem item);
    }
}
