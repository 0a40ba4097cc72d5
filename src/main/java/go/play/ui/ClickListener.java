/*
 * Callback that ClickArea.handleTap invokes when a tap lands inside its bounds.
 */
package go.play.ui;

public interface ClickListener {
    public void onTap();
}
