package MITI.bridges.javabridgeinterface;

import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral.MessageLevel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's class path builder; missing artifacts are downloaded into the
 * folder {@code maven} of the java folder.
 */
public class ClassPath
{
    private final File         directory;
    private final MIRLogger    logger;
    private final List<String> entries = new ArrayList<>();

    public ClassPath(MIRSetup setup, MIRLogger logger)
    {
        this.directory = new File(setup.getJavaDirectory(), "maven");
        this.logger    = logger;
    }

    public void addRelativePaths(File folder, String[] paths)
    {
        for(String path : paths)
            entries.add(new File(folder, path).getPath());
    }

    public void addArtifacts(ArtifactId[] artifacts)
    {
        for(ArtifactId artifact : artifacts)
        {
            String url  = artifact.getJarUrl();
            File   file = new File(directory, url.substring(url.lastIndexOf('/') + 1));
            if(!file.exists())
            {
                try(InputStream in = new URL(url).openStream())
                {
                    directory.mkdirs();
                    Files.copy(in, file.toPath());
                }
                catch(Exception e)
                {
                    logger.log(MessageLevel.ERROR, "CLASSPATH", "Can not download '" + url + "': " + e);
                    file.delete();
                }
            }
            entries.add(file.getPath());
        }
    }

    public String build()
    {
        return String.join(File.pathSeparator, entries);
    }
}
