package MITI.bridges.mimb;

import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral.MessageLevel;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the host program's stream that logs each line written to it as a warning.
 */
public class MimbMessageLogOutputStream extends OutputStream
{
    private final MIRLogger             logger;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    public MimbMessageLogOutputStream(MIRLogger logger)
    {
        this.logger = logger;
    }

    public synchronized void write(int b)
    {
        if(b != '\n')
            line.write(b);
        else if(line.size() > 0)
        {
            logger.log(MessageLevel.WARNING, "MIMB_LOG", line.toString(java.nio.charset.StandardCharsets.UTF_8));
            line.reset();
        }
    }
}
