package go.play.matchx.common.core;

/**
 * A board position; two cells are equal when their x and y are.
 */
public class Cell {
    public int x;
    public int y;

    public Cell() {
        this(0, 0);
    }

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Cell)) {
            return false;
        }
        Cell c = (Cell) o;
        return x == c.x && y == c.y;
    }

    @Override
    public int hashCode() {
        // Consistent with equals. x and y are mutable: changing them on a cell held in a hash set
        // or map loses it there.
        return 31 * x + y;
    }
}
