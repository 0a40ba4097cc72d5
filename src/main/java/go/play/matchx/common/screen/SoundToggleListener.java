/*
 * Flips the game's sound flag when the sound button is tapped.
 */
package go.play.matchx.common.screen;

import go.play.ui.ClickListener;

final class SoundToggleListener implements ClickListener {
    final MenuButtonScreen screen;

    SoundToggleListener(MenuButtonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap() {
        screen.game.soundEnabled = !screen.game.soundEnabled;
    }
}
