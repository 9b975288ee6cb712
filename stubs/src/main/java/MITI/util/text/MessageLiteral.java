package MITI.util.text;

import MITI.util.log.MIRLogger;

/**
 * Stand-in for the host program's message: a code, a text with {0}-style arguments and a level.
 */
public class MessageLiteral
{
    public enum MessageLevel
    {
        ERROR, WARNING, INFO, DEBUG
    }

    private final String       code;
    private final TextLiteral  text;
    private final MessageLevel level;

    public MessageLiteral(String code, TextLiteral text, MessageLevel level)
    {
        this.code  = code;
        this.text  = text;
        this.level = level;
    }

    public String getMessage(Object... args)
    {
        String message = text.getText();
        for(int i = 0; args != null && i < args.length; i++)
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        return message;
    }

    public void log(Object... args)
    {
        MIRLogger.getLogger().log(level, code, getMessage(args));
    }

    public void log(Throwable error, Object... args)
    {
        MIRLogger.getLogger().log(level, code, getMessage(args) + " (" + error + ")");
    }
}
