package MITI.CloudIdentity;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources of the cloud providers: the provider, the resource id that tokens are asked for,
 * and the URL prefixes or host suffixes of the resource. The parameter id is the name.
 */
public enum CloudProviderResource
{
    AMAZON_S3               (CloudProviderType.AMAZON, "s3"                                      , "s3://", ".amazonaws.com"),
    AZURE_STORAGE           (CloudProviderType.AZURE , "https://storage.azure.com"               , ".blob.core.windows.net"),
    AZURE_KEY_VAULT         (CloudProviderType.AZURE , "https://vault.azure.net"                 , ".vault.azure.net"),
    AZURE_RESOURCE_ANAYLYZE (CloudProviderType.AZURE , "https://analysis.windows.net/powerbi/api");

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
            if(r.getParameterId().equals(id) || r.resourceId.equals(id))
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

    /** @return the provider of the resource */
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
