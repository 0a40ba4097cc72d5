package go.play.matchx.common.core;

/**
 * Boards written as rows of letters, top row first: R, O, G, B, P for the colours, '.' for empty.
 */
public final class Boards {
    private static final String LETTERS = ".ROGBP";
    private static final Piece.Type[] TYPES = {Piece.Type.sqEmpty, Piece.Type.sqRed, Piece.Type.sqOrange,
            Piece.Type.sqGreen, Piece.Type.sqBlue, Piece.Type.sqPurple};

    /**
     * Sets the pieces; rows missing at the top are empty.
     */
    public static void set(Board board, String... rows) {
        // Rows line up with the bottom, so top is the number of empty rows above them.
        final int top = board.height - rows.length;
        for (int y = 0; y < board.height; y++) {
            for (int x = 0; x < board.width; x++) {
                // Short rows are padded with '.', and a letter outside LETTERS gives index −1 and
                // throws.
                final char c = y < top || x >= rows[y - top].length() ? '.' : rows[y - top].charAt(x);
                board.pieces[x][y] = new Piece(TYPES[LETTERS.indexOf(c)]);
            }
        }
        // Settled, so the set pieces have no pending moves or moved flags.
        board.settle();
    }

    /**
     * The last rows of the board.
     */
    public static String bottom(Board board, int count) {
        final StringBuilder s = new StringBuilder();
        for (int y = board.height - count; y < board.height; y++) {
            for (int x = 0; x < board.width; x++) {
                s.append(LETTERS.charAt(java.util.Arrays.asList(TYPES).indexOf(board.getPiece(x, y).getType())));
            }
            // Rows are split by '/', with none after the last.
            s.append(y < board.height - 1 ? "/" : "");
        }
        return s.toString();
    }
}
