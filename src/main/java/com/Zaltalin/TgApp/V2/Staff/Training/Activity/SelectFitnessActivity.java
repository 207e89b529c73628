/*
 * Último paso de la generación de una rutina, en que se eligen los ejercicios de fitness; al terminar
 * se envía la generación con lo elegido en todos los pasos y, si el servidor la acepta, se pasa a la
 * pantalla de generación en curso.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;

import org.json.JSONObject;

public class SelectFitnessActivity extends SelectItemsActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_main_content)
    RecyclerView rv_main_content;
    @BindView(R.id.tv_header_1)
    TextView tv_header_1;
    @BindView(R.id.tv_header_2)
    TextView tv_header_2;
    @BindView(R.id.button_finish)
    Button button_finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comparte la disposición del paso de cardio; su cabecera extra no se usa aquí.
        setContentView(R.layout.activity_select_exercises);
        ButterKnife.bind(this);

        tv_header_1.setText(R.string.training_select_fitness_header_1);
        tv_header_2.setText(R.string.training_select_fitness_header_2);
        button_finish.setText(R.string.training_generate_routine);
        setupStep(toolbar, tv_toolbar_title, rv_main_content,
                R.string.training_select_fitness_title, R.string.endpoint_training_fitness);
    }

    @OnClick(R.id.button_finish)
    public void onFinishButtonClick() {
        sendChoices(R.string.endpoint_training_generation, "fitness");
    }

    @Override
    public void showChoicesSent(JSONObject response) {
        GenerationOngoingActivity.start(this);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
