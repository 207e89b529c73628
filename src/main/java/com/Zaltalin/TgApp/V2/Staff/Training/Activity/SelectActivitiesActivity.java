/*
 * Paso de la rutina en que se eligen las actividades. El buscador muestra las coincidencias en su
 * propia lista en lugar de la principal; las actividades elegidas se muestran como filtros, que el
 * botón de borrar quita todos a la vez.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.Training.Adapter.TrainingItemsAdapter;
import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import java.util.ArrayList;

/**
 * presenter, setupStep, showSelection and goToNextStep are inherited from SelectItemsActivity;
 * this step adds search and filter chips on top of them.
 */
public class SelectActivitiesActivity extends SelectItemsActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_main_content)
    RecyclerView rv_main_content;
    /**
     * Visible only while at least one activity is selected.
     */
    @BindView(R.id.iv_delete_filter)
    View iv_delete_filter;
    @BindView(R.id.tv_header_1)
    TextView tv_header_1;
    @BindView(R.id.tv_header_2)
    TextView tv_header_2;
    @BindView(R.id.button_finish)
    Button button_finish;
    /**
     * Shown instead of container_main_content whenever the search text is not blank.
     */
    @BindView(R.id.container_search)
    View container_search;
    @BindView(R.id.rv_searched_activities)
    RecyclerView rv_searched_activities;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.container_main_content)
    View container_main_content;
    @BindView(R.id.container_filters)
    LinearLayout container_filters;

    // Elegir una actividad buscada cierra la búsqueda.
    private final TrainingItemsAdapter searchedAdapter = new TrainingItemsAdapter(new TrainingItemsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(TrainingItem item) {
            // The selection goes through the presenter first. Clearing the text then runs search
            // with empty text, which hides the search panel.
            presenter.onItemClick(item);
            onSearchCancelClick();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_activities);
        // Must follow setContentView so the views exist; every line below uses them.
        ButterKnife.bind(this);

        tv_header_1.setText(R.string.training_select_activities_header_1);
        tv_header_2.setText(R.string.training_select_activities_header_2);
        // The search list gets its layout manager and adapter before any text can arrive.
        rv_searched_activities.setLayoutManager(new LinearLayoutManager(this));
        rv_searched_activities.setAdapter(searchedAdapter);
        // The shared step setup gets the bound views together with this step's title and endpoint.
        setupStep(toolbar, tv_toolbar_title, rv_main_content,
                R.string.training_select_activities_title, R.string.endpoint_training_activities);

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the results follow each keystroke.
                search(s.toString());
            }
        });
    }

    private void search(String text) {
        // Whitespace-only text counts as no search: "  " trims to empty, so the main content stays
        // visible.
        boolean searching = !TextUtils.isEmpty(text.trim());
        container_search.setVisibility(searching ? View.VISIBLE : View.GONE);
        container_main_content.setVisibility(searching ? View.GONE : View.VISIBLE);
        // Leaving search also empties the adapter, so stale matches never show when the panel
        // reopens.
        searchedAdapter.setItems(searching ? presenter.searchItems(text) : new ArrayList<TrainingItem>());
    }

    @Override
    public void showSelection(ArrayList<TrainingItem> selectedItems) {
        // super comes first for the main list; the search rows are then refreshed against the new
        // selection.
        super.showSelection(selectedItems);
        searchedAdapter.notifyDataSetChanged();
        // Chips are rebuilt each time: all are removed, then one is added per selected item, in
        // selection order.
        container_filters.removeAllViews();
        for (TrainingItem item : selectedItems) {
            // Inflated with attachToRoot false and added below, so the new view gets
            // container_filters' layout params.
            TextView filter = (TextView) getLayoutInflater().inflate(R.layout.item_training_filter, container_filters, false);
            filter.setText(item.getName());
            container_filters.addView(filter);
        }
        iv_delete_filter.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_delete_filter)
    public void onDeleteFilterClick() {
        // Clears every selected item at once; the chips and this button update when the new
        // selection is shown.
        presenter.clearSelection();
    }

    @OnClick(R.id.button_finish)
    public void onFinishButtonClick() {
        // Next step is cardio; "actividades" is passed along with it.
        goToNextStep(SelectCardioActivity.class, "actividades");
    }

    @OnClick(R.id.iv_search_cancel)
    public void onSearchCancelClick() {
        // Setting empty text triggers the watcher, which hides the search panel and clears its
        // results.
        et_search_text.setText("");
    }
}
