/*
 * Shows the days that the main data source (a Google Fit app) has stored, newest first, in the
 * member's units. Pull to refresh syncs with a progress row on top; the button scrolls back to the
 * top.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.UnitsFunctions;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.IMyActivityAppPresenter;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.MyActivityAppPresenterImpl;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityAppView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyActivityAppFragment extends Fragment implements IMyActivityAppView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys. newInstance writes them, and onCreateView reads them back to rebuild the
     * DataSource.
     */
    private static final String ARG_SOURCE = "source";
    private static final String ARG_TYPE = "type";

    /**
     * Day distance is divided by this before display, so 5230 becomes 5.23 and is shown with the
     * km unit, or converted on to miles.
     */
    private static final float METERS_PER_KM = 1000f;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.fab_scroll_top)
    FloatingActionButton scrollTopFab;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private IMyActivityAppPresenter presenter;
    /**
     * Created once per fragment and reused when the view is recreated. It reads the fragment's
     * sync state, units and data fields directly.
     */
    private final DaysAdapter adapter = new DaysAdapter();

    /**
     * Unit flags default to true until the presenter calls setUnits. They are read only when rows
     * bind, and setUnits does not notify the adapter, so rows already shown keep their old units
     * until they are bound again.
     */
    private boolean useMeter = true;
    private boolean useKg = true;
    private boolean useCubicCentimiter = true;
    /**
     * Together with syncError, this decides whether the status row exists at the top of the list.
     */
    private boolean syncing = false;
    private float syncProgress = 0f;
    /**
     * Zero means there is no error. Any other value is a string resource shown in the status row.
     */
    @StringRes
    private int syncError = 0;
    /**
     * Null until showData is called. A null list adds no data rows, while an empty list adds one
     * no-data row.
     */
    private List<GoogleFitData> data;

    public static MyActivityAppFragment newInstance(DataSource dataSource) {
        MyActivityAppFragment fragment = new MyActivityAppFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, dataSource.source);
        args.putInt(ARG_TYPE, dataSource.type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activity_app, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);

        // Assumes the fragment was created through newInstance; without those arguments,
        // getArguments is null here.
        DataSource dataSource = new DataSource(getArguments().getString(ARG_SOURCE), getArguments().getInt(ARG_TYPE));
        presenter = new MyActivityAppPresenterImpl(this, dataSource);
        // The presenter is created after binding, so its first calls to the view methods find the
        // views in place.
        presenter.onCreate();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the views are unbound, while they are still set.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.fab_scroll_top)
    void onScrollTopClick() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    //region View implementation

    @Override
    public void setUnits(boolean useMeter, boolean useKg, boolean useCubicCentimiter) {
        this.useMeter = useMeter;
        this.useKg = useKg;
        this.useCubicCentimiter = useCubicCentimiter;
    }

    @Override
    public void enableRefresh() {
        swipeLayout.setEnabled(true);
    }

    @Override
    public void disableRefresh() {
        swipeLayout.setEnabled(false);
    }

    @Override
    public void showSyncProgress(float progress) {
        // El progreso se ve en la fila de arriba de la lista, no en el circulo del swipe
        swipeLayout.setRefreshing(false);
        // Clears any earlier error so the status row shows progress instead of a stale message.
        syncing = true;
        syncError = 0;
        syncProgress = progress;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSyncError(@StringRes int error) {
        swipeLayout.setRefreshing(false);
        syncing = false;
        // The error row stays on screen. showData does not reset syncError, so the error row
        // remains above the days until the next showSyncProgress call.
        syncError = error;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(@Nullable List<GoogleFitData> data) {
        swipeLayout.setRefreshing(false);
        syncing = false;
        // The list is kept by reference, and the adapter reads it on every bind.
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    //endregion

    private class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int STATUS_TYPE = 1;
        private static final int DAY_TYPE = 2;
        private static final int EMPTY_TYPE = 3;

        /**
         * The list has at most one status row, and every data position is shifted down by this
         * count.
         */
        private int statusRows() {
            return (syncing || syncError != 0) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // A null list gives 0 data rows. An empty list gives 1, the no-data row. Seven days
            // while syncing give 1 + 7 = 8 rows.
            int dataRows = data == null ? 0 : Math.max(data.size(), 1);
            return statusRows() + dataRows;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < statusRows()) {
                return STATUS_TYPE;
            }
            // Only reached past the status row, which exists only when data is non-null. An empty
            // list maps its single row to EMPTY_TYPE.
            return data.isEmpty() ? EMPTY_TYPE : DAY_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            switch (viewType) {
                case STATUS_TYPE:
                    return new StatusViewHolder(inflater.inflate(R.layout.list_item_progress, parent, false));
                case EMPTY_TYPE:
                    View emptyView = inflater.inflate(R.layout.item_no_data, parent, false);
                    ((TextView) emptyView.findViewById(R.id.tv_no_data_msg)).setText(R.string.txt_my_activity_no_data);
                    // ViewHolder is abstract, so an empty anonymous subclass wraps the static
                    // no-data view. That view needs no binding.
                    return new RecyclerView.ViewHolder(emptyView) {
                    };
                // Covers DAY_TYPE.
                default:
                    return new DayViewHolder(inflater.inflate(R.layout.list_item_my_activity_day, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StatusViewHolder) {
                StatusViewHolder status = (StatusViewHolder) holder;
                // Progress is floored onto the 0–100 bar, so 42.7 shows as 42. While an error is
                // shown, the bar is reset to 0.
                status.progress.setProgress(syncing ? (int) Math.floor(syncProgress) : 0);
                // When not syncing, the row is present only because syncError is non-zero, so that
                // resource id is always valid here.
                status.msg.setText(syncing ? R.string.txt_google_fit_synchronizing : syncError);
            } else if (holder instanceof DayViewHolder) {
                ((DayViewHolder) holder).bind(data.get(position - statusRows()));
            }
        }
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        final TextView msg;
        final ProgressBar progress;

        StatusViewHolder(View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.tv_message);
            progress = itemView.findViewById(R.id.pb_progress);
            // A maximum of 100 makes the progress value act as a percentage.
            progress.setMax(100);
            Funciones.setFont(getActivity(), msg);
        }
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView steps;
        final TextView distance;
        final TextView calories;
        final TextView heartRate;
        final TextView hydration;
        final TextView weight;

        DayViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            steps = itemView.findViewById(R.id.tv_steps);
            distance = itemView.findViewById(R.id.tv_distance);
            calories = itemView.findViewById(R.id.tv_calories);
            heartRate = itemView.findViewById(R.id.tv_heart_rate);
            hydration = itemView.findViewById(R.id.tv_hydration);
            weight = itemView.findViewById(R.id.tv_weight);
            Funciones.setFont(getActivity(), date);
        }

        void bind(GoogleFitData day) {
            // dayTime is taken as epoch milliseconds and formatted as a full date in the device
            // locale.
            date.setText(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(day.dayTime)));
            // Each metric row gets its formatted text, and setRow hides it when the value is not
            // above zero.
            setRow(steps, day.steps, getString(R.string.txt_my_activity_steps, day.steps));
            // Kilometres come from dividing by 1000. When metric units are off, that result goes
            // on through kmToMiles and the mi unit label is used.
            setRow(distance, day.distance, getString(R.string.txt_my_activity_distance,
                    useMeter ? day.distance / METERS_PER_KM : UnitsFunctions.kmToMiles(day.distance / METERS_PER_KM),
                    getString(useMeter ? R.string.txt_my_activity_unit_km : R.string.txt_my_activity_unit_mi)));
            // Calories are rounded to a whole number for display, so 212.6 shows as 213.
            setRow(calories, day.calories, getString(R.string.txt_my_activity_calories, Math.round(day.calories)));
            setRow(heartRate, day.heartRate, getString(R.string.txt_my_activity_heart_rate, Math.round(day.heartRate)));
            // In cubic centimetres, the converted value is rounded to a whole number. Otherwise
            // litres are shown with two decimals in the device locale, so 1.5 becomes "1.50".
            setRow(hydration, day.hydration, getString(R.string.txt_my_activity_hydration,
                    useCubicCentimiter ? String.valueOf(Math.round(UnitsFunctions.litersToCC(day.hydration)))
                            : String.format(Locale.getDefault(), "%.2f", day.hydration),
                    getString(useCubicCentimiter ? R.string.txt_my_activity_unit_cm3 : R.string.txt_my_activity_unit_l)));
            // Weight is passed as a float in kg, or converted to pounds through kgToPounds when kg
            // is off.
            setRow(weight, day.weight, getString(R.string.txt_my_activity_weight,
                    useKg ? day.weight : UnitsFunctions.kgToPounds(day.weight),
                    getString(useKg ? R.string.txt_my_activity_unit_kg : R.string.txt_my_activity_unit_lb)));
        }

        private void setRow(TextView row, float value, String text) {
            // Un dato que la app no registro ese dia no se muestra
            row.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when the row is hidden, so a recycled holder never keeps the
            // previous day's value.
            row.setText(text);
        }
    }
}
