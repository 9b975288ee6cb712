/*
 * Reads Secrets Manager secrets, issues STS credentials as CloudIdentityTokens and copies S3
 * objects into a local folder. Each AWS client is built for a single call and closed afterwards.
 * Credentials come from one of three places: the static keys in the options, STS credentials
 * obtained with those keys, or the instance profile. The token overload of the copy rebuilds
 * session credentials from a serialized token, so the output of getAccessToken can be passed
 * straight back. Skipping folder keys, applying the limit and writing the files are left to
 * copyObjects in the base class.
 */
package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProviderOption.*;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.cloudidentity.CloudIdentityToken.Credential;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import software.amazon.awssdk.auth.credentials.*;
import software.amazon.awssdk.awscore.client.builder.*;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.model.Credentials;

/**
 * AWS: Secrets Manager, STS temporary credentials and S3, on the AWS SDK v2.
 */
public class AmazonCloudProvider extends CloudProvider
{
    /**
     * Matches two URL forms. In the s3 scheme, group 1 is the bucket. In a virtual-hosted https
     * URL, group 2 is the bucket and group 3 is an optional region after s3. or s3-. Group 4 is
     * always the prefix. For host bucket.s3.us-east-1.amazonaws.com and path data, the groups give
     * bucket, us-east-1 and data.
     */
    private static final Pattern S3_URL =
        Pattern.compile("(?:s3://([^/]+)|https://(.+?)\\.s3(?:[.-]([^.]+))?\\.amazonaws\\.com)/?(.*)");

    public String getSecret(String secretId, Map<CloudProviderOption, String> options)
    {
        return secret(secretId, options.get(REGION), credentials(options));
    }

    /**
     * No region is set, so the AWS SDK resolves one through its default region lookup.
     */
    public String getSecret(String secretId)
    {
        return secret(secretId, null, InstanceProfileCredentialsProvider.create());
    }

    /**
     * The resource id is not used; the token holds the instance profile's credentials.
     */
    public CloudIdentityToken getImdsAccessToken(String resourceId)
    {
        return token(InstanceProfileCredentialsProvider.create().resolveCredentials());
    }

    public CloudIdentityToken getAccessToken(String resourceId, Map<CloudProviderOption, String> options)
    {
        return token(sts(options));
    }

    public String copyCloudStorageObjects(String sourceUrl, String destinationUrl,
            Map<CloudProviderOption, String> options, int max) throws Exception
    {
        return copy(sourceUrl, destinationUrl, options.get(REGION), credentials(options), max);
    }

    public String copyCloudStorageObjects(String sourceUrl, String destinationUrl, String token, int max)
            throws Exception
    {
        // Region stays null here, so copy falls back to the region found in the URL.
        CloudIdentityToken t = CloudIdentityToken.deserialize(token);
        return copy(sourceUrl, destinationUrl, null, StaticCredentialsProvider.create(AwsSessionCredentials.create(
                t.getCredentials(Credential.ACCESS_KEY_ID), t.getCredentials(Credential.SECRET_ACCESS_KEY),
                t.getCredentials(Credential.ACCESS_TOKEN))), max);
    }

    private static String copy(String sourceUrl, String destination, String region, AwsCredentialsProvider credentials,
            int max) throws Exception
    {
        Matcher m = S3_URL.matcher(sourceUrl);
        if(!m.matches())
            throw new MIRException("Not an S3 URL: " + sourceUrl);
        // Only one of groups 1 and 2 is non-null, depending on which URL form matched.
        String bucket = m.group(1) != null ? m.group(1) : m.group(2);
        // A region from the options wins over one parsed from the host. When both are null, build
        // leaves the region to the SDK.
        try(S3Client s3 = build(S3Client.builder(), region != null ? region : m.group(3), credentials))
        {
            List<String> keys = new ArrayList<>();
            // The paginator follows every listing page. Keys ending in '/' are folder markers, and
            // copyObjects drops them.
            s3.listObjectsV2Paginator(r -> r.bucket(bucket).prefix(m.group(4))).contents().forEach(o -> keys.add(o.key()));
            // copyObjects runs inside the try block because each getObject stream needs the S3
            // client to stay open.
            return copyObjects(sourceUrl, keys, m.group(4), destination, max, key -> s3.getObject(r -> r.bucket(bucket).key(key)));
        }
    }

    private static String secret(String secretId, String region, AwsCredentialsProvider credentials)
    {
        try(SecretsManagerClient client = build(SecretsManagerClient.builder(), region, credentials))
        {
            return client.getSecretValue(r -> r.secretId(secretId)).secretString();
        }
    }

    private static AwsCredentialsProvider keys(Map<CloudProviderOption, String> options)
    {
        return StaticCredentialsProvider.create(
                AwsBasicCredentials.create(options.get(ACCESS_KEY_ID), options.get(SECRET_ACCESS_KEY)));
    }

    private static AwsCredentialsProvider credentials(Map<CloudProviderOption, String> options)
    {
        // Naming a role switches from the raw keys to STS assumed-role credentials, which are
        // fetched once and then held fixed.
        return options.get(ASSUME_ROLE_ARN) == null ? keys(options) : StaticCredentialsProvider.create(sts(options));
    }

    /** @return temporary credentials: STS AssumeRole when the options name a role, else GetSessionToken */
    private static AwsSessionCredentials sts(Map<CloudProviderOption, String> options)
    {
        // STS itself is always called with the static keys, so both paths need ACCESS_KEY_ID and
        // SECRET_ACCESS_KEY.
        try(StsClient sts = build(StsClient.builder(), options.get(REGION), keys(options)))
        {
            Credentials c = options.get(ASSUME_ROLE_ARN) == null ? sts.getSessionToken().credentials()
                    : sts.assumeRole(r -> r.roleArn(options.get(ASSUME_ROLE_ARN)).roleSessionName("CloudIdentity")).credentials();
            // The expiration is carried across so that token() can fill in EXPIRE.
            return AwsSessionCredentials.builder().accessKeyId(c.accessKeyId()).secretAccessKey(c.secretAccessKey())
                    .sessionToken(c.sessionToken()).expirationTime(c.expiration()).build();
        }
    }

    private static CloudIdentityToken token(AwsCredentials c)
    {
        // The cast needs session credentials. An absent expiration maps to null, and
        // setCredentials leaves it out.
        return new CloudIdentityToken()
            .setCredentials(Credential.ACCESS_KEY_ID    , c.accessKeyId())
            .setCredentials(Credential.SECRET_ACCESS_KEY, c.secretAccessKey())
            .setCredentials(Credential.ACCESS_TOKEN     , ((AwsSessionCredentials) c).sessionToken())
            .setCredentials(Credential.EXPIRE           , c.expirationTime().map(Object::toString).orElse(null));
    }

    private static <B extends AwsClientBuilder<B, C> & AwsSyncClientBuilder<B, C>, C> C build(B builder,
            String region, AwsCredentialsProvider credentials)
    {
        // UrlConnectionHttpClient is the only HTTP client among AMAZON's artifacts in
        // CloudProviderType.
        builder.credentialsProvider(credentials).httpClientBuilder(UrlConnectionHttpClient.builder());
        // An empty region string is treated the same as no region.
        if(region != null && !region.isEmpty())
            builder.region(Region.of(region));
        return builder.build();
    }
}
