/*
 * Lets the tween engine animate libGDX sprites: getValues reads the channel chosen by the tween
 * type into an array and returns how many values it filled, and setValues writes interpolated
 * values back. POSITION, CENTER and SCALE use two values, ROTATION and OPACITY one, and COLOR
 * three.
 */
package go.play.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween type ids below select the channel a tween reads and writes.
 */
public class SpriteTweenAccessor implements TweenAccessor {

    public static final int POSITION = 1;
    public static final int CENTER = 2;
    public static final int SCALE = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int COLOR = 6;

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        // Two is the default count; the one- and three-value channels override it. An unknown type
        // returns -1 and trips the assert when assertions are enabled.
        int count = 2;
        Sprite sprite = (Sprite) target;
        switch ( tweenType ) {
            case POSITION:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                break;

            case CENTER:
                // CENTER reports the middle of the sprite; e.g. x 10 with width 40 gives 30.
                returnValues[0] = sprite.getX() + sprite.getWidth() / 2;
                returnValues[1] = sprite.getY() + sprite.getHeight() / 2;
                break;

            case SCALE:
                returnValues[0] = sprite.getScaleX();
                returnValues[1] = sprite.getScaleY();
                break;

            case ROTATION:
                returnValues[0] = sprite.getRotation();
                count = 1;
                break;

            case OPACITY:
                returnValues[0] = sprite.getColor().a;
                count = 1;
                break;

            case COLOR:
                // COLOR needs a returnValues array with at least three slots.
                returnValues[0] = sprite.getColor().r;
                returnValues[1] = sprite.getColor().g;
                returnValues[2] = sprite.getColor().b;
                count = 3;
                break;

            default:
                assert false;
                count = -1;
                break;
        }
        return count;
    }
    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        Sprite sprite = (Sprite) target;
        switch ( tweenType )
        {
            case POSITION:
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            case CENTER:
                // CENTER converts back to the lower-left corner by subtracting half the size; e.g.
                // 30 with width 40 places x at 10.
                sprite.setPosition(newValues[0] - sprite.getWidth() / 2, newValues[1] - sprite.getHeight() / 2);
                break;

            case SCALE:
                sprite.setScale(newValues[0], newValues[1]);
                break;

            case ROTATION:
                sprite.setRotation(newValues[0]);
                break;

            case OPACITY:
            {
                // Opacity changes only alpha and keeps RGB, while COLOR below changes RGB and
                // keeps alpha, so both channels can be tweened together.
                Color c = sprite.getColor();
                c.set(c.r, c.g, c.b, newValues[0]);
                sprite.setColor(c);
            }
            break;

            case COLOR:
            {
                Color c = sprite.getColor();
                c.set(newValues[0], newValues[1], newValues[2], c.a);
                sprite.setColor(c);
            }
            break;

            default:
                assert false;
                break;
        }
    }


}
