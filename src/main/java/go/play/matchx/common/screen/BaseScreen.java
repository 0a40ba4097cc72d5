package go.play.matchx.common.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.InputAdapter;

import go.play.matchx.AbstractMainGame;

/**
 * Base of every screen: the game it belongs to, its tweens, and the hooks the game calls when it
 * enters the screen and on every frame. The hooks do nothing unless a screen overrides them.
 */
public abstract class BaseScreen extends InputAdapter {
    public final AbstractMainGame game;
    /**
     * The same game as game, under the name the tables read.
     */
    public final AbstractMainGame mainGame;
    /**
     * Each screen has its own tweens; they advance only while the game calls this screen's update,
     * that is while it is current.
     */
    protected final TweenManager tweenManager = new TweenManager();

    public BaseScreen(AbstractMainGame game) {
        this.game = game;
        this.mainGame = game;
    }

    /**
     * Called once a frame: advances the tweens, then the screen's own updateState.
     */
    public void update(double delta) {
        // Tweens go first, so updateState sees this frame's tweened values.
        tweenManager.update((float) delta);
        updateState(delta);
    }

    public void updateState(double delta) {
    }

    public void render() {
    }

    public void show() {
    }

    public void onShow() {
    }

    /**
     * The game calls this on the old screen before it enters the next.
     */
    public void onHide() {
    }

    public void resetState() {
    }

    public void restart() {
    }

    /**
     * On entry the game calls resume, restart and resetState, in that order.
     */
    public void resume() {
    }
}
