package MITI.messages.MIRModelBridge;

import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteral;

/**
 * Stand-in for the host program's bridge library messages.
 */
public class BLIB
{
    public static final MessageLiteral DBG_DEBUG =
        new MessageLiteral("BLIB_D0001", new TextLiteral("{0}"), MessageLiteral.MessageLevel.DEBUG);
}
