package MITI.util.config;

import java.io.File;

/**
 * Stand-in for the host program's configuration.
 */
public class MimbConfiguration
{
    static public File getMimbHome()
    {
        String home = System.getenv("MIMB_HOME");
        return home != null && new File(home).isDirectory() ? new File(home) : null;
    }
}
