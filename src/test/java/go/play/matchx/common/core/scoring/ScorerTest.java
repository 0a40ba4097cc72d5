/*
 * Tests Scorer with goal and limit counters alone, outside any screen. It checks how points reach
 * the goals, when the level counts as won, when a limit ends it, and what reset undoes.
 */
package go.play.matchx.common.core.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import go.play.matchx.common.core.objective.counter.ProgressCounter;
import go.play.matchx.common.core.objective.counter.TargetCounter;
import go.play.matchx.common.core.scoring.limit.LimitCounter;
import go.play.matchx.common.core.scoring.limit.MoveLimit;

import java.util.Arrays;

import org.junit.Test;

public class ScorerTest {
    @Test
    public void pointsGrowTheScoreAndThePointsGoalOnly() {
        final ProgressCounter berries = new ProgressCounter(3);
        final Scorer scorer = new Scorer(Arrays.asList(new TargetCounter(100), berries), new LimitCounter(-1));
        // Points go only to the target counter. The 100 points meet it, but the level is won only
        // once the berry counter also reaches its 3.
        scorer.addScore(100);
        assertEquals(100, scorer.getProgress());
        assertEquals(0, berries.getProgress());
        assertFalse(scorer.isWon());
        berries.addProgress(3);
        assertTrue(scorer.isWon());
        // After reset the score is zero and the level no longer counts as won.
        scorer.reset();
        assertEquals(0, scorer.getScore());
        assertFalse(scorer.isWon());
    }

    @Test
    public void onlyAReachedLimitFinishesTheLevel() {
        // A limit of -1 is never reached however far it advances. A move limit of 2 is reached
        // after two advances, which finishes the level and stops the scorer until reset.
        final Scorer unlimited = new Scorer(new TargetCounter(800), new LimitCounter(-1));
        unlimited.getLimit().advance(1000);
        assertFalse(unlimited.checkFinished());
        final Scorer moves = new Scorer(new TargetCounter(800), new MoveLimit(2));
        moves.getLimit().advance(1);
        assertFalse(moves.checkFinished());
        assertEquals(1, moves.getLimit().getRemaining());
        moves.getLimit().advance(1);
        assertTrue(moves.checkFinished());
        assertTrue(moves.isStopped());
        moves.reset();
        assertFalse(moves.isStopped() || moves.getLimit().isReached());
    }
}
