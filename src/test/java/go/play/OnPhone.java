/*
 * Base for Robolectric tests that launch the activity on a Device, wait for game states by polling
 * which object holds libGDX input, and read a tag's INFO log messages.
 */
package go.play;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import go.play.device.Device;
import go.play.device.ShadowDeviceGLES20;
import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.screen.StateGame;
import go.play.matchx.common.screen.TitleScreen;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game through MainActivity on the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceGLES20.class)
public abstract class OnPhone {
    protected Device phone;

    /**
     * Starts MainActivity and runs it until the title menu has the input.
     */
    protected void start(Intent intent) {
        phone = new Device(intent);
        // Each screen extends InputAdapter, so the input processor names the screen in front; the
        // test fails if the title menu doesn't take it within the limit of 15.
        assertTrue(phone.runUntil(() -> screen() instanceof TitleScreen, 15));
    }

    protected static Object screen() {
        return Gdx.input.getInputProcessor();
    }

    protected static AbstractMainGame game() {
        // The running listener is the game itself, so tests can read its fields directly.
        return (AbstractMainGame) Gdx.app.getApplicationListener();
    }

    /**
     * Taps Play and waits for the level's board to take taps.
     */
    protected StateGame play() {
        phone.tap(240, 380);
        assertTrue(phone.runUntil(() -> screen() instanceof StateGame
                && ((StateGame) screen()).state == StateGame.State.Wait, 5));
        return (StateGame) screen();
    }

    protected static List<String> logs(String tag) {
        // Only INFO messages are kept, in logging order, as their text.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == Log.INFO)
                .map(l -> l.msg).collect(Collectors.toList());
    }
}
