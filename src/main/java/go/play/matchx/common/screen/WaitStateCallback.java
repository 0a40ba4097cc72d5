/*
 * Tween callback that sets the shared game state to Wait and then calls StateGame.allowsHints, in
 * that order; the type and trigger arguments are ignored.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class WaitStateCallback implements TweenCallback {
    final StateGame game;

    WaitStateCallback(StateGame game) {
        this.game = game;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> trigger) {
        this.game.state = StateGame.State.Wait;
        StateGame.allowsHints();
    }
}
