package MITI.bridges.mimb;

import java.io.File;

/**
 * Stand-in for the host program's setup: its java folder and the java executable.
 */
public class MIRSetup
{
    private final File home;

    private MIRSetup(File home)
    {
        this.home = home;
    }

    static public MIRSetup loadSetup(File home)
    {
        return new MIRSetup(home);
    }

    public File getJavaDirectory()
    {
        return new File(home, "java");
    }

    public String getJavaExecutable()
    {
        return new File(System.getProperty("java.home"), "bin/java").getPath();
    }
}
