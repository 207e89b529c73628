/*
 * Shows the confirmation screen after a routine assignment, with an optional quoted goal in the
 * title and two buttons. start puts the goal text into the intent, and onCreate binds the views,
 * fills the texts and then builds the presenter. Both button clicks go straight to that presenter.
 * The two navigate methods are the view callbacks: one reopens member selection for a new
 * assignment, the other returns to MainActivity.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontChangeCrawler;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontFunctions;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.AssignSuccessPresenterImpl;
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.IAssignSuccessPresenter;
import com.Zaltalin.TgApp.V2.Staff.Training.View.IAssignSuccessView;

public class AssignSuccessActivity extends TgBaseActivity implements IAssignSuccessView {

    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.btn_positive)
    Button btn_positive;
    @BindView(R.id.btn_negative)
    Button btn_negative;

    /**
     * Intent key used by both start and onCreate; the extra is absent when no text was given.
     */
    private static final String GOAL_TEXT_EXTRA = "goal_text";
    private IAssignSuccessPresenter presenter;

    public static void start(Context context, @Nullable String text) {
        Intent starter = new Intent(context, AssignSuccessActivity.class);
        // Null and empty text both skip the extra, so onCreate reads null and the title gets an
        // empty argument.
        if (!TextUtils.isEmpty(text)) {
            starter.putExtra(GOAL_TEXT_EXTRA, text);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_success);
        // Must run before setupView, because the @BindView fields stay null until bind fills them.
        ButterKnife.bind(this);

        String goal_text = getIntent().getStringExtra(GOAL_TEXT_EXTRA);
        setupView(goal_text);

        // Assigned last. onDestroy and the click handlers dereference it without a null check.
        presenter = new AssignSuccessPresenterImpl(this);
    }

    private void setupView(@Nullable String goal_text) {
        FontFunctions.getDefaultFontChangeCrawler(AssignSuccessActivity.this);
        FontChangeCrawler.replaceFonts(container_root);

        // Wraps a non-empty goal in double quotes for the title's format argument, so Lose weight
        // becomes "Lose weight"; null or empty text gives an empty argument.
        String text = goal_text == null || TextUtils.isEmpty(goal_text) ? "" : "\"" + goal_text + "\"";
        tv_title.setText(getString(R.string.training_assign_routine_success_title, text));
        tv_subtitle.setText(R.string.training_assign_routine_success_subtitle);
        btn_positive.setText(R.string.training_assign_routine_success_restart);
        btn_negative.setText(R.string.training_assign_routine_success_leave);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the activity is still whole, and the base teardown
        // runs after it.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick() {
        presenter.onPositiveClick();
    }

    @OnClick(R.id.btn_negative)
    public void onNegativeClick() {
        presenter.onNegativeClick();
    }

    @Override
    public void navigateToRestartAssignProccess() {
        SelectMembersActivity.restartAssignProcess(this);
        // The slide animation applies to the screen change just started by restartAssignProcess,
        // so it must come after that call.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void navigateToHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP finishes every activity above an existing MainActivity in
            // the task and hands that instance the intent instead of creating a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
