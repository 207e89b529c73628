/*
 * Starts the app from a member JSON fixture through StartApp.show and checks the returned text
 * begins with MainActivity's Inicio tab and contains ACTIVIDADES.
 */
package apphost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void theStartShowsTheSignedInMembersHomeTab() throws Exception {
        String shown = StartApp.show("example/member.json", "");
        assertTrue(shown, shown.startsWith("[MainActivity]\n  Inicio\n"));
        assertTrue(shown, shown.contains("ACTIVIDADES"));
    }
}
