package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.maven.ArtifactId;

import java.io.File;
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
        String out = run("", "-h")[0];
        for(String option : List.of("--help", "--download", "--imds_token", "--cloud_provider_type", "--resource_id"))
            assertTrue(out.contains(option), option);
    }

    @Test
    void imdsTokenNeedsProviderAndResource() throws Exception
    {
        assertTrue(run("", "-t", "-r", "X")[1].contains("'--cloud_provider_type' must be specified"));
        assertTrue(run("", "-t", "-c", "AMAZON")[1].contains("'--resource_id' must be specified"));
    }

    @Test
    void unknownProviderAnswersTheError() throws Exception
    {
        assertArrayEquals(new String[] {TAG + "Unknown cloud provider: 'GOOGLE'.", "", "1"},
                run("PROVIDER: GOOGLE\nSERVICE: SECRET\n"));
    }

    @Test
    void downloadPutsTheArtifactsIntoHome() throws Exception
    {
        for(ArtifactId artifact : CloudProviderType.AMAZON.getArtifactIds())
            jar(artifact).delete();
        run("", "-d");
        for(ArtifactId artifact : CloudProviderType.AMAZON.getArtifactIds())
            assertTrue(jar(artifact).isFile(), artifact.getJarUrl());
    }

    @Test
    void classPathHoldsTheJarsAndArtifacts()
    {
        List<String> entries = List.of(MIRCloudIdentity.buildClassPath(SETUP, CloudProviderType.AMAZON).split(":"));
        for(String jar : List.of("Yaml/snakeyaml-2.0.jar", "MIRUtil.jar", "MIR.jar", "MIRModelBridge.jar", "CloudIdentity.jar"))
            assertTrue(entries.contains(new File(SETUP.getJavaDirectory(), jar).getPath()), jar);
        for(ArtifactId artifact : CloudProviderType.AMAZON.getArtifactIds())
            assertTrue(entries.contains(jar(artifact).getPath()) && jar(artifact).isFile());
    }
}
