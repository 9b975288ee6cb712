package MITI;

/**
 * Stand-in for the host program's exception.
 */
public class MIRException extends Exception
{
    /** @param message the error message */
    public MIRException(String message)
    {
        super(message);
    }
}
