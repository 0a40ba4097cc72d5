/*
 * Chooses a set of piece regions and screen positions by game type at construction, then on each
 * update advances a shared clock and draws every piece. Each piece starts its entry animation a
 * little after the one before it and is drawn at its rest position once that animation ends.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.matchx.AbstractMainGame;

public final class PieceAnimator {
	private AbstractMainGame game;
	private TextureRegion[] frames; 
	private int[] xPositions;
	private int[] yPositions;
	/**
	 * Seconds since construction, capped once it passes 35 + stagger; stagger is both the length
	 * of each entry animation and the base for the start offsets.
	 */
	double elapsed;
	double stagger;
	public PieceAnimator(AbstractMainGame game) {
		this.game = game;
		switch (this.game.gameType) {
			case gmMatch3GemSwap:
				setupMatch3();
				break;
			case gmMatch2S:
			case gmMatch2D:
				setupMatch2();
				break;
			case gmBubble:
				setupBubble();
				break;
			default:
				// Unknown types get no frames; the position arrays stay null but are never
				// indexed, because the draw loop runs zero times.
				frames = new TextureRegion[0];
				break;
		}
		elapsed = 0;
		stagger = 0.5;
	}
	
	private void setupMatch2() {
		frames =new TextureRegion[5];
		xPositions =new int[5];
		yPositions =new int[5];
		frames[4] = Assets.redPiece;
		frames[1] = Assets.bluePiece;
		frames[2] = Assets.greenPiece;
		frames[3] = Assets.purplePiece;
		frames[0] = Assets.orangePiece;

		for (int i = 0; i<5; i++) {
			xPositions[i] = 50+(76*i);
			yPositions[i] = 100;
		}
	}
	
	private void setupBubble() {
		frames = new TextureRegion[9];
		xPositions = new int[9];
		yPositions = new int[9];
		frames[0] = Assets.orangePiece;
		frames[1] = Assets.bluePiece;
		frames[5] = Assets.greenPiece;
		frames[3] = Assets.purplePiece;
		frames[4] = Assets.redPiece;
		
		frames[8] = Assets.cyanPiece;
		frames[6] = Assets.bluePiece;
		frames[7] = Assets.purplePiece;
		frames[2] = Assets.yellowPiece;

		for (int i = 0; i<9; i++) {
			if (i<5) {
				// Two offset rows: i = 0 to 4 sit at x 120 to 312, and i = 5 to 8 sit 42 lower at
				// x 144 to 288, shifted half a step (24) right.
				xPositions[i] = 120+(48*i);
				yPositions[i] = 140;
			} else {
				xPositions[i] = 120+(48*(i-5))+24;
				yPositions[i] = 140+42;
			}
		}

	}

	private void setupMatch3() {
		frames =new TextureRegion[3];
		xPositions =new int[3];
		yPositions =new int[3];
		frames[0] = Assets.pceDown2;
		frames[1] = Assets.pceDown1;
		frames[2] = Assets.pceBoost3;

		// i = 0 and 1 land at x 240 and 316 with y 20, and i = 2 sits alone at x 126, y 200.
		for (int i = 0; i<3; i++) {
			if (i<2) {
				xPositions[i] = 164+(76*(i+1));
				yPositions[i] = 20;
			} else {
				xPositions[2] = 126;
				yPositions[2] = 200;
			}
		}
	}

	/**
	 * Must be called while the game's batch is between begin and end, since it draws as well as
	 * advancing the clock. Frame i starts at i * stagger / 7 seconds; with stagger 0.5, frame 7
	 * starts at 0.5 and animates until elapsed reaches 1.0.
	 */
	public final void update(double delta) {
		if (elapsed<35+stagger) {
			elapsed += delta;
		} 
		SpriteBatch batch = game.getBatch();
		
		for (int i = 0; i<frames.length;i++) {
			final double f = (elapsed-(i*stagger/7));
			// A frame not yet due, or a null region such as a missing cyan piece, is skipped.
			if (f<0 || frames[i]==null) continue;
			if (f<stagger){ 
				if (game.gameType==AbstractMainGame.Type.gmBubble) {
					batch.draw(frames[i], xPositions[i]-6, Animation.bounceIn((float)f, yPositions[i]-0f, stagger));
				} else {
					// Non-bubble pieces animate from 600 units above their rest y, while bubble
					// pieces pass their rest y directly to bounceIn; every piece is drawn 6 units
					// left of its stored x.
					batch.draw(frames[i], xPositions[i]-6, Animation.dropIn((float)f, yPositions[i]-600f, stagger));
				}
			} else {
				batch.draw(frames[i],xPositions[i]-6,yPositions[i]);
			}
		}
	}
}
