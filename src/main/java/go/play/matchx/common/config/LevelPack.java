package go.play.matchx.common.config;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of a level pack, numbered from 1, and the stars and score each was won with, kept in
 * the preferences.
 */
public final class LevelPack {
    public long[] thresholds = new long[0];
    private final List<LevelConfig> levels = new ArrayList<LevelConfig>();
    private final Preferences prefs;

    public LevelPack(Preferences prefs) {
        this.prefs = prefs;
    }

    public int count() {
        return levels.size();
    }

    public LevelConfig get(int level) {
        // Levels count from 1: level 1 is index 0, and 0 or a level above count throws.
        return levels.get(level - 1);
    }

    public void save(int level, int stars) {
        prefs.putInteger("stars" + level, stars);
        prefs.flush();
    }

    /**
     * The overload goes by argument type: an int saves stars and a long saves a score, so save(3,
     * 500) writes "stars3".
     */
    public void save(int level, long score) {
        prefs.putLong("score" + level, score);
        prefs.flush();
    }
}
