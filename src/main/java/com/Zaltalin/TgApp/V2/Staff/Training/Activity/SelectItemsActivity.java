/*
 * Base de los pasos de selección de una rutina (actividades, cardio, fitness): barra con título y
 * flecha atrás, la lista que el presenter carga del servidor y el paso siguiente. Cada paso enlaza
 * sus propias vistas con su binding y se las da a setupStep.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Staff.Training.Adapter.TrainingItemsAdapter;
import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.ISelectItemsPresenter;
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.SelectItemsPresenterImpl;
import com.Zaltalin.TgApp.V2.Staff.Training.View.ISelectItemsView;

import java.util.ArrayList;

public abstract class SelectItemsActivity extends TgBaseActivity implements ISelectItemsView, TrainingItemsAdapter.OnItemClickListener {

    protected ISelectItemsPresenter presenter;
    protected final TrainingItemsAdapter adapter = new TrainingItemsAdapter(this);

    protected void setupStep(Toolbar toolbar, TextView tvToolbarTitle, RecyclerView rvMainContent,
                             @StringRes int titleRes, @StringRes int endpointRes) {
        tvToolbarTitle.setText(getString(titleRes).toUpperCase());
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        rvMainContent.setLayoutManager(new LinearLayoutManager(this));
        rvMainContent.setAdapter(adapter);

        presenter = new SelectItemsPresenterImpl(this, endpointRes);
        presenter.getItems();
    }

    protected void goToNextStep(Class<? extends Activity> nextStep) {
        startActivity(new Intent(this, nextStep));
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showItems(ArrayList<TrainingItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showSelection(ArrayList<TrainingItem> selectedItems) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(TrainingItem item) {
        presenter.onItemClick(item);
    }
}
