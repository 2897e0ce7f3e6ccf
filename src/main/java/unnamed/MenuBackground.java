package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// class MenuBackground - programmer notes:
//
// Implements a bordered background frame for menu display.
// Loads corner, horizontal edge, and vertical edge images from resources.
// Caches images statically on first use - persists for game lifetime.
// Tiles border images across region to paint arbitrary-height frame.

public final class MenuBackground
{
    /**
     * Image for frame corners - cached statically for reuse during gameplay.
     * Loaded from resource file on first use.
     */
    private static Image cornerImage = null;

    /**
     * Image segment for horizontal frame edges - cached statically.
     * Loaded from resource file on first use.
     */
    private static Image horizontalEdge = null;

    /**
     * Image segment for vertical frame edges - cached statically.
     * Loaded from resource file on first use.
     */
    private static Image verticalEdge = null;
    
    /**
     * Renders bordered menu frame with corners and tiled edges.
     * Loads border images on first call, caches for subsequent calls.
     * The frame is always 240 pixels wide at the origin; only the height is taken from the arguments.
     * Draws corner pieces at each frame boundary.
     *
     * @param x frame x (not used)
     * @param y frame y (not used)
     * @param frameWidth width of frame rectangle (not used)
     * @param frameHeight height of frame rectangle
     * @param g graphics context for drawing
     */
    public static void drawMenuFrame(int x, int y, int frameWidth, int frameHeight, Graphics g)
    {
        // The edge clips are inset by this thickness on each side, so the edges do not paint over
        // the corners.
        int iBorderThickness = 2;
    
        // lazy-load the assets.
        if( cornerImage == null )
        {
            cornerImage = GameUtil.loadImage( "/menu/BC.png" );
            horizontalEdge = GameUtil.loadImage( "/menu/BH.png" );
            verticalEdge = GameUtil.loadImage( "/menu/BV.png" );
        }
        int iDrawX, iDrawY;

        // 设置绘制边界   
        iDrawX = iBorderThickness;
        iDrawY = 0;                                    
        g.setClip( iDrawX, iDrawY,
                     240 - (iBorderThickness << 1), frameHeight );

        // Ceiling division. For a 32-pixel tile, (240 + 31) / 32 = 8. The loop runs i from 8 down
        // to 0, one tile more than needed, and the clip trims the excess.
        int iBorderSubs = (240 + horizontalEdge.getWidth() - 1) / horizontalEdge.getWidth();

        for( int i = iBorderSubs; i >= 0; i-- )
        {
            iDrawX = iBorderThickness + (i * horizontalEdge.getWidth());
            iDrawY = 0;
            // top edge, then bottom edge rotated by 180 degrees
            g.drawImage( horizontalEdge, iDrawX, iDrawY, Graphics.TOP|Graphics.LEFT);
            // The bottom edge is the top tile turned 180 degrees, anchored at its bottom on
            // frameHeight.
            g.drawRegion( horizontalEdge, 0, 0,
                            horizontalEdge.getWidth(), horizontalEdge.getHeight(),
                            Sprite.TRANS_ROT180,
                            iDrawX, iDrawY + frameHeight, Graphics.BOTTOM|Graphics.LEFT );
        }

        // 绘制左右边框    
        
        iDrawY = iBorderThickness;
        iDrawX = 0;
        // This clip cuts the vertical edges off at the top and bottom corners.
        g.setClip( iDrawX, iDrawY,
                     240, frameHeight - (iBorderThickness << 1) );// -4
        int iSubs = (frameHeight + verticalEdge.getHeight() - 1) / verticalEdge.getHeight();

        for( int i = iSubs; i >= 0; i-- )
        {
            // Tiles start at y 1, and the clip starting at 2 hides that row.
            g.drawImage( verticalEdge, 0, 1 + (i * verticalEdge.getHeight()),
                            Graphics.TOP|Graphics.LEFT );
                            
            // The right edge is the left tile turned 180 degrees, anchored by its right side at x
            // 240.
            g.drawRegion( verticalEdge, 0, 0,
                            verticalEdge.getWidth(), verticalEdge.getHeight(),
                            Sprite.TRANS_ROT180,
                            240, 1 + (i * verticalEdge.getHeight()), Graphics.TOP|Graphics.RIGHT );
        }
        // 绘制corner边框
        g.setClip( 0, 0, 240, frameHeight );
        g.drawImage( cornerImage, 0, 0, Graphics.TOP|Graphics.LEFT );
        // The four corners are drawn last with no clip inset, so they sit over the edge ends. The
        // other three are mirrored or rotated copies of one image.
        g.drawRegion( cornerImage, 0, 0,
                        cornerImage.getWidth(), cornerImage.getHeight(),
                        Sprite.TRANS_MIRROR, 240, 0 , Graphics.TOP|Graphics.RIGHT );
        

        // 绘制边框corner
        g.drawRegion( cornerImage, 0, 0,
                        cornerImage.getWidth(), cornerImage.getHeight(),
                        Sprite.TRANS_MIRROR_ROT180, 0, frameHeight, Graphics.BOTTOM|Graphics.LEFT );
        g.drawRegion( cornerImage, 0, 0,
                        cornerImage.getWidth(), cornerImage.getHeight(),
                        Sprite.TRANS_ROT180, 240, frameHeight,
                        Graphics.BOTTOM|Graphics.RIGHT );

        // The caller's clip is not restored; it is always reset to the full screen.
        g.setClip( 0, 0, GameScreen.screenWidth, GameScreen.screenHeight );
    }
}
