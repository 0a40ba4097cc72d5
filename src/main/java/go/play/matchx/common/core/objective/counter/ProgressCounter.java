/*
 * Tracks a running total toward a fixed target. addProgress adds to the total and reset sets it to
 * zero; each change rebuilds a text label that subclasses may format differently.
 */
package go.play.matchx.common.core.objective.counter;

import go.play.matchx.common.core.objective.Board;

public class ProgressCounter implements Board{
  protected long progress;
  protected long target;
  protected String label;

  public ProgressCounter(long target)
  {
      this.target = target;
      // The target is assigned before reset, so the first label built here already includes it.
      this.reset();
  }

  @Override
  public final void addProgress(long amount)
  {
      this.progress += amount;
      this.updateLabel();
  }

  @Override
  public final void reset()
  {
      this.progress = 0L;
      this.updateLabel();
  }

  @Override
  public final boolean isComplete()
  {
      // Reaching or passing the target counts as complete; for example, progress 12 against target
      // 10 is complete.
      return this.progress >= this.target;
  }

  @Override
  public final long getProgress()
  {
      return this.progress;
  }

  @Override
  public final long getTarget()
  {
      return this.target;
  }

  protected void updateLabel()
  {
      this.label = this.progress + "/" + this.target;
  }
}
