package go.play.matchx.common.core;

import java.util.ArrayList;

/**
 * The cells of one group, the cell it was found from first.
 */
public class Match extends ArrayList<Cell> {
    public Cell first() {
        // Throws on an empty group.
        return get(0);
    }

    /**
     * The top-left cell of the group (smallest y, then smallest x), where its points are shown.
     */
    public Cell anchorCell() {
        Cell anchor = first();
        for (Cell c : this) {
            // Ties on y go to the smaller x: of (2,1), (0,3) and (1,1) the anchor is (1,1).
            if (c.y < anchor.y || (c.y == anchor.y && c.x < anchor.x)) {
                anchor = c;
            }
        }
        return anchor;
    }
}
