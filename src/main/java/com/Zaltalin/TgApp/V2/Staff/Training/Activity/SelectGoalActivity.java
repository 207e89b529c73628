/*
 * Último paso de la asignación de una rutina, en que se elige el objetivo de entrenamiento de los
 * socios elegidos; al terminar se envía la asignación y, si el servidor la acepta, se muestra la
 * pantalla de rutina asignada con el objetivo.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;

import org.json.JSONObject;

public class SelectGoalActivity extends SelectItemsActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercises);

        ((TextView) findViewById(R.id.tv_header_1)).setText(R.string.training_select_goal_header_1);
        ((TextView) findViewById(R.id.tv_header_2)).setText(R.string.training_select_goal_header_2);
        Button button_finish = findViewById(R.id.button_finish);
        button_finish.setText(R.string.training_assign_routine);
        button_finish.setOnClickListener(v -> sendChoices(R.string.endpoint_training_assignment, "objetivos"));
        setupStep(findViewById(R.id.toolbar), findViewById(R.id.tv_toolbar_title), findViewById(R.id.rv_main_content),
                R.string.training_select_goal_title, R.string.endpoint_training_goals);
    }

    @Override
    public void showChoicesSent(JSONObject response) {
        AssignSuccessActivity.start(this, response.optString("nombre"));
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
