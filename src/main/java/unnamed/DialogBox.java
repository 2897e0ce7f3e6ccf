package unnamed;

import javax.microedition.lcdui.Graphics;

// class DialogBox - programmer notes:
//
// Displays dialog boxes with optional text content.
// Text automatically wrapped to fit dialog width.
// Used for in-game messages.

/**
 * Dialog display handler.
 * Shows single/multi-line text messages with background box.
 * Auto-wraps text to fit width constraints.
 */
public final class DialogBox {
    /**
     * Singleton instance.
     * Lazy-loaded on first access.
     * getInstance() creates it.
     */
    private static DialogBox instance = null;

    /**
     * Private constructor for singleton.
     * Enforces one dialog box instance.
     * Creates instance indirectly in getInstance().
     */
    private DialogBox() { lines = null; }

    /**
     * Returns singleton instance.
     * Creates instance on first call.
     * Subsequent calls return cached instance.
     *
     * @return singleton DialogBox instance
     */
    public static DialogBox getInstance() {
        // Lazy creation with no locking; it assumes calls from a single thread.
        if(instance == null)
            instance = new DialogBox();
        return instance;
    }
    /**
     * Dialog text split into display-ready lines.
     */
    private String[] lines;
    
    /**
     * Number of text lines.
     * Set when show() is called.
     */
    private int lineCount;
    
    /**
     * Dialog box visibility flag.
     * Controls display state and text rendering.
     * Set true in show(), false in handleKey().
     */
     private boolean visible;
     
    /**
     * Maximum dialog width in pixels.
     * Used for text wrapping.
     * Calculated as screen width minus 80.
     */
    private int maxWidth = GameScreen.screenWidth - 80;

    /**
     * Renders dialog box and its content to specified graphics context.
     * Calculates vertical positioning for centered text block.
     * Draws background box sized by line count, then the white text lines.
     * A single line is horizontally centered; several lines are left-aligned.
     *
     * @param g drawing context
     */
    public final void render(Graphics g)
    {
        // when no dialog information exists or the dialog window was not also enabled
        if (!this.visible || this.lines == null)
            return;

        int lineHeight = GameTexts.fontHeight ;
        // The text block is centred vertically. For 3 lines of height 16 on a 320 screen, windowY
        // is (320 - 48) / 2 = 136.
        int windowY = (GameScreen.screenHeight - (this.lines.length * lineHeight)) >>> 1;
        /*
         * dialog box, if there's only one line...
         */
        if (this.lineCount <= 1) {
            // The box is 20 wider than the wrap width and starts at x 30, so it is centred when
            // maxWidth is screenWidth - 80.
            int tmpWidth = this.maxWidth + 20;
            
            /*
             * draw background
             */
            UiHelper.boxPainter.drawBox(g, 30, windowY - 10,
                              tmpWidth, lineHeight + 20, 621446);
            
            /*
             * draw text
             */
            g.setColor(0xFFFFFF);
            // A single line is centred on the screen; the else branch left-aligns at x 40, which
            // is the box x plus 10.
            g.drawString(this.lines[0],
                         GameScreen.screenWidth >> 1, windowY,
                         Graphics.TOP|Graphics.HCENTER);
            /*
             * if there's more than one line...
             */
        } else {
            /*
             * draw background
             */
            int tmpWidth = this.maxWidth + 20;
            UiHelper.boxPainter.drawBox(g, 30, windowY - 10, tmpWidth,
                              (lineHeight * this.lineCount) + 20, 621446);
            /*
             * draw text, one line at a time
             */
            for (int posY = windowY, textPosX = 40, line_index = 0;
                 line_index < this.lineCount; line_index++, posY += lineHeight) {
                g.setColor(0xFFFFFF);
                g.drawString(this.lines[line_index],
                             textPosX, posY,
                             Graphics.TOP|Graphics.LEFT);
            }
        }
    }

    /**
     * Routes key input to dialog handling.
     * Keys 5 and 7 close the dialog; other keys are ignored.
     */
    public final void handleKey(int keyCode) {
        // Only codes 5 and 7 close the dialog; all other keys leave it open.
        switch (keyCode) {
        default:
            break;

        case 5:
        case 7:
            visible = false;
            break;
        }
    }

    /**
     * Displays dialog box with text content.
     * Splits text into lines for width-limited rendering.
     * No validation of text length or content.
     *
     * @param text string to display
     */
    public final void show(String text)
    {
        // maxWidth is fixed when the instance is created, so a later change in screen width is not
        // picked up.
        this.lines = GameUtil.wrapText( text, maxWidth );
        // lineCount always equals lines.length here, so render's two uses agree.
        this.lineCount = lines.length;
        this.visible = true;
    }

    /**
     * Checks if dialog is visible.
     *
     * @return dialog visibility flag
     */
    public final boolean isVisible()
    {
        return this.visible;
    }
}
