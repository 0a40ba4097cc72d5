package go.play.matchx.common.core;

import go.play.util.RandomUtil;

import java.util.ArrayList;

/**
 * A grid of pieces, x across and y downward. Cleared pieces leave empty cells; dropPieces lets the
 * pieces above fall into them and closes emptied columns up to the left. No new pieces come.
 */
public abstract class Board {
    public final int width;
    public final int height;
    protected Piece[][] pieces;
    private Square[][] squares;
    private Move[][] moves;

    public Board(int width, int height) {
        this.width = width;
        this.height = height;
        prepareGrid();
    }

    /**
     * Generates a board that has a move and sets every piece to drop in from above it.
     */
    public final void fill() {
        generateBoard();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Each piece starts one board height above its cell: on a board 8 high the piece
                // for y 2 starts at y -6 and falls 8.
                moves[x][y] = new Move(x, y - height, x, y);
            }
        }
    }

    public final void fillBoard() {
        setupBoard();
    }

    /**
     * An empty grid on plain squares.
     */
    protected final void prepareGrid() {
        pieces = new Piece[width][height];
        squares = new Square[width][height];
        moves = new Move[width][height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Every cell gets its own Piece object and none is null, so getPiece always
                // returns a piece.
                pieces[x][y] = new Piece(Piece.Type.sqEmpty);
                squares[x][y] = new Square();
            }
        }
    }

    /**
     * Gives every cell a piece of a random colour.
     */
    protected final void placePieces() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Each colour is picked at random; nothing here avoids ready-made groups.
                pieces[x][y] = new Piece(Piece.COLOURS[RandomUtil.nextInt(Piece.COLOURS.length)]);
            }
        }
    }

    /**
     * Every piece rests on its own cell.
     */
    protected final void layoutPieces() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                moves[x][y] = new Move(x, y, x, y);
            }
        }
    }

    protected final void finishSetup() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pieces[x][y].movedX = false;
                pieces[x][y].movedY = false;
            }
        }
    }

    /**
     * Ends the last moves: every piece rests where it is.
     */
    public final void settle() {
        layoutPieces();
        finishSetup();
    }

    public final Piece getPiece(int x, int y) {
        return pieces[x][y];
    }

    public final Square getSquare(int x, int y) {
        return squares[x][y];
    }

    /**
     * The live array; changes made through it change the board.
     */
    public final Move[][] getMoves() {
        return moves;
    }

    public final void removePiece(int x, int y) {
        // An empty piece rather than null, so isEmpty checks keep working on cleared cells.
        pieces[x][y] = new Piece(Piece.Type.sqEmpty);
    }

    /**
     * Pieces fall into the empty cells below them, then the columns left empty are closed up from
     * the right.
     */
    public final void dropPieces() {
        for (int x = 0; x < width; x++) {
            // to is the lowest free cell. Scanning bottom-up, to is never above y, so the target
            // is this cell or one already emptied. A column 5 high with pieces at y 0 and 3 ends
            // with them at 3 and 4.
            int to = height - 1;
            for (int y = height - 1; y >= 0; y--) {
                if (!pieces[x][y].isEmpty()) {
                    movePiece(x, y, x, to--);
                }
            }
        }
        // to never passes x, so each target column has already been moved out. With column 1 of 4
        // empty, columns 2 and 3 move to 1 and 2, and column 3 is left empty.
        int to = 0;
        for (int x = 0; x < width; x++) {
            // After the fall a column is empty when its bottom cell is.
            if (!pieces[x][height - 1].isEmpty()) {
                for (int y = 0; y < height; y++) {
                    // The whole column moves, empty cells too, so its layout is kept.
                    movePiece(x, y, to, y);
                }
                to++;
            }
        }
    }

    private void movePiece(int fromX, int fromY, int toX, int toY) {
        // Without this return removePiece would clear the piece just placed.
        if (fromX == toX && fromY == toY) {
            return;
        }
        // A piece that falls and then moves left keeps the cell it started from.
        final Move last = moves[fromX][fromY];
        final Piece p = pieces[fromX][fromY];
        pieces[toX][toY] = p;
        // A piece from (3,1) that falls to (3,4) and then moves to (2,4) gets a move from (3,1)
        // with dx -1 and dy 3.
        moves[toX][toY] = new Move(last.fromX, last.fromY, toX, toY);
        p.movedX = moves[toX][toY].dx != 0;
        p.movedY = moves[toX][toY].dy != 0;
        removePiece(fromX, fromY);
        // The emptied cell gets a zero move, so a later move through it starts from that cell.
        moves[fromX][fromY] = new Move(fromX, fromY, fromX, fromY);
    }

    /**
     * The cells of a move, or none when no move is left.
     */
    public final ArrayList getHintCells() {
        // Only the first solution is added, as one element; the list is empty when getSolutions
        // finds none.
        final ArrayList cells = new ArrayList();
        final ArrayList solutions = getSolutions();
        if (!solutions.isEmpty()) {
            cells.add(solutions.get(0));
        }
        return cells;
    }

    public abstract void generateBoard();

    public abstract ArrayList getSolutions();

    public abstract void setupBoard();
}
