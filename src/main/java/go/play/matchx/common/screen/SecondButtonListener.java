package go.play.matchx.common.screen;

import go.play.matchx.common.config.GameService;
import go.play.ui.ClickListener;

/**
 * Opens the achievements of the game service for the achievements button.
 */
final class SecondButtonListener implements ClickListener {
    final MenuButtonScreen screen;

    SecondButtonListener(MenuButtonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap() {
        GameService.showAchievements(screen.game.platform);
    }
}
