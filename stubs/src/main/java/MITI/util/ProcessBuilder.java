package MITI.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's process runner: writes the input to the process, captures its
 * standard output and pumps its standard error into the error stream.
 */
public class ProcessBuilder
{
    private List<String> arguments   = new ArrayList<>();
    private boolean      errToOut    = false;
    private PrintStream  errorStream = System.err;
    private String       input       = "";
    private String       stdOut      = "";

    /** Appends an argument of the command line. */
    public ProcessBuilder addArgument(String argument)
    {
        arguments.add(argument);
        return this;
    }

    /** Sets whether the standard error is merged into the standard output. */
    public ProcessBuilder redirectErrToOut(boolean value)
    {
        errToOut = value;
        return this;
    }

    /** Sets the stream that receives the standard error. */
    public ProcessBuilder setErrorStream(PrintStream stream)
    {
        errorStream = stream;
        return this;
    }

    /** Sets the text written to the standard input. */
    public ProcessBuilder setInputStream(String text)
    {
        input = text;
        return this;
    }

    /** @return the exit code of the process, run to its end */
    public int exec() throws Exception
    {
        Process process = new java.lang.ProcessBuilder(arguments).redirectErrorStream(errToOut).start();
        Thread  errPump = new Thread(() -> pump(process.getErrorStream(), errorStream));
        errPump.start();
        try(OutputStream in = process.getOutputStream())
        {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pump(process.getInputStream(), out);
        errPump.join();
        stdOut = out.toString(StandardCharsets.UTF_8);
        return process.waitFor();
    }

    /** @return the standard output of the last run */
    public String getStdOut()
    {
        return stdOut;
    }

    private static void pump(java.io.InputStream from, OutputStream to)
    {
        try
        {
            from.transferTo(to);
            to.flush();
        }
        catch(java.io.IOException e)
        {
            // The process ended
        }
    }
}
