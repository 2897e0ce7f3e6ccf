// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only the members
// that this game calls. DirectUtils.getDirectGraphics hands out the working one.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    int FLIP_HORIZONTAL = 0x2000;
    int FLIP_VERTICAL = 0x4000;
    /** Rotations are counter-clockwise */
    int ROTATE_90 = 90;
    int ROTATE_180 = 180;
    int ROTATE_270 = 270;

    /**
     * Draws the whole image flipped and rotated by manipulation, placed by anchor as
     * Graphics.drawImage places an image of the manipulated size.
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
