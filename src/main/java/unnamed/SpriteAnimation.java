package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// class SpriteAnimation - programmer notes:
//
// Manages sprite animation data including frames, transformations, and image parts.
// Loads animation data from packed binary files (.dat files).
// Supports all standard sprite transformations (rotation, mirroring).

/**
 * Manages sprite animation data by loading and processing binary animation files.
 * Handles frame sequences, image transformations, and part-based rendering for sprite animations.
 */
public final class SpriteAnimation {
    /** Animation frame data - three values per frame, the third being the part index */
    private short[][] frames;

    /** Animation part data - transform matrix, offset and region index per part */
    private short[][] parts;

    /** Image region definitions - source image rectangle coordinates */
    private short[][] regions;

    /** Source image for animation frame extraction */
    private Image image;

    /** Animation parts table filename */
    private String partsFileName;

    /** Animation region filename */
    private String regionsFileName;

    /** Animation catalog image filename */
    private String imageFileName;

    /** Full resource path for animation catalog image */
    private String imagePath;

    /** Nokia DirectGraphics used for transformed drawing */
    private static DirectGraphics directGraphics;

    /**
     * Loads the source image for sprite animation frame extraction.
     * Called once during initialization.
     *
     * @return loaded source image for sprite frames, or null on error
     */
    private Image loadImage()//把动画全部图片读入内存
    {
        // Stays null if the image cannot be read; drawFrame then draws nothing.
        Image image = null;
        
        try{
            
            // The path is built in the constructor as folder + "/" + name, taken from the regions
            // file.
            image = Image.createImage( imagePath );
        }
        catch(IOException exception) {
            
            System.out.println( "动画图片出错 ： 路径为： " + imagePath );
            exception.printStackTrace();
        }
        return image;
    }

    /**
     * Constructs sprite animation manager and loads animation data.
     * Reads packed binary animation file (.dat) containing all animation definitions.
     * Follows file chain: frames table -> parts table -> regions table -> source image.
     *
     * @param animationFolder path to animation resource directory
     * @param animationFileName animation data filename without extension
     */
    public SpriteAnimation( String animationFolder, String animationFileName )//参数一表示解析来的动画存放的文件夹，参数二为文件名。
    {
        // The folder and base name give the frames file; it names the parts and regions files, and
        // the regions file names the image.
        String strPackedFile;
        byte fileData[];
        DataReader dataReader;

        // A root folder becomes empty so the joined path is "/name.dat" and not "//name.dat".
        if(animationFolder.equals("/"))//如果是本地资源文件下的
            animationFolder = "";

        strPackedFile = animationFolder + "/" + animationFileName + ".dat";
        // A missing or unreadable file gives null here, and that null goes straight into
        // DataReader.
        fileData = readFile( strPackedFile );

        dataReader = new DataReader( this, fileData );//把数据丢进去
        //依次读取部件表文件名，区域表文件名和帧表。
        partsFileName = dataReader.readString();
        regionsFileName = dataReader.readString();
        frames = readTable( dataReader );

        // With no parts file name, parts stays null and drawFrame cannot be used.
        if( partsFileName != null ) {
            
            strPackedFile = animationFolder + "/" + partsFileName;
            fileData = readFile( strPackedFile );
            dataReader = new DataReader( this, fileData );
            parts = readTable( dataReader );
        }

        // The regions file holds the image file name before its table, so the name must be read
        // first.
        if( regionsFileName != null ) {
            
            strPackedFile = animationFolder + "/" + regionsFileName;
            fileData = readFile( strPackedFile );
            dataReader = new DataReader( this, fileData );
            imageFileName = dataReader.readString();
            //视需要读取图片名称，区域定义
            regions = readTable( dataReader );
        }

        // The image is loaded only when a regions file named one; otherwise image stays null.
        if( imageFileName != null ) {
            
            imagePath = animationFolder + "/" + imageFileName;
            image = loadImage();//读入源图片
        }
    }//end of constructor

    /**
     * Reads binary animation file from resources.
     * Loads entire file content into byte array.
     * Includes error handling with debug logging for missing files.
     *
     * @param strFileName path to file to be loaded
     * @return file content as byte array, or null on error
     */
    private byte[] readFile( String strFileName )//转为字节流
    {
        byte fileData[];
        InputStream inputStream = null;

        try {
            
            // A missing resource gives a null stream, which fails on the first read; the catch
            // then returns null.
            inputStream = getClass().getResourceAsStream( strFileName );
            DataInputStream dataInputStream = new DataInputStream( inputStream );
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];

            // read returns -1 at end of stream, so the loop stops there; each pass copies only the
            // i bytes actually read.
            for( int i = dataInputStream.read( buffer ); i > 0; i = dataInputStream.read( buffer ) )
                byteArrayOutputStream.write( buffer, 0, i );

            fileData = byteArrayOutputStream.toByteArray();
        }
        catch( Exception exception ) {
            
            // Logs the failing path; the caller gets null, not an exception.
            System.out.println( "path = " + strFileName );
            exception.printStackTrace();
            return null;
        }
        finally {
            
            // The stream is closed on success and on error; a missing resource has none.
            try {
                if( inputStream != null )
                    inputStream.close();
            }
            catch( IOException exception ) {
            }
        }
        return fileData;
    }

    /**
     * Parses variable-length table from binary data reader.
     * First reads row count, then for each row reads column count and row data.
     *
     * @param dataReader DataReader positioned at table start
     * @return 2D short array containing parsed table data
     */
    private static short[][] readTable( DataReader dataReader )
    {
        short table[][];

        int i;
        int j;
        // Layout: row count, then for each row a column count followed by that many values. A zero
        // row count gives an empty table.
        int rowCount = dataReader.readInt();
        table = new short[rowCount][];

        for( i = 0; i < rowCount; i++ ) {
            
            int colCount = dataReader.readInt();
            // Rows can differ in length, so each row gets its own array.
            table[i] = new short[colCount];

            for( j = 0; j < colCount; j++ )
                table[i][j] = (short) dataReader.readInt();
        }
        //逐一确定每种帧的行列数目并加以读取
        return table;
    }

    /**
     * Renders animation frame to graphics context with transformations.
     * Each part holds a 2x2 transform matrix (values 0..3), a screen offset (4, 5)
     * and the index of its source region (6); the matrix selects the flip/rotation.
     * An out-of-range animation index falls back to part entry 0.
     *
     * @param g destination graphics context for rendering
     * @param nAnimationId animation sequence index
     * @param nFrameId frame within animation sequence
     * @param nX destination x-coordinate
     * @param nY destination y-coordinate
     */
    public final void drawFrame(Graphics g, int nAnimationId, int nFrameId, int nX, int nY)
    {
        // Entry 0 of parts is the fallback when the animation index is out of range.
        int partIndex = 0;
        int partCount = 0;
        int drawX, drawY; // 屏幕目标矩形位置。

        // 越界保护
        if (nAnimationId < frames.length)
            partIndex = frames[nAnimationId][2 + (nFrameId << 1) + nFrameId];

        // The image could not be read, so there is nothing to draw the parts from.
        if (image == null)
            return;

        // Each part takes 7 values: matrix m00, m01, m10, m11, x offset, y offset, region index.
        // Leftover values that do not fill a whole part are ignored.
        partCount = parts[partIndex].length / 7;

        for (int i = 0; i < partCount; i++) {
            int entry = i * 7;
            // The part offsets are relative to the draw position nX, nY.
            drawX = nX + parts[partIndex][entry + 4];
            drawY = nY + parts[partIndex][entry + 5];

            int m00 = parts[partIndex][entry];
            int m01 = parts[partIndex][entry + 1];
            int m10 = parts[partIndex][entry + 2];
            int m11 = parts[partIndex][entry + 3];

            // Region rows are read as [0] height, [1] width, [2] source x, [3] source y, to match
            // the drawTransformed arguments.
            int srcX = regions[parts[partIndex][entry + 6]][2];
            int srcY = regions[parts[partIndex][entry + 6]][3];
            int width = regions[parts[partIndex][entry + 6]][1];
            int height = regions[parts[partIndex][entry + 6]][0];
            // Only these eight matrices are handled; a part with any other matrix is skipped and
            // not drawn.
            if ((m00 == 1) && (m01 == 0) && (m10 == 0) && (m11 == 1)) {
                // 正常
                drawTransformed(g, this.image, srcX, srcY, width, height, 0, drawX, drawY, Graphics.TOP | Graphics.LEFT);
                continue;
            } else if ((m00 == -1) && (m01 == 0) && (m10 == 0) && (m11 == 1)) {
                // 水平翻转
                drawTransformed(g, this.image, srcX, srcY, width, height, 2, drawX, drawY, Graphics.TOP | Graphics.RIGHT);
                continue;
            } else if ((m00 == 1) && (m01 == 0) && (m10 == 0) && (m11 == -1)) {
                // 垂直翻转
                drawTransformed(g, this.image, srcX, srcY, width, height, 1, drawX, drawY, Graphics.BOTTOM | Graphics.LEFT);
                continue;
            } else if ((m00 == -1) && (m01 == 0) && (m10 == 0) && (m11 == -1)) {
                // 旋转180度
                drawTransformed(g, this.image, srcX, srcY, width, height, 3, drawX, drawY, Graphics.BOTTOM | Graphics.RIGHT);
                continue;
            } else if ((m00 == 0) && (m01 == 1) && (m10 == -1) && (m11 == 0)) {
                // 旋转270度
                // The rotated cases pass the same width and height; drawTransformed swaps them for
                // transforms 4 to 7.
                drawTransformed(g, this.image, srcX, srcY, width, height, 5, drawX, drawY, Graphics.TOP | Graphics.RIGHT);
                continue;
            } else if ((m00 == 0) && (m01 == 1) && (m10 == 1) && (m11 == 0)) {
                // 水平翻转并旋转270度
                drawTransformed(g, this.image, srcX, srcY, width, height, 4, drawX, drawY, Graphics.TOP | Graphics.LEFT);
                continue;
            } else if ((m00 == 0) && (m01 == -1) && (m10 == -1) && (m11 == 0)) {
                // 水平翻转并旋转90度
                drawTransformed(g, this.image, srcX, srcY, width, height, 7, drawX, drawY, Graphics.BOTTOM | Graphics.RIGHT);
                continue;
            } else if ((m00 == 0) && (m01 == -1) && (m10 == 1) && (m11 == 0)) {
                // 旋转90度
                drawTransformed(g, this.image, srcX, srcY, width, height, 6, drawX, drawY, Graphics.BOTTOM | Graphics.LEFT);
                continue;
            }
        }
    }//未有按屏幕比例缩放的功能。

    /**
     * Releases memory resources for sprite animation.
     * Called when animation instance no longer needed.
     * Removes references to image, frames, regions, and parts.
     */
    public final void release() {
        // After release every draw or count call on this instance fails, because the tables are
        // null.
        image = null;
        frames = null;
        regions = null;
        parts = null;
    }//释放所有资源

    /**
     * Calculates frame count of an animation.
     *
     * @param nAnimationId index of animation to query
     * @return number of frames in animation, or -1 if index out of bounds
     */
    public final int getFrameCount(int nAnimationId) {
        // Only the upper bound is checked; a negative index still throws.
        if (nAnimationId >= frames.length) {
            return -1;
        } else {
            // Three values per frame, so a 12-value row gives 4 frames.
            return frames[nAnimationId].length / 3;//每帧占三个值
        }
    }

    /**
     * Draws a region of the source image with the given transformation.
     * Untransformed top-left drawing uses plain clipping; everything else goes through DirectGraphics.
     *
     * @param g graphics context
     * @param sourceImage source image for frame extraction
     * @param sourceXOffset source region x-offset within image
     * @param sourceYOffset source region y-offset within image
     * @param regionWidth source region width in pixels
     * @param regionHeight source region height in pixels
     * @param nTransform transformation identifier (0-7)
     * @param drawX destination screen x-coordinate
     * @param drawY destination screen y-coordinate
     * @param anchor drawing anchor (0 is treated as TOP|LEFT)
     */
    public static void drawTransformed(Graphics g, Image sourceImage, int sourceXOffset, int sourceYOffset, int regionWidth, int regionHeight, int nTransform, int drawX, int drawY, int anchor)
    {
        // 如果没有变换
        if (nTransform == 0 && (anchor == 0 || anchor == (Graphics.TOP | Graphics.LEFT))) {
            // Fast path: the clip cuts the region out of the whole image. The image is drawn
            // shifted back by the source offset so the region lands at drawX, drawY.
            g.setClip(drawX, drawY, regionWidth, regionHeight);
            g.drawImage(sourceImage, drawX - sourceXOffset, drawY - sourceYOffset, Graphics.TOP | Graphics.LEFT);
            // The clip is reset to the full screen, not to whatever clip the caller had.
            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            return;
        } else {
            // The handle is kept in a static field, so this path assumes one drawing thread.
            directGraphics = DirectUtils.getDirectGraphics(g);

            // Anchor 0 is mapped here so the anchor tables in drawWithDirect match it.
            if (anchor == 0) {
                anchor = Graphics.TOP | Graphics.LEFT;
            }

            switch (nTransform){
            case 0:        // Normal - no transformation
            case 1:        // Vertical flip
            case 2:        // Horizontal flip
            case 3:        // 180-degree rotation
                drawWithDirect(g, directGraphics, sourceImage,
                                sourceXOffset, sourceYOffset, regionWidth, regionHeight,
                                nTransform, drawX, drawY, anchor);
                break;

            case 4:        // Horizontal flip with 270-degree rotation
            case 5:        // 270-degree rotation
            case 6:        // 90-degree rotation
            case 7:        // Horizontal flip with 90-degree rotation
                // width and height are swapped for rotated regions
                drawWithDirect(g, directGraphics, sourceImage,
                                sourceXOffset, sourceYOffset, regionHeight, regionWidth,
                                nTransform, drawX, drawY, anchor);
                break;
            }
        }

        // After a transformed draw the clip is reset to the screen size, moved back by the current
        // translation so it covers the screen origin.
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), GameScreen.screenWidth, GameScreen.screenHeight);
    }//在对图片做一次变换后会依据画图的基点修改屏幕裁剪域。

    /**
     * Rendering dispatch based on transformation type.
     * Sets clipping for the destination rectangle.
     * Computes source position offsets based on anchor point.
     * Adjusts destination position to account for rotated image dimensions.
     *
     * @param g standard graphics context for clipping operations
     * @param directGraphic Nokia DirectGraphics interface
     * @param image image containing sprite animation frames
     * @param srcX x-offset of source area within image
     * @param srcY y-offset of source area within image
     * @param width width of region to render
     * @param height height of region to render
     * @param nDirection transformation identifier (0-7)
     * @param x x-coordinate for drawn source area
     * @param y y-coordinate for drawn source area
     * @param anchor placement indicator for drawn source area
     */
    private static void drawWithDirect(Graphics g, DirectGraphics directGraphic, Image image, int srcX, int srcY, int width, int height, int nDirection, int x, int y, int anchor)
    {
        // 转变为DirectGraphics库可以接受的变换值
        switch (nDirection) {
        // Transform 0 falls through unchanged and is matched as 0 in the final switch.
        default:
            break;

        case 1:    // Vertical flip
            nDirection = DirectGraphics.FLIP_VERTICAL;
            break;

        case 2:    // Horizontal flip
            nDirection = DirectGraphics.FLIP_HORIZONTAL;
            break;

        case 3:   // Rotation degree 180
            nDirection = DirectGraphics.ROTATE_180;
            break;

        case 4:    // Horizontal flip with 270 degree rotation
            nDirection = DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_270;
            break;

        case 5:  // Rotate 270 degrees
            nDirection = DirectGraphics.ROTATE_270;
            break;

        case 6:  // Rotate 90 degrees
           nDirection = DirectGraphics.ROTATE_90;
           break;

        case 7:   // Horizontal flip with 90 degree rotation
            nDirection = DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_90;
            break;
        }

        // 按基点设置绘制区域的剪切矩形
        switch(anchor){
            // An anchor not listed here leaves the previous clip in place. The whole image is then
            // drawn with no region cut-out.
            case Graphics.TOP|Graphics.LEFT:
                g.setClip(x, y, width, height);
                break;
            case Graphics.TOP|Graphics.RIGHT:
                g.setClip(x - width, y, width, height);
                break;
            case Graphics.VCENTER|Graphics.HCENTER:
                g.setClip(x - (width >> 1), y - (height >> 1), width, height);
                break;
            case Graphics.BOTTOM|Graphics.LEFT:
                g.setClip(x, y - height, width, height);
                break;
            case Graphics.BOTTOM|Graphics.RIGHT:
                g.setClip(x - width, y - height, width, height);
                break;
            case Graphics.BASELINE|Graphics.HCENTER:
                g.setClip(x - (width >> 1), y - height, width, height);
                break;
            case Graphics.VCENTER|Graphics.LEFT:
                g.setClip(x, y - (height >> 1), width, height);
                break;
            case Graphics.VCENTER|Graphics.RIGHT:
                g.setClip(x - width, y - (height >> 1), width, height);
                break;
            case Graphics.TOP|Graphics.HCENTER:
                g.setClip(x - (width >> 1), y, width, height);
                break;
        }

        int dy = y;//屏幕位置，根据不同的图片属性与屏幕位置判断该往哪个方向移动。
        int dx = x;
        int nRotation = nDirection;//方向值
        int h = height;
        int w = width;
        int sy = srcY;
        int sx = srcX;
        Image sourceImage = image;
        // 计算绘图目标位置，每种变换一个x、y偏移
        int auOffsetX[] = new int[8];
        int auOffsetY[] = new int[8];
        switch (anchor) {
        case Graphics.VCENTER|Graphics.HCENTER:
        case Graphics.TOP|Graphics.HCENTER:
        case Graphics.BASELINE|Graphics.HCENTER:
            auOffsetX[0] = centerOffset(sourceImage.getWidth(), w, sx, true);
            auOffsetX[1] = -centerOffset(sourceImage.getWidth(), w, sx, false);
            auOffsetX[2] = centerOffset(sourceImage.getWidth(), w, sx, true);
            auOffsetX[3] = centerOffset(sourceImage.getHeight(), w, sy, true);
            auOffsetX[4] = -centerOffset(sourceImage.getWidth(), w, sx, false);
            auOffsetX[5] = -centerOffset(sourceImage.getHeight(), w, sy, false);
            auOffsetX[6] = -centerOffset(sourceImage.getHeight(), w, sy, false);
            auOffsetX[7] = centerOffset(sourceImage.getHeight(), w, sy, true);
            break;

        case Graphics.VCENTER|Graphics.LEFT:
        case Graphics.TOP|Graphics.LEFT:
        case Graphics.BOTTOM|Graphics.LEFT:
            // With TOP|LEFT and no transform, x - sx puts the region's left edge at x. After a
            // horizontal flip that edge sits at imageWidth - w - sx, which is why entries 1 and 4
            // use it.
            auOffsetX[0] = -sx; 
            auOffsetX[1] = -(sourceImage.getWidth() - w - sx);
            auOffsetX[2] = -sx; 
            // For the 90-degree cases the image's y axis becomes x, so the height and sy are used
            // and w is the swapped width.
            auOffsetX[3] = -sy; 
            auOffsetX[4] = -(sourceImage.getWidth() - w - sx);
            auOffsetX[5] = -(sourceImage.getHeight() - w - sy);
            auOffsetX[6] = -(sourceImage.getHeight() - w - sy);
            auOffsetX[7] = -sy;
            break;

        case Graphics.VCENTER|Graphics.RIGHT:
        case Graphics.TOP|Graphics.RIGHT:
        case Graphics.BOTTOM|Graphics.RIGHT:
            auOffsetX[0] = sourceImage.getWidth() - w - sx;
            auOffsetX[1] = sx;
            auOffsetX[2] = sourceImage.getWidth() - w - sx;
            auOffsetX[3] = sourceImage.getHeight() - w - sy;
            auOffsetX[4] = sx;
            auOffsetX[5] = sy;
            auOffsetX[6] = sy;
            auOffsetX[7] = sourceImage.getHeight() - w - sy;
            break;
        // Any other anchor leaves the offsets at zero.
        default:
            break;
        }

        switch (anchor){
        case Graphics.VCENTER|Graphics.HCENTER:     // centered
        case Graphics.VCENTER|Graphics.LEFT:        // center left
        case Graphics.VCENTER|Graphics.RIGHT:       // center right
            auOffsetY[0] = centerOffset(sourceImage.getHeight(), h, sy, true);
            auOffsetY[1] = centerOffset(sourceImage.getHeight(), h, sy, true);
            auOffsetY[2] = -centerOffset(sourceImage.getHeight(), h, sy, false);
            auOffsetY[3] = -centerOffset(sourceImage.getWidth(), h, sx, false);
            auOffsetY[4] = -centerOffset(sourceImage.getHeight(), h, sy, false);
            auOffsetY[5] = centerOffset(sourceImage.getWidth(), h, sx, true);
            auOffsetY[6] = -centerOffset(sourceImage.getWidth(), h, sx, false);
            auOffsetY[7] = centerOffset(sourceImage.getWidth(), h, sx, true);
            break;

        case Graphics.TOP|Graphics.HCENTER:     // top centered
        case Graphics.TOP|Graphics.LEFT:        // top left
        case Graphics.TOP|Graphics.RIGHT:       // top right
            auOffsetY[0] = -sy;
            auOffsetY[1] = -sy;
            auOffsetY[2] = -(sourceImage.getHeight() - h - sy);
            auOffsetY[3] = -(sourceImage.getWidth() - h - sx);
            auOffsetY[4] = -(sourceImage.getHeight() - h - sy);
            auOffsetY[5] = -sx;
            auOffsetY[6] = -(sourceImage.getWidth() - h - sx);
            auOffsetY[7] = -sx;
            break;

        case Graphics.BOTTOM|Graphics.LEFT:         // bottom left
        case Graphics.BOTTOM|Graphics.RIGHT:        // bottom right
        case Graphics.BASELINE|Graphics.HCENTER:    // bottom centered
            auOffsetY[0] = sourceImage.getHeight() - h - sy;
            auOffsetY[1] = sourceImage.getHeight() - h - sy;
            auOffsetY[2] = sy;
            auOffsetY[3] = sx;
            auOffsetY[4] = sy;
            auOffsetY[5] = sourceImage.getWidth() - h - sx;
            auOffsetY[6] = sx;
            auOffsetY[7] = sourceImage.getWidth() - h - sx;
            break;
        default:
            break;
        }

        // The DirectGraphics constants are matched here, not the 0-7 ids, because nDirection was
        // converted above.
        switch (nRotation) {
        case DirectGraphics.ROTATE_180:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[4], dy + auOffsetY[4], anchor, nRotation);
            break;

        case DirectGraphics.ROTATE_270:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[5], dy + auOffsetY[5], anchor, nRotation);
            break;

        case DirectGraphics.ROTATE_90:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[3], dy + auOffsetY[3], anchor, nRotation);
            break;

        case DirectGraphics.FLIP_HORIZONTAL|DirectGraphics.ROTATE_90:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[6], dy + auOffsetY[6], anchor, nRotation);
            break;

        case DirectGraphics.FLIP_HORIZONTAL|DirectGraphics.ROTATE_270:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[7], dy + auOffsetY[7], anchor, nRotation);
            break;

        case 0:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[0], dy + auOffsetY[0], anchor, nRotation);
            break;

        case DirectGraphics.FLIP_HORIZONTAL:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[1], dy + auOffsetY[1], anchor, nRotation);
            break;

        case DirectGraphics.FLIP_VERTICAL:
            directGraphic.drawImage(sourceImage, dx + auOffsetX[2], dy + auOffsetY[2], anchor, nRotation);
            break;

        }

    }//drawWithDirect()根据UI绘图区域画图

    /**
     * Calculates image offset for centered drawing.
     * Used in drawWithDirect() method.
     *
     * @param imageSize overall image dimension (width/height depending on context)
     * @param regionSize rectangular region dimension
     * @param position source region offset from top-left
     * @param additionalOffsetFlag selects which of the two offset formulas is used
     * @return position offset for centered drawing
     */
    private static int centerOffset(int imageSize, int regionSize, int position, boolean additionalOffsetFlag){
        // Shift binds looser than subtraction, so this is (imageSize - regionSize - 2*position) >>
        // 1. With 100, 20, 30 both formulas give 10; they differ only in rounding for odd values.
        if(additionalOffsetFlag)
            return imageSize - regionSize - (position<<1)>>1;
        else
            return (imageSize - regionSize - position >> 1) - (position >> 1);
        
    }

}
