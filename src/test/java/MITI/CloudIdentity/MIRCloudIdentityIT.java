/*
 * Starts MIRCloudIdentity as a separate Java process, built from the jars in the setup's Java
 * directory. The tests check its help text, argument checks, error answers and artifact download,
 * and also the class path built for AMAZON. SETUP, TAG and run are shared with CloudProvidersIT
 * through static imports.
 */
package MITI.CloudIdentity;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MIRCloudIdentityIT
{
    /**
     * The setup is loaded from the folder named by the MIMB_HOME environment variable.
     */
    static final MIRSetup SETUP = MIRSetup.loadSetup(new File(System.getenv("MIMB_HOME")));
    static final String   TAG   = MIRCloudIdentity.CLOUD_IDENTITY_OUTPUT_TAG;

    /** @return the output, standard error merged, and the exit code of the program started as README shows */
    static String[] run(String input, String... args) throws Exception
    {
        String       java    = SETUP.getJavaDirectory() + "/";
        // The class path is joined with ':', the Unix path separator.
        List<String> command = new ArrayList<>(List.of(SETUP.getJavaExecutable(), "-cp", java + "CloudIdentity.jar:"
                + java + "MIRUtil.jar:" + java + "Yaml/snakeyaml-2.0.jar", "MITI.CloudIdentity.MIRCloudIdentity"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing standard input right after writing it gives the child an end of input before its
        // output is read.
        try(OutputStream in = process.getOutputStream())
        {
            in.write(input.getBytes());
        }
        // The second element is the exit code as text, so a test can compare both elements with
        // assertArrayEquals.
        return new String[] {new String(process.getInputStream().readAllBytes()), String.valueOf(process.waitFor())};
    }

    private static File jar(ArtifactId artifact)
    {
        // The local jar name is the last path segment of the artifact's jar URL, placed under
        // maven/.
        return new File(SETUP.getJavaDirectory(), "maven/" + artifact.getJarUrl().replaceFirst(".*/", ""));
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
        assertTrue(run("", "-t", "-r", "X")[0].contains("'--cloud_provider_type' must be specified"));
        assertTrue(run("", "-t", "-c", "AMAZON")[0].contains("'--resource_id' must be specified"));
    }

    @Test
    void unknownProviderOrServiceAnswersTheError() throws Exception
    {
        // The request arrives as YAML on standard input. An unknown provider or service prints the
        // tagged message and exits with 1.
        assertArrayEquals(new String[] {TAG + "Unknown cloud provider: 'GOOGLE'.", "1"}, run("PROVIDER: GOOGLE\nSERVICE: SECRET\n"));
        assertArrayEquals(new String[] {TAG + "Unknown cloud service: 'FOO'.", "1"}, run("PROVIDER: AZURE\nSERVICE: FOO\n"));
    }

    @Test
    void downloadPutsTheArtifactsIntoHome() throws Exception
    {
        // The jars are deleted first, so the later check shows that -d downloaded them.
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
