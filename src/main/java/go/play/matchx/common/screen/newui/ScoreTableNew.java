/*
 * Draws the end-of-level result dialog and routes taps on its four buttons. The constructor reads
 * the level and best-score text from the game, attaches share and ranking listeners, then asks the
 * subclass for its restart label and score entries before setting the state to ShowScores, the
 * only state draw renders. draw lays out the dialog, stars or result text, score lines and icons
 * each frame. touchUp maps the pointer into world coordinates and tests the menu, next, share and
 * ranking buttons in that order, and only the first hit acts.
 */
package go.play.matchx.common.screen.newui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import go.play.ui.ClickArea;
import go.play.matchx.common.ScoreEntry;
import go.play.matchx.common.screen.GameTable;
import go.play.matchx.common.screen.LevelScreen;
import go.play.matchx.common.screen.StateGame;
import go.play.matchx.helper.Assets;

import java.util.ArrayList;

public abstract class ScoreTableNew extends GameTable {
	/**
	 * These bounds serve both drawing and hit testing, so moving the menu or next button means
	 * changing only its rectangle here.
	 */
	private static final Rectangle menuButtonBounds = new Rectangle(80, 492, 85, 85);
	private static final Rectangle nextButtonBounds = new Rectangle(200, 484, 207, 85);

	/**
	 * The constructor always ends in ShowScores; draw renders nothing in any other state.
	 */
	enum State {
		RequestPlayerName,
		ShowScores
	}
	private long score;
	
	String resultText;

	private static final Color titleColor = Color.valueOf("A56941");

	ClickArea menuButton =new ClickArea(menuButtonBounds);
	ClickArea nextButton= new ClickArea(nextButtonBounds);

	private String levelText ;
	private String bestScoreText;
	
	// Share, Rank Button
	ClickArea shareButton = new ClickArea(new Rectangle(300, 334, 60, 60));	
	ClickArea rankingButton;

	private ArrayList menuEntries;

	private State state;

	private ArrayList scoreEntries;
	
	public ScoreTableNew(StateGame game, long score) {
		super(game);
		// Both casts require game to be a LevelScreen, and any other StateGame throws
		// ClassCastException here. The best score is captured once as text, so draw shows this
		// snapshot rather than a live value.
		levelText = "Level-"+((LevelScreen)game).getLevelText();
		bestScoreText = ""+((LevelScreen)game).getBestScore();
		shareButton.listener = new ShareClickListener(this);
		rankingButton =new ClickArea(new Rectangle(300, 394, 60, 60));
		rankingButton.listener = new RankingClickListener(this);
		
		menuEntries = new ArrayList();
		// Menu items
		ScoreEntry mainMenu = new ScoreEntry(config.translate("Menu"), "StateMenu");
		menuEntries.add(mainMenu);
		// getRestartLabel and buildScores are subclass overrides called from this constructor,
		// before subclass field initialisers run, so an override may rely only on inherited state.
		ScoreEntry restart = new ScoreEntry(config.translate(getRestartLabel()), "StateGame2");
		menuEntries.add(restart);
		
		state = State.RequestPlayerName;
		this.score = score;
		
		scoreEntries = buildScores(score);

		resultText = config.translate(game.isWin()?"Complete!":"You Lost!");
		
		// check whether the score beats one of the listed scores
		int scores = scoreEntries.size();
		if (scores<5) {
		} else {
			boolean newbestScore = false;
			for (int i = 0; i<scores && !newbestScore; i++) {
				ScoreEntry e = (ScoreEntry) scoreEntries.get(i);
				int s = Integer.parseInt(e.getValue());
				if (score>s) {
					newbestScore = true;
				}
			}
		}
		state = State.ShowScores;
	}

	protected abstract ArrayList buildScores(long score);

	protected abstract String getRestartLabel();

	@Override
	public final void draw() {
		SpriteBatch batch = game.mainGame.getBatch();
		// RENDER ---
		if (state==State.ShowScores) {
			batch.draw(Assets.dialog, 20, 180);
			// The colour lives on the shared normalFont, so it is set back to white right after
			// the title; otherwise every later text drawn with this font would keep the title
			// colour.
			Assets.normalFont.setColor(titleColor);
			Assets.normalFont.draw(batch, levelText, 200, 200);
			Assets.normalFont.setColor(Color.WHITE);
			batch.draw(Assets.menuIconButton, menuButtonBounds.x, menuButtonBounds.y);
			// The second button shows next on a win and retry on a loss; touchUp branches on isWin
			// the same way.
			batch.draw(game.isWin()?Assets.nextIconButton:Assets.retryButton, nextButtonBounds.x, nextButtonBounds.y);
			if (game.isWin()) {
				int stars = ((LevelScreen)game).getStars();
				// Three star slots at x 150, 215 and 280, the middle one 10 units higher; with
				// stars = 2 the first two are filled and the third is empty.
				for (int i = 0; i<3; i++) {
					batch.draw(i<stars?Assets.starFilled:Assets.starEmpty, 150+(65*i), 260-(i==1?10:0));
				}				
			} else {
				Assets.menuFont.draw(batch, resultText, 160, 290);
			}
			
			// Labels are right-aligned to x 200 by measuring their width, and values start at x
			// 210; a label 60 wide is drawn at x 140 so that it ends at 200.
			final float scoreTextSize = new GlyphLayout(Assets.normalFont, "Score:").width;
			Assets.normalFont.draw(batch, "Score:", 200-scoreTextSize, 350);
			// The current score is read from the scorer on every frame, unlike bestScoreText,
			// which is fixed at construction.
			Assets.normalFont.draw(batch, game.scorer.getScoreText(), 210, 350);
			final float bestScoreTextSize = new GlyphLayout(Assets.normalFont, "Best:").width;
			Assets.normalFont.draw(batch, "Best:", 200-bestScoreTextSize, 410);
			Assets.normalFont.draw(batch, bestScoreText, 210, 410);

			batch.setColor(Color.WHITE);
			batch.draw(Assets.shareIcon, shareButton.bounds.x, shareButton.bounds.y, 60, 60);
			batch.draw(Assets.rankingIcon, rankingButton.bounds.x, rankingButton.bounds.y, 60, 60);
		}
	}

	@Override
	public final boolean touchUp(int button) {
		// Only button 0 is handled. The pointer is read in screen pixels and unprojected into
		// camera space so it can be tested against the same rectangles used for drawing.
		if (button == 0) {
			touchPoint.x = Gdx.input.getX();
			touchPoint.y = Gdx.input.getY();
			game.mainGame.getCamera().unproject(touchPoint);
			// The menu path switches to the level list, resets the time scale to 1 and restarts
			// the game.
			if (menuButton.containsPoint((int)touchPoint.x, (int)touchPoint.y)) {
				game.mainGame.playClick();
				game.goToLevels();
				game.mainGame.setTimeScale(1f);
				game.restart();
			} else if (nextButton.containsPoint((int)touchPoint.x, (int)touchPoint.y)) {
				game.mainGame.playClick();
				// On a win the level is advanced first; in both cases the game is then resumed and
				// restarted with the time scale reset to 1.
				if (game.isWin()) {
					((LevelScreen)game).nextLevel();
				}
				game.mainGame.setTimeScale(1f);
				game.resume();
				game.restart();
			} else if (shareButton.handleTap((int)touchPoint.x, (int)touchPoint.y)) {
				game.mainGame.playClick();
			} else if (rankingButton.handleTap((int)touchPoint.x, (int)touchPoint.y)) {
				game.mainGame.playClick();
			}
		}
		// Always returns false, whichever button was hit.
		return false;								
	}	 

}
