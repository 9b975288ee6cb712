/*
 * Integration tests that run the MIRCloudIdentity calls for both providers against a local server.
 * The server listens on the port of AZURE_AUTHORITY_HOST and serves a temporary folder. Because
 * that folder holds one secret and a bucket of three files, every expected secret, copied path and
 * file content is known in advance. Credentials are passed as plain maps keyed by option name.
 */
package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProvider.Service.*;
import static MITI.CloudIdentity.CloudProviderType.*;
import static MITI.CloudIdentity.MIRCloudIdentity.*;
import static MITI.CloudIdentity.MIRCloudIdentityIT.*;
import static org.junit.jupiter.api.Assertions.*;

import cloudstandin.CloudStandIn;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CloudProvidersIT
{
    /**
     * CLOUD also serves as the base URL for Azure secret and blob URLs in the tests.
     */
    private static final String              CLOUD = System.getenv("AZURE_AUTHORITY_HOST");
    private static final Map<String, String> KEYS  = Map.of("ACCESS_KEY_ID", "AKID", "SECRET_ACCESS_KEY", "key");
    private static final Map<String, String> APP   = Map.of("TENANT_ID", "t", "APP_ID", "a", "CLIENT_SECRET", "s");

    /** A secret db-password; a bucket (and container) holding data/a.txt, data/b.txt and other.txt. */
    @BeforeAll
    static void startCloud() throws Exception
    {
        File data = Files.createTempDirectory("cloud").toFile();
        Files.writeString(new File(data, "db-password").toPath(), "s3cr3t");
        new File(data, "bucket/data").mkdirs();
        // Each file's content is its own key, so a copied file shows which object it came from.
        for(String key : new String[] {"data/a.txt", "data/b.txt", "other.txt"})
            Files.writeString(new File(data, "bucket/" + key).toPath(), key);
        // Only the port of CLOUD is used to start the server.
        CloudStandIn.start(URI.create(CLOUD).getPort(), data);
    }

    private static File folder() throws Exception
    {
        return Files.createTempDirectory("copy").toFile();
    }

    @Test
    void amazonSecretWithKeysOrInstanceMetadata()
    {
        assertEquals("s3cr3t", getSecret(SETUP, AMAZON, SECRET, "db-password", KEYS));
        assertEquals("s3cr3t", getSecret(SETUP, AMAZON, SECRET, "db-password", null));
        // An unknown secret yields an empty string rather than an exception.
        assertEquals("", getSecret(SETUP, AMAZON, SECRET, "missing", KEYS));
    }

    @Test
    void amazonTokenFromStsOrInstanceMetadata()
    {
        // ASIA marks temporary AWS key ids, which shows the token holds STS credentials and not
        // the AKID keys passed in.
        assertTrue(getSecret(SETUP, AMAZON, CLOUD_IDENTITY, "AMAZON_S3", KEYS).contains("ACCESS_KEY_ID: ASIA"));
        assertTrue(getSecret(SETUP, AMAZON, CLOUD_IDENTITY, "AMAZON_S3", Map.of("ASSUME_ROLE_ARN", "Magic")).contains("ACCESS_TOKEN"));
        // The resource is named here by its resource id, s3, rather than its parameter id.
        assertTrue(getSecret(SETUP, AMAZON, CLOUD_IDENTITY, "s3", Map.of("ACCESS_KEY_ID", "A", "SECRET_ACCESS_KEY", "B",
                "ASSUME_ROLE_ARN", "arn:aws:iam::1:role/R")).contains("EXPIRE"));
    }

    @Test
    void amazonTokenCopiesAtMostMaxFiles() throws Exception
    {
        String token = getAccessToken(SETUP, AMAZON, "https://bucket.s3.us-east-1.amazonaws.com/data", KEYS);
        File   dest  = folder();
        // With max 1, only the first listed key, data/a.txt, is copied. Removing the prefix data/
        // leaves the file name a.txt.
        assertEquals(new File(dest, "a.txt").getPath(), copyCloudStorageObjects(SETUP, token, true, "https://bucket.s3.amazonaws.com/data/", dest.getPath(), 1));
        assertEquals(1, dest.list().length);
        // An http URL fits neither S3 form, so nothing is copied and the answer is empty.
        assertEquals("", copyCloudStorageObjects(SETUP, token, true, "http://bucket.s3.amazonaws.com/data/", dest.getPath(), 1));
    }

    @Test
    void copyWithCredentialsCopiesAllFiles() throws Exception
    {
        File dest = folder();
        // Prefix data has no trailing slash. For key data/a.txt, removing the prefix leaves
        // /a.txt, and the leading slash is stripped to give a.txt. other.txt lies outside the
        // prefix.
        assertEquals(new File(dest, "a.txt") + "\n" + new File(dest, "b.txt"),
                copyCloudStorageObjects(SETUP, AMAZON, "s3://bucket/data", dest.getPath(), KEYS, NUMBER_OF_FILES_TO_COPY_ALL));
        assertEquals("data/b.txt", Files.readString(new File(dest, "b.txt").toPath()));
        dest = folder();
        // The Azure container URL splits into CLOUD/bucket and the prefix data/, which gives the
        // same two file names.
        assertEquals(new File(dest, "a.txt") + "\n" + new File(dest, "b.txt"),
                copyCloudStorageObjects(SETUP, AZURE, CLOUD + "/bucket/data/", dest.getPath(), APP, NUMBER_OF_FILES_TO_COPY_ALL));
    }

    @Test
    void testCloudIdentityNeedsTheCredentials()
    {
        assertEquals(TestResult.SUCCESS, testCloudIdentity(SETUP, AMAZON, KEYS));
        assertEquals(TestResult.SUCCESS, testCloudIdentity(SETUP, AZURE, APP));
        // Without CLIENT_SECRET, the token request fails and the test reports FAILURE.
        assertEquals(TestResult.FAILURE, testCloudIdentity(SETUP, AZURE, Map.of("TENANT_ID", "t", "APP_ID", "a")));
    }

    @Test
    void commandLinePrintsAnInstanceMetadataToken() throws Exception
    {
        // The command-line token is printed behind TAG. On Amazon it again carries temporary ASIA
        // keys.
        assertTrue(run("", "-t", "-c", "AMAZON", "-r", "s3")[0].contains(TAG + "ACCESS_KEY_ID: ASIA"));
        assertTrue(run("", "-t", "-c", "AZURE", "-r", "https://vault.azure.net")[0].contains(TAG + "ACCESS_TOKEN: "));
    }

    @Test
    void azureSecretWithClientCredentialsOrInstanceMetadata()
    {
        assertEquals("s3cr3t", getSecret(SETUP, AZURE, SECRET, CLOUD + "/secrets/db-password", APP));
        assertEquals("s3cr3t", getSecret(SETUP, AZURE, SECRET, CLOUD + "/secrets/db-password", null));
    }

    @Test
    void azureTokenOrTwoLinesForResourceAnalyze()
    {
        assertTrue(getSecret(SETUP, AZURE, CLOUD_IDENTITY, "AZURE_STORAGE", APP).startsWith("ACCESS_TOKEN: "));
        // This resource answers with two lines, a word and then a number, instead of a YAML token.
        assertTrue(getSecret(SETUP, AZURE, CLOUD_IDENTITY, "AZURE_RESOURCE_ANAYLYZE", APP).matches("\\w+\n\\d+"));
    }

    @Test
    void azureAccessTokenForBlobUrlOrTheUrlBack()
    {
        assertTrue(getAccessToken(SETUP, AZURE, "https://acct.blob.core.windows.net/c/x", APP).startsWith("ACCESS_TOKEN: "));
        // A URL that belongs to no cloud store comes back unchanged instead of as a token.
        assertEquals("file:/tmp/x", getAccessToken(SETUP, AZURE, "file:/tmp/x", APP));
    }
}
