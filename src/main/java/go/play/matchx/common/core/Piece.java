package go.play.matchx.common.core;

/**
 * What stands on a cell: a coloured piece, a fixed one, or nothing.
 */
public final class Piece {
    public enum Type {
        sqEmpty, sqRed, sqOrange, sqYellow, sqGreen, sqCyan, sqBlue, sqPurple, sqWhite,
        sqDown1, sqDown2, sqDown3, sqFixed1, sqFixed2, sqFixed3, sqNA
    }

    public enum Boost {
        stNone, stBoost1, stBoost11, stBoost2, stBoost3
    }

    /**
     * The five colours a match-2 board is filled with.
     */
    static final Type[] COLOURS = {Type.sqRed, Type.sqOrange, Type.sqGreen, Type.sqBlue, Type.sqPurple};

    /**
     * The type never changes; a cell takes a new Piece to change it.
     */
    private final Type type;
    private Boost boost = Boost.stNone;
    /**
     * Set while the piece eases from its last move, along x and along y.
     */
    public boolean movedX;
    public boolean movedY;
    public boolean locked;

    public Piece(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isType(Type t) {
        return type == t;
    }

    public boolean sameType(Piece p) {
        return type == p.type;
    }

    /**
     * Pieces group when they are of one type and neither is fixed in place.
     */
    public boolean isSameKind(Piece p) {
        // Checking this piece is enough: pieces of one type are both blocked or neither is.
        return sameType(p) && !isBlocked();
    }

    public boolean isEmpty() {
        return type == Type.sqEmpty;
    }

    /**
     * A cell that is not part of the board.
     */
    public boolean isVoid() {
        return type == Type.sqNA;
    }

    public boolean isBlocked() {
        // A void cell counts as blocked; an empty one does not.
        return type == Type.sqFixed1 || type == Type.sqFixed2 || type == Type.sqFixed3 || isVoid();
    }

    public Boost getBoost() {
        return boost;
    }

    public void setBoost(Boost boost) {
        this.boost = boost;
    }
}
