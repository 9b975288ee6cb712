package MITI.bridges.maven;

import java.io.File;

/**
 * Stand-in for the host program's Maven artifact. Its jar is found in the repository named by the
 * system property {@code maven.repository.url}, by default the local Maven repository.
 */
public class ArtifactId
{
    private final String groupId;
    private final String artifactId;
    private final String version;

    /**
     * @param groupId the group id
     * @param artifactId the artifact id
     * @param version the version
     */
    public ArtifactId(String groupId, String artifactId, String version)
    {
        this.groupId    = groupId;
        this.artifactId = artifactId;
        this.version    = version;
    }

    /**
     * @return the URL of the artifact's jar in the repository
     */
    public String getJarUrl()
    {
        String repository = System.getProperty("maven.repository.url",
                new File(System.getProperty("user.home"), ".m2/repository").toURI().toString());
        return (repository.endsWith("/") ? repository : repository + "/") + groupId.replace('.', '/')
                + "/" + artifactId + "/" + version + "/" + artifactId + "-" + version + ".jar";
    }
}
