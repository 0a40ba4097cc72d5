/*
 * Tween callback that empties the game's effectSprites list when its tween fires; the type and
 * trigger arguments are ignored.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ClearGemsCallback implements TweenCallback {
    final StateGame game;

    ClearGemsCallback(StateGame game) {
        this.game = game;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> trigger) {
        this.game.effectSprites.clear();
    }
}
