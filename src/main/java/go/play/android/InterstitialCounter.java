/*
 * Decides whether an interstitial ad is shown by counting requests per event type: every third
 * "fail", every second "pause" and every second other event return true.
 */
package go.play.android;

import go.play.plugin.ads.AdPlugin;

// 插屏何时出现的逻辑判断，即插屏出现的条件 >>>
final class InterstitialCounter implements AdPlugin.InterstitialShowLogic
{
    final MainActivity activity;
    /**
     * Counters live as long as this instance and are never reset, so the cadence carries across
     * games; e.g. fails 1 and 2 return false and fail 3 returns true.
     */
    int failCount;
    int pauseCount;
    int otherCount;
    InterstitialCounter(final MainActivity activity)
    {
        this.activity = activity;
        failCount = 0;
        pauseCount = 0;
        otherCount = 0;
    }
    @Override
    public final boolean isShowTime(String eventName)
    {
        if ("fail".equals(eventName))
        {
            this.failCount++;
            //失败三次放出一次
            return (this.failCount % 3 == 0);
        }
        else if ("pause".equals(eventName))
        {
            this.pauseCount++;
            //暂停两次放出一次
            return (this.pauseCount % 2 == 0);
        }
        else
        {
            this.otherCount++;
            return (this.otherCount % 2 == 0);
        }
    }
// Interstitial show logic <<<
}
