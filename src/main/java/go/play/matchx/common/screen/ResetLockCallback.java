package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears hintShaking so a new shake may start.
 */
final class ResetLockCallback implements TweenCallback {
    final StateGame game;

    ResetLockCallback(StateGame game) {
        this.game = game;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> trigger) {
        this.game.hintShaking = false;
    }
}
