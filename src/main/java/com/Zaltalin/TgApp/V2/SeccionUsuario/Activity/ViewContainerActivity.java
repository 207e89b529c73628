package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.ActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm.UserFormActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.SyncSettingsActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.MyActivityFragment;

/**
 * Shows the section of the home-tab option it is started with ("OPTION_MENU"), or the plain screen
 * when the option has no section. A section that is a screen of its own is opened in its place.
 */
public class ViewContainerActivity extends PlainScreenActivity {

    @Override
    protected void showContent() {
        int optionMenu = getIntent().getIntExtra("OPTION_MENU", 0);
        Class<?> screen = getSectionScreen(optionMenu);
        Fragment section = createSection(optionMenu);
        if (screen != null) {
            startActivity(new Intent(this, screen));
            finish();
        } else if (section == null) {
            super.showContent();
        } else if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, section).commit();
        }
    }

    /**
     * The section's Fragment for an option (the home tab's SCHEDULE 5, RESERVATIONS 9, TRAINFREE
     * 15), null for the plain screen.
     */
    protected Fragment createSection(int optionMenu) {
        switch (optionMenu) {
            case 5:
            case 9:
                return ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION);
            case 15:
                return MyActivityFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * The screen of an option whose section is an activity (HEALTH 10, DEVICE 16), else null.
     */
    private Class<?> getSectionScreen(int optionMenu) {
        switch (optionMenu) {
            case 10:
                return UserFormActivity.class;
            case 16:
                return SyncSettingsActivity.class;
            default:
                return null;
        }
    }
}
