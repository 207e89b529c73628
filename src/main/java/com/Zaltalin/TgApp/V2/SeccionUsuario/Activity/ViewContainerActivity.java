package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.support.v4.app.Fragment;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

/**
 * Shows the section of the home-tab option it is started with ("OPTION_MENU"), or the plain screen
 * when the option has no section.
 */
public class ViewContainerActivity extends PlainScreenActivity {

    @Override
    protected void showContent() {
        Fragment section = createSection(getIntent().getIntExtra("OPTION_MENU", 0));
        if (section == null) {
            super.showContent();
        } else if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, section).commit();
        }
    }

    /**
     * The section's Fragment for an option (the home tab's SCHEDULE 5, RESERVATIONS 9, TRAINFREE
     * 15, DEVICE 16, ...), null for the plain screen. A section joins with one case here.
     */
    protected Fragment createSection(int optionMenu) {
        switch (optionMenu) {
            default:
                return null;
        }
    }
}
