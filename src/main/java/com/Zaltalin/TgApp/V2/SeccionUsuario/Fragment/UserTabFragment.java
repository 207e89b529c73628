/*
 * Shows the user tab as the view half of a presenter pair: it builds one of three layouts, passes
 * user actions to an IUserTabPresenter, and gets display and navigation calls back through
 * IUserTab. onCreateView chooses a layout from the build's idTgCustom string and binds views with
 * ButterKnife. setupMainContent then inflates the health-score stub or the user-information stub,
 * or for the wellbeing id looks views up directly, and stores the widgets in shared fields that
 * later display calls write to. The presenter is created only after these fields are set, and is
 * then asked for training data. Most navigation requests become a ViewContainerActivity launch
 * carrying a numeric option code, and the LOPD dialog's answers are passed back to the presenter.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Activity.AdsActivity;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontChangeCrawler;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontFunctions;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.IsPremiunApp;
import com.Zaltalin.TgApp.V2.Common.Component.CircleMultiProgressBar;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentLOPD;
import com.Zaltalin.TgApp.V2.Common.Utils.ExternalBrowser.OpenBrowser;
import com.Zaltalin.TgApp.V2.HealthScore.Activity.HealthScoreMainActivity;
import com.Zaltalin.TgApp.V2.HealthScore.Activity.MyQuestionnairesActivity;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreCategory;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreData;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.Zaltalin.TgApp.V2.HealthScore.Common.ScoreAnimationUtils;
import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionAssistantActivity;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionQuestionnaire;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Login.Activity.ViewCenterActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IUserTabPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.UserTabPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IUserTab;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class UserTabFragment extends Fragment implements IUserTab, DialogFragmentLOPD.onDialogFragmentLOPD {
    /**
     * Score shown before the latest update. setHealthScoreData animates from this value to the new
     * one, so the first update counts up from 0.
     */
    private int lastScore = 0;
    /**
     * Set by setHealthScoreData from the categories' pendingForms. The bell's click reaches the
     * presenter only while this is true.
     */
    private boolean hasPendingQuestionnaires;
    /**
     * Created in onCreateView after the views are wired. Every click and every dialog answer goes
     * through it.
     */
    private IUserTabPresenter presenter;
    /**
     * Captured in onCreateView and used only to show the LOPD dialog.
     */
    private FragmentManager fragmentManager;
    /**
     * Root view that replaced the health-score ViewStub. Non-null means the stub has already been
     * inflated for the current view.
     */
    private View viewInflatedHealthScore;
    /**
     * Root view that replaced the user-information ViewStub, with the same meaning as the
     * health-score one.
     */
    private View viewInflatedUserInformation;
    /**
     * Colour of the single progress arc. It is loaded only on the health-score path of
     * setupMainContent.
     */
    @ColorInt
    private int accentColor;
    /**
     * Bell tint used when questionnaires are pending, loaded in onCreateView.
     */
    @ColorInt
    private int hasQuestionnairesColor;
    /**
     * Bell tint used when nothing is pending.
     */
    @ColorInt
    private int noQuestionnairesColor;
    private FontChangeCrawler fontCrawler;
    /**
     * Option codes sent as the "OPTION_MENU" extra to ViewContainerActivity by setIntent, one per
     * navigateTo method. They are numbered separately from the MenuUserTab ids matched in
     * getTitleOption; for example, SCHEDULE is 5 here, while MenuUserTab id 5 is titled as awards.
     */
    private int SCHEDULE = 5;
    private int TRAINFREE = 15;
    private int CALENDAR = 4;
    private int AWARDS = 8;
    private int DEVICE = 16;
    private int ACHIEVEMENTS = 6;
    private int NUTRITION = 7;
    private int RESERVATIONS = 9;
    private int TRAININGNOW = 3;
    private int HEALTH = 10;
    private int QUERIES = 11;
    private int NEWS = 12;
    private int DOCUMENTATION = 13;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets AppCompat load vector drawables referenced from resources. It is set here, before
        // onCreateView inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Logs an analytics event with no parameters each time the fragment is created.
        ClassApplication.getInstance().logAnalyticsEvent("Evnt_Btn_Menu_Inferior_usuario", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept outside the try so a view is still returned if any later setup step throws.
        View v = setLayout(inflater, container);

        // On any exception the trace is printed and the partly set-up view is returned. The
        // remaining steps are skipped, including creating the presenter.
        try {
            // Binding must come first, because setupMainContent and listenerMenuPanel use the
            // ButterKnife fields.
            initComponents(v);
            setupMainContent(v);
            // Both bell tints must be loaded before the presenter starts, since
            // setColorBellQuestionnaries and setHealthScoreData read them.
            hasQuestionnairesColor = ContextCompat.getColor(getActivity(), R.color.green_has_questionnaires);
            noQuestionnairesColor = ContextCompat.getColor(getActivity(), R.color.bg_dark_gray);
            fragmentManager = getFragmentManager();
//		initialization of the class for application
            presenter = new UserTabPresenterImpl(getActivity(), this);

            // The loaded data comes back through the IUserTab display methods further down, which
            // write into the widgets set up above.
            presenter.getInfoTrain();// Retrieves the training information
            listenerMenuPanel();
            // The start button's action depends on the build. The wellbeing id always trains now,
            // while other builds may send the user to induction tasks.
            if (getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
                listenerWellbeingInformationPanel();
            } else {
                listenerUserInformationPanel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return v;
    }

    @Override
    public void initComponents(View v) {
        // Fills every @BindView field from the inflated root. Whichever layout setLayout chose has
        // to contain those ids.
        ButterKnife.bind(this, v);
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container) {
        View v;
        try {
            // The layout is chosen by comparing the idTgCustom string resource with the wellbeing
            // id. If reading the resource throws, the health-score container layout is used as the
            // default.
            if (getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
                v = inflater.inflate(R.layout.fragment_usertab_coolwellbeing_v2, container, false);
            } else {
                v = inflater.inflate(R.layout.fragment_container_user_tab_hs, container, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            v = inflater.inflate(R.layout.fragment_container_user_tab_hs, container, false);//predeterminada
        }
        return v;
    }

    @Override
    public void showBellQuestionnaires() {
        // The null check is needed because only the stub layouts supply the bell; the wellbeing
        // path never looks it up.
        if (iv_health_score_questionnaires != null)
            iv_health_score_questionnaires.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBellQuestionnaires() {
        if (iv_health_score_questionnaires != null)
            iv_health_score_questionnaires.setVisibility(View.GONE);
    }

    @Override
    public void setColorBellQuestionnaries(boolean stateBellQuestionnaries) {
        try {
            if (iv_health_score_questionnaires != null) {
                // SRC_ATOP tints only the icon's drawn pixels. Passing true picks the
                // has-questionnaires colour, and false picks the dark grey.
                iv_health_score_questionnaires.setColorFilter(stateBellQuestionnaries ? hasQuestionnairesColor : noQuestionnairesColor, PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setTitleButtonTraining(String title) {
        // btn_startnow stays null until one of the lookup paths in setupMainContent has assigned
        // it.
        if (btn_startnow != null) {
            btn_startnow.setText(title);
        }
    }

    @Override
    public void setupMainContent(View rootView) {
        // The health-score preference is checked before the build id. When it is enabled, the
        // health-score stub is used even in the wellbeing build.
        if (HealthScorePreferences.isHealthScoreEnable()) {
            container_main_view_healthscore.setVisibility(View.VISIBLE);
            container_main_view_user_information.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, because it replaces itself in the hierarchy;
            // the cached view, cleared when the view is destroyed, guards against a second call.
            if (viewInflatedHealthScore == null) {
                viewInflatedHealthScore = view_healtscore.inflate();
                inflateViewHealthScore();
            }
            // The font crawler and accent colour are prepared only on this path. accentColor later
            // colours the progress arc in setHealthScoreData.
            fontCrawler = FontFunctions.getDefaultFontChangeCrawler(getActivity());
            accentColor = ContextCompat.getColor(getActivity(), com.Zaltalin.TgApp.R.color.colorAccent);
            // setupView needs circle_multi_progress_bars, which inflateViewHealthScore assigns, so
            // it must run after the stub block.
            setupView(rootView);
            setBackgroundComponent(); // setup Color background
            setBackgroundCircleMultiProgressBar();
            // These listeners are attached here rather than in onCreateView, because the bell and
            // the chart exist only on this path.
            listenerHealthScorePanel();
        } else {
            if (getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
                // The wellbeing layout holds these widgets directly under the root, so they are
                // looked up without a stub each time this branch runs.
                inflateViewWellbeing(rootView);
                // fontView also styles the four menu labels, which ButterKnife bound earlier.
                fontView();
            } else {
                container_main_view_user_information.setVisibility(View.VISIBLE);
                container_main_view_healthscore.setVisibility(View.GONE);
                // The lookups and fonts run only on the first inflation for this view. Later calls
                // keep the fields from that pass.
                if (viewInflatedUserInformation == null) {
                    viewInflatedUserInformation = view_user_information.inflate();
                    inflateViewUserInformation();
                    fontView();
                }
            }
        }
    }

    /**
     * Fills the shared widget fields from the wellbeing root. The bell, the age and score labels
     * and the chart are not looked up here, so they stay null on this path.
     */
    private void inflateViewWellbeing(View rootView) {
        iv_imageHomeAppUrl = (ImageView) rootView.findViewById(R.id.iv_imageHomeAppUrl);
        txt_title_train = (TextView) rootView.findViewById(R.id.txt_title_train);
        txt_subtitle_train = (TextView) rootView.findViewById(R.id.txt_subtitle_train);
        txt_title_calories = (TextView) rootView.findViewById(R.id.txt_title_calories);
        btn_startnow = (Button) rootView.findViewById(R.id.btn_startnow);
        pb_sync = (ProgressBar) rootView.findViewById(R.id.pb_sync);
    }

    /**
     * Lookups for the user-information stub. These include the bell and the image, but none of the
     * health-score values or the chart.
     */
    private void inflateViewUserInformation() {
        if (viewInflatedUserInformation != null) {
            iv_imageHomeAppUrl = (ImageView) viewInflatedUserInformation.findViewById(R.id.iv_imageHomeAppUrl);
            txt_title_train = (TextView) viewInflatedUserInformation.findViewById(R.id.txt_title_train);
            txt_subtitle_train = (TextView) viewInflatedUserInformation.findViewById(R.id.txt_subtitle_train);
            txt_title_calories = (TextView) viewInflatedUserInformation.findViewById(R.id.txt_title_calories);
            pb_sync = (ProgressBar) viewInflatedUserInformation.findViewById(R.id.pb_sync);
            iv_health_score_questionnaires = (ImageView) viewInflatedUserInformation.findViewById(R.id.iv_health_score_questionnaires);
            btn_startnow = (Button) viewInflatedUserInformation.findViewById(R.id.btn_startnow);
        }
    }

    /**
     * Lookups for the health-score stub. iv_imageHomeAppUrl and pb_sync are not looked up here, so
     * showProgressBar and hideProgressBar do nothing on this path.
     */
    private void inflateViewHealthScore() {
        if (viewInflatedHealthScore != null) {
            blur_main_content = viewInflatedHealthScore.findViewById(R.id.blur_main_content);
            txt_title_train = (TextView) viewInflatedHealthScore.findViewById(R.id.txt_title_train);
            txt_subtitle_train = (TextView) viewInflatedHealthScore.findViewById(R.id.txt_subtitle_train);
            txt_title_calories = (TextView) viewInflatedHealthScore.findViewById(R.id.txt_title_calories);
            btn_startnow = (Button) viewInflatedHealthScore.findViewById(R.id.btn_startnow);
            tv_metabolic_age_value = (TextView) viewInflatedHealthScore.findViewById(R.id.tv_metabolic_age_value);
            tv_biological_age_value = (TextView) viewInflatedHealthScore.findViewById(R.id.tv_biological_age_value);
            tv_health_score_value = (TextView) viewInflatedHealthScore.findViewById(R.id.tv_health_score_value);
            iv_health_score_questionnaires = (ImageView) viewInflatedHealthScore.findViewById(R.id.iv_health_score_questionnaires);
            circle_multi_progress_bars = (CircleMultiProgressBar) viewInflatedHealthScore.findViewById(R.id.circle_multi_progress_bars);
        }
    }

    @Override
    public void fontView() {
        // The same eight views are styled either way. The wellbeing build uses Raleway Black for
        // the title and Raleway Bold for the rest, and other builds use Funciones.setFont.
        if (getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
            Funciones.setFontRalewayBlack(getActivity(), txt_title_train);
            Funciones.setFontRalewayBold(getActivity(), txt_subtitle_train);
            Funciones.setFontRalewayBold(getActivity(), txt_title_calories);
            Funciones.setFontRalewayBold(getActivity(), btn_startnow);
            Funciones.setFontRalewayBold(getActivity(), txt_container_1);
            Funciones.setFontRalewayBold(getActivity(), txt_container_2);
            Funciones.setFontRalewayBold(getActivity(), txt_container_3);
            Funciones.setFontRalewayBold(getActivity(), txt_container_4);
        } else {
            Funciones.setFont(getActivity(), txt_title_train);
            Funciones.setFont(getActivity(), txt_subtitle_train);
            Funciones.setFont(getActivity(), txt_title_calories);
            Funciones.setFont(getActivity(), btn_startnow);
            Funciones.setFont(getActivity(), txt_container_1);
            Funciones.setFont(getActivity(), txt_container_2);
            Funciones.setFont(getActivity(), txt_container_3);
            Funciones.setFont(getActivity(), txt_container_4);
        }
    }

    @Override
    public void listenerMenuPanel() {
        // Each tile sends only the label text it currently shows, not an index. The text written
        // by setPrintMenu through getTitleOption is therefore what identifies the choice to the
        // presenter.
        container_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txt_container_1.getText().toString();
                presenter.onClickedButtonMenu(title);
            }
        });

        container_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txt_container_2.getText().toString();
                presenter.onClickedButtonMenu(title);
            }
        });

        container_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txt_container_3.getText().toString();
                presenter.onClickedButtonMenu(title);
            }
        });

        container_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txt_container_4.getText().toString();
                presenter.onClickedButtonMenu(title);
            }
        });
    }

    @Override
    public void listenerHealthScorePanel() {
        // Taps are ignored while nothing is pending. Before the first setHealthScoreData call the
        // flag is false, so the bell does nothing.
        iv_health_score_questionnaires.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPendingQuestionnaires) {
                    presenter.onPendingQuestionnairesClick();
                }
            }
        });

        // Taps on the chart are always forwarded, whatever the data.
        circle_multi_progress_bars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onHealthScoreGraphClick();
            }
        });
    }

    @Override
    public void listenerUserInformationPanel() {
        // The action is chosen once, from the task counts at this moment. With onboarding active,
        // 2 of 5 tasks done leads to my-task, while 5 of 5 leads to train-now. Only onCreateView
        // calls this, so the choice holds for the life of the view.
        if (presenter.isActiveOnBoarding()) {
            if (presenter.getInductionInformation().getTotalCompletedTasks() < presenter.getInductionInformation().getTotalTasks()) {
                if (btn_startnow != null) {
                    btn_startnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onClickButtonMyTask();
                        }
                    });
                }
            } else {
                if (btn_startnow != null) {
                    btn_startnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onClickButtonTrainNow();
                        }
                    });
                }
            }
        } else {
            if (btn_startnow != null) {
                btn_startnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onClickButtonTrainNow();
                    }
                });
            }
        }
    }

    @Override
    public void listenerWellbeingInformationPanel() {
        // The wellbeing button always goes to train-now, with no onboarding check.
        if (btn_startnow != null) {
            btn_startnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onClickButtonTrainNow();
                }
            });
        }
    }

    @Override
    public void setLoadingDataError() {
        try {
            // Shows a short toast with the generic login error text. Any exception while doing so
            // is only printed.
            Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setPrintMenu(ArrayList<MenuUserTab> menuUserTabs) {
        // Needs at least four entries. Entry i fills tile i+1 with its icon and title, and a null
        // entry leaves that tile as the layout defined it.
        if (menuUserTabs.get(0) != null) {
            ic_container_1.setImageResource(menuUserTabs.get(0).getIdDrawable());
            txt_container_1.setText(getTitleOption(menuUserTabs, 0));
        }
        if (menuUserTabs.get(1) != null) {
            ic_container_2.setImageResource(menuUserTabs.get(1).getIdDrawable());
            txt_container_2.setText(getTitleOption(menuUserTabs, 1));
        }
        if (menuUserTabs.get(2) != null) {
            ic_container_3.setImageResource(menuUserTabs.get(2).getIdDrawable());
            txt_container_3.setText(getTitleOption(menuUserTabs, 2));
        }
        if (menuUserTabs.get(3) != null) {
            ic_container_4.setImageResource(menuUserTabs.get(3).getIdDrawable());
            txt_container_4.setText(getTitleOption(menuUserTabs, 3));
        }
    }

    private String getTitleOption(ArrayList<MenuUserTab> menuUserTabs, int position) {
        // Maps a MenuUserTab id to a label. Ids 1 to 9 are upper-cased and ids 11 to 14 are kept
        // as written; id 10 and any unknown id give an empty string. For example, id 3 gives the
        // reservations string in capitals.
        String title = "";
        MenuUserTab menuUserTab = menuUserTabs.get(position);
        if (menuUserTab.getId() == 1) {
            title = getResources().getString(R.string.txt_activities_option).toUpperCase();
        } else if (menuUserTab.getId() == 2) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_free_training_option).toUpperCase();
        } else if (menuUserTab.getId() == 3) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_reservations_option).toUpperCase();
        } else if (menuUserTab.getId() == 4) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_achievements_option).toUpperCase();
        } else if (menuUserTab.getId() == 5) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_awards_option).toUpperCase();
        } else if (menuUserTab.getId() == 6) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_calendar_option).toUpperCase();
        } else if (menuUserTab.getId() == 7) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_devices_option).toUpperCase();
        } else if (menuUserTab.getId() == 8) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_diets_option).toUpperCase();
        } else if (menuUserTab.getId() == 9) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_health).toUpperCase();
        } else if (menuUserTab.getId() == 11) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_nav_menu_queries);
        } else if (menuUserTab.getId() == 12) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_nav_menu_news);
        } else if (menuUserTab.getId() == 13) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_nav_menu_documentation);
        } else if (menuUserTab.getId() == 14) {
            title = ClassApplication.getContext().getResources().getString(R.string.txt_nav_menu_actividades);
        }
        return title;
    }

    @Override
    public void showProgressBar() {
        // pb_sync is null on the health-score path, so the call does nothing there.
        if (pb_sync != null) {
            pb_sync.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (pb_sync != null) {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
            // loading ends.
            pb_sync.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void createToDialogTermLOPD(String textLOPD, boolean isCheckNotification) {
        try {
            // The dialog is shown only while the host activity is not finishing, and the context
            // is cast to Activity to check this.
            if (!((Activity) getContext()).isFinishing()) {
                Bundle args = new Bundle();
//			MESSAGE IN THE TITLE OF DIALOG
                args.putString("TITLE", getResources().getString(R.string.txt_cabecera_terminos_condiciones));
                args.putString("QUESTION_TYPE_1", textLOPD);
                args.putBoolean("CHECK_NOTIFICATION", isCheckNotification);
                DialogFragmentLOPD dialogFragmentLOPD = new DialogFragmentLOPD(this);
                dialogFragmentLOPD.setArguments(args);
                // Made non-cancelable so the user has to answer with OK or Cancel. Those answers
                // arrive back in onOkButtonClickDialogLOPD and onCancelButtonClickDialogLOPD.
                dialogFragmentLOPD.setCancelable(false);
                dialogFragmentLOPD.show(fragmentManager, "Dialog Fragment With Titles");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void navigateToLoginTg() {
        try {
            // Premium builds go to ViewCenterActivity tagged "premiun", and others go to LoginTg.
            // In both cases the three flags start a new task and clear the existing one, so Back
            // cannot return to this screen.
            if (IsPremiunApp.isPremiun()) {
                String TAG_PREMIUN = "premiun";
                Intent toViewCenterActivity = new Intent(getActivity(), ViewCenterActivity.class);
                toViewCenterActivity.putExtra("TAG", TAG_PREMIUN);
                toViewCenterActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                toViewCenterActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                toViewCenterActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(toViewCenterActivity);
            } else {
                Intent toViewIntent = new Intent(getActivity(), LoginTg.class);
                toViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                toViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                toViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(toViewIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setHealthScoreData(HealthScoreData data) {
        try {
            // Animates the score label from the previously shown value to the new one. Storing
            // lastScore afterwards makes the next update start from here.
            ScoreAnimationUtils.animIncrease(lastScore, data.progress, data.maxScore, tv_health_score_value);
            lastScore = data.progress;

            tv_metabolic_age_value.setText(String.valueOf(data.metabolicAge));
            tv_biological_age_value.setText(String.valueOf(data.biologicalAge));

            hasPendingQuestionnaires = hasPendingQuestionnaires(data);
            iv_health_score_questionnaires.setColorFilter(hasPendingQuestionnaires ? hasQuestionnairesColor : noQuestionnairesColor, PorterDuff.Mode.SRC_ATOP);

            // The float cast avoids integer division; for example, 45 of 60 gives 0.75 and so 75.
            // If maxScore is 0, the float result is infinite or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            int progress = (int) (100 * ((float) data.progress / data.maxScore));
            // A single arc is drawn: index 0 gets the percentage and the accent colour.
            int pbCount = 1;
            SparseIntArray pbIndexToProgress = new SparseIntArray();
            pbIndexToProgress.put(0, progress);

            SparseIntArray pbIndexToColor = new SparseIntArray();
            pbIndexToColor.put(0, accentColor);

            circle_multi_progress_bars.setContent(pbCount, pbIndexToProgress, null, pbIndexToColor, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean hasPendingQuestionnaires(HealthScoreData data) {
        // Returns true as soon as any category has a non-empty pendingForms list. Null lists count
        // as empty, and no categories at all gives false.
        boolean hasPendingQuestionnaires = false;
        for (HealthScoreCategory category : data.categories) {
            if (category.pendingForms != null && !category.pendingForms.isEmpty()) {
                hasPendingQuestionnaires = true;
                break;
            }
        }
        return hasPendingQuestionnaires;
    }

    private void setupView(View rootView) {
        try {
            // Replaces fonts across the whole root, including the inflated health-score widgets,
            // then sets the small progress drawable on the chart.
            FontChangeCrawler.replaceFonts(rootView);
            circle_multi_progress_bars.setProgressBarDrawable(R.drawable.shape_circle_multi_progress_small);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setBackgroundComponent() {
//		If Android Version is Lollipop or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches give both age labels the same white oval background.
            Drawable drawable = AppCompatResources.getDrawable(getActivity(), R.drawable.shape_oval_small_white);
            tv_metabolic_age_value.setBackground(drawable);
            tv_biological_age_value.setBackground(drawable);
        } else {
            tv_metabolic_age_value.setBackgroundResource(R.drawable.shape_oval_small_white);
            tv_biological_age_value.setBackgroundResource(R.drawable.shape_oval_small_white);
        }
    }

    private void setBackgroundCircleMultiProgressBar() {
        // Large oval drawn behind the chart.
        circle_multi_progress_bars.setBackgroundResource(R.drawable.shape_oval_big);
    }

    @Override
    public void navigateToHealthScore() {
        // The slide animation pair is applied after starting the activity, as it is for every
        // screen this fragment opens.
        HealthScoreMainActivity.start(getActivity());
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void navigateToPendingQuestionnaires() {
        MyQuestionnairesActivity.startPending(getActivity());
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void openBrowser(String url) {
        OpenBrowser.loadBrowser(getActivity(), url);
    }

    @Override
    public void navigateToAdsView(Ads item) {
        try {
            // Sends the ad under "ADS" with an empty "TAG", then finishes the host activity, so
            // the ad screen replaces it instead of stacking on it.
            Intent intent = new Intent(getActivity(), AdsActivity.class);
            intent.putExtra("TAG", "");
            intent.putExtra("ADS", item);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setPrintTrainingData(Training training) {
        btn_startnow.setText(getResources().getString(R.string.txt_btn_start_now).toUpperCase());
        txt_title_train.setText(getResources().getString(R.string.txt_training_today).toUpperCase());
        txt_subtitle_train.setText(training.getObjetive().toString().toUpperCase());
        txt_title_calories.setText(training.getCaloriesTraining().toString() + " " + getString(R.string.txt_unidad_kcal).toUpperCase());
    }

    @Override
    public void setPrintDataAssistantTasks(InductionInformation inductionInformation) {
        btn_startnow.setText(getResources().getString(R.string.btn_my_task).toUpperCase());
        txt_title_train.setText(getResources().getString(R.string.txt_assistant).toUpperCase());
        txt_subtitle_train.setText(String.valueOf(inductionInformation.getPercentageTasks()) + "% COMPLETADO");
        txt_title_calories.setText(getResources().getString(R.string.txt_number_tasks, String.valueOf(inductionInformation.getTotalCompletedTasks()), String.valueOf(inductionInformation.getTotalTasks())));
    }

    @Override
    public void setImageHomeAppUrl(String urlImageHomeAppUrl) {


        try {
            // Volley's ImageLoader calls onResponse once straight away, with a null bitmap when
            // the image is not cached, and again when the download completes. A null bitmap shows
            // the default background, which acts as a placeholder until the real image arrives.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            imageLoader.get(urlImageHomeAppUrl, new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    // A failed download falls back to the same default background.
                    setImageHomeDefault();

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    try {


                        if (response.getBitmap() != null) {


                            // The downloaded picture is set as the image content, while the
                            // default is set as the background.
                            iv_imageHomeAppUrl.setImageBitmap(response.getBitmap());


                        } else {


                            setImageHomeDefault();


                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageHomeDefault() {

        try {

            // setBackground exists only from API 16, so older versions use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                iv_imageHomeAppUrl.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_usertab_v2));
            } else {
                iv_imageHomeAppUrl.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.img_bg_usertab_v2));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void navigateToSchedule() {
        // Every navigateTo method below that uses setIntent passes one of the option codes
        // declared at the top of the class.
        setIntent(SCHEDULE);
    }

    @Override
    public void navigateToTrainFree() {
        setIntent(TRAINFREE);
    }

    @Override
    public void navigateToCalendar() {
        setIntent(CALENDAR);

    }

    @Override
    public void navigateToAwards() {
        setIntent(AWARDS);
    }

    @Override
    public void navigateToDevice() {
        setIntent(DEVICE);
    }

    @Override
    public void navigateToAchievements() {
        setIntent(ACHIEVEMENTS);
    }

    @Override
    public void navigateToNutrition() {
        setIntent(NUTRITION);
    }

    @Override
    public void navigateToReservations() {
        setIntent(RESERVATIONS);
    }

    @Override
    public void navigateToTrainNow() {
        setIntent(TRAININGNOW);
    }

    @Override
    public void navigateToMyTask() {
        // Does nothing unless onboarding is active. It opens the assistant when the onboarding
        // questionnaire has been answered, and the questionnaire otherwise.
        if (presenter.isActiveOnBoarding()) {
            if (presenter.isAnsweredOnboarding()) {
                Intent starter = new Intent(getActivity(), InductionAssistantActivity.class);
                // Request code 1 is the value onActivityResult checks before reloading the data.
                startActivityForResult(starter, 1);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            } else {
                Intent starter = new Intent(getActivity(), InductionQuestionnaire.class);
                startActivityForResult(starter, 1);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        }
    }

    @Override
    public void navigateToHealth() {
        setIntent(HEALTH);
    }

    @Override
    public void navigateToQueries() {
        setIntent(QUERIES);
    }

    @Override
    public void navigateToNews() {
        setIntent(NEWS);
    }

    @Override
    public void navigateToDocumentation() {
        // Documentation opens in the external browser instead of going through
        // ViewContainerActivity.
        openBrowser(OpenBrowser.URL_DOCUMENTATION);
    }


    @Override
    public void setIntent(int position) {
        try {
            Intent toViewContainerActivity = new Intent(getActivity(), ViewContainerActivity.class);
            toViewContainerActivity.putExtra("OPTION_MENU", position);
            startActivity(toViewContainerActivity);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCheckLOPD(boolean stateCheck) {
        // LOPD dialog callbacks are passed to the presenter unchanged.
        presenter.onCheckedListener(stateCheck);
    }

    @Override
    public void onOkButtonClickDialogLOPD() {
        presenter.OkButtonClickDialogQuestionType1();
    }

    @Override
    public void onCancelButtonClickDialogLOPD() {
        presenter.CancelButtonClickDialogQuestionType1();
    }

    @Override
    public void onResume() {
        // Adds nothing to the default resume behaviour.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first so it can stop updating views that are about to be
        // destroyed; the stubs' views go with them, so a new view inflates its own.
        presenter.onDestroy();
        viewInflatedHealthScore = null;
        viewInflatedUserInformation = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the induction screens' request code triggers a reload. resultCode is not checked,
        // so returning by cancel reloads the data too.
        if (requestCode == 1) {
            // Reload the data after returning from the induction screens
            if (presenter != null) {
                presenter.getInfoTrain();
            }
        }
    }

    /**
     * Bound by ButterKnife in initComponents, so both full layouts must contain these four tiles,
     * their icons and labels, both stubs and both containers.
     */
    @BindView(R.id.container_1)
    RelativeLayout container_1;
    @BindView(R.id.container_2)
    RelativeLayout container_2;
    @BindView(R.id.container_3)
    RelativeLayout container_3;
    @BindView(R.id.container_4)
    RelativeLayout container_4;
    @BindView(R.id.ic_container_1)
    ImageView ic_container_1;
    @BindView(R.id.ic_container_2)
    ImageView ic_container_2;
    @BindView(R.id.ic_container_3)
    ImageView ic_container_3;
    @BindView(R.id.ic_container_4)
    ImageView ic_container_4;
    @BindView(R.id.txt_container_1)
    TextView txt_container_1;
    @BindView(R.id.txt_container_2)
    TextView txt_container_2;
    @BindView(R.id.txt_container_3)
    TextView txt_container_3;
    @BindView(R.id.txt_container_4)
    TextView txt_container_4;
    @BindView(R.id.view_healtscore)
    ViewStub view_healtscore;
    @BindView(R.id.view_user_information)
    ViewStub view_user_information;
    @BindView(R.id.container_main_view_user_information)
    LinearLayout container_main_view_user_information;
    @BindView(R.id.container_main_view_healthscore)
    LinearLayout container_main_view_healthscore;
    /**
     * Shared widget fields filled by whichever lookup path setupMainContent took. Any field that
     * path does not look up stays null, which is why several display methods check for null.
     */
    ImageView iv_imageHomeAppUrl;
    TextView txt_title_train;
    TextView txt_subtitle_train;
    TextView txt_title_calories;
    Button btn_startnow;
    ProgressBar pb_sync;
    TextView tv_metabolic_age_value;
    TextView tv_biological_age_value;
    TextView tv_health_score_value;
    ImageView iv_health_score_questionnaires;
    CircleMultiProgressBar circle_multi_progress_bars;
    View blur_main_content;
}
