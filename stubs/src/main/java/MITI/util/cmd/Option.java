package MITI.util.cmd;

/**
 * Stand-in for the host program's option that takes a value: {@code -x value}.
 */
public class Option extends CommandLineOption
{
    /** @param names the short and long names */
    public Option(String[] names, String description)
    {
        super(names, description, true);
    }

    /** @return the value given on the command line, null when not set */
    public String getStringValue()
    {
        return value;
    }
}
