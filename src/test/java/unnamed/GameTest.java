package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The game started once in the headless host and played through, in order: start, intro pages,
// dialog, keys, animation, exit.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
    /**
     * Shared by all tests, which run in name order and each start from the state the previous one
     * left.
     */
    static GameMidlet midlet;
    static GameScreen screen;

    @BeforeClass
    public static void start() throws Exception
    {
        // Assertions index pixels as 240 * y + x, so the device must be 240 by 320.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "unnamed.GameMidlet"});
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        // Waits at most 100 times 50 ms, 5 seconds, for the game screen to become current.
        for (int i = 0; i < 100 && !(Display.getDisplay(midlet).getCurrent() instanceof GameScreen); i++)
            Thread.sleep(50);
        screen = (GameScreen) Display.getDisplay(midlet).getCurrent();
    }

    /** Runs the call on the host's event thread, where the game paints and takes its keys. */
    static <T> T serially(Callable<T> call) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(call);
        Display.getDisplay(midlet).callSerially(task);
        // A call that does not finish in 5 seconds fails the test with TimeoutException.
        return task.get(5, TimeUnit.SECONDS);
    }

    static void key(int keyCode) throws Exception
    {
        serially(() -> {
            screen.keyPressed(keyCode);
            return null;
        });
    }

    /** Pixels (0xRRGGBB) that the game screen paints, or the dialog alone, in the game's font, after showing text. */
    static int[] paint(boolean dialogOnly, String show) throws Exception
    {
        return serially(() -> {
            Image image = Image.createImage(240, 320);
            Graphics g = image.getGraphics();
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            if (dialogOnly) {
                g.setFont(GameTexts.font);
                if (show != null)
                    DialogBox.getInstance().show(show);
                DialogBox.getInstance().render(g);
            }
            else
                screen.paint(g);
            int rgb[] = new int[240 * 320];
            image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
            for (int i = 0; i < rgb.length; i++)
                rgb[i] &= 0xFFFFFF;
            return rgb;
        });
    }

    /** Leftmost and rightmost x of the text drawn on the dialog box. */
    static int[] textSpan(int rgb[])
    {
        // Starts inverted so any text pixel narrows it; without text it stays {240, 0}.
        int span[] = {240, 0};
        for (int i = 0; i < rgb.length; i++)
            if (rgb[i] != 0 && rgb[i] != 0x097B86) {
                span[0] = Math.min(span[0], i % 240);
                span[1] = Math.max(span[1], i % 240);
            }
        return span;
    }

    @Test
    public void test1Start() throws Exception
    {
        assertEquals(240, screen.getWidth());
        assertEquals(320, screen.getHeight());
        int rgb[] = paint(false, null);
        // corner art at the four corners of the frame
        assertEquals(0xB0B0B0, rgb[0]);
        assertEquals(0xB0B0B0, rgb[239]);
        assertEquals(0xB0B0B0, rgb[240 * 319]);
        assertEquals(0xB0B0B0, rgb[240 * 320 - 1]);
    }

    @Test
    public void test2Intro() throws Exception
    {
        int first[] = paint(false, null);
        // Key 1 is ignored during the intro: the page stays the same.
        key(Canvas.KEY_NUM1);
        assertArrayEquals(first, paint(false, null));
        key(Canvas.KEY_NUM5);
        int second[] = paint(false, null);
        assertFalse(java.util.Arrays.equals(first, second));
        assertEquals(0xB0B0B0, second[0]);
        assertFalse(DialogBox.getInstance().isVisible());

        key(Canvas.KEY_NUM5);
        assertTrue(DialogBox.getInstance().isVisible());
        // in the game's font, on a box that covers the hero
        assertArrayEquals(paint(false, null), paint(true, GameTexts.dialogueTexts[0]));
    }

    @Test
    public void test3Dialog() throws Exception
    {
        int fh = GameTexts.fontHeight;
        // one line: the box from x 30, 180 wide, 10 above and below the text; the text centred
        int rgb[] = paint(true, "Wo");
        // Box height is fh + 20; with fh 16, top is 142 and the last box row 177.
        int top = (320 - fh) / 2 - 10;
        assertEquals(0x097B86, rgb[240 * top + 30]);
        assertEquals(0x097B86, rgb[240 * (top + fh + 19) + 209]);
        assertEquals(0, rgb[240 * top + 29]);
        assertEquals(0, rgb[240 * (top + fh + 20) + 209]);
        int span[] = textSpan(rgb);
        // Centred text has left + right near 240, within 2 pixels.
        assertTrue(Math.abs(span[0] + span[1] - 240) <= 2);

        // '\n' breaks, an empty line stays, and a long line breaks before it passes the width
        String wide = "穿过京城城东，到鳌府街区，前往鳌拜府抄家。穿过京城城东";
        String lines[] = GameUtil.wrapText("ab\n\n" + wide, 160);
        assertEquals("ab", lines[0]);
        assertEquals("", lines[1]);
        assertTrue(lines.length > 3);
        StringBuffer joined = new StringBuffer();
        for (int i = 2; i < lines.length; i++) {
            assertTrue(GameTexts.font.stringWidth(lines[i]) <= 160);
            joined.append(lines[i]);
        }
        assertEquals(wide, joined.toString());

        // several lines: the box holds them all, the text left-aligned at x 40
        rgb = paint(true, "ab\n\n" + wide);
        top = (320 - lines.length * fh) / 2 - 10;
        assertEquals(0x097B86, rgb[240 * (top + lines.length * fh + 19) + 30]);
        assertEquals(0, rgb[240 * (top + lines.length * fh + 20) + 30]);
        span = textSpan(rgb);
        // Slack of 2 pixels for blank columns at the left of a glyph.
        assertTrue(span[0] >= 40 && span[0] <= 42);
    }

    @Test
    public void test4Keys() throws Exception
    {
        DialogBox dialog = DialogBox.getInstance();
        // The dialog left showing objective 0 by test2Intro stays open on key 1 and closes on 5.
        key(Canvas.KEY_NUM1);
        assertTrue(dialog.isVisible());
        key(Canvas.KEY_NUM5);
        assertFalse(dialog.isVisible());

        // the select key shows the next objective, and 7 closes it
        key(screen.getKeyCode(Canvas.FIRE));
        assertTrue(dialog.isVisible());
        assertArrayEquals(paint(true, null), paint(true, GameTexts.dialogueTexts[1]));
        key(Canvas.KEY_NUM7);
        assertFalse(dialog.isVisible());

        // after the last objective the first comes round again
        for (int i = 2; i < GameTexts.dialogueTexts.length; i++) {
            key(Canvas.KEY_NUM5);
            key(Canvas.KEY_NUM7);
        }
        key(Canvas.KEY_NUM5);
        assertArrayEquals(paint(true, null), paint(true, GameTexts.dialogueTexts[0]));
    }

    /** Colour of the test sheet's pixel at x, y. */
    static int sheet(int x, int y)
    {
        // X goes in red and y in green: sheet(1, 1) is 0x414140.
        return 0x404040 + (x << 16) + (y << 8);
    }

    @Test
    public void test5Animation() throws Exception
    {
        // the game plays animation 0 at the centre: only frame 0 covers x 104
        key(Canvas.KEY_NUM5);
        boolean covered = false, uncovered = false;
        // Up to 100 paints 20 ms apart while frames change every 100 ms, so both frames should
        // appear.
        for (int i = 0; i < 100 && !(covered && uncovered); i++, Thread.sleep(20)) {
            boolean hero = paint(false, null)[240 * 160 + 104] == 0xE0A020;
            covered |= hero;
            uncovered |= !hero;
        }
        assertTrue(covered && uncovered);

        // the test region is 3 wide and 2 high at 1, 1 of the sheet
        SpriteAnimation animation = new SpriteAnimation("/test", "test");
        assertEquals(2, animation.getFrameCount(0));
        assertEquals(-1, animation.getFrameCount(1));
        // animation 5 is past the end, so parts row 0 (plain); frame 0 is flipped, frame 1 rotated
        int drawn[][] = serially(() -> {
            int rgb[][] = new int[3][240 * 320];
            Image image = Image.createImage(240, 320);
            for (int k = 0; k < 3; k++) {
                Graphics g = image.getGraphics();
                g.setColor(0);
                g.fillRect(0, 0, 240, 320);
                animation.drawFrame(g, k == 0 ? 5 : 0, k == 0 ? 0 : k - 1, 10, 10);
                image.getRGB(rgb[k], 0, 240, 0, 0, 240, 320);
            }
            return rgb;
        });
        int count = 0;
        for (int k = 0; k < 3; k++)
            for (int i = 0; i < 240 * 320; i++)
                if ((drawn[k][i] &= 0xFFFFFF) != 0)
                    count++;
        // Three draws of a 3 by 2 region: 18 pixels that are not black, and none other.
        assertEquals(18, count);
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 2; j++) {
                assertEquals(sheet(1 + i, 1 + j), drawn[0][240 * (10 + j) + 10 + i]);
                // Mirrored: sheet column 1 + i lands at x 9 - i, so the copy spans x 7 to 9.
                assertEquals(sheet(1 + i, 1 + j), drawn[1][240 * (10 + j) + 9 - i]);
                // turned 90 degrees clockwise, right edge at x 10
                assertEquals(sheet(1 + i, 1 + j), drawn[2][240 * (10 + i) + 9 - j]);
            }
    }

    @Test
    public void test6Exit() throws Exception
    {
        serially(() -> {
            midlet.destroyApp(true);
            return null;
        });
        assertFalse(screen.loop.isAlive());
        try {
            screen.animation.getFrameCount(0);
            fail("the animation is not released");
        }
        catch (NullPointerException expected) {
        }
    }
}
