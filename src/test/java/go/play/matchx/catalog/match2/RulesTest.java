/*
 * Checks the level rules on MatchLevelScreen objects built straight from the game and a
 * difficulty, without taps. It covers targets per level, the starting level taken from the stored
 * best, stars, the group score, the end-of-level bonus, and when a win is saved.
 */
package go.play.matchx.catalog.match2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import go.play.OnPhone;
import go.play.matchx.AbstractMainGame.Difficult;
import go.play.matchx.common.core.Boards;
import go.play.matchx.common.screen.StateGame.State;

import org.junit.Before;
import org.junit.Test;

public class RulesTest extends OnPhone {
    @Before
    public void startGame() {
        start(new Intent());
    }

    /**
     * Calls nextLevel until the parsed level text reaches the wanted level, so it only moves
     * forward; asking for an earlier level returns the current target.
     */
    private static long targetAt(MatchLevelScreen screen, int level) {
        while (Integer.parseInt(screen.getLevelText()) < level) {
            screen.nextLevel();
        }
        return screen.scorer.getGoal().getTarget();
    }

    @Test
    public void targetsGrowPerLevelUpToTheDifficultysMaximum() {
        // Rows are indexed by the difficulty's ordinal. In the first, targets start at 800 and
        // grow by 50, so level 60 is 800 + 59·50 = 3750 and level 61 hits the 3800 top. The others
        // grow 40 a level from 600 to 1500, and 30 a level from 400 to 1000.
        final long[][] expected = {{800, 850, 3750, 3800, 3800}, {600, 640, 1480, 1500, 1500}, {400, 430, 970, 1000, 1000}};
        final int[][] levels = {{1, 2, 60, 61, 70}, {1, 2, 23, 24, 30}, {1, 2, 20, 21, 30}};
        for (Difficult d : Difficult.values()) {
            final MatchLevelScreen screen = new MatchLevelScreen(game(), d);
            for (int i = 0; i < 5; i++) {
                assertEquals(d + " level " + levels[d.ordinal()][i], expected[d.ordinal()][i],
                        targetAt(screen, levels[d.ordinal()][i]));
            }
        }
    }

    @Test
    public void playStartsOnTheLevelAfterTheBestOne() {
        // With a stored best of 4, a new screen shows "05".
        game().prefs.putLong("highlevel", 4).flush();
        assertEquals("05", new MatchLevelScreen(game(), Difficult.Easy).getLevelText());
    }

    @Test
    public void starsComeAtTheTargetAndAt120And150Percent() {
        final MatchLevelScreen screen = new MatchLevelScreen(game(), Difficult.Easy);
        // The steps sum to 799, 800, 959, 960, 1199 and 1200 against the 800 target: one star at
        // 800, two at 960 (120%) and three at 1200 (150%).
        final int[] steps = {799, 1, 159, 1, 239, 1};
        final int[] stars = {0, 1, 1, 2, 2, 3};
        for (int i = 0; i < steps.length; i++) {
            screen.scorer.addScore(steps[i]);
            assertEquals("score " + screen.scorer.getScore(), stars[i], screen.getStars());
        }
    }

    @Test
    public void theGroupScoreIsNMinusTwoTimesFivePlusTenTimesN() {
        final MatchLevelScreen screen = new MatchLevelScreen(game(), Difficult.Easy);
        // The expected values equal 5·n²: 20, 45 and 720 for 2, 3 and 12 pieces.
        assertEquals(20, screen.scoreFor(2));
        assertEquals(45, screen.scoreFor(3));
        assertEquals(720, screen.scoreFor(12));
    }

    @Test
    public void theBonusIsTheScoreUpToTheTargetLessTheLeftPiecesNeverBelowZero() {
        final MatchLevelScreen screen = new MatchLevelScreen(game(), Difficult.Easy);
        screen.resume();
        // Each pair is the score before the bonus and the bonus itself. The four pieces of "RORO"
        // cost 5·4² = 80. So 1000, capped at 800, gives 720, 500 gives 420, and 60 would go below
        // zero and gives 0.
        final long[][] cases = {{1000, 720}, {500, 420}, {60, 0}};
        for (long[] c : cases) {
            screen.scorer.reset();
            screen.scorer.addScore(c[0]);
            Boards.set(screen.board, "RORO");
            screen.onFallingDone();
            assertEquals(State.LastBonus, screen.state);
            assertEquals("score " + c[0], c[0] + c[1], screen.scorer.getScore());
        }
        // "RRO" still holds a group of two, so the fall ends in Wait and no bonus is paid.
        Boards.set(screen.board, "RRO");
        screen.onFallingDone();
        assertEquals(State.Wait, screen.state);
    }

    @Test
    public void onlyAWinBeyondTheBestLevelIsSaved() {
        final MatchLevelScreen screen = new MatchLevelScreen(game(), Difficult.Easy);
        // A score of 0 is no win, so nothing is stored. With 800 reached, a stored best of 1
        // equals this level, so no score is sent. Only after the best drops to 0 does the win
        // store 1 and send it.
        screen.endLevel();
        assertEquals(0, game().prefs.getLong("highlevel"));
        screen.scorer.addScore(800);
        game().prefs.putLong("highlevel", 1).flush();
        screen.endLevel();
        assertFalse(logs("SocialPlugin").contains("score: HighStar 1"));
        game().prefs.putLong("highlevel", 0).flush();
        screen.endLevel();
        assertEquals(1, game().prefs.getLong("highlevel"));
        assertTrue(logs("SocialPlugin").contains("score: HighStar 1"));
    }
}
