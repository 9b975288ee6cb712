package MITI.util.cmd;

/**
 * Stand-in for the host program's {@code -h} option.
 */
public class HelpOption extends FlagOption
{
    public HelpOption()
    {
        super(new String[] {"-h", "--help"}, "print this usage");
    }
}
