/*
 * Runs the public MIRCloudIdentity calls once from the command line and prints what each returns.
 * It fetches a token for the source URL first, then passes that token to the Amazon copy; the
 * other provider copies with the options instead.
 */
import MITI.CloudIdentity.CloudProvider.Service;
import MITI.CloudIdentity.CloudProviderType;
import MITI.CloudIdentity.MIRCloudIdentity;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.config.MimbConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * How a host program calls CloudIdentity. Arguments: PROVIDER SECRET_ID TOKEN_URL SOURCE_URL
 * DESTINATION [OPTION=VALUE ...]; README shows them.
 */
public class CloudIdentityExample
{
    /** Prints what each call returns. */
    static public void main(String[] args)
    {
        MIRSetup            setup   = MIRSetup.loadSetup(MimbConfiguration.getMimbHome());
        CloudProviderType   type    = CloudProviderType.getByName(args[0]);
        Map<String, String> options = new HashMap<>();
        // Options start after the five positional arguments, and each one must contain '='. The
        // split is limited to two parts, so KEY=a=b gives the key KEY and the value a=b.
        for(int i = 5; i < args.length; i++)
            options.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
        String token = MIRCloudIdentity.getAccessToken(setup, type, args[2], options);
        System.out.println("Secret: " + MIRCloudIdentity.getSecret(setup, type, Service.SECRET, args[1], options));
        System.out.println("Test:   " + MIRCloudIdentity.testCloudIdentity(setup, type, options));
        System.out.println("Token:  " + token);
        System.out.println("Copied: " + (type == CloudProviderType.AMAZON
            ? MIRCloudIdentity.copyCloudStorageObjects(setup, token, true, args[3], args[4], -1)
            : MIRCloudIdentity.copyCloudStorageObjects(setup, type, args[3], args[4], options, -1)));
    }
}
