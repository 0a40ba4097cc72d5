/*
 * Starts the libGDX game on Android, then creates the ad and social plugins and publishes them,
 * with the app name and store link, through static fields that AndroidPlatformServices reads.
 * Lifecycle callbacks are relayed to the plugins: start and stop go to both, pause and resume to
 * ads only, and activity results to social. An analytics event is also sent when the launch intent
 * carries a push extra.
 */
package go.play.android;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;

import go.play.fruitcrush.R;
import go.play.matchx.MatchGame;
import go.play.plugin.ads.AdPlugin;
import go.play.plugin.social.SocialPlugin;

import java.util.HashMap;

/**
 *  Android客户端的主入口
 */
public class MainActivity extends AndroidApplication {

    private MatchGame game;
    /**
     * Static so AndroidPlatformServices can reach them without a reference; they stay null until
     * onCreate assigns them.
     */
    public static AdPlugin ads;
    public static SocialPlugin social;
    public static String appName;
    public static String shareUrl;
	@Override
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appName = getString(R.string.app_name);
        // Store link built from the package id; share() appends it to every shared message.
        shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;	//禁用加速器
        cfg.useCompass = false;			//禁用指南针
		game = new MatchGame(new AndroidPlatformServices());	//创建游戏对象
		initialize(game, cfg);	//开始游戏代码
        // 广告接口
        ads = new AdPlugin(this);
        // The counter is installed as the rule that answers, per event name, whether an
        // interstitial should appear.
        ads.setInterstitialShowLogic(new InterstitialCounter(this));
        // 社区接口
        social = new SocialPlugin(this, 0);

        //U-MENG，推送查看统计
        String pushExtra = getIntent().getStringExtra("pushExtra");
        // Only launches carrying a pushExtra string send an event named by that string, with
        // status "viewed".
        if(pushExtra!=null)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("status", "viewed");
            MobclickAgent.onEvent(this, pushExtra, map);
        }

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs only when the ad plugin does not consume the press.
        if(!ads.onBackPressed())
            super.onBackPressed();
    }

    // Activity Results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        social.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onStart() {
        super.onStart();

        ads.onStart();
        social.onStart();

    }
    @Override
    protected void onStop() {
        super.onStop();

        ads.onStop();
        social.onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();

        ads.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();

        ads.onResume();
    }

}
