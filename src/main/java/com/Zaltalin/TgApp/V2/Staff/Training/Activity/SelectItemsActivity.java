/*
 * Base de los pasos de selección de una rutina (socios, actividades, cardio, fitness, objetivo):
 * barra con título y flecha atrás, la lista que el presenter carga del servidor y el paso
 * siguiente. Cada paso enlaza sus propias vistas y se las da a setupStep. Lo elegido en cada paso
 * pasa al siguiente en el intent, bajo la clave del paso, y el último lo envía todo al servidor.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public abstract class SelectItemsActivity extends TgBaseActivity implements ISelectItemsView, TrainingItemsAdapter.OnItemClickListener {

    protected ISelectItemsPresenter presenter;
    protected final TrainingItemsAdapter adapter = new TrainingItemsAdapter(this);
    private ArrayList<TrainingItem> selectedItems = new ArrayList<>();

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

    protected void goToNextStep(Class<? extends Activity> nextStep, String choiceKey) {
        startActivity(withChoice(new Intent(this, nextStep), choiceKey));
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** Envía en una petición los ids elegidos en todos los pasos, cada lista bajo su clave. */
    protected void sendChoices(@StringRes int endpointRes, String choiceKey) {
        Bundle choices = withChoice(new Intent(), choiceKey).getExtras();
        JSONObject params = new JSONObject();
        try {
            for (String key : choices.keySet()) {
                if (choices.get(key) instanceof int[]) {
                    params.put(key, new JSONArray(choices.get(key)));
                }
            }
        } catch (JSONException e) {
            showError(e.getMessage());
            return;
        }
        presenter.sendChoices(endpointRes, params);
    }

    // Lo elegido en los pasos anteriores (los extras con que se abrió este) y en este.
    private Intent withChoice(Intent intent, String choiceKey) {
        int[] ids = new int[selectedItems.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selectedItems.get(i).getId();
        }
        return intent.putExtras(getIntent()).putExtra(choiceKey, ids);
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
        this.selectedItems = selectedItems;
        adapter.notifyDataSetChanged();
    }

    // Solo los pasos que terminan un proceso envían lo elegido, y cada uno dice adónde se va luego.
    @Override
    public void showChoicesSent(JSONObject response) {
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
