/*
 * Opens the platform leaderboard for the current difficulty name when the ranking button on a
 * score table is tapped.
 */
package go.play.matchx.common.screen.newui;

import go.play.ui.ClickListener;
import go.play.matchx.common.config.GameService;

final class RankingClickListener implements ClickListener {
	final ScoreTableNew table;

	RankingClickListener(ScoreTableNew table) {
		this.table = table;
	}

	@Override
	public final void onTap() {
		GameService.showLeaderboard(table.game.mainGame.platform, table.game.getDifficultyName());
	}
}
