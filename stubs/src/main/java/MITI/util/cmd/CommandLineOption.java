package MITI.util.cmd;

/**
 * Stand-in for the host program's command-line option.
 */
abstract public class CommandLineOption
{
    final String[] names;
    final String   description;
    final boolean  takesValue;
    boolean        set;
    String         value;

    CommandLineOption(String[] names, String description, boolean takesValue)
    {
        this.names       = names;
        this.description = description;
        this.takesValue  = takesValue;
    }

    public boolean isSet()
    {
        return set;
    }

    public String getDescription()
    {
        return description;
    }
}
