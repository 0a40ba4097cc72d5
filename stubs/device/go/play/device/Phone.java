/*
 * The start of the game here: MainActivity on the Robolectric phone. It runs the frames, taps the
 * points that the system property "taps" lists ("x,y" in screen points, or "hint" for a cell of a
 * group on the board), and prints the game's output, the stand-ins' logs, and after each tap the
 * screen that has the input, with the board and score when it is a level.
 */
package go.play.device;

import com.badlogic.gdx.Gdx;

import go.play.matchx.common.core.Cell;
import go.play.matchx.common.screen.StateGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceGLES20.class)
public class Phone {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        final Device phone = new Device();
        phone.run(2);
        show();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("hint") && Gdx.input.getInputProcessor() instanceof StateGame) {
                final Cell c = (Cell) ((StateGame) Gdx.input.getInputProcessor()).board.getHintCells().get(0);
                phone.tapCell(c.x, c.y);
            } else if (tap.contains(",")) {
                final String[] xy = tap.split(",");
                phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            System.out.println("tap " + tap);
            phone.run(2);
            show();
        }
    }

    private static void show() {
        final Object screen = Gdx.input.getInputProcessor();
        System.out.println("screen: " + (screen == null ? "splash" : screen.getClass().getSimpleName()));
        if (screen instanceof StateGame) {
            final StateGame level = (StateGame) screen;
            System.out.println("state: " + level.state + ", score: " + level.scorer.getScore());
            for (int y = 0; y < level.board.height; y++) {
                final StringBuilder row = new StringBuilder();
                for (int x = 0; x < level.board.width; x++) {
                    final String type = level.board.getPiece(x, y).getType().name();
                    row.append(type.equals("sqEmpty") ? '.' : type.charAt(2));
                }
                System.out.println(row);
            }
        }
    }
}
