package MITI.bridges.maven;

import java.io.File;

/**
 * Stand-in for the host program's Maven artifact, found in the repository that the system
 * property {@code maven.repository.url} names, by default the local Maven repository.
 */
public class ArtifactId
{
    private final String path;

    public ArtifactId(String groupId, String artifactId, String version)
    {
        path = groupId.replace('.', '/') + "/" + artifactId + "/" + version + "/" + artifactId + "-" + version + ".jar";
    }

    public String getJarUrl()
    {
        String repository = System.getProperty("maven.repository.url",
                new File(System.getProperty("user.home"), ".m2/repository").toURI().toString());
        return repository.replaceFirst("/?$", "/") + path;
    }
}
