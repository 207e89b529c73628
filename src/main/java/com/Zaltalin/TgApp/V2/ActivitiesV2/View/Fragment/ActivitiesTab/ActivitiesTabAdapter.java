/*
 * Binds CalendarDetailsDbo schedule entries to RecyclerView rows, each showing a time range,
 * activity name, room, staff name, booking state text and a colour strip. setData swaps in a new
 * list together with a Permission that decides whether the staff line shows, then redraws every
 * row. A tap is reported to the OnItemClickListener given at construction as the row's current
 * adapter position, and the listener looks the entry up itself.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Filas del horario: hora, actividad, sala, monitor y estado de la reserva.
 */
public class ActivitiesTabAdapter extends RecyclerView.Adapter<ActivitiesTabAdapter.ViewHolder> {

    /**
     * Receives only the adapter position of the tapped row, never the entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<CalendarDetailsDbo> items = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Staff shows by default and whenever setData gets a null Permission; only a Permission that
     * says not to show staff hides the line.
     */
    private boolean showStaff = true;

    public ActivitiesTabAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CalendarDetailsDbo> itemsCalendarDetails, Permission permission) {
        // Se copia la lista: el modelo vacía y rellena la suya en cada carga.
        items.clear();
        items.addAll(itemsCalendarDetails);
        showStaff = permission == null || permission.isMustShowStaffOnSchedule();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CalendarDetailsDbo item = items.get(position);
        // Start and end are joined by a hyphen, so "10:00" and "11:00" show as "10:00-11:00".
        holder.time.setText(item.getTimeStart() + "-" + item.getTimeEnd());
        holder.name.setText(item.getActivity().getName());
        holder.room.setText(item.getRoom().getRoom());
        // The staff text is filled even when the line is hidden; first name and last name are
        // joined by one space.
        holder.staff.setText(item.getStaff().getName() + " " + item.getStaff().getLastName());
        holder.staff.setVisibility(showStaff ? View.VISIBLE : View.GONE);
        holder.state.setText(item.getBookingStateText());
        // Color.parseColor throws IllegalArgumentException on a string it cannot read; the
        // exception is caught, so the strip keeps whatever colour the row view already had, which
        // on a reused row comes from an earlier binding.
        try {
            holder.color.setBackgroundColor(Color.parseColor(item.getActivity().getColorScheduler()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The position is read when the tap happens, not when the row is bound, so the index stays
        // right if rows have moved since; it is RecyclerView.NO_POSITION (-1) while the row is
        // being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the six child views once per row view, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View color;
        final TextView time;
        final TextView name;
        final TextView room;
        final TextView staff;
        final TextView state;

        ViewHolder(View view) {
            super(view);
            color = view.findViewById(R.id.view_item_activities_color);
            time = view.findViewById(R.id.tv_item_activities_time);
            name = view.findViewById(R.id.tv_item_activities_name);
            room = view.findViewById(R.id.tv_item_activities_room);
            staff = view.findViewById(R.id.tv_item_activities_staff);
            state = view.findViewById(R.id.tv_item_activities_state);
        }
    }
}
