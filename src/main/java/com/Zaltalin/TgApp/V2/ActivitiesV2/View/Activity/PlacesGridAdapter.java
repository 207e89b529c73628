/*
 * Feeds a grid with one text cell per place, showing the seat number over a background colour for
 * the place's state. setData replaces the whole list and setSelectedPosition marks one cell, and
 * both redraw the grid.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapa de plazas numeradas: libre, ocupada, reservada por el socio o elegida ahora.
 */
public class PlacesGridAdapter extends BaseAdapter {

    private final List<BookingPlaces> places = new ArrayList<>();
    /**
     * -1 matches no position, so no cell is marked until setSelectedPosition is called; passing -1
     * again clears the mark.
     */
    private int selectedPosition = -1;

    public void setData(List<BookingPlaces> itemsPlaces) {
        places.clear();
        places.addAll(itemsPlaces);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the current list, not a
        // particular place.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid offers when there is one; the root of item_place must be a
        // TextView or the cast fails.
        TextView seat = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false));
        BookingPlaces place = places.get(position);
        seat.setText(String.valueOf(place.getSeat()));
        int color;
        // The selected mark wins over the place's own state: a place with state 1 at the selected
        // position still shows place_selected. State 2 maps to reserved and any value other than 1
        // or 2 to free.
        if (position == selectedPosition) color = R.color.place_selected;
        else if (place.getState() == 1) color = R.color.place_taken;
        else if (place.getState() == 2) color = R.color.place_reserved;
        else color = R.color.place_free;
        seat.setBackgroundColor(ContextCompat.getColor(parent.getContext(), color));
        return seat;
    }
}
