package MITI.util.log;

import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Stand-in for the host program's logger: a global and a local level (6 shows debug messages),
 * and the event handlers.
 */
public class MIRLogger
{
    private static LogEventHandler[] handlers    = { new XmlLogEventHandler(System.err) };
    private static int               globalLevel = 3;
    private static final MIRLogger   logger      = new MIRLogger();
    private int                      localLevel  = 0;

    static public void init(LogEventHandler[] eventHandlers)
    {
        handlers = eventHandlers;
    }

    static public MIRLogger getLogger()
    {
        return logger;
    }

    static public void setGlobalLevel(int level)
    {
        globalLevel = level;
    }

    public void setLocalLevel(int level)
    {
        localLevel = level;
    }

    public void log(MessageLevel level, String code, String message)
    {
        // ERROR shows from level 2, DEBUG from 5
        if(level.ordinal() + 2 <= Math.max(globalLevel, localLevel))
            for(LogEventHandler handler : handlers)
                handler.handle(level, code, message);
    }
}
