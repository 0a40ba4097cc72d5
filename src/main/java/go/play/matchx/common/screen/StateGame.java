/*
 * Runs one level of a match board. A per-frame update moves the board through loading, the intro
 * drop, selection and swap, clearing, falling and the end of the level. Render draws each piece at
 * a position eased from the same stateTimer. Touches become board cells through cellAt and go to
 * subclass hooks such as isValidMove, or to whichever popup table is open, which is checked first.
 * Tween timelines run alongside and end in callback objects that receive this screen. The screen
 * also keeps scores, stores a high score per difficulty and requests ads when a level ends, while
 * subclasses supply the board, the move rules and the score table.
 */
package go.play.matchx.common.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import go.play.ui.ClickArea;
import go.play.util.RandomUtil;
import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.ScorePopup;
import go.play.matchx.common.config.GameService;
import go.play.matchx.common.config.GameConfig;
import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.BoostCell;
import go.play.matchx.common.core.Cell;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.Piece;
import go.play.matchx.common.core.Square;
import go.play.matchx.common.core.scoring.Scorer;
import go.play.matchx.common.core.scoring.limit.MoveLimit;
import go.play.matchx.common.core.scoring.limit.TimeLimit;
import go.play.matchx.helper.Animation;
import go.play.matchx.helper.Assets;
import go.play.tween.SpriteTweenAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base screen for a match board. update drives a state machine from per-frame timers,
 * and render reads the same state and timers to place and fade pieces, so the two must agree on
 * which State is current.
 */
public abstract class StateGame extends BaseScreen {
    /**
     * Pixel size of one square cell. Every conversion from board to screen multiplies a cell index
     * by it and cellAt divides by it, so changing it rescales drawing and hit testing together.
     */
    public static int cellSize = 65;
    /**
     * Screen position of cell (0, 0). cellX and cellY add cellSize per index to it, so cell (2, 3)
     * starts at 13 + 130 = 143 and 159 + 195 = 354.
     */
    public static Vector2 boardOrigin = new Vector2(13, 159);
    /**
     * Full virtual screen that drawBackground shades behind an open popup table.
     */
    private static final Rectangle screenRect = new Rectangle(0, 0, 480, 800);
    /**
     * Pause button area, used both to draw the button in drawHeader and as the hit area of
     * pauseButton, so the two always line up.
     */
    private static final Rectangle pauseRect = new Rectangle(400, 0, 80, 80);
    private static final Color shadeColor = Color.valueOf("00000099");
    /**
     * Cell backgrounds that drawGrid chooses between by the parity of board.width * column + row.
     */
    protected static final Color shadeLight = Color.valueOf("00000064");
    protected static final Color shadeDark = Color.valueOf("00000032");

    /**
     * Point where a cell's star particles are placed: cellX plus a fixed 38-pixel offset that does
     * not follow cellSize.
     */
    protected static float cellCenterX(final int i) {
        return cellX(i) + 38.0F;
    }

    protected static float cellCenterY(final int i) {
        return cellY(i) + 38.0F;
    }

    /**
     * Picks the sprite for a piece from its type and, for most colors, its boost level. Yellow and
     * cyan always use the plain piece, and every stBoost3 and the sqNA type share pceBoost3. A
     * type with no case here, such as the fixed types that drawGrid draws itself, yields null,
     * which every caller treats as nothing to draw.
     */
    protected static TextureRegion regionFor(final Piece p) {
        switch (p.getType()) {
            case sqYellow:
                return Assets.yellowPiece;
            case sqPurple:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pcePurple1;
                    case stBoost11:
                        return Assets.pcePurple2;
                    case stBoost2:
                        return Assets.pcePurple3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.purplePiece;
                }
            case sqRed:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pceRed1;
                    case stBoost11:
                        return Assets.pceRed2;
                    case stBoost2:
                        return Assets.pceRed3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.redPiece;
                }
            case sqOrange:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pceOrange1;
                    case stBoost11:
                        return Assets.pceOrange2;
                    case stBoost2:
                        return Assets.pceOrange3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.orangePiece;
                }
            case sqGreen:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pceGreen1;
                    case stBoost11:
                        return Assets.pceGreen2;
                    case stBoost2:
                        return Assets.pceGreen3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.greenPiece;
                }
            case sqCyan:
                return Assets.cyanPiece;
            case sqBlue:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pceBlue1;
                    case stBoost11:
                        return Assets.pceBlue2;
                    case stBoost2:
                        return Assets.pceBlue3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.bluePiece;
                }
            case sqWhite:
                switch (p.getBoost()) {
                    case stBoost1:
                        return Assets.pceWhite1;
                    case stBoost11:
                        return Assets.pceWhite2;
                    case stBoost2:
                        return Assets.pceWhite3;
                    case stBoost3:
                        return Assets.pceBoost3;
                    default:
                        return Assets.whitePiece;
                }
            case sqDown1:
                return Assets.pceDown1;
            case sqDown2:
                return Assets.pceDown2;
            case sqDown3:
                return Assets.pceDown3;
            case sqNA:
                return Assets.pceBoost3;
        }
        return null;
    }

    /**
     * Turns a column index into the screen x of the cell's left edge, with no bounds check.
     */
    private static float cellX(final int i) {
        return boardOrigin.x + cellSize * i;
    }

    private static float cellY(final int i) {
        return boardOrigin.y + cellSize * i;
    }

    protected final int minMatchLength = 4;
    protected final int maxPieces = 48;
    protected final int maxSlots = 96;
    /**
     * Matches of the current move. startDisappearing, removeMatchedFromBoard, spawnMatchEffects
     * and the fade in render read it.
     */
    protected MultipleMatch matches;
    protected GameTable scoreTable; // Score table
    protected Table pauseTable;
    /**
     * True while a hint shake timeline runs. Render then hides the normal pieces of the hint cells
     * and draws shakeSprites instead, and update stops counting swapTimer down.
     */
    protected boolean hintShaking;
    public Scorer scorer;
    public Board board;
    /**
     * Which overlay is open. The pause and score tables take key and tap input ahead of the board,
     * the guide table receives board taps, and any value other than None suspends the idle hint
     * and the time-limit check in update.
     */
    public StatePopup popup = StatePopup.None;
    public StateRobot robotState = StateRobot.None;
    /**
     * Tracks the two passes of a rejected swap. It is set true when the pieces are sent back and
     * false once they have returned, so a failed swap animates out and back before Wait.
     */
    private boolean swapFlip = false;
    /**
     * Boosted cells of the current matches
     */
    protected List boostPieces;
    /**
     * Boost effect sprites of the current clear. They are cleared at each startDisappearing and
     * drawn only in DisappearingGems and Wait.
     */
    protected List effectSprites;
    /**
     * Sprites of the hint cells, shaken when no gems were swapped for a
     * certain time
     */

    protected List shakeSprites;
    /**
     * Sprites drawn during TargetFinished: first the bonus-time sprite, later the flying stars.
     */
    protected List targetSprites;
    /**
     * Chain counter that multiplies match scores and picks the match sound. Wait sets it to 0 and
     * each startDisappearing raises it by one.
     */
    protected int comboCount = 0;
    /**
     * Reused every frame and on every touch to unproject screen coordinates, so it holds the most
     * recently converted point.
     */
    protected Vector3 touchPoint = null;

    /**
     * Scratch cell reused by render for every board position, so checks against matches and
     * hintCells need no new object per cell.
     */
    protected Cell hoverCell = new Cell();

    /**
     * When set, a swap that leaves no moves goes straight back to Wait without the return
     * animation.
     */
    protected boolean swapBlocked = false;
    protected boolean hintShown = false;
    /**
     * Keeps Wait from entering TimeFinished when the scorer reports the level finished.
     */
    protected boolean endPending = false;
    protected double robotDelay = 0.0;
    protected boolean targetShown;
    protected AbstractMainGame.Difficult difficulty;
    protected ShapeRenderer shapeRenderer;
    protected GameConfig settings;
    /**
     * Current step of the state machine. update changes it and render picks each piece's motion
     * from it, so both must treat the same values the same way.
     */
    public State state;
    // keeps track of the players current cell selection
    protected Cell selectedCell;
    /**
     * Other cell of a swap. During SwappingGems render slides the pieces at selectedCell and
     * swapCell toward each other, and a rejected swap exchanges the two so the same code slides
     * them back.
     */
    protected Cell swapCell;
    // score popups shown for each match
    protected ArrayList scoreEffects;
    protected ParticleEffect starEffect;
    /**
     * Running star effects. The star phase of showTarget waits until this list is empty.
     */
    protected ArrayList particleEffects;
    /**
     * Seconds spent in the current timed state. Each timed state sets it back to 0 when it moves
     * on, and render eases pieces by it.
     */
    protected double stateTimer;
    /**
     * Length in seconds of the select, swap, clear, fall and end-countdown steps; the constructor
     * sets 0.3.
     */
    protected double stateDuration;
    /**
     * Cells shaken as a hint, replaced with board.getHintCells() each time the intro drop ends.
     */
    protected ArrayList hintCells = new ArrayList();
    /**
     * Countdown for the target intro. showTargetIntro sets 2 seconds, update subtracts delta in
     * ShowingTarget and sets targetDone once it drops below 0, and reset sets it to -1.
     */
    private double showTimer;
    protected boolean targetDone;
    protected ClickArea pauseButton;
    /**
     * Length in seconds of the intro drop and of DisappearingBoard; the constructor sets 1.
     */
    private double introDuration;
    /**
     * Copy of stateDuration taken when a clear starts. It is the length of every boost tween in
     * that clear, and render's fade checks it.
     */
    private float tweenDuration;
    /**
     * Seconds of idleness left before the next hint shake. reset, each shake and every frame of
     * DisappearingGems set it back to 5.
     */
    protected double swapTimer;

    /**
     * Optional tutorial overlay. Each use either checks it for null or runs only while the
     * ShowingGuideTable popup is open.
     */
    protected GuideTable guideTable;

    /**
     * Starts in Loading, so the first updates poll the asset manager before anything is drawn.
     * starEffect is loaded once here as the template that spawnMatchEffects copies for each
     * matched cell.
     */
    public StateGame(final AbstractMainGame aGame, final AbstractMainGame.Difficult aDifficulty) {
        super(aGame);
        state = State.Loading;
        stateTimer = 0.0f;
        stateDuration = 0.3f;
        introDuration = 1.0f;
        boostPieces = new ArrayList();
        effectSprites = new ArrayList();
        shakeSprites = new ArrayList();
        scoreEffects = new ArrayList();
        particleEffects = new ArrayList();
        targetSprites = new ArrayList();
        // (-1, -1) lies outside any board, so no cell counts as selected at the start.
        selectedCell = new Cell(-1, -1);
        swapCell = new Cell(-1, -1);
        comboCount = 1;
        pauseButton = new ClickArea(pauseRect);

        difficulty = aDifficulty;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(aGame.getCamera().combined);
        settings = GameConfig.getInstance();
        touchPoint = new Vector3();
        starEffect = new ParticleEffect();
        starEffect.load(Gdx.files.internal("gfx/stars.particle"), Gdx.files
                        .internal("gfx"));
    }

    /**
     * Shades the whole screen with shadeColor. It draws through ShapeRenderer, so callers end the
     * SpriteBatch first.
     */
    private void drawBackground() {
        drawRect(screenRect.x, screenRect.y, screenRect.width, screenRect.height, shadeColor);
    }

    /**
     * Maps a world point to the board cell under it by integer division, then clamps the result to
     * the board, so any point yields a valid cell. x = 200 gives (200 - 13) / 65 = 2, and x = 1000
     * on a 7-wide board gives 15, which is clamped to 6. touchDown checks the board bounds itself
     * before calling this.
     */
    private Cell cellAt(final int x, final int y) {
        final Cell result = new Cell((x - (int) boardOrigin.x) / cellSize,
                (y - (int) boardOrigin.y) / cellSize);
        if (result.x > board.width - 1)
            result.x = board.width - 1;
        if (result.y > board.height - 1)
            result.y = board.height - 1;
        if (result.x < 0)
            result.x = 0;
        if (result.y < 0)
            result.y = 0;
        return result;
    }

    /**
     * Starts clearing the current matches. It enters DisappearingGems, clears the hint flag,
     * raises the combo and plays a sound, then builds one parallel timeline with an effect for
     * each boosted cell in boostPieces and ends it with ClearGemsCallback. Score popups, particles
     * and points are added at once through spawnMatchEffects, not when the tweens end.
     */
    private void startDisappearing() {
        state = State.DisappearingGems;
        if (hintShaking != false)
            hintShaking = false;
        comboCount++;
        // Wait sets comboCount to 0, so the first clear after a move plays match1Sound, the next
        // chained clear plays match2Sound and any later one plays match3Sound.
        if (game.soundEnabled) {
            if (comboCount == 1)
                Assets.match1Sound.play();
            else if (comboCount == 2)
                Assets.match2Sound.play();
            else
                Assets.match3Sound.play();
        }
        effectSprites.clear();
        tweenDuration = (float) stateDuration;

        final Timeline timeline = Timeline.createParallel();

        final Iterator it = boostPieces.iterator();
        while (it.hasNext()) {
            final BoostCell boost = (BoostCell) it.next();
            final float x = cellX(boost.x);
            final float y = cellY(boost.y);
            switch (boost.getBoost()) {
                // Vertical sweep. Two sprites start at the cell's centre, each turned a quarter
                // turn, and slide to y = -100 and y = 900, past both edges of the 800-high screen.
                case stBoost1: {
                    final Sprite s = new Sprite(Assets.effectBoost1);
                    s.setPosition(x + cellSize / 2, y + cellSize / 2
                                    - s.getRegionHeight() / 2);
                    s.setOrigin(0, s.getHeight() / 2);
                    s.rotate(90);
                    effectSprites.add(s);

                    final Sprite s2 = new Sprite(Assets.effectBoost1);
                    s2.setPosition(x + cellSize / 2, y + cellSize / 2
                                    - s2.getRegionHeight() / 2);
                    s2.setOrigin(0, s.getHeight() / 2);
                    s2.rotate(90);
                    effectSprites.add(s2);

                    timeline.push(Timeline.createSequence().beginParallel()
                                    .push(Tween.to(s, SpriteTweenAccessor.POSITION, tweenDuration)
                                                    .target(x, -100))
                                    .push(Tween.to(s2, SpriteTweenAccessor.POSITION, tweenDuration)
                                                    .target(x, 900)).end());
                }
                break;
                // Horizontal sweep. Two sprites leave the cell's centre line and slide to x = -100
                // and x = 580, past both edges of the 480-wide screen.
                case stBoost11: {
                    final Sprite s = new Sprite(Assets.effectBoost1);
                    effectSprites.add(s);
                    s.setPosition(x + cellSize / 2, y);

                    final Sprite c2 = new Sprite(Assets.effectBoost1);
                    c2.setPosition(x + cellSize / 2, y);
                    effectSprites.add(c2);

                    timeline.push(Timeline.createSequence().beginParallel()
                                    .push(Tween.to(s, SpriteTweenAccessor.POSITION, tweenDuration)
                                                    .target(-100, y))
                                    .push(Tween.to(c2, SpriteTweenAccessor.POSITION, tweenDuration)
                                                    .target(580, y)).end());
                }
                break;
                // A copy of the boosted piece doubles in scale while fading out. It is skipped
                // when the piece has no sprite.
                case stBoost2: {
                    final TextureRegion r = regionFor(board.getPiece(boost.x,
                                    boost.y));
                    if (r != null) {
                        final Sprite s = new Sprite(r);
                        s.setPosition(x, y);
                        effectSprites.add(s);
                        timeline.push(Timeline.createSequence()
                                        .beginParallel()
                                        .push(Tween
                                                        .to(s, SpriteTweenAccessor.SCALE, tweenDuration)
                                                        .target(2, 2))
                                        .push(Tween
                                                        .to(s, SpriteTweenAccessor.OPACITY, tweenDuration)
                                                        .target(0))
                                        .end());
                    }
                }
                break;
                // For every matched cell whose piece has the same type as the boost piece, a
                // sprite leaves the boost cell and flies to that cell while fading to 0.1 with a
                // Quart in-ease. These tweens run in parallel inside their own timeline, nested in
                // the main one.
                case stBoost3: {
                    final Timeline boostTimeline = Timeline.createParallel();

                    for (final Match match : matches) {
                        for (final Cell c : match) {
                            if (board.getPiece(c.x, c.y).sameType(board.getPiece(boost.x, boost.y))) {
                                final Sprite s = new Sprite(
                                                Assets.effectBoost3);
                                s.setPosition(x, y);
                                s.setScale(0.75f);
                                effectSprites.add(s);

                                final float cx = cellX(c.x);
                                final float cy = cellY(c.y);

                                boostTimeline
                                                .push(Timeline.createSequence()
                                                                .beginParallel()
                                                                .push(Tween.to(s,
                                                                                SpriteTweenAccessor.POSITION,
                                                                                tweenDuration)
                                                                                .target(cx, cy))
                                                                .push(Tween.to(s,
                                                                                SpriteTweenAccessor.OPACITY,
                                                                                tweenDuration)
                                                                                .target(0.1f)
                                                                                .ease(Quart.IN))
                                                                .end());
                            }
                        }
                    }
                    timeline.push(boostTimeline);
                }
                break;
            }
        }
        timeline.setCallback(new ClearGemsCallback(this)).start(tweenManager);
        spawnMatchEffects();
    }

    /**
     * Called only after the clear time has passed and just before dropPieces, so render's fade
     * still finds the matched pieces on the board.
     */
    private void removeMatchedFromBoard() {
        for (int vi = 0; vi < matches.size(); ++vi) {
            for (int gi = 0; gi < matches.get(vi).size(); ++gi) {
                final int x = matches.get(vi).get(gi).x;
                final int y = matches.get(vi).get(gi).y;
                board.removePiece(x, y);
            }
        }
    }

    /**
     * Removes completed particle effects in place. After each removal the index and size step
     * back, so the element that shifted into slot i is checked next.
     */
    protected void removeFinishedParticles() {
        int i = 0;
        int size = particleEffects.size();
        for (i = 0; i < size; i++)
            if (((ParticleEffect) particleEffects.get(i)).isComplete()) {
                particleEffects.remove(i);
                i--;
                size--;
            }
    }

    /**
     * Same in-place removal as removeFinishedParticles, for score popups that report finished.
     */
    protected void removeFinishedEffects() {
        int i = 0;
        int size = scoreEffects.size();
        for (i = 0; i < size; i++)
            if (((ScorePopup) scoreEffects.get(i)).isFinished()) {
                scoreEffects.remove(i);
                i--;
                size--;
            }
    }

    protected static boolean allowsHints() {
        return false;
    }

    protected static Piece.Boost defaultBoost() {
        return Piece.Boost.stBoost2;
    }

    public static boolean isTimed() {
        return false;
    }

    /**
     * Looks the name up by the enum's ordinal, so the order of names in GameService must follow
     * the order of Difficult.
     */
    public final String getDifficultyName() {
        return GameService.nameOf(difficulty.ordinal());
    }

    /**
     * Reads the stored best score for this difficulty. Easy and Normal have their own keys and
     * every other difficulty shares the master key, the same mapping that saveHighScore writes.
     */
    public final long getHighScore() {
        long result = 0;
        switch (difficulty) {
            case Easy:
                result = game.prefs.getLong("highlevel");
                break;
            case Normal:
                result = game.prefs.getLong("normal");
                break;
            default:
                result = game.prefs.getLong("master");
                break;
        }
        return result;
    }

    /**
     * Points for one match before the combo multiplier, so a 4-cell match scores 40. A result of
     * zero or less makes spawnMatchEffects skip both the popup and the points.
     */
    protected int scoreFor(final int len) {
        return len * 10;
    }

    /**
     * Starts a fresh board. It builds and fills a new board, sets the hint timer back to 5
     * seconds, clears the hint and target flags, and resets the scorer and any guide. scorer must
     * already be set, and state is left unchanged.
     */
    protected void reset() {
        board = createBoard();
        board.fill();
        swapTimer = 5.0;
        hintShaking = false;
        showTimer = -1.0;
        targetDone = false;
        scorer.reset();
        if (guideTable != null)
            guideTable.reset();
        targetShown = false;
    }

    /**
     * Runs once per frame. After converting the pointer position it either waits for assets in
     * Loading, or updates effects, the time limit and the idle hint and then handles each state in
     * turn. The state checks are separate ifs in sequence, so a state entered in one block is also
     * advanced in the same frame by any block below it. For example, DisappearingGems switching to
     * FallingGems gets delta added to the new stateTimer at once.
     */
    @Override
    public void update(final double delta) {
        int i;
        int size;
        super.update(delta);
        touchPoint.x = Gdx.input.getX();
        touchPoint.y = Gdx.input.getY();
        game.getCamera().unproject(touchPoint);

        // Assets load a little each frame. Once loading completes, show() makes this screen the
        // input processor and the intro drop begins.
        if (state == State.Loading) {
            if (game.getAssetManager().update()) {
                show();
                state = State.InitialGems;
            }
        } else {
            // Particles advance by Gdx.graphics.getDeltaTime() rather than by the delta passed in.
            size = particleEffects.size();
            for (i = 0; i < size; i++)
                ((ParticleEffect) particleEffects.get(i)).update(Gdx.graphics
                        .getDeltaTime());

            // The time limit and the idle hint are frozen during the intro, the target displays
            // and the end countdown, and while any popup is open.
            if (state != State.TimeFinished && state != State.InitialGems
                            && state != State.ShowingTarget
                            && state != State.TargetFinished
                            && popup == StatePopup.None) {
                if (scorer.getLimit() instanceof TimeLimit) {
                    if (!scorer.isStopped())
                        scorer.checkFinished();
                }
                // Idle hint: when no shake is pending, swapTimer counts down. After 5 seconds it
                // shakes the hint cells. hintShaking blocks a new shake until ResetLockCallback
                // runs, and swapTimer is re-armed to 5.
                if (!hintShaking
                                && game.gameType == AbstractMainGame.Type.gmMatch3GemSwap) {
                    swapTimer -= delta;
                    if (swapTimer < 0) {
                        shakeSprites.clear();

                        ResetLockCallback lc = new ResetLockCallback(this);

                        Timeline tl = Timeline.createSequence();
                        tl.beginParallel();
                        Iterator it = hintCells.iterator();
                        while (it.hasNext()) {
                            Cell c = (Cell) it.next();
                            TextureRegion r = regionFor(board.getPiece(c.x, c.y));
                            if (r != null) {
                                float x = cellX(c.x);
                                float y = cellY(c.y);
                                Sprite s = new Sprite(r);
                                s.setPosition(x, y);
                                s.setOrigin(cellSize / 2, cellSize / 2);
                                shakeSprites.add(s);

                                tl.push(Timeline
                                                .createSequence()
                                                .push(Tween
                                                                .to(s,
                                                                                SpriteTweenAccessor.SCALE,
                                                                                0.2f)
                                                                .target(1.1f,
                                                                                1.1f))
                                                .push(Tween
                                                                .to(s,
                                                                                SpriteTweenAccessor.ROTATION,
                                                                                0.2f)
                                                                .target(15)
                                                                .delay(0.1f))
                                                .push(Tween
                                                                .to(s,
                                                                                SpriteTweenAccessor.ROTATION,
                                                                                0.2f)
                                                                .target(-15)
                                                                .repeatYoyo(
                                                                                5,
                                                                                0.1f)
                                                                .delay(0.1f))
                                                .push(Tween
                                                                .to(s,
                                                                                SpriteTweenAccessor.ROTATION,
                                                                                0.2f)
                                                                .target(0)
                                                                .delay(0.1f))
                                                .push(Tween
                                                                .to(s,
                                                                                SpriteTweenAccessor.SCALE,
                                                                                0.2f)
                                                                .target(1, 1)
                                                                .delay(0.1f)));
                            }
                        }
                        tl.setCallback(lc).start(tweenManager);
                        hintShaking = true;
                        swapTimer = 5;
                    }
                }
            }

            removeFinishedEffects();
            removeFinishedParticles();

            // When the intro drop ends, the target intro plays only if it has not run and no hint
            // has been shown; otherwise play goes straight to Wait. In both cases the board
            // settles and the hint cells are refreshed.
            if (state == State.InitialGems) {
                stateTimer += delta;
                if (stateTimer >= introDuration) {
                    if (!targetDone && !hintShown)
                        showTargetIntro();
                    else
                        state = State.Wait;
                    board.settle();
                    stateTimer = 0.0f;
                    hintCells = board.getHintCells();
                }
            }

            if (state == State.ShowingTarget) {
                showTimer -= delta;
                if (showTimer < 0)
                    targetDone = true;
            }

            // Wait ends the combo chain. A finished scorer ends the level unless endPending is
            // set; otherwise a win calls showTarget. With the base isWin returning true,
            // showTarget is tried on every Wait frame.
            if (state == State.Wait) {
                comboCount = 0;
                if (scorer.checkFinished()) {
                    if (!endPending)
                        state = State.TimeFinished;
                } else if (isWin()) {
                    showTarget();
                }
            }

            // onSelectedGem runs once each time stateDuration passes while the selection lasts.
            if (state == State.SelectedGem) {
                stateTimer += delta;
                if (stateTimer >= stateDuration) {
                    onSelectedGem();
                    stateTimer = 0.0f;
                }
            }

            // A swap is judged only after its stateDuration animation has run. If hasMovesLeft is
            // true, the matches are cleared and a MoveLimit advances by one.
            if (state == State.SwappingGems) {
                stateTimer += delta;
                if (stateTimer >= stateDuration) {
                    if (hasMovesLeft()) {
                        startDisappearing();
                        if (scorer.getLimit() instanceof MoveLimit)
                            scorer.getLimit().advance(1L);
                    } else {
                        // Rejected swap. The first pass exchanges selectedCell and swapCell and
                        // stays in SwappingGems, so render slides the pieces back over another
                        // stateDuration. If the next pass still finds no moves, swapFlip returns
                        // to false and play goes to Wait.
                        if (!swapBlocked) {
                            swapFlip = !swapFlip;
                            if (swapFlip) {
                                i = selectedCell.x;
                                size = selectedCell.y;
                                selectedCell.x = swapCell.x;
                                selectedCell.y = swapCell.y;
                                swapCell.x = i;
                                swapCell.y = size;
                            } else
                                state = State.Wait;
                        } else
                            state = State.Wait;
                    }
                    stateTimer = 0.0f;
                }
            }

            // swapTimer is held at 5 throughout the clear, so no hint shake starts until 5 idle
            // seconds after it ends.
            if (state == State.DisappearingGems) {
                swapTimer = 5;
                stateTimer += delta;
                if (stateTimer >= stateDuration) {
                    // Pieces are removed only after the fade; the board then computes the drop
                    // that FallingGems animates.
                    removeMatchedFromBoard();
                    board.dropPieces();
                    state = State.FallingGems;
                    stateTimer = 0.0f;
                }
            }

            // After the fall, settle commits the moves and onFallingDone lets a subclass choose
            // what follows; the base hook does nothing.
            if (state == State.FallingGems) {
                stateTimer += delta;
                if (stateTimer >= stateDuration) {
                    stateTimer = 0.0f;
                    board.settle();
                    onFallingDone();
                }
            } else if (state == State.DisappearingBoard) {
                stateTimer += delta;
                if (stateTimer >= introDuration) {
                    board.fill();

                    state = State.InitialGems;
                    stateTimer = 0.0;
                }
            } else if (state == State.TimeFinished) {
                stateTimer += delta;
                if (stateTimer >= stateDuration) {
                    scoreTable = createScoreTable();
                    state = State.End;
                    popup = StateGame.StatePopup.ShowingScoreTable;
                    endLevel();
                    stateTimer = 0;
                }
            }
        }
    }

    /**
     * Fills a rectangle with alpha blending on, so translucent colors shade what lies beneath. It
     * uses ShapeRenderer, which cannot run while a SpriteBatch is drawing, so callers end the
     * batch first.
     */
    protected final void drawRect(float x, float y, float width, float height, Color color) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        {
            shapeRenderer.setColor(color);
            shapeRenderer.rect(x, y, width, height);
        }
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Stores score under the same key that getHighScore reads for this difficulty and flushes so
     * it persists; only Easy also updates game.highScore.
     */
    public final void saveHighScore(final long score) {
        switch (difficulty) {
            case Easy:
                game.prefs.putLong("highlevel", score);
                game.highScore = score;
                break;
            case Normal:
                game.prefs.putLong("normal", score);
                break;
            default:
                game.prefs.putLong("master", score);
                break;
        }
        game.prefs.flush();
    }

    /**
     * Draws the background, mud bar and fixed pieces of each non-void cell. On a 7-wide board, (0,
     * 0) gives 0 and is light, and (1, 0) gives 7 and is dark. The batch is ended and restarted
     * around every cell because drawRect uses ShapeRenderer.
     */
    protected void drawGrid(final SpriteBatch batch) {
        for (int index = 0; index < board.width; index++) {
            for (int j = 0; j < board.height; j++) {
                if (!board.getPiece(index, j).isVoid()) {
                    float startX = cellX(index);
                    float startY = cellY(j);
                    batch.end();
                    if ((board.width * index + j) % 2 == 0)
                        drawRect(startX, startY, cellSize, cellSize, shadeLight);
                    else
                        drawRect(startX, startY, cellSize, cellSize, shadeDark);
                    batch.begin();
                    if (board.getSquare(index, j).getBar() == Square.Bar.stObstacle1)
                        batch.draw(Assets.obsMud, startX, startY);
                    switch (board.getPiece(index, j).getType()) {
                        case sqFixed1:
                            batch.draw(Assets.obsSky, startX, startY);
                            break;
                        case sqFixed2:
                            batch.draw(Assets.pceMushroom, startX, startY);
                            break;
                        case sqFixed3:
                            batch.draw(Assets.pceGhost, startX, startY);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Hook that update calls after each stateDuration in SelectedGem; empty here.
     */
    protected void onSelectedGem() {
    }

    protected void onFallingDone() {
    }

    /**
     * touchDown calls this with the tapped board cell and ignores the result, so any effect of the
     * move must happen inside it.
     */
    public abstract boolean isValidMove(final Cell c);

    /**
     * Checked once a swap animation has run: true clears the matches, false sends the swap back.
     */
    protected abstract boolean hasMovesLeft();

    /**
     * Shows the level target. The sprite rests at y = 320 for 2 seconds, matching showTimer, then
     * slides to y = 800 in 0.3 seconds before WaitStateCallback runs.
     */
    protected void showTargetIntro() {
        state = State.ShowingTarget;
        showTimer = 2.0f;
        Assets.targetSprite.setPosition(-10, 320);
        Timeline.createSequence()
                        .pushPause(2.0f)
                        .push(Tween
                                        .to(Assets.targetSprite, SpriteTweenAccessor.POSITION,
                                                        0.3f).target(-10, 800))
                        .setCallback(new WaitStateCallback(this)).start(tweenManager);
    }

    /**
     * reset calls this for every new board, and the end countdown calls createScoreTable once when
     * the level ends.
     */
    protected abstract Board createBoard();

    protected abstract GameTable createScoreTable();

    /**
     * Saves the score only when it beats the stored best, then requests an interstitial tagged win
     * or fail.
     */
    protected void endLevel() {
        if (scorer.getScore() > getHighScore())
            saveHighScore(scorer.getScore());
        if (isWin())
            game.platform.showInterstitialAd("win");
        else
            game.platform.showInterstitialAd("fail");
    }

    /**
     * For each match, adds a score popup at its first cell, one star particle per cell, and the
     * points. Both the popup and the points use scoreFor(len) * comboCount, so a 4-cell match on
     * combo 2 adds 80.
     */
    protected void spawnMatchEffects() {
        for (int vi = 0; vi < matches.size(); vi++) {
            final Match match = matches.get(vi);
            final int len = match.size();
            if (scoreFor(len) > 0)
                scoreEffects.add(new ScorePopup(game, Assets.scoreFont,
                                scoreFor(len) * comboCount, cellX(match.first().x) + 5, cellY(match
                                                .first().y) + 5));

            for (int gi = 0; gi < len; gi++) {
                final ParticleEffect effect = new ParticleEffect(starEffect);
                final int x = match.get(gi).x;
                final int y = match.get(gi).y;
                effect.setPosition(cellCenterX(x),
                                cellCenterY(match.get(gi).y));
                effect.start();
                particleEffects.add(effect);
            }
            if (scoreFor(len) > 0)
                scorer.addScore(scoreFor(len) * comboCount);
        }
    }

    /**
     * An open pause or score table gets the key through onBackPressed, and its result is returned.
     * Otherwise BACK or ESCAPE opens the pause table and the key is reported as unhandled.
     */
    @Override
    public boolean keyDown(final int keycode) {
        if (popup == StatePopup.ShowingPauseTable)
            return pauseTable.onBackPressed();
        else if (popup == StatePopup.ShowingScoreTable)
            return scoreTable.onBackPressed();
        else {
            if (Keys.BACK == keycode || Keys.ESCAPE == keycode)
                showPauseTable();
        }
        return false;
    }

    @Override
    public boolean keyUp(final int keycode) {
        return false;
    }

    /**
     * Returns true here, so Wait calls showTarget and endLevel requests the win ad unless a
     * subclass supplies another rule.
     */
    public boolean isWin() {
        return true;
    }

    /**
     * Runs the end-of-level bonus, and a reached limit ends the level at once. The first call
     * fades in the bonus-time sprite. Later calls wait until no particles remain, then fly one
     * star per remaining limit unit onto random interior cells. Both paths finish with
     * FallingGemsCallback.
     */
    protected void showTarget() {
        if (scorer.getLimit().isReached())
            state = State.TimeFinished;
        else {
            FallingGemsCallback callback = new FallingGemsCallback(this);
            if (!targetShown) {
                state = State.TargetFinished;
                targetShown = true;
                targetSprites.clear();
                // Display bonus time reward;
                Assets.bonusTimeSprite.setPosition(0, 300);
                targetSprites.add(Assets.bonusTimeSprite);
                Assets.bonusTimeSprite.setColor(1, 1, 1, 0);
                Timeline.createSequence().push(Tween
                                .to(Assets.bonusTimeSprite, SpriteTweenAccessor.OPACITY, 0.3f)
                                .target(1)).pushPause(0.5f).setCallback(callback)
                                .start(tweenManager);
            } else if (particleEffects.isEmpty()) {
                targetSprites.clear();
                state = State.TargetFinished;
                Timeline tl = Timeline.createParallel();
                List freeCells = new ArrayList();
                // Only interior cells are candidates: on a 7-wide board, columns 1 to 5. Each
                // chosen cell is removed from the list, so no cell receives two stars.
                for (int i = 1; i < board.width - 1; i++)
                    for (int j = 1; j < board.height - 1; j++) {
                        Cell c = new Cell(i, j);
                        if (!board.getPiece(c.x, c.y).isBlocked())
                            freeCells.add(c);
                    }

                for (int i = 0, end = scorer.getLimit().getRemaining(); i < end; i++) {
                    Cell c = (Cell) freeCells.remove(RandomUtil
                                    .nextInt(freeCells.size()));
                    Sprite s = new Sprite(Assets.starFilled);
                    s.setPosition(210, 48);
                    targetSprites.add(s);

                    float cx = cellX(c.x);
                    float cy = cellY(c.y);

                    tl.push(Tween
                                    .to(s, SpriteTweenAccessor.POSITION, 1.0f)
                                    .target(cx, cy)
                                    .setCallback(
                                                    new PieceRevealCallback(this, s, c)));

                }

                tl.delay(0.1f).setCallback(callback).start(tweenManager);
            }
        }
    }

    /**
     * Built from the current score and the difficulty name, and ends with a carriage return.
     */
    public String shareText() {
        return "Amazing! I get " + scorer.getScore() + " points in "
                        + getDifficultyName() + " mode.\r";
    }

    /**
     * Draws in layers: background and grid, header, pieces placed by state, shake sprites and
     * extras, then effect and target sprites, target text, an open popup over a shaded screen, and
     * last score popups and particles, which stay above popups. Nothing is drawn during Loading,
     * and pieces are skipped while the score table is open.
     */
    @Override
    public void render() {
        final SpriteBatch batch = game.getBatch();
        if (state != State.Loading) {
            batch.draw(Assets.boardBackground, 0, 0);

            drawGrid(batch);
            drawHeader(batch);
            if (popup == StatePopup.ShowingScoreTable)
                ;
            else {
                drawSelected(batch);

                for (int xi = 0; xi < board.width; ++xi) {
                    for (int yi = 0; yi < board.height; ++yi) {
                        hoverCell.x = xi;
                        hoverCell.y = yi;
                        final TextureRegion r = regionFor(board.getPiece(xi, yi));
                        if (r != null) {
                            float cx = cellX(xi);
                            float cy = cellY(yi);
                            Color color = Color.WHITE;
                            // During the intro, pieces fall from fromY by dy cells over
                            // introDuration with an ease-out; DisappearingBoard uses the same path
                            // with an ease-in.
                            if (state == State.InitialGems)
                                cy = Animation.easeOut(stateTimer,
                                                boardOrigin.y + board.getMoves()[xi][yi].fromY
                                                                * cellSize,
                                                board.getMoves()[xi][yi].dy * cellSize,
                                                introDuration);
                            else if (state == State.DisappearingBoard)
                                cy = Animation.easeIn(stateTimer,
                                                boardOrigin.y + board.getMoves()[xi][yi].fromY
                                                                * cellSize,
                                                board.getMoves()[xi][yi].dy * cellSize,
                                                introDuration);
                            else if (state == State.Wait
                                            || state == State.SelectedGem
                                            || state == State.FallingGems) {
                                // Only pieces flagged movedX or movedY slide, from their from cell
                                // by dx or dy cells over stateDuration.
                                if (board.getPiece(xi, yi).movedX) {
                                    cx = Animation
                                                    .easeOut(stateTimer, boardOrigin.x
                                                                    + board.getMoves()[xi][yi].fromX
                                                                    * cellSize, board.getMoves()[xi][yi].dx
                                                                    * cellSize,
                                                                    stateDuration);
                                }
                                if (board.getPiece(xi, yi).movedY) {
                                    cy = Animation
                                                    .easeOut(stateTimer, boardOrigin.y
                                                                    + board.getMoves()[xi][yi].fromY
                                                                    * cellSize, board.getMoves()[xi][yi].dy
                                                                    * cellSize,
                                                                    stateDuration);
                                }
                            } else if (state == State.SwappingGems) {
                                // The two swapped pieces trade places: the piece at selectedCell
                                // moves by swapCell - selectedCell cells and the other piece by
                                // the opposite amount.
                                if (xi == selectedCell.x
                                                && yi == selectedCell.y) {
                                    cx = Animation.easeOut(stateTimer, boardOrigin.x
                                                            + cellSize * xi, (swapCell.x - selectedCell.x)
                                                            * cellSize, stateDuration);
                                    cy = Animation.easeOut(stateTimer, boardOrigin.y
                                                            + cellSize * yi, (swapCell.y - selectedCell.y)
                                                            * cellSize, stateDuration);
                                } else if (xi == swapCell.x && yi == swapCell.y) {
                                    cx = Animation.easeOut(stateTimer, boardOrigin.x
                                                            + cellSize * xi, (selectedCell.x - swapCell.x)
                                                            * cellSize, stateDuration);
                                    cy = Animation.easeOut(stateTimer, boardOrigin.y
                                                            + cellSize * yi, (selectedCell.y - swapCell.y)
                                                            * cellSize, stateDuration);
                                }
                            } else if (state == State.DisappearingGems) {
                                // Matched pieces take alpha 1 - stateTimer / stateDuration, so
                                // halfway through the clear alpha is 0.5; this applies only while
                                // tweenDuration is below 0.01.
                                if (matches.containsCell(hoverCell) && tweenDuration < 0.01)
                                    color = new Color(1, 1, 1, 1
                                                    - (float) (stateTimer / stateDuration));
                            }

                            // While a shake runs, hint cells are skipped here because their
                            // shaking copies are drawn after this loop.
                            if (!hintCells.contains(hoverCell) || !hintShaking) {
                                batch.setColor(color);
                                batch.draw(r, cx, cy, cellSize, cellSize);
                                batch.setColor(Color.WHITE);
                            }
                        }
                        // The lock overlay is drawn even when the piece has no sprite.
                        if (board.getPiece(xi, yi).locked) {
                            batch.draw(Assets.pceLocker, cellX(xi), cellY(yi));
                        }

                    }
                }

                if (hintShaking)
                    for (Object object : shakeSprites)
                        ((Sprite) object).draw(batch);

                drawExtras();
            }

            // Boost effect sprites are drawn only in DisappearingGems and Wait.
            if (state == State.DisappearingGems || state == State.Wait)
                if (!effectSprites.isEmpty())
                    for (Object object : effectSprites)
                        ((Sprite) object).draw(batch);

            if (state == State.TargetFinished)
                for (Object object : targetSprites)
                    ((Sprite) object).draw(batch);

            if (state == State.ShowingTarget) {
                Assets.targetSprite.draw(batch);
                if (!targetDone) {
                    // target texts are provided by the level screen subclass
                    String[] lines = ((LevelScreen) this).getTargetLines();
                    // Each line is drawn first as a half-transparent dark copy one pixel right and
                    // two pixels up, then in white. The second line sits 40 pixels higher when a
                    // first line exists, at y 384 instead of 344.
                    float offset = 344;
                    if (lines[0] != null) {
                        Assets.normalFont.setColor(0, 0, 0, 0.5f);
                        Assets.normalFont.draw(batch, lines[0],
                                        201, 346);
                        Assets.normalFont.setColor(Color.WHITE);
                        Assets.normalFont.draw(batch, lines[0],
                                        200, 344);
                        offset += 40;
                    }
                    if (lines[1] != null) {
                        Assets.normalFont.setColor(0, 0, 0, 0.5f);
                        Assets.normalFont.draw(batch, lines[1],
                                        201, offset + 2);
                        Assets.normalFont.setColor(Color.WHITE);
                        Assets.normalFont.draw(batch, lines[1],
                                        200, offset);
                    }
                }
            }

            // Each popup ends the batch so drawBackground can shade the screen through
            // ShapeRenderer, then restarts it for the table.
            if (scoreTable != null && popup == StatePopup.ShowingScoreTable) {
                batch.end();
                drawBackground();

                batch.begin();
                scoreTable.draw();
            }

            if (pauseTable != null && popup == StatePopup.ShowingPauseTable) {
                batch.end();
                drawBackground();

                batch.begin();
                pauseTable.draw();
            }

            if (guideTable != null && popup == StatePopup.ShowingGuideTable) {
                batch.end();
                drawBackground();

                batch.begin();

                guideTable.draw();
            }

            if (!scoreEffects.isEmpty()) {
                for (Object object : scoreEffects)
                    ((ScorePopup) object).draw();
            }

            if (!particleEffects.isEmpty())
                for (Object object : particleEffects)
                    ((ParticleEffect) object).draw(batch);
        }
    }

    /**
     * Draws the pause button stretched over pauseRect.
     */
    protected void drawHeader(SpriteBatch batch) {
        batch.draw(Assets.pauseButton, pauseRect.x, pauseRect.y,
                        pauseRect.width, pauseRect.height);
    }

    /**
     * Tints the selector yellow over selectedCell, then restores white so later draws are not
     * tinted.
     */
    protected void drawSelection(SpriteBatch batch) {
        batch.setColor(1, 1, 0, 1);
        batch.draw(Assets.selector, (int) boardOrigin.x + selectedCell.x
                        * cellSize, (int) boardOrigin.y + selectedCell.y * cellSize);
        batch.setColor(Color.WHITE);
    }

    protected final void drawSelected(SpriteBatch batch) {
        if (state == State.SelectedGem)
            drawSelection(batch);
    }

    protected void drawExtras() {
    }

    /**
     * Returns to Loading and closes any popup. The next update polls assets, calls show and
     * replays the intro without building a new board.
     */
    @Override
    public final void restart() {
        state = State.Loading;
        popup = StatePopup.None;
    }

    public void goToLevels() {
        game.goToScreen("StateLevels");
    }

    /**
     * While the pause or score table is open, it receives every tap through touchUp with the
     * button. Otherwise taps are ignored during the intro and the target displays and once
     * targetShown is set. A tap inside the board goes to the guide table or to isValidMove, and a
     * tap off the board opens the pause menu only when no popup is open.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean result = false;
        if (popup == StatePopup.ShowingPauseTable)
            result = pauseTable.touchUp(button);
        else if (popup == StatePopup.ShowingScoreTable)
            result = scoreTable.touchUp(button);
        else {
            boolean onBoard = false;
            if (state == State.ShowingTarget || state == State.TargetFinished
                            || targetShown || state == State.InitialGems)
                return result;
            touchPoint.x = x;
            touchPoint.y = y;
            game.getCamera().unproject(touchPoint);

            int tx = (int) touchPoint.x;
            int ty = (int) touchPoint.y;
            // Strict bounds: a tap exactly on the board's edge counts as off the board.
            onBoard = tx > boardOrigin.x && tx < boardOrigin.x + cellSize
                            * board.width && ty > boardOrigin.y && ty < boardOrigin.y
                            + cellSize * board.height;

            if (onBoard) {
                Cell selected = cellAt(tx, ty);
                if (popup == StatePopup.ShowingGuideTable)
                    result = guideTable.onCellTap(selected);
                else
                    isValidMove(selected);
            } else if (popup == StatePopup.None
                            && pauseButton.handleTap(tx, ty)) {
                game.playClick();
                showPauseTable();
            }
        }
        return result;
    }

    /**
     * A drag is reported as handled while it stays on the selected cell; otherwise only the guide
     * table is given the new cell.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        boolean result = false;
        touchPoint.x = x;
        touchPoint.y = y;
        game.getCamera().unproject(touchPoint);
        Cell selected = cellAt((int) touchPoint.x, (int) touchPoint.y);
        if (selected.equals(selectedCell))
            result = true;
        else if (popup == StatePopup.ShowingGuideTable)
            result = guideTable.onCellSelect(selected);
        return result;
    }

    /**
     * A release is reported as handled only while the guide table is open.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean result = false;
        touchPoint.x = x;
        touchPoint.y = y;
        game.getCamera().unproject(touchPoint);
        cellAt((int) touchPoint.x, (int) touchPoint.y);

        if (popup == StatePopup.ShowingGuideTable) {
            result = true;
        }
        return result;
    }

    /**
     * Resuming builds and fills a new board through reset.
     */
    @Override
    public final void resume() {
        reset();
    }

    /**
     * Makes this screen receive input; update calls it once loading completes.
     */
    @Override
    public final void show() {
        super.show();
        Gdx.input.setInputProcessor(this);
    }

    /**
     * A new pause table is created each time, and an interstitial tagged pause is requested.
     */
    protected void showPauseTable() {
        pauseTable = new PauseTable(this);
        popup = StatePopup.ShowingPauseTable;

        game.platform.showInterstitialAd("pause");
    }

    /**
     * Overlay on top of the board, one at a time.
     */
    public enum StatePopup {
        None, ShowingPauseTable, ShowingScoreTable, ShowingGuideTable,
    }

    public enum StateRobot {
        None, TouchDown, TouchDrag, TouchUp, CurrentLevel, NextLevel, End
    }

    /**
     * Board states. update and render each branch on them.
     */
    public enum State {
        Loading, InitialGems, ShowingTarget, Wait, SelectedGem, SwappingGems, FiringBubble, DisappearingGems, FallingGems, DisappearingBoard, LastBonus, TargetFinished, TimeFinished, End
    }

}
