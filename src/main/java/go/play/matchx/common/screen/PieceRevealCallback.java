/*
 * Tween callback that finishes a reveal: it makes the sprite fully transparent and gives the piece
 * at the stored cell the default boost.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;

import go.play.matchx.common.core.Cell;
import go.play.matchx.common.core.Piece;

final class PieceRevealCallback implements TweenCallback {
    final StateGame game;
    final Sprite sprite;
    final Cell cell;

    PieceRevealCallback(StateGame game, Sprite sprite, Cell cell) {
        this.game = game;
        this.sprite = sprite;
        this.cell = cell;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> trigger) {
        this.sprite.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        // The piece is looked up when the callback fires, not when the callback was created.
        Piece piece = this.game.board.getPiece(this.cell.x, this.cell.y);
        piece.setBoost(StateGame.defaultBoost());
    }
}
