/*
 * Draws tutorial guidance over the board and limits input so that only the cells of the current
 * guide step respond. The step comes from guideData, and its flat cell indexes are turned into
 * column and row using the board width. When the step has cells, draw redraws its visible pieces,
 * places a dialog with the step's lines past them and puts a gesture hint on the first touch cell.
 * A step without cells shows a fixed dialog with a tap prompt instead.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.matchx.common.config.GuideConfig;
import go.play.matchx.common.core.Cell;
import go.play.matchx.helper.Assets;

public final class GuideTable extends Table {
    protected GuideConfig guideData;
    private State state;

    private boolean isGuideCell(Cell p) {
        boolean match = false;

        for(int i : this.guideData.getCurrentStep().touchCells) {
            // Converts a flat index to column and row: on a board 8 wide, index 19 gives x 3, y 2.
            int px = i % this.game.board.width;
            int py = i / this.game.board.width;
            if (p.x == px && p.y == py) {
                match = true;
                break;
            }
        }

        return match;
    }

    @Override
    public final void draw() {
        SpriteBatch batch = this.game.mainGame.getBatch();
        // Nothing is drawn while guideData is null; state is set to ShowScores at construction.
        if (this.state == State.ShowScores && this.guideData != null) {
            if (this.guideData.getCurrentStep().cells.length > 0) {
                if (this.game.state == StateGame.State.SelectedGem) {
                    this.game.drawSelected(batch);
                }

                // lastY ends as the largest row among visible cells that have a texture. It starts
                // at 0, so if no cell is drawn, the dialog is placed relative to row 0.
                int lastY = 0;
                int[] visibleCells = this.guideData.getCurrentStep().visibleCells;

                for(int cell : visibleCells) {
                    int px = cell % this.game.board.width;
                    int py = cell / this.game.board.width;
                    TextureRegion textureRegion;
                    if ((textureRegion = StateGame.regionFor(this.game.board.getPiece(px, py))) != null) {
                        batch.draw(textureRegion, StateGame.boardOrigin.x + (float)px * StateGame.cellSize, StateGame.boardOrigin.y + (float)py * StateGame.cellSize);
                        if (lastY <= py) {
                            lastY = py;
                        }
                    }
                }

                // The dialog sits two rows past the largest drawn row: lastY 3 with cellSize 60
                // gives boardOrigin.y + 300.
                float dialogY = StateGame.boardOrigin.y + (float)(lastY + 2) * StateGame.cellSize;
                batch.draw(Assets.guideDialog, 40.0F, dialogY);
                float y = dialogY + 60.0F;

                for(String s : this.guideData.getCurrentStep().lines) {
                    // Each line is drawn twice, first as a half-transparent black copy offset one
                    // pixel in x and two in y to act as a shadow, then in white on top; lines step
                    // 40 pixels apart.
                    Assets.normalFont.setColor(0.0F, 0.0F, 0.0F, 0.5F);
                    Assets.normalFont.draw(batch, s, 71.0F, y + 2.0F);
                    Assets.normalFont.setColor(Color.WHITE);
                    Assets.normalFont.draw(batch, s, 70.0F, y);
                    y += 40.0F;
                }

                // The step needs at least one touch cell; the hint is placed 0.4 of a cell into
                // that cell along each axis.
                int px = this.guideData.getCurrentStep().touchCells[0] % this.game.board.width;
                int py = this.guideData.getCurrentStep().touchCells[0] / this.game.board.width;
                batch.draw(Assets.gestureHint, ((float)px + 0.4F) * StateGame.cellSize + StateGame.boardOrigin.x, ((float)py + 0.4F) * StateGame.cellSize + StateGame.boardOrigin.y);
            } else {
                batch.draw(Assets.guideDialog, 40.0F, 500.0F);
                float y = 560.0F;

                for(String s : this.guideData.getCurrentStep().lines) {
                    Assets.normalFont.setColor(0.0F, 0.0F, 0.0F, 0.5F);
                    Assets.normalFont.draw(batch, s, 81.0F, y + 2.0F);
                    Assets.normalFont.setColor(Color.WHITE);
                    Assets.normalFont.draw(batch, s, 80.0F, y);
                    y += 40.0F;
                }

                Assets.menuFont.draw(batch, "Tap to continue", 100.0F, 200.0F);
            }

        }
    }


    protected final boolean onCellTap(Cell tapped) {
        if (this.isGuideCell(tapped)) {
            this.game.isValidMove(tapped);
        } else {
            // A tap outside the guide cells clears the selection by setting it to -1, -1. True is
            // returned in both cases, so the tap is always consumed.
            this.game.selectedCell.x = -1;
            this.game.selectedCell.y = -1;
        }

        return true;
    }

    public final void reset() {
        this.guideData.reset();
    }

    protected final boolean onCellSelect(Cell selected) {
        if (this.isGuideCell(selected)) {
            StateGame.isTimed();
        }

        return true;
    }

    protected GuideTable() {
        super(null);
        this.state = State.ShowScores;
    }

    public enum State {
        RequestPlayerName,
        ShowScores
    }
}
