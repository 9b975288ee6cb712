package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProviderOption.*;

import MITI.bridges.maven.ArtifactId;
import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.TextLiteral;

import java.util.EnumSet;
import java.util.Set;

/**
 * The cloud providers, with their options and the Maven artifacts that they need at run time.
 */
public enum CloudProviderType
{
    AMAZON (CloudIdentityLiterals.AMAZON, EnumSet.range(REGION, ASSUME_ROLE_ARN), awsArtifacts(
        "annotations arns auth aws-core aws-json-protocol aws-query-protocol aws-xml-protocol checksums checksums-spi "
        + "crt-core endpoints-spi eventstream http-auth http-auth-aws http-auth-aws-eventstream http-auth-spi "
        + "http-client-spi identity-spi json-utils metrics-spi profiles protocol-core regions retries retries-spi s3 "
        + "sdk-core secretsmanager sts third-party-jackson-core url-connection-client utils utils-lite")),
    AZURE  (CloudIdentityLiterals.AZURE , EnumSet.range(TENANT_ID, CLIENT_SECRET), new ArtifactId[0]);

    /** The AWS SDK version, equal to the build's. */
    static public final String AWS_SDK_VERSION = "2.59.7";

    private final TextLiteral              name;
    private final Set<CloudProviderOption> options;
    private final ArtifactId[]             artifactIds;

    CloudProviderType(TextLiteral name, Set<CloudProviderOption> options, ArtifactId[] artifactIds)
    {
        this.name        = name;
        this.options     = options;
        this.artifactIds = artifactIds;
    }

    private static ArtifactId[] awsArtifacts(String names)
    {
        String[]     ids       = names.split(" ");
        ArtifactId[] artifacts = new ArtifactId[ids.length + 2];
        for(int i = 0; i < ids.length; i++)
            artifacts[i] = new ArtifactId("software.amazon.awssdk", ids[i], AWS_SDK_VERSION);
        artifacts[ids.length    ] = new ArtifactId("org.slf4j"          , "slf4j-api"       , "1.7.36");
        artifacts[ids.length + 1] = new ArtifactId("org.reactivestreams", "reactive-streams", "1.0.4" );
        return artifacts;
    }

    /** @return the provider of that name, null when unknown */
    static public CloudProviderType getByName(String name)
    {
        for(CloudProviderType type : values())
            if(type.name().equals(name))
                return type;
        return null;
    }

    /** @return the provider's display name */
    public TextLiteral getName()
    {
        return name;
    }

    /** @return the Maven artifacts that the provider needs, an empty array when none */
    public ArtifactId[] getArtifactIds()
    {
        return artifactIds;
    }

    /** @return the options of the provider */
    public Set<CloudProviderOption> getOptions()
    {
        return options;
    }

    /** @return the provider's resource that the URL belongs to, null when none */
    public CloudProviderResource getResourceByUrl(String url)
    {
        String host = url.replaceFirst("^\\w+://([^/:?#]*).*$", "$1");
        for(CloudProviderResource r : CloudProviderResource.getResourcesByProvider(this))
            for(String u : r.urls)
                if(url.startsWith(u) || host.endsWith(u))
                    return r;
        return null;
    }
}
