package MITI.bridges.mimb;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host program's UTF-8 print stream.
 */
public class MimbUtf8PrintStream extends PrintStream
{
    public MimbUtf8PrintStream(OutputStream out)
    {
        super(out, true, StandardCharsets.UTF_8);
    }
}
