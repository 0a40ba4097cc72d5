package go.play.matchx.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import go.play.matchx.AbstractMainGame;

/**
 * Points shown on the board: they float up and fade out over a second, then the popup is finished.
 * A popup made to stay keeps still until it is replaced.
 */
public final class ScorePopup {
    private static final float LIFETIME = 1f;
    private static final float RISE = 40f;
    private final AbstractMainGame game;
    private final BitmapFont font;
    private final String text;
    private final float x;
    private final float y;
    private final boolean stays;
    private float age;

    public ScorePopup(AbstractMainGame game, BitmapFont font, int points, float x, float y) {
        this(game, font, points, x, y, false);
    }

    public ScorePopup(AbstractMainGame game, BitmapFont font, int points, float x, float y, boolean stays) {
        this.game = game;
        this.font = font;
        this.text = String.valueOf(points);
        this.x = x;
        this.y = y;
        this.stays = stays;
    }

    public void draw() {
        if (!stays) {
            // age is capped at LIFETIME, so alpha stops at 0 and the rise at 40. A staying popup
            // keeps age 0, full alpha and its place, and never finishes.
            age = Math.min(LIFETIME, age + Gdx.graphics.getDeltaTime());
        }
        // Half a second in, alpha is 0.5 and the text stands 20 units higher, since y grows
        // downward.
        font.setColor(1, 1, 1, 1 - age / LIFETIME);
        font.draw(game.getBatch(), text, x, y - RISE * age / LIFETIME);
        // The font is shared, so its colour goes back to white for whatever draws next.
        font.setColor(Color.WHITE);
    }

    public boolean isFinished() {
        return age >= LIFETIME;
    }
}
