package go.play.matchx.common.core.scoring.limit;

/**
 * How much of a level's allowance is used. A max below zero means no limit.
 */
public class LimitCounter {
    private final long max;
    private long current;

    public LimitCounter(long max) {
        this.max = max;
    }

    public void advance(long amount) {
        current += amount;
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    public int getRemaining() {
        // Never below 0: max 20 with 25 used gives 0, and no limit also gives 0.
        return (int) Math.max(0, max - getCurrent());
    }

    public boolean isReached() {
        // A max of 0 is reached at once; a negative max never is.
        return max >= 0 && getCurrent() >= max;
    }

    public void reset() {
        current = 0;
    }
}
