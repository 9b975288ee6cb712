package MITI.util.cmd;

import MITI.MIRException;

import java.io.PrintStream;

/**
 * Stand-in for the host program's command-line parser.
 */
public class CommandLineParser
{
    /**
     * Sets the options named by the arguments, in any order.
     * @param args the command line
     * @param start the index of the first argument to read
     * @param options the known options
     * @throws MIRException for an unknown option or a missing value
     */
    static public void process(String[] args, int start, CommandLineOption[] options) throws MIRException
    {
        for(int i = start; i < args.length; i++)
        {
            CommandLineOption option = find(args[i], options);
            if(option == null)
                throw new MIRException("Unknown option: '" + args[i] + "'");
            option.set = true;
            if(option.takesValue())
            {
                if(++i == args.length)
                    throw new MIRException("The option '" + args[i - 1] + "' needs a value");
                option.value = args[i];
            }
        }
    }

    /**
     * Prints each option's names and description.
     */
    static public void printUsage(CommandLineOption[] options, PrintStream out)
    {
        out.println("Options:");
        for(CommandLineOption option : options)
            out.println("  " + String.join(", ", option.names) + (option.takesValue() ? " <value>" : "")
                    + "\t" + option.description);
    }

    private static CommandLineOption find(String arg, CommandLineOption[] options)
    {
        for(CommandLineOption option : options)
            for(String name : option.names)
                if(name.equals(arg))
                    return option;
        return null;
    }
}
