package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProviderOption.*;

import MITI.bridges.maven.ArtifactId;
import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.TextLiteral;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The cloud providers, with the Maven artifacts that their implementation needs at run time.
 */
public enum CloudProviderType
{
    AMAZON (CloudIdentityLiterals.AMAZON, EnumSet.range(REGION, ASSUME_ROLE_ARN), awsArtifacts(
        "annotations", "arns", "auth", "aws-core", "aws-json-protocol", "aws-query-protocol",
        "aws-xml-protocol", "checksums", "checksums-spi", "crt-core", "endpoints-spi", "eventstream",
        "http-auth", "http-auth-aws", "http-auth-aws-eventstream", "http-auth-spi", "http-client-spi",
        "identity-spi", "json-utils", "metrics-spi", "profiles", "protocol-core", "regions", "retries",
        "retries-spi", "s3", "sdk-core", "secretsmanager", "sts", "third-party-jackson-core",
        "url-connection-client", "utils", "utils-lite")),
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

    private static ArtifactId[] awsArtifacts(String... names)
    {
        List<ArtifactId> artifacts = new ArrayList<>();
        for(String name : names)
            artifacts.add(new ArtifactId("software.amazon.awssdk", name, AWS_SDK_VERSION));
        artifacts.add(new ArtifactId("org.slf4j"          , "slf4j-api"       , "1.7.36"));
        artifacts.add(new ArtifactId("org.reactivestreams", "reactive-streams", "1.0.4" ));
        return artifacts.toArray(new ArtifactId[0]);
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
