package go.play.util;

import java.util.Random;

public abstract class RandomUtil {
    /**
     * One shared generator serves all callers.
     */
    private static final Random random = new Random();
    /**
     * @return a random int x in the interval 0 <= x < n
     */
    public static int nextInt(int n) {
        // Throws IllegalArgumentException when n is zero or negative.
        return random.nextInt(n);
    }
}
