/*
 * Runs a tap-to-clear level. A tap selects the connected same-kind group around a cell through
 * BoardMatch2.findMatch and shows its score popup. A second tap inside that group, or the first
 * tap when confirmTap is off, moves the state to SwappingGems so hasMovesLeft can hand the group
 * to the base screen. Each level's target grows by a fixed step from a base up to a cap, and play
 * starts one level past the stored high score. When falling ends with no group of two left,
 * onFallingDone grants a bonus, update clears the leftover pieces one by one, and endLevel saves a
 * new best level.
 */
package go.play.matchx.catalog.match2;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.AbstractMainGame.Difficult;
import go.play.matchx.common.ScorePopup;
import go.play.matchx.common.config.GameService;
import go.play.matchx.common.config.GameService.AchievementBoost;
import go.play.matchx.common.config.GameService.Leaderboard;
import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Cell;
import go.play.matchx.common.core.LevelConfig;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.scoring.Scorer;
import go.play.matchx.common.core.scoring.limit.LimitCounter;
import go.play.matchx.common.core.objective.counter.TargetCounter;
import go.play.matchx.common.screen.GameTable;
import go.play.matchx.common.screen.LevelScreen;
import go.play.matchx.common.screen.StateGame.State;
import go.play.matchx.common.screen.newui.RestartScoreTable;
import go.play.matchx.helper.CoreAssets;

public final class MatchLevelScreen extends LevelScreen {
	private String 				scoreText;
	private String 				bonusText;
	/**
	 * Starts below zero so the first LastBonus frame removes a piece at once; after that, update
	 * counts it down by delta.
	 */
	private double 				bonusTimer = -1;
	/**
	 * Counts down during LastBonus. The level can reach TimeFinished only after this drops below
	 * zero, and reset puts it back to 1.
	 */
	private double 				fadeTimer = 1;
	private Match 				selectedMatch;
	private ScorePopup 			matchPopup;
	private boolean 			confirmTap;
	private String 				paddedLevelText;
	private int 				levelNumber; // current level
	private LevelConfig 		targetConfig;
	/**
	 * Defaults confirmTap to on, so a group is cleared only on a second tap.
	 */
	public MatchLevelScreen(final AbstractMainGame game, final Difficult difficulty) {
		this(game, difficulty, true);
	}
	public MatchLevelScreen(final AbstractMainGame game, final Difficult difficulty,
			final boolean confirmTap) {
		super(game, difficulty);

		this.confirmTap = confirmTap;

		switch (difficulty) {
			// The level starts from the stored high score; nextLevel below then
			// advances it by one, so play begins on the level after the best one.
			case Easy   : this.levelNumber = (int) this.getHighScore();
						  this.targetConfig = new LevelConfig(800, 50, 3800);
						  break;
			case Normal : this.levelNumber = (int) this.getHighScore();
						  this.targetConfig = new LevelConfig(600, 40, 1500);
						  break;
			default	 	: this.levelNumber = (int) this.getHighScore();
						  this.targetConfig = new LevelConfig(400, 30, 1000);
					  	  break;
		}

		// This call sets the level number, level text and scorer, so it must run after
		// targetConfig is set.
		nextLevel();
	}

    private void playSound(){
        if (game.soundEnabled) {
            PackBarSkin.selectSound.play();
        }
    }

 	/**
 	 * Grows faster than the group size: 2 pieces give 10 * 2 = 20, 3 give 15 * 3 = 45, and 5 give
 	 * 25 * 5 = 125, while 0 gives 0.
 	 */
 	@Override protected final int scoreFor(final int itemsMatching) {
 		return (((itemsMatching - 2) * 5 + 10) * itemsMatching);
 	}

 	@Override protected final void reset() {
 		super.reset();

 		fadeTimer = 1;
 		scoreText = scorer.getGoal().getProgress() + "/" + scorer.getGoal().getTarget();
 	}

 	@Override
 	public final void update(final double delta) {
 		super.update(delta);

 		if (state == State.LastBonus) {
 			// Each pass removes only the first non-empty cell in column order. The empty cells
 			// passed on the way reset bonusTimer, so the next removal waits for that timer to run
 			// out.
 			if (bonusTimer < 0) {
 				boolean stop = false;
 				for (int x = 0; x < board.width; x++) {
 					for (int y = 0; y < board.height; y++) {

                        // If the piece is an actual piece, remove it and
                        // create particle effect.
 						if (!stop && !board.getPiece(x, y).isEmpty()) {
 							final ParticleEffect effect = new ParticleEffect(starEffect);
 							effect.setPosition(this.cellCenterX(x), cellCenterY(y));
 							effect.start();
 							particleEffects.add(effect);

 							board.removePiece(x, y);

                            if (game.soundEnabled) {
                                PackBarSkin.match1Sound.play();
                            }

 							// stop breaks out of the inner loop; the outer loop keeps running but
 							// breaks at once on each next column's first cell.
 							stop = true;
 							break;
 						} else if (stop) {
 							break;
 						} else {
 							bonusTimer = 0.10000000149011612D;
 						}
 					}
 				}
 				// Reaching here without stop means no piece was left. The level ends only once
 				// fadeTimer has also run out.
 				if (stop == false && fadeTimer < 0) {
 					this.state = State.TimeFinished;
 				}
 			} else {
 				bonusTimer -= delta;
 			}
 			fadeTimer -= delta;
 		}
 	}

 	@Override
 	protected final void drawGrid(final SpriteBatch sB) {
 		// The batch is closed for drawRect and then reopened, so the caller gets it back begun, as
 		// it was passed in.
 		sB.end();
 		drawRect(boardOrigin.x, boardOrigin.y,
 				 board.width * this.cellSize,
 				 board.height * this.cellSize,
 				 shadeDark);
 		sB.begin();
 	}

 	@Override
 	public final boolean isValidMove(final Cell cell) {

 		// The first tap selects the group under the cell. A popup with the group's score appears
 		// only for groups of two or more, placed 5 pixels into the anchor cell.
 		if (state == State.Wait) {
 			this.state = State.SelectedGem;
 			selectedCell.x = cell.x;
 			selectedCell.y = cell.y;
 			this.selectedMatch = ((BoardMatch2) this.board).findMatch(cell.x, cell.y);

 			if (selectedMatch.size() > 1) {
                playSound();
 				this.swapTimer = 5D;
 				this.matchPopup = new ScorePopup(game,
                    CoreAssets.scoreFont,
                   scoreFor(selectedMatch.size()),
                   boardOrigin.x + this.selectedMatch.anchorCell().x * this.cellSize + 5F,
                   boardOrigin.y + this.selectedMatch.anchorCell().y * this.cellSize + 5F,
                   true);
 			} else {
 				this.matchPopup = null;
 			}

 		} else if (state == State.SelectedGem) {

 			// A tap outside the current group reselects, just like a first tap. A tap inside it
 			// confirms the group, even a single cell, which hasMovesLeft then rejects.
 			if (!selectedMatch.contains(cell)) {
 				selectedCell.x = cell.x;
				selectedCell.y = cell.y;
				this.selectedMatch = ((BoardMatch2) this.board).findMatch(cell.x, cell.y);

				if (selectedMatch.size() > 1) {
                    playSound();
					this.swapTimer = 5D;
					this.matchPopup = new ScorePopup(game,
                                CoreAssets.scoreFont,
                                scoreFor(selectedMatch.size()),
                                boardOrigin.x + this.selectedMatch.anchorCell().x * this.cellSize + 5F,
                                boardOrigin.y + this.selectedMatch.anchorCell().y * this.cellSize + 5F,
                                true);
				} else {
					this.matchPopup = null;
				}
 			} else {

 				this.swapCell.x = selectedCell.x;
 				this.swapCell.y = selectedCell.y;
 				this.state = State.SwappingGems;

 				// Only the highest tier reached is unlocked for each confirm: a group of 10
 				// unlocks MAGIC alone.
 				if (this.selectedMatch.size() >= 12) {
 					GameService.unlockAchievement(this.game.platform, AchievementBoost.SWAP);
 				} else if (this.selectedMatch.size() >= 9) {
 					GameService.unlockAchievement(this.game.platform, AchievementBoost.MAGIC);
 				} else if (this.selectedMatch.size() >= 6) {
 					GameService.unlockAchievement(this.game.platform, AchievementBoost.STAR);
 				}
 			}
 		}
 		return true;
 	}

 	@Override
 	protected final void showTarget() {

 	}

 	/**
 	 * The intro is skipped, and the level goes straight to waiting for a tap.
 	 */
 	@Override protected final void showTargetIntro() {
 		this.state = State.Wait;
 	}

 	@Override
 	protected final void drawHeader(final SpriteBatch sB) {
 		CoreAssets.normalFont.draw(sB,
 					this.settings.translate("Target"),
 					164F, 10F);

 		CoreAssets.scoreFont.draw(sB,
 					this.scoreText,
 					168F, 54F);

 		CoreAssets.normalFont.draw(sB,
 					this.settings.translate("Level"),
 					14F, 10F);

 		CoreAssets.scoreFont.draw(sB,
 					this.paddedLevelText,
 					18F, 54F);
 	}

 	@Override
 	protected final Board createBoard() {
 		Board b;
 		// Each difficulty sets grid size and cell size together. Easy spans 8 * 58 = 464 pixels
 		// across, Normal 7 * 65 = 455, and the default 9 * 52 = 468. Normal replaces boardOrigin
 		// with a new vector, while the others change the existing one.
 		switch (this.difficulty) {
 			case Easy:
 				boardOrigin.x = 8;
				boardOrigin.y = 129;
 				this.cellSize = 58;
 				b = new BoardMatch2(8, 10);
 				break;

 			case Normal:
 				this.boardOrigin = new Vector2(13, 159);
 				this.cellSize = 65;
 				b = new BoardMatch2(7, 8);
 				break;

 			default:
 				boardOrigin.x = 6;
				boardOrigin.y = 133;
 				this.cellSize = 52;
 				b = new BoardMatch2(9, 11);
 				break;
 		}

 		return b;
 	}
 	@Override
 	protected final void drawSelection(final SpriteBatch sB) {
 		for (final Cell cell : selectedMatch) {
 			sB.setColor(1F, 1F, 1F, 1F);
 			sB.draw(CoreAssets.selector,
 					boardOrigin.x + cell.x * this.cellSize,
 					boardOrigin.y + cell.y * this.cellSize,
 					this.cellSize,
 					this.cellSize);
 			sB.setColor(1F, 1F, 1F, 1F);
 		}
 	}

 	@Override
 	protected final GameTable createScoreTable() {
 		return new RestartScoreTable(
    					this,
    					this.scorer.getGoal().getProgress());
 	}
 	@Override
 	public final void goToLevels() {
 		game.goToScreen("StateMenu");
 	}
 	@Override
 	protected final void onSelectedGem() {
 		// With confirmTap on, the swap waits for the second tap in isValidMove.
 		if (!confirmTap) {
 			this.swapCell.x = selectedCell.x;
			this.swapCell.y = selectedCell.y;
 			this.state = State.SwappingGems;
 		}
 	}
 	@Override
 	protected final void endLevel() {
 		// The high score holds a level number, the one the constructor starts from, so a record is
 		// saved only when a won level passes it. The ad is shown on every end and is tagged by
 		// outcome.
 		if (this.scorer.isWon() && levelNumber > this.getHighScore()) {
 			// New record

 			super.saveHighScore(levelNumber);

 			GameService.checkLevelAchievements(game.platform, levelNumber);

 			this.game.platform.submitScore(GameService.getLeaderboardId(Leaderboard.HighStar.ordinal()), levelNumber);
 		}
 		game.platform.showInterstitialAd(this.scorer.isWon() ? "win" : "fail");
 	}

 	@Override protected final void onFallingDone() {

 		// With no group of two or more left, the level turns to its final bonus. The bonus is the
 		// score capped at the target, minus scoreFor of the pieces left, floored at 0: target 800,
 		// score 900 and 3 pieces left give 800 - 45 = 755.
 		if (this.board.getSolutions().isEmpty()) {
 			this.state = State.LastBonus;
 			int piecesLeft = 0;
 			for (int x = 0; x < board.width; x++) {
 				for (int y = 0; y < board.height; y++) {
 					if (!this.board.getPiece(x, y).isEmpty()) {
 						piecesLeft += 1;
 					}
 				}
 			}

 			final long totalScore = this.scorer.getScore();

 			int score = (int) (totalScore > this.scorer.getGoal().getTarget() ? this.scorer.getGoal().getTarget() : totalScore) - scoreFor(piecesLeft);

 			score = score > 0 ? score : 0;

 			this.scorer.addScore(score);
 			this.scoreText = this.scorer.getGoal().getProgress() + "/" + this.scorer.getGoal().getTarget();

 			this.bonusText = "Bonus: " + score + "\r\n" + "Remain: " + piecesLeft;
 		} else {
 			this.state = State.Wait;
 		}
 	}

 	@Override protected final void spawnMatchEffects() {
 		super.spawnMatchEffects();
 		this.scoreText = this.scorer.getGoal().getProgress() + "/" + this.scorer.getGoal().getTarget();
 	}

 	@Override
 	public final long getBestScore() {

 		// Reads a per-level key, for example "score4" for level 4.
 		return this.game.prefs.getLong("score" + levelNumber);
 	}

 	@Override
 	public final void nextLevel() {
 		// The level text is padded to two digits: 7 becomes "07", and 12 stays "12".
 		this.levelNumber++;

 		if (this.levelNumber < 10) {
 			this.paddedLevelText = "0" + this.levelNumber;
 		} else {
 			this.paddedLevelText = "" + this.levelNumber;
 		}

 		final LevelConfig config = this.targetConfig;

 		final int min = config.base;
 		final int inc = config.step;
 		final int max = config.max;

 		// The target rises by step for each level and stops at max: Easy gives 800 on level 1,
 		// 1000 on level 5, and 3800 from level 61 on.
 		int cur = min + inc * (this.levelNumber - 1);
 		cur = cur > max ? max : cur;

 		// A new Scorer for each level starts progress afresh, and scoreText is rebuilt to show it.
 		this.scorer = new Scorer(new TargetCounter(cur), new LimitCounter(-1L));
 		this.scoreText = this.scorer.getGoal().getProgress() + "/" + this.scorer.getGoal().getTarget();
 	}

 	@Override
 	public final String getLevelText() {
 		return this.paddedLevelText;
 	}

 	@Override
 	public final int getStars() {
 		final long totalScore = this.scorer.getScore();
 		final long target = this.scorer.getGoal().getTarget();

 		int stars = 0;
 		// Stars follow the score relative to the target: with target 800, a score of 1200 gives 3,
 		// 960 gives 2, 800 gives 1, and anything less gives 0.
 		if (totalScore >= target * 1.5F) {
 			stars = 3;
 		} else if (totalScore >= target * 1.2D) {
 			stars = 2;
 		} else if (totalScore >= target) {
 			stars = 1;
 		}

 		return stars;
 	}

 	@Override
 	public final boolean isWin() {
 		return scorer.isWon();
 	}

 	@Override protected final void drawExtras() {
 		// matchPopup is null for a single-cell selection, so only groups of two or more show it.
 		if (state == State.SelectedGem) {
 			if (matchPopup != null) {
 				matchPopup.draw();
 			}
 		}
 	}

 	@Override
 	protected final boolean hasMovesLeft() {
 		// matches is rebuilt from the selected group alone, and only when that group has two or
 		// more cells, so a confirmed single cell reports no move.
 		matches = new MultipleMatch();
 		if (selectedMatch.size() > 1) {
 			matches.add(selectedMatch);
 		}

 		if (matches.isEmpty()) {
 			return false;
 		} else {
 			return true;
 		}
 	}

 	@Override
 	public final void render() {
 		super.render();

 		// Draw
 		if (this.state == State.LastBonus) {
 			final SpriteBatch sB = this.game.getBatch();
 			CoreAssets.menuFont.draw(sB, this.bonusText, 160, 300);
 		}
 	}

 	@Override public final String shareText() {
		return "Amazing! I reach level " + this.levelNumber + "." + "\r";
	}
}
