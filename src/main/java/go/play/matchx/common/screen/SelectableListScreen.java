/*
 * Shows a vertical list of ScoreEntry items and opens the screen named by the entry under a touch.
 * onShow measures the widest label with the menu font, centres the list on a 480-wide layout and
 * works out its vertical span from topY and itemHeight. touchDown turns a touch into a row through
 * that span. A subclass must fill items before onShow runs.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.ScoreEntry;
import go.play.matchx.helper.Assets;

import java.util.ArrayList;

public abstract class SelectableListScreen extends StateSimple {
	private int selectedIndex;

	protected ArrayList items;
	protected Vector2 menuOrigin, menuEnd;
	protected int itemHeight = 100;
	protected int topY = 340;

	public SelectableListScreen(AbstractMainGame game) {
		super(game);
	}

	@Override
	protected void drawContent(SpriteBatch batch) {

	}

	@Override
	protected void setup() {
		// -1 means no row, so a touch outside the list selects nothing.
		this.selectedIndex = -1;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (button == 0) {
			tempVector.x = Gdx.input.getX();
			tempVector.y = Gdx.input.getY();
			game.getCamera().unproject(tempVector);

			// row under the touch point, if it lies within the list area
			int highlightIndex = selectedIndex;
			// The list area reaches 10 units past each end. With topY 340 and itemHeight 100, y
			// 455 gives 115 / 100 = row 1. y 335 gives (int)(-5) / 100 = 0 and picks row 0, while
			// a touch in the bottom margin gives items.size() and is rejected below.
			if (tempVector.y >= menuOrigin.y - 10 && tempVector.y < menuEnd.y + 10) {
				highlightIndex = (int) (tempVector.y - menuOrigin.y) / itemHeight;
			}
			if (highlightIndex >= 0 && highlightIndex < items.size()) {
				game.playClick();
				game.goToScreen(((ScoreEntry) items.get(highlightIndex)).getValue());
				return true;
			}
		}
		return false;
	}

	@Override
	public void onShow() {
		super.onShow();

		float widestLabelWidth = 0;
		int itemCount = items.size();
		for (int i = 0; i < itemCount; i++) {
			GlyphLayout bounds = new GlyphLayout(Assets.menuFont, ((ScoreEntry) items.get(i)).getLabel());
			widestLabelWidth = (bounds.width > widestLabelWidth) ? bounds.width : widestLabelWidth;
		}
		// The widest label sets the width, and the list is centred inside 480 units.
		menuOrigin = new Vector2((480 - widestLabelWidth) / 2, (float) topY);
		menuEnd = new Vector2(widestLabelWidth + menuOrigin.x, (float) (topY + items.size() * itemHeight));
	}
}
