/*
 * Once the shared atlas has loaded, looks up the normal and locked pack-bar regions into static
 * fields and flips both vertically, so they stay unset until finishAtlasLoad runs.
 */
package go.play.matchx.catalog.match2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.matchx.helper.UiAssets;

public final class PackBarSkin extends UiAssets {
	public static TextureRegion packBarRegion, packBarLockedRegion;

	public PackBarSkin(final boolean deferred) {
		super(deferred);
	}

	@Override
	public final void finishAtlasLoad() {
		super.finishAtlasLoad();
		packBarRegion = atlas.findRegion("uiPackBar");
		packBarLockedRegion = atlas.findRegion("uiPackBarLocked");

		packBarRegion.flip(false, true);
		packBarLockedRegion.flip(false, true);
	}
}
