package go.play.matchx.common.core;

/**
 * The ground under a piece; on this board it has no obstacle.
 */
public final class Square {
    public enum Bar {
        stNone, stObstacle1
    }

    /**
     * There is no setter, so getBar always returns stNone.
     */
    private final Bar bar = Bar.stNone;

    public Bar getBar() {
        return bar;
    }
}
