package go.play.matchx.common.core;

/**
 * The points target of a level: base on level 1, step more on each next level, at most max.
 */
public final class LevelConfig {
    public final int base;
    public final int step;
    public final int max;

    /**
     * With base 1000, step 500 and max 3000, level 3 needs 2000 and level 6 is held at 3000.
     */
    public LevelConfig(int base, int step, int max) {
        this.base = base;
        this.step = step;
        this.max = max;
    }
}
