/*
 * Adds the menu, dialog, score-table and level-select regions on top of CoreAssets.
 * finishAtlasLoad calls the parent first, looks up each region or sprite, and flips every one
 * vertically to match the rest of the atlas. ScoreTableNew draws the dialog, menu, next and retry
 * buttons and the stars loaded here.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class UiAssets extends CoreAssets {
	public UiAssets(boolean deferred) {
		super(deferred);
	}
	
	/**
	 * Runs after the CoreAssets version and before the additions in Assets, so this block can use
	 * the atlas already set, and Assets can rely on the regions flipped here.
	 */
	@Override
	public void finishAtlasLoad() {
		super.finishAtlasLoad();
		
		// A missing name makes findRegion return null, and the flip that follows would throw.
		nameField = atlas.findRegion("uiName");
		playButton = atlas.findRegion("menuPlay");
		
		nameField.flip(false, true);
		playButton.flip(false, true);
		
		guideDialog = atlas.findRegion("uiGuideDialog");
		gestureHint = atlas.findRegion("uiGensture");
		
		// createSprite returns a new Sprite, or null for a missing name. Unlike the plain regions,
		// a Sprite carries its own position, scale and colour.
		targetSprite = atlas.createSprite("uiTarget");
		bonusTimeSprite = atlas.createSprite("bonustime");		
		
		guideDialog.flip(false, true);
		gestureHint.flip(false, true);
		targetSprite.flip(false, true);
		bonusTimeSprite.flip(false, true);

		dialog = atlas.findRegion("uiDialog");
		retryButton = atlas.findRegion("btnRetry");
		restartButton = atlas.findRegion("btnRestart");
		nextIconButton = atlas.findRegion("btnNext");		
		resumeButton = atlas.findRegion("btnResume");
		menuIconButton = atlas.findRegion("btnMenu");
		// Assets reads uiStarFull again as starIcon and relies on this flip.
		starFilled = atlas.findRegion("uiStarFull");
		starEmpty = atlas.findRegion("uiStarEmpty");
		
		dialog.flip(false, true);
		retryButton.flip(false, true);
		restartButton.flip(false, true);
		nextIconButton.flip(false, true);
		resumeButton.flip(false, true);
		menuIconButton.flip(false, true);
		starFilled.flip(false, true);
		starEmpty.flip(false, true);
		
		levelSquare = atlas.findRegion("uiLevelSquare");
		levelSquareLocked = atlas.findRegion("uiLevelSquareLocked");
		circle = atlas.findRegion("uiCircle");
		circleGray = atlas.findRegion("uiCircleGray");
		backButton = atlas.findRegion("uiBackButton");
		
		levelSquare.flip(false, true);
		levelSquareLocked.flip(false, true);
		circle.flip(false, true);
		circleGray.flip(false, true);
		backButton.flip(false, true);		
	}
	
	// Menu
	public static TextureRegion nameField;
	public static TextureRegion playButton;
	
	// Dialog
	public static TextureRegion guideDialog;
	public static TextureRegion gestureHint;
	public static Sprite targetSprite;
	public static Sprite bonusTimeSprite;
	
	// Score Table
	public static TextureRegion dialog;
	public static TextureRegion retryButton;
	public static TextureRegion restartButton;
	public static TextureRegion nextIconButton;
	public static TextureRegion resumeButton;
	public static TextureRegion menuIconButton;
	public static TextureRegion starFilled;
	public static TextureRegion starEmpty;
	
	// Menu
	public static TextureRegion levelSquare;
	public static TextureRegion levelSquareLocked;
	public static TextureRegion circle;
	public static TextureRegion circleGray;
	public static TextureRegion backButton;
}
