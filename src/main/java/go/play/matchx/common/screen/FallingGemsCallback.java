/*
 * Tween callback that sets the shared game state to FallingGems when its tween fires; the type and
 * trigger arguments are ignored.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FallingGemsCallback implements TweenCallback {
    final StateGame game;

    FallingGemsCallback(StateGame game) {
        this.game = game;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> trigger) {
        this.game.state = StateGame.State.FallingGems;
    }
}
