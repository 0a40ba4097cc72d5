/*
 * Device stand-in: the phone that MainActivity runs on under Robolectric. It starts the activity,
 * plays the GL thread's part in real time (libGDX takes its frame time from the clock), and
 * delivers a finger's taps and the back key. Run it inside a Robolectric test with
 * ShadowDeviceGLES20 among the shadows.
 */
package go.play.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import go.play.android.MainActivity;
import go.play.matchx.common.screen.StateGame;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
    /**
     * Every GL call does nothing and returns null, except glGetString, which gives "OpenGL ES 2.0"
     * for any name, unlike a real driver.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> "glGetString".equals(method.getName()) ? "OpenGL ES 2.0" : null);
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;

    public Device() {
        this(new Intent());
    }

    public Device(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 480, 800);
    }

    /**
     * One frame, then whatever the frame posted to the main thread.
     */
    public void frame() {
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Frames every 16 ms for the given time.
     */
    public void run(double seconds) {
        runUntil(() -> false, seconds);
    }

    /**
     * Runs frames until the condition holds; false when it still does not after the given time.
     */
    public boolean runUntil(java.util.function.BooleanSupplier condition, double seconds) {
        final long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            frame();
            sleep(16);
        }
        return true;
    }

    /**
     * A finger down and up at a screen point, then a frame.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /**
     * A tap on the middle of a board cell.
     */
    public void tapCell(int x, int y) {
        tap(StateGame.boardOrigin.x + StateGame.cellSize * (x + 0.5f),
                StateGame.boardOrigin.y + StateGame.cellSize * (y + 0.5f));
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    private void touch(int action, float x, float y) {
        final long t = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
