/*
 * Shows a settings list for syncing with Google Fit: a header row, a Google Fit on/off switch row,
 * then either one progress or error row, one row per source app, or one empty-message row. The
 * presenter drives the screen through the ISyncSettingsView callbacks, each of which sets the
 * fragment's Google Fit flags and source map and then calls notifyDataSetChanged. The adapter
 * reads those same fields to work out its item count, view types and bound values. Switch toggles,
 * swipe-to-refresh, runtime permission results and Google sign-in results are all passed back to
 * the presenter.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.GoogleFit.Utils.GoogleFitPermissionsHelper;
import com.Zaltalin.Common.Devices.Presenter.ISyncSettingsPresenter;
import com.Zaltalin.Common.Devices.Presenter.SyncSettingsPresenterImpl;
import com.Zaltalin.Common.Devices.View.ISyncSettingsView;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class SyncSettingsFragment extends Fragment implements ISyncSettingsView, SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    private Unbinder unbinder;
    /**
     * Used both when asking GoogleSignIn for Fitness permissions and to recognise that reply in
     * onActivityResult, so it must not collide with other request codes the host activity or
     * fragment uses.
     */
    public static final int GOOGLE_FIT_REQUEST_CODE = 9537;

    private SyncSettingsAdapter adapter;
    private ISyncSettingsPresenter presenter;
    private boolean precorChecked = false;
    private boolean googleFitChecked = false;
    /**
     * When either this or googleFitError is set, the third row is a progress row: syncing shows
     * the percentage, error shows googleFitErrorMsg with the bar at 0.
     */
    private boolean googleFitSyncing = false;
    /**
     * Percentage from 0 to 100 for the progress bar, which has a max of 100; it is floored when
     * bound, so 42.7 shows as 42.
     */
    private float googleFitProgress = 0f;
    private boolean googleFitError = false;
    /**
     * String resource id that is only read while googleFitError is set and googleFitSyncing is
     * not.
     */
    @StringRes
    private int googleFitErrorMsg;
    /**
     * Null means no source rows; an empty map means the single "no data" row. It is a TreeMap so
     * entries iterate in key order and adapter positions stay stable between binds.
     */
    private SortedMap<String, Boolean> googleFitSources;
    private GoogleFitPermissionsHelper permissionsHelper;

    public static SyncSettingsFragment newInstance()
    {
        SyncSettingsFragment fragment = new SyncSettingsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sync_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter must exist before presenter.onCreate(), because presenter callbacks such as
        // checkedStateGoogleFit call adapter.notifyDataSetChanged().
        setupRecyclerView();
        presenter = new SyncSettingsPresenterImpl(this);
        // The helper is built after the presenter because it takes the presenter.
        // presenter.onCreate() runs last, once the list and refresh listener are ready for any
        // callback it triggers.
        permissionsHelper = new GoogleFitPermissionsHelper(presenter, this);
        swipeLayout.setOnRefreshListener(this);

        presenter.onCreate();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission replies go to the helper, which holds the permission flow started by
        // askGoogleFitPermissions.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the GoogleSignIn.requestPermissions reply is handled here. RESULT_OK means
        // connected, and any other result, including a cancel, counts as no connection. Other
        // codes go to super.
        if (requestCode == GOOGLE_FIT_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                presenter.onGoogleFitConnected();
            }
            else
            {
                presenter.onGoogleFitNoConnection();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupRecyclerView()
    {
        boolean reverseLayout = false;
        int orientation = LinearLayoutManager.VERTICAL;
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), orientation, reverseLayout);
        recyclerView.setLayoutManager(lm);

        adapter = new SyncSettingsAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView()
    {
        // The presenter is stopped before the ButterKnife views are unbound, so it is torn down
        // while those views are still bound.
        presenter.onDestroy();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        try
        {
            // Clears the support Fragment's private child fragment manager by reflection after
            // detach. If the field is missing or cannot be set, the checked exception is rethrown
            // as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void launchGoogleFitClient()
    {
        // Read access to six aggregate Fitness data types. If the last signed-in account already
        // has them, the presenter is told at once. Otherwise GoogleSignIn asks the user, and the
        // answer arrives in onActivityResult under GOOGLE_FIT_REQUEST_CODE.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_HYDRATION, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_WEIGHT_SUMMARY, FitnessOptions.ACCESS_READ)
                .build();
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions))
        {
            GoogleSignIn.requestPermissions(
                    this,
                    GOOGLE_FIT_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(getActivity()),
                    fitnessOptions);
        }
        else
        {
            presenter.onGoogleFitConnected();
        }
    }

    @Override
    public void checkedStateGoogleFit(boolean state)
    {
        this.googleFitChecked = state;
        // Turning the switch off clears the syncing and error flags but keeps googleFitSources.
        // The list still collapses, because countDynamicElements returns 0 whenever
        // googleFitChecked is false.
        if (!state)
        {
            this.googleFitSyncing = false;
            this.googleFitError = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void askGoogleFitPermissions()
    {
        permissionsHelper.askPermissions();
    }

    @Override
    public void showLoadingGoogleFit(float progress)
    {
        // Redraws only when syncing starts or the progress value changes, so three calls with 50f
        // redraw once. It drops any source list so the progress row takes the third position, and
        // stops the swipe spinner.
        if (!googleFitSyncing || googleFitProgress != progress)
        {
            googleFitSources = null;
            googleFitChecked = true;
            googleFitSyncing = true;
            googleFitError = false;
            googleFitProgress = progress;
            swipeLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoogleFitSources(Map<String, Boolean> sources)
    {
        googleFitChecked = true;
        googleFitSyncing = false;
        googleFitError = false;
        // Copies into a TreeMap, so rows follow key order and later changes to the caller's map do
        // not reach the list.
        googleFitSources = new TreeMap<>(sources);
        adapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showGoogleFitError(@StringRes int error)
    {
        // Dropping the sources leaves the progress row, with its error text, as the only dynamic
        // row.
        googleFitSources = null;
        googleFitChecked = true;
        googleFitSyncing = false;
        googleFitError = true;
        googleFitErrorMsg = error;
        adapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
    }

    private boolean showGoogleFitProgress()
    {
        // Syncing and error share the progress row, so these two states take priority over the
        // source list and the empty message.
        return googleFitSyncing || googleFitError;
    }

    private boolean showGoogleFitSources()
    {
        return googleFitSources != null && !googleFitSources.isEmpty();
    }

    private boolean showGoogleFitEmptyMsg()
    {
        return googleFitSources != null && googleFitSources.isEmpty();
    }

    /**
     * Checks run in the same order as in getItemViewType, so count and types agree. Unchecked
     * gives 0 (2 items in all), checked with 3 sources gives 3 (5 items), and checked with an
     * empty map gives 1 (3 items).
     */
    private int countDynamicElements()
    {
        if (googleFitChecked)
        {
            if (showGoogleFitProgress())
            {
                return 1;
            }
            if (showGoogleFitSources())
            {
                return googleFitSources.size();
            }
            if (showGoogleFitEmptyMsg())
            {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onRefresh()
    {
        presenter.onRefresh();
    }

    @Override
    public void enableRefresh()
    {
        swipeLayout.setEnabled(true);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void disableRefresh()
    {
        // The spinner is stopped before the layout is disabled so that no refresh indicator stays
        // on screen.
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(false);
    }

    /**
     * Walks entries in key order up to the wanted index, which is linear in the number of sources.
     * It returns null when there is no map or the index is outside 0..size-1; for example,
     * getAdapterPosition()'s -1 minus 2 gives -3 and so null.
     */
    private Map.Entry<String, Boolean> getGoogleFitSource(int mapPosition)
    {
        if (googleFitSources != null)
        {
            int i = 0;
            for (Map.Entry<String, Boolean> entry : googleFitSources.entrySet())
            {
                if (i == mapPosition)
                {
                    return entry;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Positions 0 and 1 are fixed rows. Every later position takes one type chosen from the
     * fragment's Google Fit state, so a state change needs a full notifyDataSetChanged.
     */
    class SyncSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Positions and view types are separate ranges of numbers; the header has position 0 but
         * type 1.
         */
        private static final int HEADER_POSITION = 0;
        private static final int SYNC_APPS_GOOGLE_FIT_POSITION = 1;
        private static final int HEADER_TYPE = 1;
        private static final int SYNC_APPS_GOOGLE_FIT_TYPE = 2;
        private static final int SYNC_APPS_GOOGLE_FIT_PROGRESS_TYPE = 3;
        private static final int SYNC_APPS_GOOGLE_FIT_SOURCE_TYPE = 4;
        private static final int SYNC_APPS_GOOGLE_FIT_EMPTY_TYPE = 5;

        @LayoutRes
        private static final int HEADER_LAYOUT = R.layout.item_header;
        @LayoutRes
        private static final int SYNC_APPS_GOOGLE_FIT_LAYOUT = R.layout.list_item_sync_settings_google_fit;
        @LayoutRes
        private static final int SYNC_APPS_GOOGLE_FIT_PROGRESS_LAYOUT = R.layout.list_item_progress;
        @LayoutRes
        private static final int SYNC_APPS_GOOGLE_FIT_SOURCE_LAYOUT = R.layout.list_item_sync_settings_source;
        @LayoutRes
        private static final int SYNC_APPS_GOOGLE_FIT_EMPTY_LAYOUT = R.layout.item_no_data;

        /**
         * The header and switch rows come before the dynamic rows, so adapter position minus 2 is
         * the source index; position 4 maps to the third source.
         */
        static final int STATIC_ELEMENTS_COUNT = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            switch (viewType)
            {
                case HEADER_TYPE:
                    View headerView = inflater.inflate(HEADER_LAYOUT, parent, false);
                    holder = new HeaderViewHolder(headerView);
                    break;
                case SYNC_APPS_GOOGLE_FIT_TYPE:
                    View googleFitView = inflater.inflate(SYNC_APPS_GOOGLE_FIT_LAYOUT, parent, false);
                    holder = new SyncGoogleFitViewHolder(googleFitView);
                    break;
                case SYNC_APPS_GOOGLE_FIT_PROGRESS_TYPE:
                    View googleFitProgressView = inflater.inflate(SYNC_APPS_GOOGLE_FIT_PROGRESS_LAYOUT, parent, false);
                    holder = new GoogleFitProgressViewHolder(googleFitProgressView);
                    break;
                case SYNC_APPS_GOOGLE_FIT_SOURCE_TYPE:
                    View googleFitAppSourceView = inflater.inflate(SYNC_APPS_GOOGLE_FIT_SOURCE_LAYOUT, parent, false);
                    holder = new GoogleFitAppSourceViewHolder(googleFitAppSourceView);
                    break;
                case SYNC_APPS_GOOGLE_FIT_EMPTY_TYPE:
                    View googleFitNoDataView = inflater.inflate(SYNC_APPS_GOOGLE_FIT_EMPTY_LAYOUT, parent, false);
                    holder = new GoogleFitNoDataViewHolder(googleFitNoDataView);
                    break;
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // The first two rows are bound by position. Later rows are bound by holder class,
            // since their type depends on state. The header needs no binding because its
            // constructor sets its text.
            switch (position)
            {
                case HEADER_POSITION: // HeaderViewHolder
                    break;
                case SYNC_APPS_GOOGLE_FIT_POSITION: // SyncGoogleFitViewHolder
                    SyncGoogleFitViewHolder googleFitHolder = (SyncGoogleFitViewHolder) holder;
                    googleFitHolder.setChecked(googleFitChecked);
                    break;
                default:
                    if (holder instanceof GoogleFitProgressViewHolder)
                    {
                        GoogleFitProgressViewHolder googleFitProgressView = (GoogleFitProgressViewHolder) holder;
                        if (googleFitSyncing)
                        {
                            // Floor then cast, so 99.9 shows as 99 and the bar only reaches 100 at
                            // exactly 100.
                            googleFitProgressView.progress.setProgress((int) Math.floor(googleFitProgress));
                            googleFitProgressView.msg.setText(R.string.txt_google_fit_synchronizing);
                        }
                        else
                        {
                            googleFitProgressView.progress.setProgress(0);
                            googleFitProgressView.msg.setText(googleFitErrorMsg);
                        }
                    }
                    else if (holder instanceof GoogleFitAppSourceViewHolder)
                    {
                        GoogleFitAppSourceViewHolder googleFitAppSourceView = (GoogleFitAppSourceViewHolder) holder;
                        int mapPosition = position - STATIC_ELEMENTS_COUNT;
                        Map.Entry<String, Boolean> entry = getGoogleFitSource(mapPosition);
                        if (entry != null)
                        {
                            String rawSource = entry.getKey();
                            // The key is looked up as an app package for a readable label. An
                            // empty or null label falls back to the raw key.
                            String labelSource = DataSource.getLabelFromAppPackage(SyncSettingsFragment.this.getActivity(), rawSource);
                            googleFitAppSourceView.title.setText(!TextUtils.isEmpty(labelSource) ? labelSource : rawSource);
                            googleFitAppSourceView.setChecked(entry.getValue());
                        }
                    }
                    break;
            }
        }

        @Override
        public int getItemCount()
        {
            return STATIC_ELEMENTS_COUNT + countDynamicElements();
        }

        @Override
        public int getItemViewType(int position)
        {
            int type;
            switch (position)
            {
                case HEADER_POSITION:
                    type = HEADER_TYPE;
                    break;
                case SYNC_APPS_GOOGLE_FIT_POSITION:
                    type = SYNC_APPS_GOOGLE_FIT_TYPE;
                    break;
                default:
                    // Progress or error beats sources, and sources beat the empty message. The -1
                    // fallback only matters for positions beyond what countDynamicElements allows.
                    type = showGoogleFitProgress() ? SYNC_APPS_GOOGLE_FIT_PROGRESS_TYPE :
                            (showGoogleFitSources() ? SYNC_APPS_GOOGLE_FIT_SOURCE_TYPE :
                                    (showGoogleFitEmptyMsg() ? SYNC_APPS_GOOGLE_FIT_EMPTY_TYPE : -1));
            }
            return type;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_header_1)
        TextView header1;
        @BindView(R.id.tv_header_2)
        TextView header2;

        HeaderViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Header text never changes, so it is set once when the holder is created instead of
            // on every bind.
            Funciones.setFont(getActivity(), header1);
            header1.setText(R.string.txt_sync_settings_header_1);
            Funciones.setFont(getActivity(), header2);
            header2.setText(R.string.txt_sync_settings_header_2);
        }
    }

    class SyncGoogleFitViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener
    {
        @BindView(R.id.tv_google_fit)
        TextView title;
        @BindView(R.id.switch_google_fit)
        CompoundButton switchButton;

        SyncGoogleFitViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Funciones.setFont(getActivity(), title);
        }

        public void setChecked(boolean isChecked)
        {
            // The listener is removed while the state is set from code, so binding does not report
            // a change to the presenter, and is then put back for user taps.
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(isChecked);
            switchButton.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // A user toggle logs an analytics event and reports to the presenter. The switch's
            // shown state is then refreshed through presenter callbacks such as
            // checkedStateGoogleFit.
            ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_SynAppsScreen_AddFuentesDatos", null);
            presenter.onChangeGoogleFit(isChecked);
        }
    }

    class GoogleFitProgressViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_message)
        TextView msg;
        @BindView(R.id.pb_progress)
        ProgressBar progress;

        GoogleFitProgressViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Funciones.setFont(getActivity(), msg);
            // Sets the bar's scale so googleFitProgress reads as a percentage.
            progress.setMax(100);
        }
    }

    class GoogleFitNoDataViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_no_data_msg)
        TextView msg;

        GoogleFitNoDataViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Funciones.setFont(getActivity(), msg);
            msg.setText(R.string.txt_google_fit_no_data);
        }
    }

    class GoogleFitAppSourceViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener
    {
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.switch_button)
        CompoundButton switchButton;

        GoogleFitAppSourceViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Funciones.setFont(getActivity(), title);
            // This title and icon are placeholders. onBindViewHolder replaces the title with the
            // source label whenever an entry exists for the position.
            title.setText(R.string.txt_sync_settings_precor);
            icon.setImageResource(R.drawable.ic_android_app);
        }

        public void setChecked(boolean isChecked)
        {
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(isChecked);
            switchButton.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_SynAppsScreen_SelectFuentesData", null);
            // Maps the row back to its source with the same offset used when binding. If no entry
            // matches, for example during a layout change, the toggle is not sent to the
            // presenter.
            int mapPosition = getAdapterPosition() - SyncSettingsAdapter.STATIC_ELEMENTS_COUNT;
            Map.Entry<String, Boolean> entry = getGoogleFitSource(mapPosition);
            String source = entry != null ? entry.getKey() : null;
            if (source != null)
            {
                presenter.onChangeGoogleFitSource(source, isChecked);
            }
        }
    }
}
