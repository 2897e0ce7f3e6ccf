package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// class GameMidlet - programmer notes:
//
// The game's MIDlet: makes the game screen once and shows it; on exit stops its loop and
// releases the animation.

public final class GameMidlet extends MIDlet
{
    /** The game screen, made on the first start */
    private GameScreen screen;

    protected void startApp()
    {
        // startApp runs again after a pause, so the screen and its loop are made only once.
        if( screen == null )
            screen = new GameScreen();
        Display.getDisplay( this ).setCurrent( screen );
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp( boolean unconditional )
    {
        // The loop is joined before release, since each of its steps reads the animation.
        screen.stop();
        screen.animation.release();
    }
}
