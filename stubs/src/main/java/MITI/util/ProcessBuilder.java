package MITI.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's process runner: writes the input to the process, captures its
 * standard output and pumps its standard error into the error stream.
 */
public class ProcessBuilder
{
    private List<String>          arguments   = new ArrayList<>();
    private boolean               errToOut;
    private PrintStream           errorStream = System.err;
    private String                input       = "";
    private ByteArrayOutputStream stdOut      = new ByteArrayOutputStream();

    public ProcessBuilder addArgument(String argument)
    {
        arguments.add(argument);
        return this;
    }

    public ProcessBuilder redirectErrToOut(boolean value)
    {
        errToOut = value;
        return this;
    }

    public ProcessBuilder setErrorStream(PrintStream stream)
    {
        errorStream = stream;
        return this;
    }

    public ProcessBuilder setInputStream(String text)
    {
        input = text;
        return this;
    }

    public int exec() throws Exception
    {
        Process process = new java.lang.ProcessBuilder(arguments).redirectErrorStream(errToOut).start();
        Thread  errPump = new Thread(() -> pump(process.getErrorStream(), errorStream));
        errPump.start();
        try(OutputStream in = process.getOutputStream())
        {
            in.write(input.getBytes("UTF-8"));
        }
        stdOut.reset();
        pump(process.getInputStream(), stdOut);
        errPump.join();
        return process.waitFor();
    }

    public String getStdOut() throws Exception
    {
        return stdOut.toString("UTF-8");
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
