/*
 * Declares the platform operations the shared game code calls: rating, sharing, achievements,
 * scores, analytics events, ads and leaderboard views; AndroidPlatformServices implements them on
 * Android.
 */
package go.play.platform;

import java.util.HashMap;

/**
 *  平台服务类
 */
public interface PlatformServices {

    public abstract void rateApp();
    public abstract void share(String message);
    public abstract void incrementAchievement(String achievementId, int numSteps);
    public abstract void submitScore(String leaderboardId, long score);
    /**
     * params is a raw HashMap, so its key and value types are not checked.
     */
    public abstract void submitEvent(String eventName, HashMap params);
    public abstract void showSplashAd();
    public abstract void showInterstitialAd(String type);
    public abstract void showAllLeaderboards();
    public abstract void showLeaderboard(String leaderboardId);
    public abstract void showAchievements();
    public abstract void unlockAchievement(String achievementId);
}
