/*
 * Robolectric test of how the container screen dispatches on its OPTION_MENU extra. Some options
 * place a fragment in the content view, some start another screen, and option 10 also finishes the
 * container. Option 7, which has no section of its own, shows a plain screen that echoes the
 * option. open builds and sets up a new activity for each option.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.content.Intent;

import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.ActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm.UserFormActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.SyncSettingsActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.MyActivityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewContainerActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    private ViewContainerActivity open(int optionMenu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContainerActivity.class)
                .putExtra("OPTION_MENU", optionMenu);
        return Robolectric.buildActivity(ViewContainerActivity.class, intent).setup().get();
    }

    @Test
    public void eachOptionShowsItsSection() {
        // Options 5 and 9 both land on the activities tab, and 15 lands on the activity section.
        assertTrue(open(5).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ActivitiesTabFragment);
        assertTrue(open(9).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ActivitiesTabFragment);
        assertTrue(open(15).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MyActivityFragment);

        // Option 10 starts the user form and leaves the container finishing.
        ViewContainerActivity health = open(10);
        assertEquals(UserFormActivity.class.getName(), shadowOf(health).getNextStartedActivity().getComponent().getClassName());
        assertTrue(health.isFinishing());
        // Option 16 starts the sync settings screen.
        assertEquals(SyncSettingsActivity.class.getName(), shadowOf(open(16)).getNextStartedActivity().getComponent().getClassName());
        // An option without a section of its own is the plain screen.
        assertTrue(AppHost.texts(open(7).getWindow().getDecorView()).contains("OPTION_MENU: 7"));
    }
}
