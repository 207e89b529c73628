/*
 * Weighing screen: it builds its presenter, connects to the scale and forwards each measure from
 * WeighingScale.MeasureListener to the presenter, which answers through ISyncWeighingMachine by
 * setting the status text. The presenter's onCreate calls initView, which looks up views, so it
 * must run after setContentView.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.SyncWeighingMachine.ISyncWeighingMachinePresenter;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.SyncWeighingMachine.SyncWeighingMachinePresenterImpl;
import com.ebelter.scaleblesdk.model.MeasureResult;

import devicescale.WeighingScale;

/**
 * Pantalla de pesaje: espera la medida de la báscula, la envía al servidor y muestra el resultado.
 */
public class SyncWeighingMachineActivity extends TgBaseActivity implements ISyncWeighingMachine, WeighingScale.MeasureListener {

    private Toolbar toolbar;
    private TextView tv_weighing_status;

    private ISyncWeighingMachinePresenter presenter;
    private WeighingScale scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_weighing_machine);
        // The presenter must exist before the scale is connected, because every measure is
        // forwarded to it.
        presenter = new SyncWeighingMachinePresenterImpl(this);
        presenter.onCreate();
        scale = new WeighingScale(this);
        scale.connect();
    }

    @Override
    protected void onDestroy() {
        // The scale is disconnected first, so no new measure arrives while the presenter cancels
        // the send and drops its view.
        scale.disconnect();
        presenter.onDestroy();
        super.onDestroy();
    }

    //Medida recibida de la báscula.
    @Override
    public void onMeasureResult(MeasureResult result) {
        presenter.onMeasureResult(result);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        tv_weighing_status = findViewById(R.id.tv_weighing_status);
    }

    @Override
    public void setToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar returns this toolbar
        // only after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.txt_weighing_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showSending() {
        tv_weighing_status.setText(R.string.txt_weighing_sending);
    }

    @Override
    public void showSuccess() {
        tv_weighing_status.setText(R.string.txt_weighing_success);
    }

    @Override
    public void showError(String message) {
        // The message from the send error is shown as it comes and replaces the sending text.
        tv_weighing_status.setText(message);
    }
}
