package MITI.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's process runner: starts a process, writes the input string to
 * its standard input, captures its standard output and pumps its standard error into a stream.
 */
public class ProcessBuilder
{
    private List<String> arguments    = new ArrayList<>();
    private boolean      errToOut     = false;
    private PrintStream  errorStream  = System.err;
    private String       input        = null;
    private String       stdOut       = "";

    /**
     * Appends an argument of the command line.
     */
    public ProcessBuilder addArgument(String argument)
    {
        arguments.add(argument);
        return this;
    }

    /**
     * Sets whether the standard error is merged into the standard output.
     */
    public ProcessBuilder redirectErrToOut(boolean value)
    {
        errToOut = value;
        return this;
    }

    /**
     * Sets the stream that receives the standard error.
     */
    public ProcessBuilder setErrorStream(PrintStream stream)
    {
        errorStream = stream;
        return this;
    }

    /**
     * Sets the text written to the standard input of the process.
     */
    public ProcessBuilder setInputStream(String text)
    {
        input = text;
        return this;
    }

    /**
     * Runs the process to its end.
     * @return the exit code
     */
    public int exec() throws Exception
    {
        Process process = new java.lang.ProcessBuilder(arguments).redirectErrorStream(errToOut).start();
        Thread errPump = new Thread(() -> pump(process.getErrorStream(), errorStream));
        errPump.start();
        try (OutputStream in = process.getOutputStream())
        {
            if(input != null)
                in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pump(process.getInputStream(), out);
        int exitCode = process.waitFor();
        errPump.join();
        errorStream.flush();
        stdOut = out.toString(StandardCharsets.UTF_8);
        return exitCode;
    }

    /**
     * @return the standard output of the last run
     */
    public String getStdOut()
    {
        return stdOut;
    }

    private static void pump(java.io.InputStream from, OutputStream to)
    {
        try
        {
            from.transferTo(to);
        }
        catch(java.io.IOException e)
        {
            // The process ended
        }
    }
}
