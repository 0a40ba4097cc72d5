/*
 * Counter that keeps the inherited label format, progress/target, such as "3/10".
 */
package go.play.matchx.common.core.objective.counter;

public final class SimpleProgressCounter extends ProgressCounter
{
    public SimpleProgressCounter(long target)
    {
        super(target);
    }
}
