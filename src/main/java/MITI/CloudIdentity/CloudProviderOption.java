package MITI.CloudIdentity;

/**
 * The options of the cloud providers; the code is the option's key in the request.
 */
public enum CloudProviderOption
{
    REGION            (CloudProviderType.AMAZON),
    ACCESS_KEY_ID     (CloudProviderType.AMAZON),
    SECRET_ACCESS_KEY (CloudProviderType.AMAZON),
    ASSUME_ROLE_ARN   (CloudProviderType.AMAZON),
    TENANT_ID         (CloudProviderType.AZURE ),
    APP_ID            (CloudProviderType.AZURE ),
    CLIENT_SECRET     (CloudProviderType.AZURE );

    final CloudProviderType provider;

    CloudProviderOption(CloudProviderType provider)
    {
        this.provider = provider;
    }

    /**
     * @return the key of the option in the options map
     */
    public String getCode()
    {
        return name();
    }
}
