/*
 * A result table that, when sound is on, plays the win or loss sound as it is created, labels its
 * second menu entry Restart and lists the given score beside the game's high score.
 */
package go.play.matchx.common.screen.newui;

import go.play.matchx.common.ScoreEntry;
import go.play.matchx.common.screen.StateGame;
import go.play.matchx.helper.Assets;

import java.util.ArrayList;

public final class RestartScoreTable extends ScoreTableNew {
	
	public RestartScoreTable(StateGame game, long score) {
		super(game, score);
		if (this.game.mainGame.soundEnabled) {
			if (this.game.isWin()) {
				Assets.winSound.play();
			} else {
				Assets.lostSound.play();
			}
		}	
	}

	@Override
	protected final String getRestartLabel() {
		return "Restart";
	}
	
	@Override
	protected final ArrayList buildScores(long score) {
		ArrayList scoreEntries = new ArrayList();

		scoreEntries.add(new ScoreEntry("Score:", String.valueOf(score)));
		long bigScore = game.getHighScore();
		scoreEntries.add(new ScoreEntry("Best:", String.valueOf(bigScore)));
		return scoreEntries;
	}	
}
