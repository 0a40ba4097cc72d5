package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears swapPending so a new swap may start.
 */
final class ResetLockCallback implements TweenCallback {
    final StateGame game;

    ResetLockCallback(StateGame game) {
        this.game = game;
    }

    @Override
    public final void onEvent(int j, BaseTween<?> trigger) {
        this.game.swapPending = false;
    }
}
