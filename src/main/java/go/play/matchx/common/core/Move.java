package go.play.matchx.common.core;

/**
 * Where the piece now on a cell came from: it eases from (fromX, fromY) by (dx, dy) cells.
 */
public final class Move {
    public final int fromX;
    public final int fromY;
    public final int dx;
    public final int dy;

    /**
     * Only the core package makes moves. From (3,-5) to (3,2) gives dx 0 and dy 7.
     */
    Move(int fromX, int fromY, int toX, int toY) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.dx = toX - fromX;
        this.dy = toY - fromY;
    }
}
