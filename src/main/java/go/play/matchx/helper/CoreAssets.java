/*
 * Defines the base game assets: fonts, sounds, music and the plain piece and UI regions, all held
 * in public static fields. onLoad queues the fonts, sound effects and music on the asset manager.
 * finishAtlasLoad then fetches them and looks up atlas regions, so it relies on the queued loads
 * having completed. UiAssets overrides finishAtlasLoad and calls this version first, building on
 * the same atlas. reloadMusic swaps in a fresh Music instance for the same file.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.screen.SplashScreen;

public class CoreAssets extends SplashScreen {
	/**
	 * These statics are null until finishAtlasLoad runs, and every screen reads the same
	 * instances.
	 */
	public static BitmapFont menuFont;
	
	// Sound
	public static Sound match1Sound;
	public static Sound match2Sound;	
	public static Sound match3Sound;	
	public static Sound selectSound;
	public static Sound fallSound;
	public static Sound lostSound;
	public static Sound winSound;
	// Music
	public static Music music;

	// pieces
	public static TextureRegion redPiece;
	public static TextureRegion orangePiece;
	public static TextureRegion yellowPiece;
	public static TextureRegion greenPiece;
	public static TextureRegion cyanPiece;
	public static TextureRegion bluePiece;
	public static TextureRegion purplePiece;
	public static TextureRegion whitePiece;

	// UI 
	public static TextureRegion pauseButton;
	public static TextureRegion rankingIcon;
	public static TextureRegion achieveIcon;
	public static TextureRegion shareIcon;
	public static TextureRegion rateIcon;
	public static TextureRegion soundOnIcon;
	public static TextureRegion soundOffIcon;

	public static TextureRegion boardBackground;
	public static TextureRegion menuBackground;
	public static TextureRegion menuHighlight;
	public static TextureRegion selector;
	
	public static BitmapFont scoreFont;
	public static BitmapFont normalFont;
	 
	public CoreAssets(boolean deferred) {
		super(deferred);
	}
	
	@Override
	protected final void onLoad() {
		// flip = true loads each font for a y-down coordinate system, matching the vertical flip
		// applied to the atlas regions below.
		BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
		parameter.flip = true;
		assetManager.load("fonts/scoreFont.fnt", BitmapFont.class, parameter);
		assetManager.load("fonts/normalFont.fnt", BitmapFont.class, parameter);
		assetManager.load("fonts/menuFont.fnt", BitmapFont.class, parameter);
		// Effects load as Sound, which libGDX keeps fully in memory, while the track loads as
		// Music, which is streamed.
		assetManager.load("sfx/match1.ogg", Sound.class);
		assetManager.load("sfx/match2.ogg", Sound.class);
		assetManager.load("sfx/match3.ogg", Sound.class);
		assetManager.load("sfx/select.ogg", Sound.class);
		assetManager.load("sfx/fall.ogg", Sound.class);
		assetManager.load("sfx/lost.ogg", Sound.class);
		assetManager.load("sfx/win.ogg", Sound.class);
		assetManager.load("sfx/music1.ogg", Music.class);
	}

	@Override
	public void finishAtlasLoad() {
		super.finishAtlasLoad();
		
		redPiece = atlas.findRegion("pcs/pceRed");
		orangePiece = atlas.findRegion("pcs/pceOrange");
		yellowPiece = atlas.findRegion("pcs/pceYellow");
		greenPiece = atlas.findRegion("pcs/pceGreen");
		cyanPiece = atlas.findRegion("pcs/pceCyan");
		bluePiece = atlas.findRegion("pcs/pceBlue");
		purplePiece = atlas.findRegion("pcs/pcePurple");
		whitePiece = atlas.findRegion("pcs/pceWhite");
		
		redPiece.flip(false, true);
		orangePiece.flip(false, true);
		yellowPiece.flip(false, true);
		greenPiece.flip(false, true);
		// Only cyan tolerates a missing region: findRegion returns null for an absent name, and
		// every other flip here would throw. PieceAnimator skips a null cyan frame when it draws.
		if (cyanPiece!=null) {
			cyanPiece.flip(false, true);
		}
		bluePiece.flip(false, true);
		purplePiece.flip(false, true);
		whitePiece.flip(false, true);

		boardBackground = atlas.findRegion("bg_board");
		menuBackground = atlas.findRegion("bg_menu");
		menuHighlight= atlas.findRegion("menuHighlight");
		selector = atlas.findRegion("selector");
		
		boardBackground.flip(false, true);
		menuBackground.flip(false, true);
		menuHighlight.flip(false, true);
		selector.flip(false, true);
		
		pauseButton = atlas.findRegion("pause");
		pauseButton.flip(false, true);

		rankingIcon = atlas.findRegion("ranking");
		achieveIcon = atlas.findRegion("achieve");
		shareIcon = atlas.findRegion("share");
		rateIcon = atlas.findRegion("rate");
		soundOnIcon = atlas.findRegion("soundon");
		soundOffIcon = atlas.findRegion("soundoff");		
		
		shareIcon.flip(false, true);
		rankingIcon.flip(false, true);
		achieveIcon.flip(false, true);
		rateIcon.flip(false, true);
		soundOnIcon.flip(false, true);
		soundOffIcon.flip(false, true);
		
		// assetManager.get throws if an asset has not finished loading. setScale sets an absolute
		// scale on the font's shared data, so every draw with that font uses it and repeating the
		// call does not compound.
		scoreFont = assetManager.get("fonts/scoreFont.fnt", BitmapFont.class);
		scoreFont.getData().setScale(0.572f);
		normalFont = assetManager.get("fonts/normalFont.fnt", BitmapFont.class);
		normalFont.getData().setScale(0.6f);
		menuFont = assetManager.get("fonts/menuFont.fnt",BitmapFont.class);
		menuFont.getData().setScale(0.6f);
		
		// Sounds && Music
		match1Sound = assetManager.get("sfx/match1.ogg", Sound.class);
		match2Sound = assetManager.get("sfx/match2.ogg", Sound.class);
		match3Sound = assetManager.get("sfx/match3.ogg", Sound.class);
		selectSound = assetManager.get("sfx/select.ogg", Sound.class);
		fallSound = assetManager.get("sfx/fall.ogg", Sound.class);
		lostSound = assetManager.get("sfx/lost.ogg", Sound.class);
		winSound = assetManager.get("sfx/win.ogg", Sound.class);
		music = assetManager.get("sfx/music1.ogg", Music.class);
	}

	/**
	 * unload disposes the managed Music once the manager holds no more references to it, and
	 * finishLoading blocks until the new copy is ready; any caller holding the old music value
	 * must read the field again afterwards.
	 */
	public final void reloadMusic() {
		assetManager.unload("sfx/music1.ogg");
		assetManager.load("sfx/music1.ogg", Music.class);
		assetManager.finishLoading();
		music = assetManager.get("sfx/music1.ogg", Music.class);
	}

}
