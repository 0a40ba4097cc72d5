package go.play.matchx.common.core.objective;

/**
 * A goal of a level: progress counted towards a target.
 */
public interface Board {
    /**
     * Scorer feeds this only to TargetCounter goals, with the points won.
     */
    void addProgress(long amount);

    void reset();

    boolean isComplete();

    long getProgress();

    long getTarget();
}
