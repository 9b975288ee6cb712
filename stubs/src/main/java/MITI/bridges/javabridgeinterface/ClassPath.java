package MITI.bridges.javabridgeinterface;

import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral.MessageLevel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's class path builder. Artifacts are downloaded, when missing,
 * into the folder {@code maven} of the setup's java folder.
 */
public class ClassPath
{
    private final MIRSetup     setup;
    private final MIRLogger    logger;
    private final List<String> entries = new ArrayList<>();

    /**
     * @param setup the setup whose java folder receives the artifacts
     * @param logger the logger of the download errors
     */
    public ClassPath(MIRSetup setup, MIRLogger logger)
    {
        this.setup  = setup;
        this.logger = logger;
    }

    /**
     * Adds the paths relative to the folder.
     */
    public void addRelativePaths(File directory, String[] paths)
    {
        for(String path : paths)
            entries.add(new File(directory, path).getPath());
    }

    /**
     * Downloads each missing artifact's jar and adds it.
     */
    public void addArtifacts(ArtifactId[] artifacts)
    {
        File directory = new File(setup.getJavaDirectory(), "maven");
        for(ArtifactId artifact : artifacts)
        {
            String url  = artifact.getJarUrl();
            File   file = new File(directory, url.substring(url.lastIndexOf('/') + 1));
            if(!file.exists())
            {
                try(InputStream in = new URL(url).openStream())
                {
                    directory.mkdirs();
                    File part = new File(directory, file.getName() + ".part");
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE);
                }
                catch(Exception e)
                {
                    logger.log(MessageLevel.ERROR, "CLASSPATH", "Can not download '" + url + "': " + e);
                }
            }
            entries.add(file.getPath());
        }
    }

    /**
     * @return the entries joined with the path separator
     */
    public String build()
    {
        return String.join(File.pathSeparator, entries);
    }
}
