package MITI.util.log;

import MITI.util.text.MessageLiteral.MessageLevel;

import java.io.PrintStream;

/**
 * Stand-in for the host program's handler that writes each event as one XML element.
 */
public class XmlLogEventHandler implements LogEventHandler
{
    private final PrintStream out;

    public XmlLogEventHandler(PrintStream out)
    {
        this.out = out;
    }

    public synchronized void handle(MessageLevel level, String code, String message)
    {
        out.println("<event level=\"" + level + "\" code=\"" + code + "\">"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</event>");
    }
}
