/*
 * Shows the screen reached once routine generation is under way, reusing the operation-success
 * layout with generation-specific texts. onCreate binds the views, sets fixed titles and button
 * labels, then builds the presenter. Both buttons forward their clicks to that presenter. The
 * navigate callbacks either reopen member selection for a new generation or go back to
 * MainActivity.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.GenerationOngoingPresenterImpl;
import com.Zaltalin.TgApp.V2.Staff.Training.Presenter.IGenerationOngoingPresenter;
import com.Zaltalin.TgApp.V2.Staff.Training.View.IGenerationOngoingView;

public class GenerationOngoingActivity extends TgBaseActivity implements IGenerationOngoingView {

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

    private IGenerationOngoingPresenter presenter;

    /**
     * Takes no extras, unlike the assignment screen, so what this screen shows is always the same.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GenerationOngoingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the assignment success screen; only the texts set in setupView
        // tell the two apart.
        setContentView(R.layout.activity_operation_success);
        // Binding must come before setupView, which writes to the bound fields.
        ButterKnife.bind(this);

        setupView();

        // Assigned after the views are ready. onDestroy and the click handlers use it with no null
        // check.
        presenter = new GenerationOngoingPresenterImpl(this);
    }

    private void setupView() {
        FontFunctions.getDefaultFontChangeCrawler(GenerationOngoingActivity.this);
        // Fonts are replaced on the bound root container before any text is set.
        FontChangeCrawler.replaceFonts(container_root);

        tv_title.setText(R.string.training_generation_routine_success_title);
        tv_subtitle.setText(R.string.training_generation_routine_success_subtitle);
        btn_positive.setText(R.string.training_generation_routine_success_restart);
        btn_negative.setText(R.string.training_generation_routine_success_leave);
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs before the base class's onDestroy.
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
    public void navigateToRestartGenerationProccess() {
        SelectMembersActivity.restartGenerationProcess(this);
        // The transition override must follow the start of the next screen so that it applies to
        // that screen.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void navigateToHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // Finishes the activities above an existing MainActivity and reuses that instance
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
