/*
 * Abstract Table that adds nothing and passes the game to Table's quick-fade constructor.
 */
package go.play.matchx.common.screen;

public abstract class GameTable extends Table {
    public GameTable(StateGame game) {
        super(game);
    }
}
