/*
 * A survey invitation screen that shows a survey's title, date, hour, centre, reward and button
 * texts, and lets the user pick one of five feedback check boxes, skip, or press the other button.
 * onCreate inflates the layout, binds the views, sets up the toolbar and fonts, then creates the
 * presenter and calls initialize. From then on the presenter drives the screen through the view
 * methods below, while clicks and check changes are passed straight back to it. onDestroy tells
 * the presenter before the activity is torn down.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontChangeCrawler;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontFunctions;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyData;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyQuestion;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Presenter.ISurveyLauncherPresenter;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Presenter.SurveyLauncherPresenterImpl;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.View.ISurveyLauncherView;

import java.util.ArrayList;

/**
 * Actividad Lanzadora de Encuesta
 */
public class SurveyLauncherActivity extends TgBaseActivity implements ISurveyLauncherView {

    //region Variables
    @BindView(R.id.root)
    View root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_subtitleHeader)
    TextView tv_subtitleHeader;

    @BindView(R.id.check_encuesta_fatal)
    CheckBox check_encuesta_fatal;
    @BindView(R.id.check_encuesta_mal)
    CheckBox check_encuesta_mal;
    @BindView(R.id.check_encuesta_satisfecho)
    CheckBox check_encuesta_satisfecho;
    @BindView(R.id.check_encuesta_bien)
    CheckBox check_encuesta_bien;
    @BindView(R.id.check_encuesta_genial)
    CheckBox check_encuesta_genial;

    @BindView(R.id.tv_valueTitleDay)
    TextView tv_valueTitleDay;
    @BindView(R.id.tv_valueHour)
    TextView tv_valueHour;
    @BindView(R.id.tv_valueCenter)
    TextView tv_valueCenter;

    @BindView(R.id.tv_titleReward)
    TextView tv_titleReward;
    @BindView(R.id.tv_valueReward)
    TextView tv_valueReward;

    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    @BindView(R.id.btn_subscribe_unsubscribe)
    Button btn_subscribe_unsubscribe;
    @BindView(R.id.btn_skip)
    Button btn_skip;

    /**
     * Created only at the end of onCreate, after binding, so calls from the presenter into the
     * view find every bound field set.
     */
    private ISurveyLauncherPresenter presenter;
    //endregion


    //region Methods
    public static void start(Context context) {
        // Builds an explicit intent with no extras; any exception from the launch is printed and
        // swallowed, so the caller never sees it.
        try {
            Intent intent = new Intent(context, SurveyLauncherActivity.class);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_launcher_v2);
        // Binding must come before setToolbar, setFont and the presenter, which all read the bound
        // fields; it also attaches the click and check listeners.
        ButterKnife.bind(this, this);

        setToolbar();
        setFont();

        this.presenter = new SurveyLauncherPresenterImpl(this);
        presenter.initialize();
    }

    private void setToolbar() {
        // The title is shown in a text view inside the toolbar's layout, and the toolbar's own
        // title is set empty below so only that view shows it.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleToolbar.setText(getResources().getString(R.string.txt_survey).toUpperCase());
        // getDimension returns pixels, so they are given as pixels and not scaled once more.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is set only when an action bar
        // exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setFont() {
        FontFunctions.getDefaultFontChangeCrawler(SurveyLauncherActivity.this);
        FontChangeCrawler.replaceFonts(root);
    }

    //region Events
    @OnClick(R.id.btn_subscribe_unsubscribe)
    public void onSubscribeUnsubscribeClick() {
        this.presenter.onSubscribeUnsubscribeClick();
    }

    @OnClick(R.id.btn_skip)
    public void onSkipClick() {
        this.presenter.onSkipClick();
    }

    @OnCheckedChanged({R.id.check_encuesta_fatal, R.id.check_encuesta_mal, R.id.check_encuesta_satisfecho, R.id.check_encuesta_bien, R.id.check_encuesta_genial})
    public void onFeedbackCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the box's view id and its new state; this fires for unchecks as well as checks.
        this.presenter.onFeedbackCheckedChanged(buttonView.getId(), isChecked);
    }
    //endregion

    @Override
    public void setDataSurvey(SurveyData survey) {
        // Every text except the hour is upper-cased, and a null field in survey throws
        // NullPointerException at its line.
        tv_subtitleHeader.setText(survey.title.toUpperCase());
        tv_valueTitleDay.setText(survey.date.toUpperCase());
        tv_valueHour.setText(survey.hour);
        tv_valueCenter.setText(survey.center.toUpperCase());

        tv_titleReward.setText(survey.pointsFeedbackTitleText.toUpperCase());
        tv_valueReward.setText(survey.pointsFeedbackValueText.toUpperCase());

        btn_subscribe_unsubscribe.setText(survey.unsubscribeButtonText.toUpperCase());
        btn_skip.setText(survey.skipButtonText.toUpperCase());
    }

    @Override
    public void showError() {
        try {
            Toast.makeText(SurveyLauncherActivity.this, R.string.error_generic_loyalti, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // loading ends.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void checkFeedbackChoice(int idExperienceChoice) {
        // Choices 1 to 5 map in order to fatal, mal, satisfecho, bien and genial, so exactly one
        // box ends up checked, and none for any other value; for example 3 checks only satisfecho.
        // Each box whose state flips fires onFeedbackCheckedChanged, so the presenter is called
        // back for these changes too.
        check_encuesta_fatal.setChecked(idExperienceChoice == 1);
        check_encuesta_mal.setChecked(idExperienceChoice == 2);
        check_encuesta_satisfecho.setChecked(idExperienceChoice == 3);
        check_encuesta_bien.setChecked(idExperienceChoice == 4);
        check_encuesta_genial.setChecked(idExperienceChoice == 5);
    }

    @Override
    public void navigateToSkip() {
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void navigateToFinish() {
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void navigateToSurveyQuestions(int idExperienceChoice, boolean negativeQuestionsFlag, ArrayList<SurveyQuestion> questions) {
        // This screen is not finished here, so it stays beneath the questions screen; the
        // transition override must follow the start call to apply to it.
        SurveyQuestionsActivity.start(SurveyLauncherActivity.this, idExperienceChoice, negativeQuestionsFlag, questions);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, just like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // Back only finishes the activity and does not call super.onBackPressed.
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, while the views and activity are still intact.
        presenter.onDestroy();
        super.onDestroy();
    }
    //endregion
}
