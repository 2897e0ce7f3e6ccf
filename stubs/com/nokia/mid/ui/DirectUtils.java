// Stand-in for the Nokia UI API's DirectUtils, which no registry serves: only getDirectGraphics,
// drawing through MIDP's Graphics.drawRegion.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectUtils
{
    private DirectUtils() {}

    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation)
            {
                // Sprite's rotations are clockwise, DirectGraphics' counter-clockwise.
                int transform;
                switch (manipulation) {
                case FLIP_HORIZONTAL: transform = Sprite.TRANS_MIRROR; break;
                case FLIP_VERTICAL: transform = Sprite.TRANS_MIRROR_ROT180; break;
                case ROTATE_90: transform = Sprite.TRANS_ROT270; break;
                case ROTATE_180: transform = Sprite.TRANS_ROT180; break;
                case ROTATE_270: transform = Sprite.TRANS_ROT90; break;
                case FLIP_HORIZONTAL | ROTATE_90: transform = Sprite.TRANS_MIRROR_ROT90; break;
                case FLIP_HORIZONTAL | ROTATE_270: transform = Sprite.TRANS_MIRROR_ROT270; break;
                // Combinations not listed, such as both flips, draw unturned here; Nokia's
                // DirectGraphics applies any combination.
                default: transform = Sprite.TRANS_NONE; break;
                }
                // The transforms that turn by 90 degrees (bit 4) swap width and height.
                int width = (transform & 4) == 0 ? img.getWidth() : img.getHeight();
                int height = (transform & 4) == 0 ? img.getHeight() : img.getWidth();

                // The top-left corner is worked out here: the host's drawRegion places a RIGHT or
                // BOTTOM anchored image one pixel off.
                if ((anchor & Graphics.RIGHT) != 0)
                    x -= width;
                else if ((anchor & Graphics.HCENTER) != 0)
                    x -= width / 2;
                if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
                    y -= height;
                else if ((anchor & Graphics.VCENTER) != 0)
                    y -= height / 2;
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, Graphics.TOP | Graphics.LEFT);
            }
        };
    }
}
