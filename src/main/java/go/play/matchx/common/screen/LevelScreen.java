/*
 * Builds each level's scorer and objective text from its config, records a won level's results,
 * and can also let a robot play levels by itself. loadLevel reads the LevelConfig for a level
 * number, picks a progress counter and a move or time limit by the config's type, and fills
 * messages, which getTargetLines hands out. When running is set, update picks a robot step from
 * the inherited state and the scorer, lets the superclass update, and then carries the step out. A
 * finished level is written to a log before nextLevel reloads everything for the following level.
 * endLevel saves stars and score, submits platform events, and may show an interstitial ad.
 */
package go.play.matchx.common.screen;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.config.GameService;
import go.play.matchx.common.config.LevelConfig;
import go.play.matchx.common.core.scoring.Scorer;
import go.play.matchx.common.core.scoring.limit.MoveLimit;
import go.play.matchx.common.core.scoring.limit.TimeLimit;
import go.play.matchx.common.core.objective.counter.ProgressCounter;
import go.play.matchx.common.core.objective.counter.SimpleProgressCounter;
import go.play.matchx.common.core.objective.counter.TargetCounter;
import go.play.matchx.common.core.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class LevelScreen extends StateGame {
    /**
     * Entry 0 holds the objective and entry 1 the limit text. loadLevel does not clear entry 1, so
     * a case that leaves it unset keeps the text from an earlier level.
     */
    protected String[] messages = new String[2];
    protected int level;
    protected String levelText;
    protected LevelConfig levelConfig;
    /**
     * Grows with one summary per level the robot finishes, and is never trimmed.
     */
    private StringBuffer log = new StringBuffer();
    /**
     * Fixed at 1, so roundCount % roundStep is always 0 and every won level that is not the last
     * picks NextLevel. The logged round, (roundCount - 1) % 1, is always 0.
     */
    private final int roundStep;
    /**
     * Counts the levels the robot has won.
     */
    private int roundCount;
    /**
     * The robot's switch; off, so the player drives the board.
     */
    private boolean running;

    public LevelScreen(AbstractMainGame game, AbstractMainGame.Difficult difficult) {
        super(game, difficult);
        this.roundStep = 1;
        this.roundCount = 0;
    }

    /**
     * Hands out the array itself, so the caller sees the texts that later loadLevel calls write
     * into it.
     */
    public final String[] getTargetLines() {
        return this.messages;
    }

    /**
     * The robot step is chosen from the state before super.update runs, and it is carried out
     * after the superclass has updated for this frame.
     */
    @Override
    public void update(double delta) {
        // Automated play: choose the next robot step and log the result of each finished level
        if (this.running) {
            // A win with levels left advances. For example, level 5 of 10 picks NextLevel, level
            // 10 of 10 picks End, and a level that is not won starts a new move with TouchDown.
            if (this.state == State.Wait) {
                if (this.scorer.isWon()) {
                    if (this.level < this.game.levels.count()) {
                        ++this.roundCount;
                        this.robotState = this.roundCount % this.roundStep == 0 ? StateRobot.NextLevel : StateRobot.CurrentLevel;
                    } else {
                        this.robotState = StateRobot.End;
                    }
                } else {
                    this.robotState = StateRobot.TouchDown;
                }
            }
            if (this.state == State.SelectedGem) {
                // While a gem is selected the robot keeps dragging, but a pending TouchUp is kept
                // so the release still happens.
                if (this.robotState != StateRobot.TouchUp) {
                    this.robotState = StateRobot.TouchDrag;
                }
            }
        }
        super.update(delta);
        // This switch runs even when running is false, and acts on whatever robotState holds.
        switch (this.robotState) {
            case TouchDown: {
                // Assumes hintCells holds at least one cell while waiting; an empty list throws
                // here.
                Cell cell = (Cell) this.hintCells.get(0);
                // The first hint cell is used as the touch-down point of the robot's move.
                this.isValidMove(cell);
                this.robotState = StateRobot.None;
                break;
            }
            case TouchDrag: {
                for (int i = 1; i < this.hintCells.size(); ++i) {
                    this.hintCells.get(i);
                }
                this.robotState = StateRobot.TouchUp;
                break;
            }
            case TouchUp: {
                // The release waits until robotDelay falls below zero, and the frame delta is
                // subtracted each update. From 0.0, one frame of 0.016 gives -0.016, so the
                // release comes at least one frame later. The delay is then reset for the next
                // move.
                if (this.robotDelay < 0.0) {
                    this.hintCells.get(this.hintCells.size() - 1);
                    this.robotDelay = 0.0;
                    this.robotState = StateRobot.None;
                    break;
                }
                this.robotDelay -= delta;
                break;
            }
            case CurrentLevel: 
            case NextLevel: {
                // Writes a blank line, then a line such as "level:3, Get 500 points", then
                // "round:0".
                StringBuffer sb = new StringBuffer();
                sb.append("\r\n").append("level:").append(this.level).append(", ").append(this.messages[0]).append("\r\n");
                sb.append("round:").append((this.roundCount - 1) % this.roundStep).append("\r\n");
                // The result is "NG" if the limit was reached, otherwise "Pass". It is followed by
                // the limit's current/max and the progress over goals[0], for example "Pass,
                // 12/20(600/500)".
                sb.append(this.scorer.getLimit().isReached() ? "NG" : "Pass").append(", ").append(this.scorer.getLimit().getCurrent() + "/" + this.scorer.getLimit().getMax()).append("(").append(this.scorer.getProgress() + "/" + this.levelConfig.goals[0]).append(")\r\n");
                this.log.append(sb);
                if (this.robotState == StateRobot.NextLevel) {
                    // Advancing rebuilds the scorer through loadLevel, so the line above must be
                    // logged first while it still holds the finished level.
                    this.nextLevel();
                }
                // Finished effects and particles are cleared whether or not the level changed.
                this.removeFinishedEffects();
                this.removeFinishedParticles();
                this.robotState = StateRobot.None;
                break;
            }
            case End: {
                // Logs the same summary without the blank line and the round line, then clears
                // running so the robot stops.
                this.log.append("level:").append(this.level).append(", ").append(this.messages[0]).append("\r\n");
                this.log.append(this.scorer.getLimit().isReached() ? "NG" : "Pass").append(", ").append(this.scorer.getLimit().getCurrent() + "/" + this.scorer.getLimit().getMax()).append("(").append(this.scorer.getProgress() + "/" + this.levelConfig.goals[0]).append(")\r\n");
                this.robotState = StateRobot.None;
                this.running = false;
                break;
            }
        }
    }

    /**
     * Type codes: 11 is silt with moves, 12 is berries with moves, 20 is points with time, 21 is
     * silt with time, 22 is berries with time, and any other type is points with moves. A time
     * limit gets limit * 1000, so 60 seconds becomes 60000.
     */
    public final void loadLevel(int level) {
        this.level = level;
        this.levelText = String.valueOf(this.level);
        this.levelConfig = this.game.levels.get(this.level);
        switch (this.levelConfig.type) {
            case 11: {
                // The silt counter's target is the number of silt entries in the config.
                this.scorer = new Scorer(new SimpleProgressCounter(this.levelConfig.silts.size()), new MoveLimit(this.levelConfig.limit));
                this.messages[0] = "Clear all silt";
                if (this.levelConfig.limit > 0) {
                    this.messages[1] = "in " + this.levelConfig.limit + " moves!";
                }
                break;
            }
            case 12: {
                // Makes one ProgressCounter per berries entry. Entry 0 is named cherries and entry
                // 1 berries in the text, so at least two entries are needed.
                final List berries = new ArrayList();
                for (int berry : this.levelConfig.berries) {
                    berries.add(new ProgressCounter(berry));
                }
                this.scorer = new Scorer(berries, new MoveLimit(this.levelConfig.limit));
                if (this.levelConfig.berries[0] == 0) {
                    this.messages[0] = "Bring down " + this.levelConfig.berries[1] + " berries";
                    break;
                }
                this.messages[0] = "Bring down " + this.levelConfig.berries[0] + " cherries";
                // For example, berries {5,3} with limit 20 gives "3 berries in 20 moves!". With
                // {5,0} the text is " in 20 moves!", with a leading space.
                this.messages[1] = ((this.levelConfig.berries[1] == 0) ? "" : (this.levelConfig.berries[1] + " berries")) + " in " + this.levelConfig.limit + " moves!";
                break;
            }
            case 20: {
                this.scorer = new Scorer(new TargetCounter(this.levelConfig.goals[0]), new TimeLimit(this.levelConfig.limit * 1000));
                this.messages[0] = "Get " + this.levelConfig.goals[0] + " points";
                this.messages[1] = "in " + this.levelConfig.limit + " seconds!";
                break;
            }
            case 21: {
                this.scorer = new Scorer(new SimpleProgressCounter(this.levelConfig.silts.size()), new TimeLimit(this.levelConfig.limit * 1000));
                this.messages[0] = "Clear all silt";
                if (this.levelConfig.limit > 0) {
                    this.messages[1] = "in " + this.levelConfig.limit + " seconds!";
                }
                break;
            }
            case 22: {
                final List berries = new ArrayList();
                for (int berry : this.levelConfig.berries) {
                    berries.add(new ProgressCounter(berry));
                }
                this.scorer = new Scorer(berries, new TimeLimit(this.levelConfig.limit * 1000));
                if (this.levelConfig.berries[0] == 0) {
                    this.messages[0] = "Bring down " + this.levelConfig.berries[1] + " berries";
                    break;
                }
                this.messages[0] = "Bring down " + this.levelConfig.berries[0] + " cherries";
                this.messages[1] = ((this.levelConfig.berries[1] == 0) ? "" : (this.levelConfig.berries[1] + " berries")) + " in " + this.levelConfig.limit + " seconds!";
                break;
            }
            // Covers every type not listed above.
            default: {
                this.scorer = new Scorer(new TargetCounter(this.levelConfig.goals[0]), new MoveLimit(this.levelConfig.limit));
                this.messages[0] = "Get " + this.levelConfig.goals[0] + " points";
                if (this.levelConfig.limit > 0) {
                    this.messages[1] = "in " + this.levelConfig.limit + " moves!";
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void endLevel() {
        if (this.isWin()) {
            // Compares the level number with the stored high score, so the value saved here is the
            // highest level won.
            if (this.level > this.getHighScore()) {
                super.saveHighScore(this.level);
                GameService.submitLevel(this.game.platform, this.level);
            }
            // Stores the stars and then the score for this level.
            this.game.levels.save(this.level, this.getStars());
            this.game.levels.save(this.level, this.scorer.getScore());
            final HashMap<String, String> props = new HashMap<String, String>();
            props.put("level", String.valueOf(this.level));
            this.game.platform.submitEvent("levels", props);
            final HashMap<String, String> props2 = new HashMap<String, String>();
            props2.put("stars", String.valueOf(this.getStars()));
            // Each event name carries the level number, as in "star7" and "score7".
            this.game.platform.submitEvent("star" + this.level, props2);
            final HashMap<String, String> props3 = new HashMap<String, String>();
            props3.put("scores", String.valueOf(this.scorer.getScore()));
            this.game.platform.submitEvent("score" + this.level, props3);
        }
        // The win or fail state is only tracked after level 5.
        if(level > 5){
            game.platform.showInterstitialAd(isWin()?"win":"fail");
        }
    }

    /**
     * Levels count from 1. Level 1 reads thresholds[0], and level 0 would index -1 and throw.
     */
    public long getThreshold() {
        return this.game.levels.thresholds[this.level - 1];
    }

    /**
     * At the last level nothing happens. For example, with 50 levels, 51 > 50 leaves level 50
     * loaded.
     */
    public void nextLevel() {
        if (this.level + 1 <= this.game.levels.count()) {
            ++this.level;
            this.loadLevel(this.level);
        }
    }

    public abstract long getBestScore();

    public String getLevelText() {
        return this.levelText;
    }

    /**
     * The goals are thresholds for one, two and three stars, and goals[2] is checked first. With
     * goals {500,1000,1500}, scores of 1600, 1200, 700 and 300 give 3, 2, 1 and 0 stars.
     */
    public int getStars() {
        int numStars = 0;
        if (this.scorer.getScore() >= this.levelConfig.goals[2]) {
            numStars = 3;
        } else if (this.scorer.getScore() < this.levelConfig.goals[1]) {
            if (this.scorer.getScore() >= this.levelConfig.goals[0]) {
                numStars = 1;
            }
        } else {
            numStars = 2;
        }
        return numStars;
    }

    @Override
    public boolean isWin() {
        return this.scorer.isWon();
    }

    @Override
    protected final void showPauseTable() {
        if (this.hintShown) {
            this.game.playClick();
            this.game.goToScreen("StateGame", this.level + 1);
        } else {
            super.showPauseTable();
        }
    }

}
