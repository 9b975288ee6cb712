package MITI.CloudIdentity;

import MITI.bridges.mimb.MIRSetup;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as a user would, against the home folder that packaging laid out.
 */
class CloudTestSupport
{
    static final File     HOME  = new File(System.getenv("MIMB_HOME"));
    static final MIRSetup SETUP = MIRSetup.loadSetup(HOME);
    static final String   TAG   = MIRCloudIdentity.CLOUD_IDENTITY_OUTPUT_TAG;

    /**
     * @return standard output, standard error and the exit code of the program
     */
    static String[] run(String input, String... args) throws Exception
    {
        File java = SETUP.getJavaDirectory();
        List<String> command = new ArrayList<>(List.of(SETUP.getJavaExecutable(), "-cp",
                String.join(File.pathSeparator, new File(java, "CloudIdentity.jar").getPath(),
                        new File(java, "MIRUtil.jar").getPath(), new File(java, "Yaml/snakeyaml-2.0.jar").getPath()),
                "MITI.CloudIdentity.MIRCloudIdentity"));
        command.addAll(List.of(args));
        File err = File.createTempFile("stderr", ".txt");
        err.deleteOnExit();
        Process process = new ProcessBuilder(command).redirectError(err).start();
        try(OutputStream in = process.getOutputStream())
        {
            if(input != null)
                in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {out, Files.readString(err.toPath()), String.valueOf(process.waitFor())};
    }
}
