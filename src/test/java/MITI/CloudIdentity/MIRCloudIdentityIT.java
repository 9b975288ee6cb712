package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.maven.ArtifactId;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MIRCloudIdentityIT
{
    private static File jar(ArtifactId artifact)
    {
        String url = artifact.getJarUrl();
        return new File(SETUP.getJavaDirectory(), "maven/" + url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    void helpListsEveryOption() throws Exception
    {
        String out = run(null, "-h")[0];
        for(String option : new String[] {"--help", "--download", "--imds_token", "--cloud_provider_type", "--resource_id"})
            assertTrue(out.contains(option), option);
    }

    @Test
    void imdsTokenNeedsProviderAndResource() throws Exception
    {
        assertTrue(run(null, "-t", "-r", "X")[1].contains("'--cloud_provider_type' must be specified"));
        assertTrue(run(null, "-t", "-c", "AMAZON")[1].contains("'--resource_id' must be specified"));
    }

    @Test
    void unknownProviderAnswersTheError() throws Exception
    {
        String[] result = run("PROVIDER: GOOGLE\nSERVICE: SECRET\n");
        assertEquals(TAG + "Unknown cloud provider: 'GOOGLE'.", result[0]);
        assertEquals("1", result[2]);
    }

    @Test
    void downloadPutsTheArtifactsIntoHome() throws Exception
    {
        File[] old = new File(SETUP.getJavaDirectory(), "maven").listFiles();
        for(File file : old == null ? new File[0] : old)
            file.delete();
        run(null, "-d");
        for(ArtifactId artifact : CloudProviderType.AMAZON.getArtifactIds())
            assertTrue(jar(artifact).isFile(), artifact.getJarUrl());
    }

    @Test
    void classPathHoldsTheJarsAndArtifacts()
    {
        List<String> entries = Arrays.asList(MIRCloudIdentity.buildClassPath(SETUP, CloudProviderType.AMAZON).split(File.pathSeparator));
        for(String jar : new String[] {"Yaml/snakeyaml-2.0.jar", "MIRUtil.jar", "MIR.jar", "MIRModelBridge.jar", "CloudIdentity.jar"})
            assertTrue(entries.contains(new File(SETUP.getJavaDirectory(), jar).getPath()), jar);
        for(ArtifactId artifact : CloudProviderType.AMAZON.getArtifactIds())
        {
            assertTrue(entries.contains(jar(artifact).getPath()));
            assertTrue(jar(artifact).isFile());
        }
    }
}
