/*
 * Scale form screen: it hands every event to its presenter and carries out the presenter's calls
 * through IUserForm. setContentView runs before the presenter is created, so every findViewById in
 * initView finds the inflated layout whenever the presenter calls it. Both radio groups share one
 * checked listener and the save button passes only its view id, so the presenter tells the
 * controls apart by group and by id.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontChangeCrawler;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontFunctions;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.UserForm.IUserFormPresenter;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.UserForm.UserFormPresenterImpl;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine.SyncWeighingMachineActivity;

/**
 * Formulario con los datos del usuario que necesita la báscula: género, edad, talla y tipo de
 * actividad. Al guardar abre la pantalla de pesaje.
 */
public class UserFormActivity extends TgBaseActivity implements IUserForm {

    private View container_root;
    private Toolbar toolbar;
    private EditText et_age;
    private EditText et_height;
    private RadioGroup segment_text_gender;
    private RadioGroup segment_text_activity_type;
    private Button btn_save;

    private IUserFormPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_form);
        // The presenter is created before its onCreate and kept in a field, because the listeners
        // set up later call it.
        presenter = new UserFormPresenterImpl(this);
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter tear down before the activity itself is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        container_root = findViewById(R.id.container_root);
        toolbar = findViewById(R.id.toolbar);
        et_age = findViewById(R.id.et_age);
        et_height = findViewById(R.id.et_height);
        segment_text_gender = findViewById(R.id.segment_text_gender);
        segment_text_activity_type = findViewById(R.id.segment_text_activity_type);
        btn_save = findViewById(R.id.btn_save);
    }

    @Override
    public void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.txt_user_form_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void setFont() {
        // Builds the default font crawler first; replaceFonts then gets container_root, so
        // initView must have run before setFont, or it receives null.
        FontFunctions.getDefaultFontChangeCrawler(this);
        FontChangeCrawler.replaceFonts(container_root);
    }

    @Override
    public void listener() {
        // One listener serves both radio groups; the group argument tells the presenter which one
        // changed.
        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                presenter.onCheckedChanged(group, checkedId);
            }
        };
        segment_text_gender.setOnCheckedChangeListener(checkedChangeListener);
        segment_text_activity_type.setOnCheckedChangeListener(checkedChangeListener);
        // Only the view id reaches the presenter, and here that is btn_save.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickListener(v.getId());
            }
        });
    }

    @Override
    public void setAge(String age) {
        et_age.setText(age);
    }

    @Override
    public void setHeight(String height) {
        et_height.setText(height);
    }

    @Override
    public String getAge() {
        // Trimmed so leading or trailing spaces never reach the presenter; an empty field gives an
        // empty string.
        return et_age.getText().toString().trim();
    }

    @Override
    public String getHeight() {
        return et_height.getText().toString().trim();
    }

    @Override
    public void setCheckButtonMan() {
        // If listener() has already run, check also fires the shared checked listener when the
        // selection changes, so the presenter hears its own setting.
        segment_text_gender.check(R.id.btn_man);
    }

    @Override
    public void setCheckButtonWoman() {
        segment_text_gender.check(R.id.btn_womman);
    }

    @Override
    public void setCheckButtonNormal() {
        segment_text_activity_type.check(R.id.btn_normal);
    }

    @Override
    public void setCheckButtonSport() {
        segment_text_activity_type.check(R.id.btn_sport);
    }

    @Override
    public void showError(String message) {
        // Errors appear as a short toast, so the form keeps the values already typed.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToSyncWeighingMachine() {
        // Starts the weighing screen on top; this form is not finished, so going back returns to
        // it.
        startActivity(new Intent(this, SyncWeighingMachineActivity.class));
    }
}
