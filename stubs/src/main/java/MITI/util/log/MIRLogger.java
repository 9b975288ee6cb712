package MITI.util.log;

import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Stand-in for the host program's logger: a global and a local level, and the event handlers.
 */
public class MIRLogger
{
    private static LogEventHandler[] handlers    = { new XmlLogEventHandler(System.err) };
    private static int               globalLevel = MessageLevel.WARNING.value;
    private static final MIRLogger   logger      = new MIRLogger();
    private int                      localLevel  = 0;

    /** Sets the handlers of the events. */
    static public void init(LogEventHandler[] eventHandlers)
    {
        handlers = eventHandlers;
    }

    /** @return the logger */
    static public MIRLogger getLogger()
    {
        return logger;
    }

    /** Sets the level of all loggers. */
    static public void setGlobalLevel(int level)
    {
        globalLevel = level;
    }

    /** Sets this logger's level; the higher level is in force. */
    public void setLocalLevel(int level)
    {
        localLevel = level;
    }

    /** Hands the event to the handlers when its level is in force. */
    public void log(MessageLevel level, String code, String message)
    {
        if(level.value <= Math.max(globalLevel, localLevel))
            for(LogEventHandler handler : handlers)
                handler.handle(level, code, message);
    }
}
