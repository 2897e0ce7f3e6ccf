package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// class GameScreen - programmer notes:
//
// The game's full-screen canvas.
// Shows the intro pages inside the menu frame; after them the quest dialog over the hero
// animation. Its loop thread steps animation 0 every 100 ms.

public final class GameScreen extends Canvas implements Runnable
{
    /**
     * Screen size in pixels, set when the screen is made.
     */
    public static int screenWidth, screenHeight;

    /** Hero animation, played at the screen centre */
    final SpriteAnimation animation;

    /** Frame of animation 0 being shown */
    private int frame;

    /** Intro page being shown, or -1 once the intro is over */
    private int introPage;

    /** The intro page's text wrapped to the screen, or null until it is next painted */
    private String introLines[];

    /** Index in dialogueTexts of the quest objective shown last */
    private int quest;

    /** The loop runs while this is set */
    private volatile boolean running = true;

    /** Thread of the animation loop */
    final Thread loop;

    public GameScreen()
    {
        // Full-screen mode is set before getWidth and getHeight, so they give the whole screen.
        setFullScreenMode( true );
        // DialogBox takes its width from screenWidth, so these are set before it is first used.
        screenWidth = getWidth();
        screenHeight = getHeight();
        // The animation exists before the thread starts, since run reads it at once.
        animation = new SpriteAnimation( "/anim", "hero" );
        loop = new Thread( this );
        loop.start();
    }

    protected void paint( Graphics g )
    {
        g.setColor( 0 );
        g.fillRect( 0, 0, screenWidth, screenHeight );
        g.setFont( GameTexts.font );

        if( introPage >= 0 ) {
            MenuBackground.drawMenuFrame( 0, 0, screenWidth, screenHeight, g );
            // Wrapped once per page and kept; keyPressed clears it when the page turns.
            if( introLines == null )
                introLines = GameUtil.wrapText( GameTexts.introTexts[introPage], screenWidth - 20 );
            g.setColor( 0xFFFFFF );
            for( int i = 0; i < introLines.length; i++ )
                g.drawString( introLines[i], 10, 10 + i * GameTexts.fontHeight, Graphics.TOP|Graphics.LEFT );
        }
        else {
            // Centre of the screen: 240 by 320 gives 120, 160.
            animation.drawFrame( g, 0, frame, screenWidth >> 1, screenHeight >> 1 );
            DialogBox.getInstance().render( g );
        }
    }

    /**
     * Turns the phone's key into the game's code: a number key gives its digit, the select
     * key gives 5 (confirm), any other key -1.
     */
    protected void keyPressed( int keyCode )
    {
        int code = -1;
        // KEY_NUM0 to KEY_NUM9 are consecutive codes, so KEY_NUM7 gives 7; number 5 confirms like
        // the select key.
        if( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 )
            code = keyCode - KEY_NUM0;
        else if( getGameAction( keyCode ) == FIRE )
            code = 5;

        DialogBox dialog = DialogBox.getInstance();
        if( introPage >= 0 ) {
            // 5 turns the page; after the last page the first quest objective is shown.
            if( code == 5 ) {
                introLines = null;
                if( ++introPage == GameTexts.introTexts.length ) {
                    introPage = -1;
                    dialog.show( GameTexts.dialogueTexts[quest] );
                }
            }
        }
        else if( dialog.isVisible() )
            dialog.handleKey( code );
        else if( code == 5 ) {
            // Wraps round: with four objectives, 3 is followed by 0.
            quest = (quest + 1) % GameTexts.dialogueTexts.length;
            dialog.show( GameTexts.dialogueTexts[quest] );
        }
        repaint();
    }

    /**
     * Animation loop: the next frame of animation 0 every 100 ms.
     */
    public void run()
    {
        while( running ) {
            // Runs through 0 to count - 1; a two-frame animation shows 0, 1, 0, 1.
            frame = (frame + 1) % animation.getFrameCount( 0 );
            repaint();
            try {
                // An interrupt only cuts the sleep short; the loop ends only when running is
                // cleared.
                Thread.sleep( 100 );
            }
            catch( InterruptedException exception ) {
            }
        }
    }

    /**
     * Stops the loop and waits for its thread to end.
     */
    void stop()
    {
        running = false;
        try {
            loop.join();
        }
        catch( InterruptedException exception ) {
        }
    }
}
