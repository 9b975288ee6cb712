package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProviderType.*;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources of the cloud providers: the provider, the resource id that tokens are asked for,
 * and the URL prefixes or host suffixes that the resource serves. The parameter id is the name.
 */
public enum CloudProviderResource
{
    AMAZON_S3               (AMAZON, "s3"                                      , "s3://", ".amazonaws.com"),
    AZURE_STORAGE           (AZURE , "https://storage.azure.com"               , ".blob.core.windows.net"),
    AZURE_KEY_VAULT         (AZURE , "https://vault.azure.net"                 , ".vault.azure.net"),
    AZURE_RESOURCE_ANAYLYZE (AZURE , "https://analysis.windows.net/powerbi/api");

    private final CloudProviderType provider;
    private final String            resourceId;
    final String[]                  urls;

    CloudProviderResource(CloudProviderType provider, String resourceId, String... urls)
    {
        this.provider   = provider;
        this.resourceId = resourceId;
        this.urls       = urls;
    }

    /** @return the resource of that parameter id or resource id, null when none */
    static public CloudProviderResource get(String id)
    {
        for(CloudProviderResource r : values())
            if(r.name().equals(id) || r.resourceId.equals(id))
                return r;
        return null;
    }

    /** @return the resources of the provider */
    static public List<CloudProviderResource> getResourcesByProvider(CloudProviderType type)
    {
        List<CloudProviderResource> resources = new ArrayList<>();
        for(CloudProviderResource r : values())
            if(r.provider == type)
                resources.add(r);
        return resources;
    }

    /** @return the provider */
    public CloudProviderType getProvider()
    {
        return provider;
    }

    /** @return the id that tokens are asked for */
    public String getResourceId()
    {
        return resourceId;
    }

    /** @return the id that the host program's parameters name the resource with */
    public String getParameterId()
    {
        return name();
    }
}
