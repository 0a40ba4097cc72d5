/*
 * Holds one lazily made instance whose English string bundle is read from the internal assets on
 * the first getInstance, and looks words up by key.
 */
package go.play.matchx.common.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * The game's words, from the English strings bundle in the assets.
 */
public final class GameConfig {
    private static GameConfig instance;
    private final I18NBundle strings = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"), Locale.ENGLISH);

    private GameConfig() {
    }

    public static GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    public String translate(String key) {
        // libGDX throws MissingResourceException for a key the bundle lacks.
        return strings.get(key);
    }
}
