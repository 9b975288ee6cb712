package MITI;

/**
 * Stand-in for the host program's exception.
 */
public class MIRException extends Exception
{
    public MIRException(String message)
    {
        super(message);
    }
}
