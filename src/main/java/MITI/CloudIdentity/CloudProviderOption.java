package MITI.CloudIdentity;

/**
 * The options of the cloud providers: AMAZON's first, then AZURE's.
 */
public enum CloudProviderOption
{
    REGION, ACCESS_KEY_ID, SECRET_ACCESS_KEY, ASSUME_ROLE_ARN,
    TENANT_ID, APP_ID, CLIENT_SECRET;

    /** @return the key of the option in the options map */
    public String getCode()
    {
        return name();
    }
}
