/*
 * Loads the match-3 texture regions on top of everything UiAssets and CoreAssets load: six colours
 * of pieces in four variants each, obstacles, special pieces, progress-bar and boost icons, and
 * effects. finishAtlasLoad calls the parent chain first, so the atlas and the shared UI regions
 * are set before these lookups run. Each region is then stored in a public static field that
 * drawing code reads directly. Most regions are flipped vertically right after lookup, while
 * connector, the two effect regions and starIcon are stored as found.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Assets extends UiAssets {
	/**
	 * deferred is passed unchanged up the chain to SplashScreen.
	 */
	public Assets(boolean deferred) {
		super(deferred);
	}
	
	@Override
	public final void finishAtlasLoad() {
		super.finishAtlasLoad();
		
		// findRegion returns null for a name the atlas lacks, and the flips below would then throw
		// NullPointerException, so every name looked up here must exist in the packed atlas.
		pceWhite0 = atlas.findRegion("pcs/pceWhite0");
		pceWhite1 = atlas.findRegion("pcs/pceWhite1");
		pceWhite2 = atlas.findRegion("pcs/pceWhite2");
		pceWhite3 = atlas.findRegion("pcs/pceWhite3");

		pceRed0 = atlas.findRegion("pcs/pceRed0");
		pceRed1 = atlas.findRegion("pcs/pceRed1");
		pceRed2 = atlas.findRegion("pcs/pceRed2");
		pceRed3 = atlas.findRegion("pcs/pceRed3");

		pcePurple0 = atlas.findRegion("pcs/pcePurple0");
		pcePurple1 = atlas.findRegion("pcs/pcePurple1");
		pcePurple2 = atlas.findRegion("pcs/pcePurple2");
		pcePurple3 = atlas.findRegion("pcs/pcePurple3");

		pceOrange0 = atlas.findRegion("pcs/pceOrange0");
		pceOrange1 = atlas.findRegion("pcs/pceOrange1");
		pceOrange2 = atlas.findRegion("pcs/pceOrange2");
		pceOrange3 = atlas.findRegion("pcs/pceOrange3");
		
		pceGreen0 = atlas.findRegion("pcs/pceGreen0");
		pceGreen1 = atlas.findRegion("pcs/pceGreen1");
		pceGreen2 = atlas.findRegion("pcs/pceGreen2");
		pceGreen3 = atlas.findRegion("pcs/pceGreen3");

		pceBlue0 = atlas.findRegion("pcs/pceBlue0");
		pceBlue1 = atlas.findRegion("pcs/pceBlue1");
		pceBlue2 = atlas.findRegion("pcs/pceBlue2");
		pceBlue3 = atlas.findRegion("pcs/pceBlue3");

		// flip toggles the region it is called on, so this loader must run once per loaded atlas;
		// a second call on the same regions would turn them upside down again.
		pceWhite0.flip(false, true);
		pceWhite1.flip(false, true);
		pceWhite2.flip(false, true);
		pceWhite3.flip(false, true);
		pceRed0.flip(false, true);
		pceRed1.flip(false, true);
		pceRed2.flip(false, true);
		pceRed3.flip(false, true);
		pcePurple0.flip(false, true);
		pcePurple1.flip(false, true);
		pcePurple2.flip(false, true);
		pcePurple3.flip(false, true);
		pceOrange0.flip(false, true);
		pceOrange1.flip(false, true);
		pceOrange2.flip(false, true);
		pceOrange3.flip(false, true);
		pceGreen0.flip(false, true);
		pceGreen1.flip(false, true);
		pceGreen2.flip(false, true);
		pceGreen3.flip(false, true);
		pceBlue0.flip(false, true);
		pceBlue1.flip(false, true);
		pceBlue2.flip(false, true);
		pceBlue3.flip(false, true);		

		// Like the colour pieces, these special pieces and obstacles are flipped after lookup to
		// match the vertical orientation of the other regions.
		pceDown1 = atlas.findRegion("pcs/pceDown1");
		pceDown2 = atlas.findRegion("pcs/pceDown2");
		connector = atlas.findRegion("connector");
		obsMud = atlas.findRegion("obsMud");
		obsSky = atlas.findRegion("obsSky");
		pceMushroom = atlas.findRegion("pcs/pceMashroom");
		pceGhost = atlas.findRegion("pcs/pceGhost");
		pceLocker = atlas.findRegion("pcs/pceLocker");
		
		pceDown1.flip(false, true);
		pceDown2.flip(false, true);
		obsMud.flip(false, true);
		obsSky.flip(false, true);
		pceMushroom.flip(false, true);
		pceGhost.flip(false, true);
		pceLocker.flip(false, true);
		
		// The bar regions are looked up and flipped here; nothing in this class reads them.
		uiBarEmpty = atlas.findRegion("uiBarEmpty");
		uiBarFull = atlas.findRegion("uiBarFull");
		uiBarEmpty.flip(false, true);
		uiBarFull.flip(false, true);

		// PieceAnimator uses pceDown2, pceDown1 and pceBoost3 as its three match-3 frames, so
		// these must be loaded before a PieceAnimator is built for that game type.
		boostIcon1 = atlas.findRegion("uiBoost1");
		boostIcon21 = atlas.findRegion("uiBoost21");
		boostIcon22 = atlas.findRegion("uiBoost22");
		pceBoost3 = atlas.findRegion("pcs/pceBoost3");
		
		boostIcon1.flip(false, true);
		boostIcon21.flip(false, true);
		boostIcon22.flip(false, true);
		pceBoost3.flip(false, true);
		
		effectBoost1 = atlas.findRegion("effectBoost1");
		starIcon = atlas.findRegion("uiStarFull");

		effectBoost3 = atlas.findRegion("effectBoost3");			
	}

	// pieces
	public static TextureRegion pceWhite0;
	public static TextureRegion pceWhite1;

	public static TextureRegion pceWhite2;
	public static TextureRegion pceWhite3;
	
	public static TextureRegion pceRed0;
	public static TextureRegion pceRed1;
	public static TextureRegion pceRed2;
	public static TextureRegion pceRed3;

	public static TextureRegion pcePurple0;
	public static TextureRegion pcePurple1;
	public static TextureRegion pcePurple2;
	public static TextureRegion pcePurple3;
	
	public static TextureRegion pceOrange0;
	public static TextureRegion pceOrange1;
	public static TextureRegion pceOrange2;
	public static TextureRegion pceOrange3;

	public static TextureRegion pceGreen0;
	public static TextureRegion pceGreen1;
	public static TextureRegion pceGreen2;
	public static TextureRegion pceGreen3;
	
	public static TextureRegion pceBlue0;
	public static TextureRegion pceBlue1;
	public static TextureRegion pceBlue2;
	public static TextureRegion pceBlue3;
	
	/**
	 * Also read by PieceAnimator for its match-3 frame set.
	 */
	public static TextureRegion pceBoost3;
	public static TextureRegion pceDown1;
	public static TextureRegion pceDown2;
	// not assigned by this loader
	public static TextureRegion pceDown3;

	// Power
	public static TextureRegion boostIcon1;
	public static TextureRegion boostIcon21;
	public static TextureRegion boostIcon22;
	
	// Board items and UI
	public static TextureRegion connector;
	public static TextureRegion obsMud;
	public static TextureRegion obsSky;
	public static TextureRegion pceMushroom;
	public static TextureRegion pceGhost;
	public static TextureRegion pceLocker;

	public static TextureRegion uiBarEmpty;
	public static TextureRegion uiBarFull;
	public static TextureRegion effectBoost1;
	public static TextureRegion starIcon;

	public static TextureRegion effectBoost3;
}
