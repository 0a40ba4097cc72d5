/*
 * Keeps several matches and reports whether any of them holds a cell, compared by its x and y.
 */
package go.play.matchx.common.core;

import java.util.ArrayList;

/**
 * Several groups at once.
 */
public class MultipleMatch extends ArrayList<Match> {
    public boolean containsCell(Cell cell) {
        for (Match m : this) {
            if (m.contains(cell)) {
                return true;
            }
        }
        return false;
    }
}
