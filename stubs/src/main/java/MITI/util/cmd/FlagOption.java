package MITI.util.cmd;

/**
 * Stand-in for the host program's option without a value.
 */
public class FlagOption extends CommandLineOption
{
    public FlagOption(String[] names, String description)
    {
        super(names, description, false);
    }
}
