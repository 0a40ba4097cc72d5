/*
 * Hands the game's share text to the platform share action when the score table's share button is
 * tapped.
 */
package go.play.matchx.common.screen.newui;

import go.play.ui.ClickListener;

final class ShareClickListener implements ClickListener {
	final ScoreTableNew table;

	ShareClickListener(ScoreTableNew table) {
		this.table = table;
	}

	@Override
	public final void onTap() {
		table.game.mainGame.platform.share(table.game.shareText());
	}
}
