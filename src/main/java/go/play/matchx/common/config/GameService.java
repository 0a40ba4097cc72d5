package go.play.matchx.common.config;

import go.play.platform.PlatformServices;

/**
 * The game's leaderboards and achievements, over the platform's calls. Their ids are plain
 * strings: an achievement's and a leaderboard's name, a difficulty's leaderboard its name.
 */
public final class GameService {
    /**
     * The constant names are the achievement ids, so renaming one changes the id sent to the
     * platform.
     */
    public enum AchievementBoost {
        STAR, MAGIC, SWAP
    }

    public enum Leaderboard {
        HighStar
    }

    /**
     * The incremental achievement that takes a step per new best level.
     */
    static final String LEVEL_ACHIEVEMENT = "Level";

    /**
     * In the order of AbstractMainGame.Difficult, so an ordinal picks its name: 2 gives "master".
     */
    private static final String[] DIFFICULTY_NAMES = {"easy", "normal", "master"};

    private GameService() {
    }

    public static void showLeaderboard(PlatformServices platform) {
        platform.showAllLeaderboards();
    }

    public static void showLeaderboard(PlatformServices platform, String name) {
        platform.showLeaderboard(name);
    }

    public static void showAchievements(PlatformServices platform) {
        platform.showAchievements();
    }

    public static void unlockAchievement(PlatformServices platform, AchievementBoost achievement) {
        platform.unlockAchievement(achievement.name());
    }

    public static void checkLevelAchievements(PlatformServices platform, int level) {
        // One step per call, whatever the level; call it once per new best level.
        platform.incrementAchievement(LEVEL_ACHIEVEMENT, 1);
    }

    public static String getLeaderboardId(int leaderboard) {
        // leaderboard must be an ordinal of Leaderboard; any other value throws
        // ArrayIndexOutOfBoundsException.
        return Leaderboard.values()[leaderboard].name();
    }

    /**
     * The name of a difficulty, by its ordinal.
     */
    public static String nameOf(int difficulty) {
        // Only 0 to 2; anything else throws.
        return DIFFICULTY_NAMES[difficulty];
    }

    public static void submitLevel(PlatformServices platform, int level) {
        // The level reached is sent as the score on the HighStar board.
        platform.submitScore(getLeaderboardId(Leaderboard.HighStar.ordinal()), level);
    }
}
