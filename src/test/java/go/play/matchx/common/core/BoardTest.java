/*
 * Tests BoardMatch2 on hand-set 3x3 and 2x2 boards. It checks group search from a cell, the list
 * of groups, and the fall into empty cells with columns closing to the left. It also checks the
 * moves the fall records, settling, hints and filled boards.
 */
package go.play.matchx.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import go.play.matchx.catalog.match2.BoardMatch2;

import java.util.Arrays;

import org.junit.Test;

public class BoardTest {
    private final BoardMatch2 board = new BoardMatch2(3, 3);

    @Test
    public void aGroupIsFoundAcrossItsTurns() {
        // From (1,2) the search follows the reds around the corner, up column 0 and along the
        // bottom, with (0,0) as anchor. The reds and the green column make two solutions.
        Boards.set(board, "R.G", "R.G", "RRG");
        final Match l = board.findMatch(1, 2);
        assertEquals(4, l.size());
        assertTrue(l.containsAll(Arrays.asList(new Cell(0, 0), new Cell(0, 1), new Cell(0, 2), new Cell(1, 2))));
        assertEquals(new Cell(0, 0), l.anchorCell());
        assertEquals(2, board.getSolutions().size());
        Boards.set(board, "R.R", "RRR", "GBG");
        assertEquals(5, board.findMatch(0, 0).size());
        // A lone blue still gives a match of size one.
        assertEquals(1, board.findMatch(1, 2).size());
    }

    @Test
    public void piecesFallIntoEmptyCellsAndEmptyColumnsCloseUpToTheLeft() {
        Boards.set(board, "RBG", "O.P", "G.R");
        // The blue at the top of column 1 falls two rows. Its move is stored at the cell it lands
        // in and holds its origin and offset.
        board.dropPieces();
        assertEquals("R.G/O.P/GBR", Boards.bottom(board, 3));
        final Move fell = board.getMoves()[1][2];
        assertEquals(Arrays.asList(1, 0, 0, 2), Arrays.asList(fell.fromX, fell.fromY, fell.dx, fell.dy));
        assertTrue(board.getPiece(1, 2).movedY);
        assertFalse(board.getPiece(1, 2).movedX);

        Boards.set(board, "R.G", "O..", "G.R");
        // Column 1 is empty, so column 2 closes up to the left after its green falls one row. The
        // move at (1,1) runs from (2,0) by -1 in x and +1 in y, and both moved flags are set.
        board.dropPieces();
        assertEquals("R../OG./GR.", Boards.bottom(board, 3));
        final Move fellAndClosed = board.getMoves()[1][1];
        assertEquals(Arrays.asList(2, 0, -1, 1),
                Arrays.asList(fellAndClosed.fromX, fellAndClosed.fromY, fellAndClosed.dx, fellAndClosed.dy));
        assertTrue(board.getPiece(1, 1).movedX && board.getPiece(1, 1).movedY);

        // settle clears both moved flags and the move offsets.
        board.settle();
        assertFalse(board.getPiece(1, 1).movedX || board.getPiece(1, 1).movedY);
        assertEquals(0, board.getMoves()[1][1].dx);
    }

    @Test
    public void aBoardWithoutAGroupOfTwoHasNoMove() {
        Boards.set(board, "ROR", "ORO", "ROR");
        assertTrue(board.getSolutions().isEmpty());
        assertTrue(board.getHintCells().isEmpty());
        // Removing the centre red lets the orange above drop into it. That orange joins (1,2) and
        // (0,1) in a group of three, and the hint list holds only (0,1).
        board.removePiece(1, 1);
        board.dropPieces();
        assertEquals(Arrays.asList(new Cell(0, 1)), board.getHintCells());
    }

    @Test
    public void aGeneratedBoardAlwaysHasAMoveAndDropsInFromAbove() {
        final BoardMatch2 small = new BoardMatch2(2, 2);
        // Fifty fills, each checked for at least one group and a colour in every cell. Every piece
        // must also enter from two rows above, with a move dy equal to the board height.
        for (int i = 0; i < 50; i++) {
            small.fill();
            assertFalse(small.getSolutions().isEmpty());
            for (int x = 0; x < 2; x++) {
                for (int y = 0; y < 2; y++) {
                    assertTrue(Arrays.asList(Piece.COLOURS).contains(small.getPiece(x, y).getType()));
                    assertEquals(y - 2, small.getMoves()[x][y].fromY);
                    assertEquals(2, small.getMoves()[x][y].dy);
                }
            }
        }
    }
}
