/*
 * Runs the libGDX application: create builds a y-down 480 by 800 camera, the batch, preferences,
 * level pack and splash, then lets the subclass register its screens by name. Each render clears
 * to black and, until a screen is chosen, draws only the splash logo. On the first frame the
 * splash reports its assets loaded, it finishes the atlas, shows the splash ad and enters
 * "StateMenu". From then on the current screen is updated with the scaled delta, drawn inside the
 * batch, and covered by a black rectangle that fades out after every goToScreen.
 */
package go.play.matchx;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import go.play.matchx.common.config.LevelPack;
import go.play.matchx.common.screen.BaseScreen;
import go.play.matchx.common.screen.LevelScreen;
import go.play.matchx.helper.Assets;
import go.play.platform.PlatformServices;
import go.play.screen.SplashScreen;
import go.play.tween.SpriteTweenAccessor;

import java.util.HashMap;

/**
 * The game shell: camera, batch, preferences and the named screens. It shows the splash logo until
 * the assets are loaded, then updates and draws the current screen every frame.
 */
public abstract class AbstractMainGame implements ApplicationListener {
    public enum Type {
        gmMatch2D, gmMatch2S, gmMatch3GemSwap, gmBubble
    }

    public enum Difficult {
        Easy, Normal, Master
    }

    public final PlatformServices platform;
    public final Type gameType;
    /**
     * Filled by initScreens and read by goToScreen; a name missing here leaves screen null, and
     * the next call on it throws.
     */
    protected final HashMap<String, BaseScreen> screens = new HashMap<String, BaseScreen>();
    /**
     * The splash loads the assets a step per frame instead of all at once.
     */
    protected final boolean deferredLoading = true;
    public Preferences prefs;
    public LevelPack levels;
    public long highScore;
    public boolean soundEnabled;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shade;
    private SplashScreen splash;
    private BaseScreen screen;
    /**
     * Multiplies the frame time for both the screen and the fade; 0.5 runs them at half speed.
     */
    private float timeScale = 1f;
    private float fadeDuration = 0.5f;
    /**
     * Scaled seconds since the last screen change.
     */
    private float fadeTime;

    public AbstractMainGame(PlatformServices platform, Type gameType) {
        this.platform = platform;
        this.gameType = gameType;
    }

    protected abstract SplashScreen createSplashScreen();

    protected abstract void initScreens(Type gameType);

    @Override
    public void create() {
        // y grows downward, so every region and font is flipped.
        camera = new OrthographicCamera();
        camera.setToOrtho(true, 480, 800);
        batch = new SpriteBatch();
        shade = new ShapeRenderer();
        prefs = Gdx.app.getPreferences("fruitcrush");
        soundEnabled = prefs.getBoolean("sound", true);
        // Preferences return 0 for a missing key, so a fresh install starts with a high score of
        // 0.
        highScore = prefs.getLong("highlevel");
        levels = new LevelPack(prefs);
        Tween.registerAccessor(Sprite.class, new SpriteTweenAccessor());
        // The back key is caught so it reaches the screens instead of closing the app.
        Gdx.input.setCatchKey(Keys.BACK, true);
        splash = createSplashScreen();
        splash.load();
        splash.getLogoRegion().flip(false, true);
        // Runs after the splash exists, since getAssetManager reads the splash's manager.
        initScreens(gameType);
    }

    @Override
    public void render() {
        // For example, 0.016 seconds at timeScale 0.5 gives a delta of 0.008.
        float delta = Gdx.graphics.getDeltaTime() * timeScale;
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // True on only one frame: goToScreen sets screen, so the splash ad is shown once.
        if (screen == null && splash.isLoaded()) {
            splash.finishAtlasLoad();
            platform.showSplashAd();
            goToScreen("StateMenu");
        }
        if (screen == null) {
            batch.begin();
            // A 480-wide, 120-high logo from y 340 sits centred on the 800-high view.
            batch.draw(splash.getLogoRegion(), 0, 340, 480, 120);
            batch.end();
            return;
        }
        // State is updated before drawing so the frame shows this step's result.
        screen.update(delta);
        batch.begin();
        screen.render();
        batch.end();
        // The screen fades in from black over fadeDuration after each change.
        fadeTime += delta;
        if (fadeTime < fadeDuration) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            shade.setProjectionMatrix(camera.combined);
            shade.begin(ShapeRenderer.ShapeType.Filled);
            // Alpha falls from 1 to 0: at fadeTime 0.25 of 0.5 the cover is half opaque.
            shade.setColor(0, 0, 0, 1 - fadeTime / fadeDuration);
            shade.rect(0, 0, 480, 800);
            shade.end();
        }
    }

    /**
     * Enters the named screen and readies it: a board screen gets a new board and starts loading,
     * a menu screen goes back to loading so that it takes the input again.
     */
    public void goToScreen(String name) {
        if (screen != null) {
            screen.onHide();
        }
        screen = screens.get(name);
        screen.resume();
        screen.restart();
        screen.resetState();
        fadeTime = 0;
    }

    public void goToScreen(String name, int level) {
        ((LevelScreen) screens.get(name)).loadLevel(level);
        goToScreen(name);
    }

    public void playClick() {
        if (soundEnabled) {
            Assets.selectSound.play();
        }
    }

    public void saveSound() {
        prefs.putBoolean("sound", soundEnabled);
        prefs.flush();
    }

    /**
     * With 0 the fade check is never true, so screens appear without a fade.
     */
    public void setFadeDuration(float seconds) {
        fadeDuration = seconds;
    }

    public void setTimeScale(float scale) {
        timeScale = scale;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public AssetManager getAssetManager() {
        return splash.getAssetManager();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
