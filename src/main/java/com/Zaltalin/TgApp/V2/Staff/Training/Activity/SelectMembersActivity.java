/*
 * Primer paso de los procesos de rutina del staff (asignar o generar), en que se eligen los socios
 * del centro; sigue con el objetivo al asignar y con las actividades al generar. Los dos restart la
 * abren cerrando los pasos que queden por encima de una anterior, de modo que el proceso vuelve a
 * empezar; sin ninguna anterior (desde el menú del staff) solo la abren.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;

public class SelectMembersActivity extends SelectItemsActivity {

    private static final String PROCESS_EXTRA = "process";
    private static final int PROCESS_ASSIGN = 0;
    private static final int PROCESS_GENERATION = 1;

    public static void restartAssignProcess(Context context) {
        start(context, PROCESS_ASSIGN);
    }

    public static void restartGenerationProcess(Context context) {
        start(context, PROCESS_GENERATION);
    }

    private static void start(Context context, int process) {
        Intent starter = new Intent(context, SelectMembersActivity.class);
        starter.putExtra(PROCESS_EXTRA, process);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercises);

        boolean assign = getIntent().getIntExtra(PROCESS_EXTRA, PROCESS_GENERATION) == PROCESS_ASSIGN;
        ((TextView) findViewById(R.id.tv_header_1)).setText(assign
                ? R.string.training_select_members_assign : R.string.training_select_members_generation);
        ((TextView) findViewById(R.id.tv_header_2)).setText(R.string.training_select_members_header_2);
        setupStep(findViewById(R.id.toolbar), findViewById(R.id.tv_toolbar_title), findViewById(R.id.rv_main_content),
                R.string.training_select_members_title, R.string.endpoint_training_members);
        findViewById(R.id.button_finish).setOnClickListener(v ->
                goToNextStep(assign ? SelectGoalActivity.class : SelectActivitiesActivity.class, "socios"));
    }
}
