/*
 * Adds a row of four icon buttons at y 575 on top of a selectable list: leaderboard, rate, sound
 * and achievements. The constructor gives each ClickArea its listener. drawContent paints the
 * icons at the areas' x positions. touchDown lets the list handle a touch first and only then
 * tries the buttons in turn. The back action exits the application.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.helper.PieceAnimator;
import go.play.matchx.helper.Assets;
import go.play.ui.ClickArea;

public abstract class MenuButtonScreen extends SelectableListScreen {
    /**
     * Created in onShow and advanced in drawContent, so onShow must run before the first draw.
     */
    PieceAnimator helper;
	/**
	 * x positions for the buttons in the order leaderboard, rate, sound, achievements; the
	 * achievements button uses the last entry.
	 */
	int[] buttonXs = new int[]{80,170,250,340};
    /**
     * Field initializers run in text order, so buttonXs is already filled when this line reads it.
     * The other three areas are built in the constructor.
     */
    ClickArea leaderboardButton = new ClickArea(new Rectangle(buttonXs[0], 575, 72, 72)),
            achievementsButton,
            rateButton,
            soundButton;


    public MenuButtonScreen(AbstractMainGame game) {
        super(game);
        leaderboardButton.listener = new FirstButtonListener(this);
		achievementsButton = new ClickArea(new Rectangle(buttonXs[3], 575, 72, 72));
        achievementsButton.listener = new SecondButtonListener(this);
        rateButton = new ClickArea(new Rectangle(buttonXs[1], 575, 72, 72));
        rateButton.listener = new ThirdButtonListener(this);
        soundButton = new ClickArea(new Rectangle(buttonXs[2], 575, 72, 72));
        soundButton.listener = new SoundToggleListener(this);
    }

    @Override
    protected final void goToMenu() {
        // This is the top menu, so going back ends the application instead of opening another
        // screen.
        Gdx.app.exit();
    }

    @Override
    protected void drawContent(SpriteBatch batch) {
        helper.update(Gdx.graphics.getDeltaTime());
        Color oldColor = batch.getColor();
        batch.draw(Assets.rankingIcon, leaderboardButton.bounds.x, 575, 72, 72);
        batch.draw(Assets.rateIcon, rateButton.bounds.x, 575, 72, 72);
        // The sound icon is picked from game.soundEnabled on every frame, so it shows a toggle on
        // the next draw.
        batch.draw(game.soundEnabled ? Assets.soundOnIcon : Assets.soundOffIcon, soundButton.bounds.x, 575, 72, 72);
        batch.draw(Assets.achieveIcon, achievementsButton.bounds.x, 575, 72, 72);
        batch.setColor(oldColor);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the primary button counts. super.touchDown has already unprojected the touch into
        // tempVector, so the buttons reuse those world coordinates, and only when no list row was
        // hit.
        if (button == 0 && !super.touchDown(screenX, screenY, pointer, button)) {
            if (leaderboardButton.handleTap((int) tempVector.x, (int) tempVector.y)) {
                game.playClick();
            } else if(achievementsButton.handleTap((int) tempVector.x, (int) tempVector.y)){
                game.playClick();
            } else if (rateButton.handleTap((int) tempVector.x, (int) tempVector.y)) {
                game.playClick();
            } else if (soundButton.handleTap((int) tempVector.x, (int) tempVector.y)) {
                // game.saveSound comes after this button's tap has been handled.
                game.saveSound();
                game.playClick();
            }
        }
        // Returns false even when a button handled the touch.
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        helper = new PieceAnimator(game);
    }
}
