package MITI.util.cmd;

/**
 * Stand-in for the host program's command-line option: its names, description and whether the
 * command line set it.
 */
abstract public class CommandLineOption
{
    String[] names;
    String   description;
    boolean  set = false;
    String   value;

    CommandLineOption(String[] names, String description)
    {
        this.names       = names;
        this.description = description;
    }

    /**
     * @return true when the command line holds this option
     */
    public boolean isSet()
    {
        return set;
    }

    /**
     * @return the description shown in the usage
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @return true when the option is followed by a value
     */
    abstract boolean takesValue();
}
