/*
 * Paso de la rutina en que se eligen los ejercicios de cardio.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;

/**
 * Middle step, between choosing activities and choosing fitness exercises; setupStep loads its
 * list from the cardio endpoint.
 */
public class SelectCardioActivity extends SelectItemsActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_main_content)
    RecyclerView rv_main_content;
    /**
     * Bound to the layout's extra header but not changed by this step.
     */
    @BindView(R.id.container_header)
    View container_header;
    @BindView(R.id.tv_header_1)
    TextView tv_header_1;
    @BindView(R.id.tv_header_2)
    TextView tv_header_2;
    @BindView(R.id.button_finish)
    Button button_finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout the fitness step uses, so the bound ids must exist in
        // activity_select_exercises.
        setContentView(R.layout.activity_select_exercises);
        ButterKnife.bind(this);

        tv_header_1.setText(R.string.training_select_cardio_header_1);
        tv_header_2.setText(R.string.training_select_cardio_header_2);
        // The shared step setup gets the bound views together with the cardio title and endpoint.
        setupStep(toolbar, tv_toolbar_title, rv_main_content,
                R.string.training_select_cardio_title, R.string.endpoint_training_cardio);
    }

    @OnClick(R.id.button_finish)
    public void onFinishButtonClick() {
        // Fitness comes next, with "cardio" passed along as the activities step passes
        // "actividades".
        goToNextStep(SelectFitnessActivity.class, "cardio");
    }
}
