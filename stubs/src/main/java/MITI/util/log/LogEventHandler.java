package MITI.util.log;

import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Stand-in for the host program's log event receiver.
 */
public interface LogEventHandler
{
    void handle(MessageLevel level, String code, String message);
}
