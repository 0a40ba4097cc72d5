package go.play.matchx.common.config;

/**
 * A tutorial: its steps, shown one at a time from the first.
 */
public final class GuideConfig {
    /**
     * The board cells (row-major indices) a step lets the player tap, highlights and shows, and
     * its text lines.
     */
    public static final class Step {
        public int[] touchCells;
        public int[] cells;
        public int[] visibleCells;
        public String[] lines;
    }

    private final Step[] steps;
    private int current;

    public GuideConfig(Step[] steps) {
        this.steps = steps;
    }

    public Step getCurrentStep() {
        // Throws when steps is empty.
        return steps[current];
    }

    public void reset() {
        // Back to the first step, whichever step was current.
        current = 0;
    }
}
