/*
 * Stand-in for the maker's Play Games plugin, which is not served. There are no Play Services
 * here: it shows real Toasts, shares and rates through Android's own activities, and logs the
 * score, achievement and leaderboard calls it gets.
 */
package go.play.plugin.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class SocialPlugin {
    private static final String TAG = "SocialPlugin";
    private final Activity activity;

    public SocialPlugin(Activity activity, int options) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return false;
    }

    public void showToast(final String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }

    public void share2Social(String subject, String message) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(send, subject));
    }

    public void rate() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "score: " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlock: " + achievementId);
    }

    public void incrementAchievement(String achievementId, int steps) {
        Log.i(TAG, "increment: " + achievementId + " " + steps);
    }

    public void showAllLeaderboards() {
        Log.i(TAG, "all leaderboards");
    }

    public void showLeaderboard(String leaderboardId) {
        Log.i(TAG, "leaderboard: " + leaderboardId);
    }

    public void showAchievements() {
        Log.i(TAG, "achievements");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: " + requestCode + " " + resultCode);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }
}
