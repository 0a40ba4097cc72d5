package go.play.matchx.helper;

/**
 * Easings: where a value that goes from start by change over duration stands at time t.
 */
public final class Animation {
    private Animation() {
    }

    public static float easeOut(double t, double start, double change, double duration) {
        final double p = progress(t, duration);
        // Fast, then slow: halfway, p 0.5 gives 0.75 of change.
        return (float) (start + change * p * (2 - p));
    }

    public static float easeIn(double t, double start, double change, double duration) {
        final double p = progress(t, duration);
        // Slow, then fast: halfway gives 0.25 of change.
        return (float) (start + change * p * p);
    }

    /**
     * A fall of 600 from fromY.
     */
    public static float dropIn(double t, double fromY, double duration) {
        return easeIn(t, fromY, 600, duration);
    }

    /**
     * Bounces up from y and back, lower each time, and rests at y when the time is up.
     */
    public static float bounceIn(double t, double y, double duration) {
        final double p = progress(t, duration);
        // sin(3πp) makes three arcs, and their height 30(1 - p) shrinks to 0. At p 1/6 the value
        // is y - 25, which is higher on the y-down camera.
        return (float) (y - 30 * (1 - p) * Math.abs(Math.sin(3 * Math.PI * p)));
    }

    private static double progress(double t, double duration) {
        // Past duration p stays 1, so values hold at their end; duration must be above zero.
        return Math.min(1, t / duration);
    }
}
