/*
 * Base for simple menu-style screens that go through loading, a timed transition in and an active
 * phase. Each frame, updateState polls the asset manager until loading finishes, then calls onShow
 * and times the transition. Once loading is done, render draws the menu background and then the
 * subclass content. Back or escape goes to the menu and requests an interstitial ad. resetState
 * puts the screen back into loading, so the cycle runs again.
 */
package go.play.matchx.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.helper.Assets;

public abstract class StateSimple extends BaseScreen {
    private State phase;
    private double elapsed;
    private double transitionInDuration;
    private double transitionResetTime;
    protected Vector3 tempVector;

    public StateSimple(AbstractMainGame mainGame) {
        super(mainGame);
        this.phase = State.Loading;
        this.tempVector = new Vector3();
        // setup runs inside this constructor after tempVector exists, so it can use it. Fields
        // that a subclass initialises in its own declarations are not yet assigned when setup
        // runs.
        this.setup();
        this.elapsed = 0.0D;
        this.transitionInDuration = 0.5D;
        this.transitionResetTime = 0.5D;
    }


    protected abstract void setup();

    protected abstract void drawContent(SpriteBatch batch);

    protected void goToMenu() {
        this.mainGame.goToScreen("StateMenu");
        this.mainGame.platform.showInterstitialAd("menu");
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Back and escape both return to the menu; other keys are not consumed.
        if (Keys.BACK != keyCode && Keys.ESCAPE != keyCode) {
            return false;
        } else {
            this.goToMenu();
            return true;
        }
    }

    @Override
    public final void updateState(double deltaTime) {
        super.updateState(deltaTime);
        if (this.phase == State.Loading) {
            // update returns true once all queued assets are loaded; until then the screen stays
            // in Loading and render draws nothing.
            if (this.mainGame.getAssetManager().update()) {
                this.onShow();
                this.phase = State.TransitionIn;
            }

        } else if (this.phase == State.TransitionIn) {
            this.elapsed += deltaTime;
            // At 60 frames a second, deltaTime is about 0.0167, so the 0.5-second transition takes
            // about 30 frames.
            if (this.elapsed >= this.transitionInDuration) {
                this.phase = State.Active;
                this.elapsed = this.transitionResetTime;
            }

        } else if (this.phase == State.Active) {
            ;
        } else if (this.phase == State.TransitionOut) {
            ;
        }
    }

    @Override
    public final void render() {
        SpriteBatch batch = this.mainGame.getBatch();
        if (this.phase != State.Loading) {
            batch.draw(Assets.menuBackground, 0.0F, 0.0F);
            this.drawContent(batch);
        }

    }

    @Override
    public final void onHide() {
    }

    @Override
    public void onShow() {
        super.onShow();
        // Routes input to this screen so that keyUp receives the back and escape keys.
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final void resetState() {
        this.phase = State.Loading;
    }

    public enum State {
        Loading,
        TransitionIn,
        Active,
        TransitionOut
    }
}
