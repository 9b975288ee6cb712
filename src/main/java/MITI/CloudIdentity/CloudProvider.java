package MITI.CloudIdentity;

import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.messages.CloudIdentity.CLOUDID;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A cloud provider's services, run in the child JVM.
 */
abstract public class CloudProvider
{
    /** The services of a provider. */
    public enum Service
    {
        SECRET, CLOUD_IDENTITY, CLOUD_OBJECT_STORAGE;

        /** @return the service of that name, null when unknown */
        static public Service getByName(String name)
        {
            for(Service service : values())
                if(service.name().equals(name))
                    return service;
            return null;
        }
    }

    /** Opens one listed object. */
    protected interface ObjectReader
    {
        InputStream open(String key) throws Exception;
    }

    /** @return the implementation of the provider, null for null */
    static public CloudProvider getInstance(CloudProviderType type)
    {
        if(type == null)
            return null;
        return type == CloudProviderType.AMAZON ? new AmazonCloudProvider() : new AzureCloudProvider();
    }

    /** @return the secret, read with the options' credentials */
    abstract public String getSecret(String secretId, Map<CloudProviderOption, String> options) throws Exception;

    /** @return the secret, read with the instance metadata service's credentials */
    abstract public String getSecret(String secretId) throws Exception;

    /** @return a token for the resource from the instance metadata service */
    abstract public CloudIdentityToken getImdsAccessToken(String resourceId) throws Exception;

    /** @return a token for the resource, with the options' credentials */
    abstract public CloudIdentityToken getAccessToken(String resourceId, Map<CloudProviderOption, String> options) throws Exception;

    /** @return the files copied, one a line, with the options' credentials */
    abstract public String copyCloudStorageObjects(String sourceUrl, String destinationUrl,
            Map<CloudProviderOption, String> options, int max) throws Exception;

    /** @return the files copied, one a line, with a serialized {@link CloudIdentityToken} */
    abstract public String copyCloudStorageObjects(String sourceUrl, String destinationUrl,
            String token, int max) throws Exception;

    /** @return the files copied, at most max (-1: all), keeping their paths below the prefix */
    protected static String copyObjects(String sourceUrl, List<String> keys, String prefix,
            String destination, int max, ObjectReader reader) throws Exception
    {
        keys.removeIf(key -> key.endsWith("/"));
        if(max != MIRCloudIdentity.NUMBER_OF_FILES_TO_COPY_ALL && keys.size() > max)
        {
            CLOUDID.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT.log(sourceUrl, keys.size(), max);
            keys = keys.subList(0, max);
        }
        List<String> files = new ArrayList<>();
        for(String key : keys)
        {
            String name = key.substring(prefix.length()).replaceFirst("^/+", "");
            File   file = new File(destination, name.isEmpty() ? new File(key).getName() : name);
            file.getParentFile().mkdirs();
            try(InputStream in = reader.open(key))
            {
                Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            files.add(file.getPath());
        }
        return String.join("\n", files);
    }
}
