package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

// class DataReader - programmer notes:
//
// Reads the packed animation files (.dat), big-endian as DataOutputStream writes them.
// int: 4 bytes. string: a 2-byte length, then that many UTF-8 bytes; an empty string means
// no such file. A table is an int row count, then per row an int column count and its ints.
// <name>.dat: parts file name, regions file name, frames table (3 values a frame).
// parts file: parts table (7 values a part). regions file: image file name, regions table.

public final class DataReader
{
    /** The packed file's bytes */
    private final DataInputStream input;

    /**
     * @param owner animation being loaded (not used)
     * @param data whole content of one packed file
     */
    public DataReader( SpriteAnimation owner, byte data[] )
    {
        input = new DataInputStream( new ByteArrayInputStream( data ) );
    }

    /**
     * @return next 4-byte int
     */
    public int readInt()
    {
        try {
            return input.readInt();
        }
        catch( IOException exception ) {
            // A short file ends here as EOFException; it is rethrown unchecked with only its text,
            // so readers need no try block.
            throw new RuntimeException( exception.toString() );
        }
    }

    /**
     * @return next string, or null when it is empty
     */
    public String readString()
    {
        try {
            String s = input.readUTF();
            // An empty string marks a file that does not exist, so callers test the result for
            // null.
            return s.length() == 0 ? null : s;
        }
        catch( IOException exception ) {
            throw new RuntimeException( exception.toString() );
        }
    }
}
