package MITI.CloudIdentity;

import MITI.bridges.mimb.MIRSetup;
import cloudstandin.CloudStandIn;

import java.io.File;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Starts the cloud stand-in, and the program as README shows. */
class CloudTestSupport
{
    static final MIRSetup SETUP = MIRSetup.loadSetup(new File(System.getenv("MIMB_HOME")));
    static final String   TAG   = MIRCloudIdentity.CLOUD_IDENTITY_OUTPUT_TAG;
    static File           data;

    /** Starts the stand-in once: a secret db-password, a bucket holding data/a.txt, data/b.txt, other.txt. */
    static synchronized void startCloud() throws Exception
    {
        if(data != null)
            return;
        data = Files.createTempDirectory("cloud").toFile();
        Files.writeString(new File(data, "db-password").toPath(), "s3cr3t");
        new File(data, "bucket/data").mkdirs();
        for(String key : new String[] {"data/a.txt", "data/b.txt", "other.txt"})
            Files.writeString(new File(data, "bucket/" + key).toPath(), key);
        CloudStandIn.start(URI.create(System.getenv("AWS_ENDPOINT_URL")).getPort(), data);
    }

    /** @return standard output, standard error and exit code */
    static String[] run(String input, String... args) throws Exception
    {
        String       java    = SETUP.getJavaDirectory() + "/";
        List<String> command = new ArrayList<>(List.of(SETUP.getJavaExecutable(), "-cp", java + "CloudIdentity.jar:"
                + java + "MIRUtil.jar:" + java + "Yaml/snakeyaml-2.0.jar", "MITI.CloudIdentity.MIRCloudIdentity"));
        command.addAll(List.of(args));
        File    err     = File.createTempFile("stderr", ".txt");
        Process process = new ProcessBuilder(command).redirectError(err).start();
        try(OutputStream in = process.getOutputStream())
        {
            in.write(input.getBytes());
        }
        String out = new String(process.getInputStream().readAllBytes());
        return new String[] {out, Files.readString(err.toPath()), String.valueOf(process.waitFor())};
    }
}
