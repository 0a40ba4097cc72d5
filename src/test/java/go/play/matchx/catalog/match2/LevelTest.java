package go.play.matchx.catalog.match2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import go.play.OnPhone;
import go.play.matchx.common.config.GameConfig;
import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Boards;
import go.play.matchx.common.screen.StateGame.State;
import go.play.matchx.common.screen.StateGame.StatePopup;
import go.play.matchx.common.screen.TitleScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelTest extends OnPhone {
    private MatchLevelScreen level;

    @Before
    public void startLevel() {
        start(new Intent());
        level = (MatchLevelScreen) play();
    }

    private void waitFor(State state) {
        assertTrue(phone.runUntil(() -> level.state == state, 8));
    }

    /**
     * Clears the group at the cell and waits for the score table.
     */
    private void endWith(int x, int y) {
        // The first tap selects the cell's group and the second clears it, so the caller must set
        // a board that has no group left after the fall.
        phone.tapCell(x, y);
        phone.tapCell(x, y);
        assertTrue(phone.runUntil(() -> level.popup == StatePopup.ShowingScoreTable, 10));
    }

    @Test
    public void aTapSelectsAGroupAndASecondTapClearsIt() {
        assertEquals("01", level.getLevelText());
        assertEquals("Target", GameConfig.getInstance().translate("Target"));
        assertEquals(800, level.scorer.getGoal().getTarget());
        // The board is ten rows high, so y 9 is the bottom row, and the reds at (0,9), (1,9) and
        // (0,8) form a group of three.
        Boards.set(level.board, "G.......", "R.G.....", "RRBO.PP.");
        phone.tapCell(0, 9);
        assertEquals(State.SelectedGem, level.state);
        phone.tapCell(1, 9);
        waitFor(State.Wait);
        // Three pieces score 5·3² = 45. After the fall the green over column 0 lands at the
        // bottom, column 1 empties, and the columns to its right close up one step left, giving
        // the expected rows.
        assertEquals(45, level.scorer.getScore());
        assertEquals(45, level.scorer.getGoal().getProgress());
        assertEquals("......../.G....../GBOPP...", Boards.bottom(level.board, 3));
    }

    @Test
    public void aLonePieceIsNotCleared() {
        Boards.set(level.board, "RRBO.PP.");
        phone.tapCell(2, 9);
        // A lone blue has no group, so after a second of frames the state, board and score are
        // unchanged.
        phone.tapCell(2, 9);
        phone.run(1);
        assertEquals(State.Wait, level.state);
        assertEquals("RRBO.PP.", Boards.bottom(level.board, 1));
        assertEquals(0, level.scorer.getScore());
    }

    @Test
    public void groupsOfSixAndNineUnlockAchievements() {
        // Clearing the six reds drops the blues above them. They join the two blues of column 6
        // and the one over the orange into a group of nine, which the next two taps clear.
        Boards.set(level.board, "BBBBBBBB", "RRRRRRBO");
        phone.tapCell(0, 9);
        phone.tapCell(0, 9);
        waitFor(State.Wait);
        phone.tapCell(0, 9);
        phone.tapCell(0, 9);
        phone.run(1);
        assertTrue(logs("SocialPlugin").containsAll(java.util.Arrays.asList("unlock: STAR", "unlock: MAGIC")));
    }

    @Test
    public void aWonLevelGetsItsBonusIsSavedAndNextStartsTheNextLevel() {
        // The thirteen reds score 5·13² = 845 and leave one orange and one blue with no group. The
        // bonus is the score capped at the 800 target, less 5·2² = 20 for the two left pieces, and
        // 1625 is past 150% of 800, so three stars.
        Boards.set(level.board, "RRRRRRO.", "RRRRRRRB");
        endWith(0, 9);
        assertEquals(845 + 800 - 20, level.scorer.getScore());
        assertEquals("......../........", Boards.bottom(level.board, 2));
        assertEquals(3, level.getStars());
        assertEquals(1, game().prefs.getLong("highlevel"));
        assertTrue(logs("SocialPlugin").containsAll(java.util.Arrays.asList("unlock: SWAP", "score: HighStar 1",
                "increment: Level 1")));
        // On the score table (300,525) starts the next level, whose target here is 850 with the
        // score back at zero.
        phone.tap(300, 525);
        waitFor(State.Wait);
        assertEquals("02", level.getLevelText());
        assertEquals(850, level.scorer.getGoal().getTarget());
        assertEquals(0, level.scorer.getScore());
    }

    @Test
    public void aLostLevelIsReplayedOnANewBoard() {
        // Clearing the reds leaves a blue and an orange with no group, ending the level at 20
        // points, under the target. Nothing is stored, and level 01 comes back on a new board
        // object.
        Boards.set(level.board, "RRBO");
        final Board lost = level.board;
        endWith(0, 9);
        assertFalse(level.isWin());
        assertEquals(0, game().prefs.getLong("highlevel"));
        phone.tap(300, 525);
        waitFor(State.Wait);
        assertEquals("01", level.getLevelText());
        assertNotSame(lost, level.board);
        assertEquals(0, level.scorer.getScore());
    }

    @Test
    public void theScoreTableSharesShowsTheRankingAndGoesToTheMenu() {
        Boards.set(level.board, "RR");
        endWith(0, 9);
        phone.tap(330, 364);
        // The share goes through a chooser, so the text sits in the chooser's EXTRA_INTENT.
        final Intent send = shadowOf(phone.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Amazing! I reach level 1.\r"));
        phone.tap(330, 424);
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        phone.tap(120, 530);
        assertTrue(phone.runUntil(() -> screen() instanceof TitleScreen, 3));
    }

    @Test
    public void thePauseTableResumesFlipsTheSoundAndGoesToTheMenu() {
        final Board board = level.board;
        // (440,40) opens the pause table. There (330,424) flips the sound and (330,364) gets the
        // ranking message, the reverse of what those points do on the score table.
        phone.tap(440, 40);
        assertEquals(StatePopup.ShowingPauseTable, level.popup);
        phone.tap(330, 424);
        assertFalse(game().soundEnabled);
        phone.tap(330, 364);
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        phone.tap(300, 525);
        assertEquals(StatePopup.None, level.popup);
        waitFor(State.Wait);
        // Resuming keeps the same board object, unlike the replay after a lost level.
        assertSame(board, level.board);
        phone.back();
        assertEquals(StatePopup.ShowingPauseTable, level.popup);
        assertTrue(logs("AdPlugin").contains("interstitial: pause"));
        phone.back();
        assertEquals(StatePopup.None, level.popup);
        // The third back opens the pause table again, so the tap that follows hits its menu point.
        phone.back();
        phone.tap(120, 530);
        assertTrue(phone.runUntil(() -> screen() instanceof TitleScreen, 3));
    }
}
