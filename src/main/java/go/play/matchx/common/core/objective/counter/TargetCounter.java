/*
 * Counter whose label shows only the target, such as "10", whatever the progress.
 */
package go.play.matchx.common.core.objective.counter;

public final class TargetCounter extends ProgressCounter
{
    public TargetCounter(long target)
    {
        super(target);
    }

    @Override
    protected final void updateLabel()
    {
        this.label = String.valueOf(this.target);
    }
}
