package go.play.matchx.common.screen;

import go.play.matchx.common.config.GameService;
import go.play.ui.ClickListener;

/**
 * Opens the leaderboard of the game service for the leaderboard button.
 */
final class FirstButtonListener implements ClickListener {
    final MenuButtonScreen screen;

    FirstButtonListener(MenuButtonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTap() {
        GameService.showLeaderboard(screen.game.platform);
    }
}
