/*
 * Base for overlays drawn over a StateGame. Subclasses override draw, touchUp and onBackPressed,
 * whose defaults draw nothing and report input as unhandled.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.math.Vector3;

import go.play.matchx.common.config.GameConfig;

public class Table {
    public StateGame game = null;
    protected GameConfig config;
    /**
     * Scratch vector reused when unprojecting touches.
     */
    protected Vector3 touchPoint;

    public Table(StateGame game) {
        this(game, true);
    }

    public Table(StateGame game, boolean quick) {
        this.game = game;
        this.config = GameConfig.getInstance();
        this.touchPoint = new Vector3();
        // quick selects a 0.2-second screen fade; otherwise the fade is 0.5 seconds.
        if (quick) {
            this.game.mainGame.setFadeDuration(0.2F);
        } else {
            this.game.mainGame.setFadeDuration(0.5F);
        }

    }

    public void draw() {
    }

    public boolean touchUp(int button) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }
}
