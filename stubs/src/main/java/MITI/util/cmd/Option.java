package MITI.util.cmd;

/**
 * Stand-in for the host program's option that takes a value: {@code -x value}.
 */
public class Option extends CommandLineOption
{
    public Option(String[] names, String description)
    {
        super(names, description, true);
    }

    public String getStringValue()
    {
        return value;
    }
}
