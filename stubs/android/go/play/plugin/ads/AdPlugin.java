/*
 * Stand-in for the maker's ad plugin, which is not served. It shows and charges nothing: it asks
 * the show logic it was handed whether an interstitial is due and logs the ad it would show.
 */
package go.play.plugin.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class AdPlugin {
    /**
     * Decides, per event name, whether an interstitial is due.
     */
    public interface InterstitialShowLogic {
        boolean isShowTime(String eventName);
    }

    private static final String TAG = "AdPlugin";
    private InterstitialShowLogic showLogic;

    public AdPlugin(Activity activity) {
    }

    public void setInterstitialShowLogic(InterstitialShowLogic showLogic) {
        this.showLogic = showLogic;
    }

    public void showInterstitial(String type) {
        if (showLogic != null && showLogic.isShowTime(type)) {
            Log.i(TAG, "interstitial: " + type);
        }
    }

    public void showSplashInterstitial() {
        Log.i(TAG, "splash interstitial");
    }

    public void submitEvent(String event, HashMap params) {
        Log.i(TAG, "event: " + event + " " + params);
    }

    /**
     * No ad is ever open here, so the back press is never taken.
     */
    public boolean onBackPressed() {
        Log.i(TAG, "onBackPressed");
        return false;
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
