/*
 * Primer paso de los procesos de rutina del staff (asignar o generar): una pantalla sencilla que
 * muestra el título y el proceso con que se abrió, y pasa a la selección de actividades. Los dos
 * restart la abren cerrando los pasos que queden por encima de una anterior, de modo que el
 * proceso vuelve a empezar; sin ninguna anterior (desde el menú del staff) solo la abren.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;

public class SelectMembersActivity extends TgBaseActivity {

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
        setContentView(R.layout.activity_select_members);

        boolean assign = getIntent().getIntExtra(PROCESS_EXTRA, PROCESS_GENERATION) == PROCESS_ASSIGN;
        ((TextView) findViewById(R.id.tv_subtitle)).setText(assign
                ? R.string.training_select_members_assign : R.string.training_select_members_generation);
        findViewById(R.id.button_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectMembersActivity.this, SelectActivitiesActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
    }
}
