package go.play.matchx.common.core.scoring.limit;

/**
 * A level's moves: each clearing move advances it by one.
 */
public final class MoveLimit extends LimitCounter {
    /**
     * A negative count means no move limit.
     */
    public MoveLimit(long moves) {
        super(moves);
    }
}
