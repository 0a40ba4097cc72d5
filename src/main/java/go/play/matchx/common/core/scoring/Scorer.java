package go.play.matchx.common.core.scoring;

import go.play.matchx.common.core.objective.Board;
import go.play.matchx.common.core.objective.counter.TargetCounter;
import go.play.matchx.common.core.scoring.limit.LimitCounter;

import java.util.Collections;
import java.util.List;

/**
 * The score of a level, its goals and its move or time limit. The level is won once every goal is
 * complete.
 */
public final class Scorer {
    private final List<Board> goals;
    private final LimitCounter limit;
    private long score;
    private boolean stopped;

    public Scorer(Board goal, LimitCounter limit) {
        // A single goal in a fixed-size list.
        this(Collections.singletonList(goal), limit);
    }

    public Scorer(List goals, LimitCounter limit) {
        // The caller's list is held, not copied, so changing it changes the goals.
        this.goals = goals;
        this.limit = limit;
    }

    /**
     * The first goal: on a points level, the points target.
     */
    public Board getGoal() {
        // Throws when the goal list is empty.
        return goals.get(0);
    }

    public LimitCounter getLimit() {
        return limit;
    }

    public boolean isWon() {
        // The limit plays no part here; with no goals this returns true.
        for (Board goal : goals) {
            if (!goal.isComplete()) {
                return false;
            }
        }
        return true;
    }

    public long getProgress() {
        return getGoal().getProgress();
    }

    public long getScore() {
        return score;
    }

    public String getScoreText() {
        return String.valueOf(score);
    }

    /**
     * Points grow the score and every points goal together.
     */
    public void addScore(long points) {
        // The score grows even when no goal is a TargetCounter; other goals get no progress here.
        score += points;
        for (Board goal : goals) {
            if (goal instanceof TargetCounter) {
                goal.addProgress(points);
            }
        }
    }

    public void reset() {
        score = 0;
        stopped = false;
        for (Board goal : goals) {
            goal.reset();
        }
        // A TimeLimit restarts its clock here.
        limit.reset();
    }

    /**
     * True once the limit is reached; the scorer is stopped from then on.
     */
    public boolean checkFinished() {
        // Recomputed on every call rather than kept; after reset isStopped is false again.
        stopped = limit.isReached();
        return stopped;
    }

    public boolean isStopped() {
        return stopped;
    }
}
