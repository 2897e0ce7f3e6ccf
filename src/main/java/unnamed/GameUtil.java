package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// class GameUtil - programmer notes:
//
// Helpers shared by the game's classes: image loading and text wrapping.

public final class GameUtil
{
    /**
     * Loads an image from the resources.
     *
     * @param path resource path of the image
     * @return the image, or null when it cannot be read
     */
    public static Image loadImage( String path )
    {
        try {
            return Image.createImage( path );
        }
        catch( IOException exception ) {
            System.out.println( "path = " + path );
            exception.printStackTrace();
            // Callers get null for an unreadable image and must check it.
            return null;
        }
    }

    /**
     * Splits text into lines for drawing in the game font.
     * Each '\n' starts a new line (an empty line stays), and a line also breaks
     * before the character that would make it wider than maxWidth.
     *
     * @param text text to split
     * @param maxWidth widest line in pixels
     * @return the lines, at least one
     */
    public static String[] wrapText( String text, int maxWidth )
    {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;

        for( int i = 0; i < text.length(); i++ ) {
            char c = text.charAt( i );
            int charWidth = GameTexts.font.charWidth( c );

            // A line is broken for width only when it holds something, so a character wider than
            // maxWidth still gets a line of its own.
            if( c == '\n' || (lineWidth + charWidth > maxWidth && line.length() > 0) ) {
                lines.addElement( line.toString() );
                line.setLength( 0 );
                lineWidth = 0;
                if( c == '\n' )
                    continue;
            }
            line.append( c );
            lineWidth += charWidth;
        }
        // The last line is always kept: empty text gives one empty line, and "ab\n" gives "ab" and
        // "".
        lines.addElement( line.toString() );

        String result[] = new String[lines.size()];
        lines.copyInto( result );
        return result;
    }
}
