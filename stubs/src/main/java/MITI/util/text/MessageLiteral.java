package MITI.util.text;

import MITI.util.log.MIRLogger;

/**
 * Stand-in for the host program's message: a code, a text with {0}-style arguments and a level.
 */
public class MessageLiteral
{
    /** The levels; a message is logged when its value is at most the logger's level. */
    public enum MessageLevel
    {
        ERROR (2), WARNING (3), INFO (4), DEBUG (6);

        /** The level's value. */
        public final int value;

        MessageLevel(int value)
        {
            this.value = value;
        }
    }

    private final String       code;
    private final TextLiteral  text;
    private final MessageLevel level;

    /** Creates the message. */
    public MessageLiteral(String code, TextLiteral text, MessageLevel level)
    {
        this.code  = code;
        this.text  = text;
        this.level = level;
    }

    /** @return the text with {i} replaced by the i-th argument */
    public String getMessage(Object... args)
    {
        String message = text.getText();
        for(int i = 0; args != null && i < args.length; i++)
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        return message;
    }

    /** Logs the message with the arguments. */
    public void log(Object... args)
    {
        MIRLogger.getLogger().log(level, code, getMessage(args));
    }

    /** Logs the message with the arguments and the error. */
    public void log(Throwable error, Object... args)
    {
        log(getMessage(args) + " (" + error + ")");
    }
}
