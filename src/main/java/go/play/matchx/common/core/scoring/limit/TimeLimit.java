package go.play.matchx.common.core.scoring.limit;

/**
 * A level's time in milliseconds, counted from the last reset.
 */
public final class TimeLimit extends LimitCounter {
    /**
     * The clock runs from construction, so reset is what starts a level's time.
     */
    private long start = System.currentTimeMillis();

    public TimeLimit(long millis) {
        super(millis);
    }

    @Override
    public long getCurrent() {
        // Read from the clock only, so advance does not change it.
        return System.currentTimeMillis() - start;
    }

    @Override
    public void reset() {
        super.reset();
        start = System.currentTimeMillis();
    }
}
