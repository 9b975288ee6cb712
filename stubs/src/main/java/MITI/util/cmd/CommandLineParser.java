package MITI.util.cmd;

import MITI.MIRException;

import java.io.PrintStream;

/**
 * Stand-in for the host program's command-line parser.
 */
public class CommandLineParser
{
    static public void process(String[] args, int start, CommandLineOption[] options) throws MIRException
    {
        for(int i = start; i < args.length; i++)
        {
            CommandLineOption option = null;
            for(CommandLineOption o : options)
                if(java.util.Arrays.asList(o.names).contains(args[i]))
                    option = o;
            if(option == null || option.takesValue && i + 1 == args.length)
                throw new MIRException("Unknown option or missing value: '" + args[i] + "'");
            option.set = true;
            if(option.takesValue)
                option.value = args[++i];
        }
    }

    static public void printUsage(CommandLineOption[] options, PrintStream out)
    {
        for(CommandLineOption o : options)
            out.println("  " + String.join(", ", o.names) + (o.takesValue ? " <value>" : "") + "\t" + o.description);
    }
}
