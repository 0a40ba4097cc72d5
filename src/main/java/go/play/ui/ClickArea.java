/*
 * Rectangle that tests touches against its bounds and calls a listener when a tap lands inside.
 */
package go.play.ui;

import com.badlogic.gdx.math.Rectangle;

public final class ClickArea {
    public Rectangle bounds = new Rectangle();
    public boolean touched;
    public ClickListener listener;

    public ClickArea(Rectangle bounds) {
        this.bounds = bounds;
    }
    // 触摸测试
    public final boolean containsPoint(int x, int y)
    {
        // Edges are excluded: a point exactly on the border, e.g. x equal to bounds.x, counts as
        // outside.
        if (x > bounds.x && x < bounds.x + bounds.width
        && y > bounds.y && y < bounds.y + bounds.height)
        {
            touched = true;
        }
        else
            touched = false;
        return touched;
    }
    public final boolean handleTap(int x, int y)
    {
        // A tap clears the pressed state and reports a hit even when no listener is set.
        touched = false;
        //触控生效
        if(x > bounds.x && x < bounds.x + bounds.width
        && y > bounds.y && y < bounds.y + bounds.height)
        {
            if(listener!=null)
                listener.onTap();
            return true;
        }
        return false;
    }
}
