package go.play.matchx.common.core;

/**
 * A matched cell whose piece carries a boost.
 */
public final class BoostCell extends Cell {
    private final Piece.Boost boost;

    /**
     * Equality still looks at x and y only, so this equals a plain Cell at the same place.
     */
    public BoostCell(int x, int y, Piece.Boost boost) {
        super(x, y);
        this.boost = boost;
    }

    public Piece.Boost getBoost() {
        return boost;
    }
}
