package unnamed;

import javax.microedition.lcdui.Graphics;

// class UiHelper - programmer notes:
//
// Painters shared by the game's interface.
// boxPainter fills the background box of a dialog.

public final class UiHelper
{
    /**
     * Painter for dialog background boxes.
     */
    public static final UiHelper boxPainter = new UiHelper();

    /**
     * No other instances: boxPainter is the only one.
     */
    private UiHelper() {}

    /**
     * Fills a box in one colour.
     *
     * @param g graphics context for drawing
     * @param x box x
     * @param y box y
     * @param width box width
     * @param height box height
     * @param color fill colour, 0xRRGGBB
     */
    public final void drawBox(Graphics g, int x, int y, int width, int height, int color)
    {
        // The colour stays set on g afterwards; a width or height of zero or less fills nothing.
        g.setColor( color );
        g.fillRect( x, y, width, height );
    }
}
