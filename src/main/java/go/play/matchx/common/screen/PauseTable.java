/*
 * Pause dialog for a level. It draws the level label, the current and best score, and the menu,
 * resume, ranking and sound buttons, then maps taps on those areas to game actions. Touches are
 * unprojected through the game camera into the same coordinates as the button rectangles before
 * hit testing. The table is built with the 0.5-second fade, and a menu or resume tap sets a
 * 1-second fade.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import go.play.ui.ClickArea;
import go.play.matchx.common.config.GameService;
import go.play.matchx.helper.Assets;

public final class PauseTable extends Table {
    protected static float headerY = 410.0F;
    /**
     * Shared by the hit areas and by the drawing of the menu and resume buttons, so the art and
     * the tap targets line up.
     */
    private static final Rectangle menuBounds = new Rectangle(80.0F, 492.0F, 85.0F, 85.0F);
    private static final Rectangle resumeBounds = new Rectangle(200.0F, 484.0F, 207.0F, 85.0F);
    private State state;
    boolean isHighScore;
    ClickArea menuButton;
    ClickArea resumeButton;
    ClickArea rankingButton;
    ClickArea soundButton;

    public PauseTable(StateGame game) {
        super(game, false);
        this.state = State.RequestPlayerName;
        this.menuButton = new ClickArea(menuBounds);
        this.resumeButton = new ClickArea(resumeBounds);
        this.rankingButton = new ClickArea(new Rectangle(300.0F, 334.0F, 60.0F, 60.0F));
        this.soundButton = new ClickArea(new Rectangle(300.0F, 394.0F, 60.0F, 60.0F));
        // The state ends as ShowScores, the only state that draw renders.
        this.state = State.ShowScores;
        // isHighScore is read once from isWin, at construction.
        this.isHighScore = this.game.isWin();
    }

    @Override
    public final void draw() {
        SpriteBatch batch = this.game.mainGame.getBatch();
        float x;
        if (this.state == State.ShowScores) {
            batch.draw(Assets.dialog, 20.0F, 180.0F);
            Assets.normalFont.setColor(Color.valueOf("A56941"));
            // The cast requires game to be a LevelScreen; otherwise a ClassCastException is
            // thrown.
            Assets.normalFont.draw(batch, "Level-" + ((LevelScreen)game).getLevelText(), 200.0F, 200.0F);
            Assets.normalFont.setColor(Color.WHITE);
            batch.draw(Assets.menuIconButton, menuBounds.x, menuBounds.y);
            batch.draw(Assets.resumeButton, resumeBounds.x, resumeBounds.y);
            Assets.menuFont.draw(batch, "Paused", 200.0F, 290.0F);
            // Labels are right-aligned to x 200 by subtracting their measured width, while values
            // start at 210; for example, a label 60 pixels wide is drawn at 140.
            x = 200.0F - new GlyphLayout(Assets.normalFont, "Score:").width;
            Assets.normalFont.draw(batch, "Score:", x, 350.0F);
            Assets.normalFont.draw(batch, "" + this.game.scorer.getScore(), 210.0F, 350.0F);
            x = 200.0F - new GlyphLayout(Assets.normalFont, "Best:").width;
            Assets.normalFont.draw(batch, "Best:", x, 410.0F);

            Assets.normalFont.draw(batch, "" + ((LevelScreen)game).getBestScore(), 210.0F, 410.0F);

            batch.setColor(Color.WHITE);

            // Drawn at the same rectangles that the ranking and sound click areas use.
            batch.draw(Assets.rankingIcon, 300.0F, 334.0F, 60.0F, 60.0F);
            batch.draw(this.game.mainGame.soundEnabled ? Assets.soundOnIcon : Assets.soundOffIcon, 300.0F, 394.0F, 60.0F, 60.0F);
        }
    }

    @Override
    public final boolean touchUp(int button) {
        if (button == 0) {
            // Input coordinates are screen pixels with y pointing down; unproject turns them into
            // world coordinates that match the button rectangles.
            this.touchPoint.x = Gdx.input.getX();
            this.touchPoint.y = Gdx.input.getY();
            this.game.mainGame.getCamera().unproject(this.touchPoint);
            // Buttons are tested in order and only the first hit acts. Menu and resume use
            // containsPoint, while ranking and sound use handleTap.
            if (this.menuButton.containsPoint((int)this.touchPoint.x, (int)this.touchPoint.y)) {
                this.game.mainGame.playClick();
                // Tap in menuBounds goes to levels; tap in resumeBounds restarts.
                this.game.goToLevels();
                this.game.mainGame.setFadeDuration(1.0F);
            } else if (this.resumeButton.containsPoint((int)this.touchPoint.x, (int)this.touchPoint.y)) {
                this.game.mainGame.playClick();
                this.game.restart();
                this.game.mainGame.setFadeDuration(1.0F);
            } else if (this.rankingButton.handleTap((int)this.touchPoint.x, (int)this.touchPoint.y)) {
                this.game.mainGame.playClick();
                GameService.showLeaderboard(this.game.mainGame.platform, this.game.getDifficultyName());
            } else if (this.soundButton.handleTap((int)this.touchPoint.x, (int)this.touchPoint.y)) {
                // Sound is flipped and saved first, then the click is played.
                this.game.mainGame.soundEnabled = !this.game.mainGame.soundEnabled;
                this.game.mainGame.saveSound();
                this.game.mainGame.playClick();
            }
        }

        // Returns false even when a button handled the tap.
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // Back restarts, the same as a tap in resumeBounds.
        this.game.restart();
        return false;
    }

    public enum State {
        RequestPlayerName,
        ShowScores
    }
}
