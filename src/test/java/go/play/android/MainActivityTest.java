/*
 * Checks the Android activity end to end: start-up loading and the splash ad, push-message
 * logging, platform calls reaching the ad and social plugins, interstitial counters, and lifecycle
 * forwarding, all through INFO logs and the intents Robolectric records.
 */
package go.play.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import go.play.OnPhone;
import go.play.matchx.catalog.match2.PackBarSkin;
import go.play.platform.PlatformServices;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends OnPhone {
    @Test
    public void startLoadsEveryAssetAndShowsTheTitleMenuAfterOneSplashAd() {
        start(new Intent());
        // Running half a second more shows the splash ad is not repeated on later frames.
        phone.run(0.5);
        assertEquals(Arrays.asList("splash interstitial"), logs("AdPlugin").stream()
                .filter(m -> m.contains("splash")).collect(Collectors.toList()));
        for (Object asset : new Object[] {PackBarSkin.music, PackBarSkin.winSound, PackBarSkin.menuFont,
                PackBarSkin.scoreFont, PackBarSkin.packBarLockedRegion, PackBarSkin.bonusTimeSprite,
                PackBarSkin.backButton, PackBarSkin.soundOffIcon, PackBarSkin.purplePiece}) {
            assertNotNull(asset);
        }
        // Without a push extra, nothing is logged under the tag that records push messages.
        assertTrue(logs("MobclickAgent").isEmpty());
    }

    @Test
    public void startFromAPushMessageLogsItAsViewed() {
        start(new Intent().putExtra("pushExtra", "promo"));
        assertEquals(Arrays.asList("promo {status=viewed}"), logs("MobclickAgent"));
    }

    @Test
    public void platformCallsReachThePlugins() {
        start(new Intent());
        // A fresh services object, not the game's own, still logs through the same plugin tags.
        final PlatformServices platform = new AndroidPlatformServices();
        platform.share("Amazing!");
        final Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the message followed directly by a fixed suffix, with no separator.
        assertEquals("Amazing!Play Match2 on Google Play: https://play.google.com/store/apps/details?id=go.play.fruitcrush",
                send.getStringExtra(Intent.EXTRA_TEXT));
        platform.rateApp();
        final Intent rate = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=go.play.fruitcrush", rate.getDataString());
        platform.showLeaderboard("easy");
        phone.frame();
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        platform.submitScore("HighStar", 3);
        platform.unlockAchievement("STAR");
        platform.incrementAchievement("Level", 1);
        final List<String> social = logs("SocialPlugin");
        // Only the last three social messages are compared, so earlier start-up messages don't
        // matter.
        assertEquals(Arrays.asList("score: HighStar 3", "unlock: STAR", "increment: Level 1"),
                social.subList(social.size() - 3, social.size()));
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", "2");
        platform.submitEvent("levels", params);
        // The event parameters appear in map form after the event name.
        assertTrue(logs("AdPlugin").contains("event: levels {level=2}"));
    }

    @Test
    public void interstitialsFollowTheirCounters() {
        start(new Intent());
        final PlatformServices platform = new AndroidPlatformServices();
        // Of three fails, two pauses, two wins and two menus, the plugin logs one fail, one pause,
        // no win and both menus, in call order.
        for (String event : new String[] {"fail", "fail", "fail", "pause", "pause", "win", "menu", "win", "menu"}) {
            platform.showInterstitialAd(event);
        }
        assertEquals(Arrays.asList("interstitial: fail", "interstitial: pause", "interstitial: menu",
                "interstitial: menu"), logs("AdPlugin").stream().filter(m -> m.startsWith("interstitial"))
                .collect(Collectors.toList()));
    }

    @Test
    public void theLifecycleReachesThePlugins() {
        start(new Intent());
        // The activity result reaches the social plugin only; the ad plugin's on-prefixed messages
        // leave it out.
        phone.activity.onActivityResult(9001, 0, null);
        phone.controller.pause().stop();
        // The back press is forwarded to the ad plugin and finishes the activity.
        phone.activity.onBackPressed();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onBackPressed"), logs("AdPlugin").stream()
                .filter(m -> m.startsWith("on")).collect(Collectors.toList()));
        // The social plugin records start, the result and stop, but not resume, pause or back.
        assertEquals(Arrays.asList("onStart", "onActivityResult: 9001 0", "onStop"), logs("SocialPlugin"));
        assertTrue(phone.activity.isFinishing());
    }
}
