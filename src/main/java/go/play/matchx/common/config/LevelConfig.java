package go.play.matchx.common.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of a level pack: its type, the silt to clear, the cherries and berries to bring down,
 * the scores for one, two and three stars, and its move or time limit.
 */
public final class LevelConfig {
    public int type;
    public List silts = new ArrayList();
    public int[] berries;
    /**
     * The scores for one, two and three stars, in that order, so goals[2] is the three-star score.
     */
    public int[] goals;
    public int limit;
}
