package go.play.matchx.common;

/**
 * A labelled value: a menu entry and the screen it opens, or a score row and its score.
 */
public final class ScoreEntry {
    private final String label;
    private final String value;

    /**
     * Both strings are fixed here; value stays text even when it holds a score.
     */
    public ScoreEntry(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
