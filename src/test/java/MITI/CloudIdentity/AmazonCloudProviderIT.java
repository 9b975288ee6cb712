package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudTestSupport.*;
import static MITI.CloudIdentity.MIRCloudIdentity.*;
import static org.junit.jupiter.api.Assertions.*;

import MITI.CloudIdentity.CloudProvider.Service;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AmazonCloudProviderIT
{
    private static final CloudProviderType   AMAZON = CloudProviderType.AMAZON;
    private static final Map<String, String> KEYS   = Map.of("ACCESS_KEY_ID", "AKID", "SECRET_ACCESS_KEY", "key");

    @BeforeAll
    static void start() throws Exception
    {
        startCloud();
    }

    @Test
    void secretWithKeysOrInstanceMetadata()
    {
        assertEquals("s3cr3t", getSecret(SETUP, AMAZON, Service.SECRET, "db-password", KEYS));
        assertEquals("s3cr3t", getSecret(SETUP, AMAZON, Service.SECRET, "db-password", null));
        assertEquals("", getSecret(SETUP, AMAZON, Service.SECRET, "missing", KEYS));
    }

    @Test
    void tokenFromStsOrInstanceMetadata()
    {
        assertTrue(getSecret(SETUP, AMAZON, Service.CLOUD_IDENTITY, "AMAZON_S3", KEYS).contains("ACCESS_KEY_ID: ASIA"));
        assertTrue(getSecret(SETUP, AMAZON, Service.CLOUD_IDENTITY, "AMAZON_S3", Map.of("ASSUME_ROLE_ARN", "Magic")).contains("ACCESS_TOKEN"));
        assertTrue(getSecret(SETUP, AMAZON, Service.CLOUD_IDENTITY, "AMAZON_S3",
                Map.of("ACCESS_KEY_ID", "A", "SECRET_ACCESS_KEY", "B", "ASSUME_ROLE_ARN", "arn:aws:iam::1:role/R")).contains("EXPIRE"));
    }

    @Test
    void tokenCopiesAtMostMaxFiles() throws Exception
    {
        String token = getAccessToken(SETUP, AMAZON, "https://bucket.s3.us-east-1.amazonaws.com/data", KEYS);
        File   dest  = Files.createTempDirectory("copy").toFile();
        assertEquals(new File(dest, "a.txt").getPath(), copyCloudStorageObjects(SETUP, token, true, "https://bucket.s3.amazonaws.com/data/", dest.getPath(), 1));
        assertEquals(1, dest.list().length);
        assertEquals("", copyCloudStorageObjects(SETUP, token, true, "http://bucket.s3.amazonaws.com/data/", dest.getPath(), 1));
    }

    @Test
    void copyWithKeysCopiesAllFiles() throws Exception
    {
        File dest = Files.createTempDirectory("copy").toFile();
        assertEquals(new File(dest, "a.txt") + "\n" + new File(dest, "b.txt"),
                copyCloudStorageObjects(SETUP, AMAZON, "s3://bucket/data", dest.getPath(), KEYS, NUMBER_OF_FILES_TO_COPY_ALL));
        assertEquals("data/b.txt", Files.readString(new File(dest, "b.txt").toPath()));
    }

    @Test
    void testCloudIdentitySucceeds()
    {
        assertEquals(TestResult.SUCCESS, testCloudIdentity(SETUP, AMAZON, KEYS));
    }

    @Test
    void commandLinePrintsAnInstanceMetadataToken() throws Exception
    {
        assertTrue(run("", "-t", "-c", "AMAZON", "-r", "s3")[0].startsWith(TAG + "ACCESS_KEY_ID: ASIA"));
    }
}
