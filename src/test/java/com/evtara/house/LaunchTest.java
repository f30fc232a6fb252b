/*
 * Checks where the launcher routes: with no saved login to the onboarding activity, and with one
 * to the home card while the welcome activity finishes.
 */
package com.evtara.house;

import android.app.Activity;

import com.evtara.house.mvp.first.FirstLaunchPageActivity;
import com.evtara.house.mvp.main.MainActivity;
import com.evtara.house.mvp.main.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1: the launcher routes to onboarding, or with a saved login to the home card. */
public class LaunchTest extends AppTest {
    @Test
    public void withoutSavedLoginOpensOnboarding() {
        Activity screen = host.launch(WelcomeActivity.class, null);
        // host.launch returns the topmost unfinished activity, which is where the launcher routed.
        assertEquals(FirstLaunchPageActivity.class, screen.getClass());
    }

    @Test
    public void savedLoginOpensHomeCardAndClosesWelcome() throws Exception {
        Activity screen = launchLoggedIn(MEMBER, PASSWORD);
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(screen.findViewById(R.id.mHome_Positive).isShown());
        // activities.get(0) is the first one opened, the welcome activity.
        assertTrue(host.activities.get(0).isFinishing());
    }
}
