/*
 * Finds groups of orthogonally connected, non-empty pieces of the same kind with a flood fill, and
 * treats every group of two or more cells as a playable move. findMatch seeds a Match with a cell
 * and lets expandMatch grow it. findAllMatches scans the grid row by row, skipping cells already
 * claimed by an earlier group. getSolutions reduces each group to one cell, and generateBoard
 * refills the board until that list is non-empty.
 */
package go.play.matchx.catalog.match2;

import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Cell;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.Piece;

import java.util.ArrayList;

public final class BoardMatch2 extends Board {
	enum Direction {
		Left, Right, Up, Down, Center
	}

	public BoardMatch2(final int width, final int height) {
		super(width, height);
	}

	/**
	 * Grows match outward from (x, y). The direction names the neighbour the walk just came from,
	 * so that side is not checked again, and match.contains stops any cell from being added twice.
	 * Steps left, right and up recurse, while a step down reassigns x and y and continues the loop
	 * instead.
	 */
	private void expandMatch(final Match match, int x, int y,
			Direction direction) {
		while (x >= 0 && y >= 0 && x <= width - 1 && y <= height - 1) {
			// Check for left.
			if (direction != Direction.Left && x > 0) {

				if (pieces[x][y].isSameKind(pieces[x - 1][y])
						&& !pieces[x][y].isType(Piece.Type.sqEmpty)) {
					final Cell cell = new Cell(x - 1, y);
					if (!match.contains(cell)) {
						match.add(cell);
						expandMatch(match, cell.x, cell.y, Direction.Right);
					}
				}
			}
			// Check for right.
			if (direction != Direction.Right && x < width - 1) {

				if (pieces[x][y].isSameKind(pieces[x + 1][y])
						&& !pieces[x][y].isType(Piece.Type.sqEmpty)) {
					final Cell cell = new Cell(x + 1, y);
					if (!match.contains(cell)) {
						match.add(cell);
						expandMatch(match, cell.x, cell.y, Direction.Left);
					}
				}
			}

			// Check for up.
			if (direction != Direction.Up && y > 0) {

				if (pieces[x][y].isSameKind(pieces[x][y - 1])
						&& !pieces[x][y].isType(Piece.Type.sqEmpty)) {
					final Cell cell = new Cell(x, y - 1);
					if (!match.contains(cell)) {
						match.add(cell);
						expandMatch(match, cell.x, cell.y, Direction.Down);
					}
				}
			}

			// Check for down.
			if (direction == Direction.Down || y >= height - 1)
				return;

			if (pieces[x][y].isSameKind(pieces[x][y + 1])
					&& !pieces[x][y].isType(Piece.Type.sqEmpty)) {
				final Cell cell = new Cell(x, y + 1);
				if (match.contains(cell))
					return;

				match.add(cell);
				x = cell.x;
				y = cell.y;
				direction = Direction.Up;

			} else
				return;
		}
	}

	private MultipleMatch findAllMatches() {
		final MultipleMatch m = new MultipleMatch();

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// A cell already inside a stored group is skipped. A single-cell result is
				// dropped, so a row of three equal pieces yields one group of three, not three
				// groups.
				if (!m.containsCell(new Cell(x, y))) {
					final Match match = findMatch(x, y);
					if (match.size() >= 2) {
						m.add(match);
					}
				}
			}
		}
		return m;
	}

	// Starts from a cell and collects all connected cells of the same kind
	// in four directions (left, right, up and down).
	public final Match findMatch(final int x, final int y) {
		final Match m = new Match();
		m.add(new Cell(x, y));
		expandMatch(m, x, y, Direction.Center);

		return m;
	}

	// Regenerates the board until it offers at least one match.
	@Override
	public final void generateBoard() {
		boolean unstable;
		do {
			unstable = false;
			System.out.println("### Generating...");
			fillBoard();
			if (getSolutions().isEmpty()) {
				System.out.println("Generated board doesn't have solutions, repeating...");
				unstable = true;
			}
		} while (unstable);

		System.out.println("The generated board has some possible solutions.");

	}

	@Override
	public final ArrayList getSolutions() {
		final ArrayList sol = new ArrayList();
		final MultipleMatch all = findAllMatches();
		for (final Match m : all) {
			// findMatch adds its start cell first, so get(0) is the cell that seeded the group,
			// which is also the group's first cell in row-by-row scan order.
			sol.add(m.get(0));
		}
		return sol;
	}

	@Override
	public final void setupBoard() {
		prepareGrid();
		placePieces();
		layoutPieces();
		finishSetup();
	}
}
