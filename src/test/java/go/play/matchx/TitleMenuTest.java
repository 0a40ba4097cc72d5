/*
 * Drives the title menu on the emulated phone. Each test starts the main activity afresh and taps
 * menu points given in screen coordinates. It then checks what reaches the platform (a toast, a
 * started activity, a finishing activity) or the game's sound flag and its stored preference.
 */
package go.play.matchx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import go.play.OnPhone;
import go.play.matchx.catalog.match2.MatchLevelScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TitleMenuTest extends OnPhone {
    @Before
    public void startGame() {
        start(new Intent());
    }

    @Test
    public void playOpensTheLevelScreen() {
        assertTrue(play() instanceof MatchLevelScreen);
    }

    @Test
    public void theButtonsReachThePlatform() {
        phone.tap(116, 611);
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        phone.tap(376, 611);
        assertEquals(1, ShadowToast.shownToastCount());
        // This tap must start an activity whose action is ACTION_VIEW, read back from the shadow's
        // record of started activities.
        phone.tap(206, 611);
        assertEquals(Intent.ACTION_VIEW, shadowOf(phone.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theSoundButtonFlipsTheSettingAndItStaysAfterARestart() {
        assertTrue(game().soundEnabled);
        phone.tap(286, 611);
        assertFalse(game().soundEnabled);
        // Starting the activity again must read the flag back from preferences, and tapping once
        // more must store true under "sound".
        start(new Intent());
        assertFalse(game().soundEnabled);
        phone.tap(286, 611);
        assertTrue(game().prefs.getBoolean("sound"));
    }

    @Test
    public void backAtTheTitleMenuExits() {
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }
}
