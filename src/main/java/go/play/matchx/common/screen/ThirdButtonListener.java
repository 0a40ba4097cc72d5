/*
 * Asks the platform to open the app rating when the rate button is tapped.
 */
package go.play.matchx.common.screen;

import go.play.ui.ClickListener;

final class ThirdButtonListener implements ClickListener {
    final MenuButtonScreen screen;

    ThirdButtonListener(MenuButtonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap() {
        screen.game.platform.rateApp();
    }
}
