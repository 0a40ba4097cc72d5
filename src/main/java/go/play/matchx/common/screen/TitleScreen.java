/*
 * Title menu with a single "Play" entry that opens "StateLevels". setup fills items before the
 * inherited onShow measures them. onShow then places a play sprite at the list's top row and
 * starts its pulse. drawContent adds the name banner and the sprite over the inherited icon
 * buttons.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.ScoreEntry;
import go.play.matchx.helper.Assets;
import go.play.tween.SpriteTweenAccessor;

import java.util.ArrayList;

public final class TitleScreen extends MenuButtonScreen {
    Sprite playSprite;

    public TitleScreen(AbstractMainGame game) {
        super(game);
    }

    @Override
    protected final void drawContent(SpriteBatch batch) {
        super.drawContent(batch);
        // A banner wider than 300 is drawn at x 0, and a narrower one at x 100.
        batch.draw(Assets.nameField, Assets.nameField.getRegionWidth() > 300 ? 0 : 100, 30);

        playSprite.draw(batch);
    }

    @Override
    protected final void setup() {
        super.setup();
        // Must be set here, because SelectableListScreen.onShow reads items right after setup.
        items = new ArrayList<ScoreEntry>();
        items.add(new ScoreEntry("Play", "StateLevels"));
    }

    @Override
    public final void onShow() {
        super.onShow();
        playSprite = new Sprite(Assets.playButton);
        // Centred by the highlight region's width and placed at menuOrigin.y, so the sprite sits
        // over the tap area of the Play row.
        playSprite.setPosition((480 - Assets.menuHighlight.getRegionWidth()) / 2, menuOrigin.y);

        // endless pulsing scale tween on the play sprite
        Tween.to(playSprite, SpriteTweenAccessor.SCALE, .9f).target(1.04f, 1.02f).repeatYoyo(-1, 0).start(tweenManager);
    }
}
