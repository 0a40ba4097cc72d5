/*
 * Implements the game's platform services on Android by forwarding each call to the static ad or
 * social plugin held by MainActivity. Rating, sharing, scores, achievements and leaderboard views
 * go to the social plugin, while analytics events and ads go to the ad plugin. Those static fields
 * are assigned in MainActivity.onCreate, so a call made before that point finds the plugins still
 * null.
 */
package go.play.android;

import go.play.platform.PlatformServices;

import java.util.HashMap;

/**
 * 平台服务接口的android平台实现
 */
public final class AndroidPlatformServices implements PlatformServices {

    @Override
    public final void rateApp() {
        //评价应用
        MainActivity.social.rate();
    }
    @Override
    public final void share(String message) {
        String subject = MainActivity.appName + " - Play Now!";
        String appendix = "";
        appendix += "Play " + MainActivity.appName + " on Google Play: ";
        appendix += MainActivity.shareUrl;
        message += appendix;
        //分享应用，分享至社交组件
        MainActivity.social.share2Social(subject, message);

    }
    @Override
    public final void incrementAchievement(String achievementId, int numSteps) {
        //递增成就
        MainActivity.social.incrementAchievement(achievementId, numSteps);
    }
    @Override
    public final void submitScore(String leaderboardId, long score) {
        //提交分数
        MainActivity.social.submitScore(leaderboardId, score);
    }
    @Override
    public final void submitEvent(String event, HashMap params) {
        //提交事件
        MainActivity.ads.submitEvent(event, params);
    }
    @Override
    public final void showSplashAd() {
        //开屏广告
        MainActivity.ads.showSplashInterstitial();
    }
    @Override
    public final void showInterstitialAd(String type) {
        //插屏广告
        MainActivity.ads.showInterstitial(type);
    }

    @Override
    public final void showAllLeaderboards() {
        // When the social plugin reports it is unavailable, the user sees a toast and no
        // leaderboard opens; the two methods below check the same way.
        if(!MainActivity.social.isAvailable()) MainActivity.social.showToast("Ranking is not available for no Google Play Services found!");
        else
        MainActivity.social.showAllLeaderboards();
    }
    @Override
    public final void showLeaderboard(String leaderboardId) {
        if(!MainActivity.social.isAvailable()) MainActivity.social.showToast("Ranking is not available for no Google Play Services found!");
        else
        //排行榜
        MainActivity.social.showLeaderboard(leaderboardId);
    }
    @Override
    public final void showAchievements() {
        //成就排行
        if(!MainActivity.social.isAvailable()) MainActivity.social.showToast("Ranking is not available for no Google Play Services found!");
        else
        MainActivity.social.showAchievements();
    }
    @Override
    public final void unlockAchievement(String achievementId) {
        //解锁成就完成
        MainActivity.social.unlockAchievement(achievementId);
    }
}
