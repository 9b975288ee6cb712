package MITI.literals;

import MITI.util.text.TextLiteral;

/**
 * The texts of the cloud identity messages and the cloud provider names.
 */
public class CloudIdentityLiterals
{
    /** A debug text that shows its one argument. */
    static public final TextLiteral DBG_CLOUD_IDENTITY_BEBUG                    = new TextLiteral("{0}");
    /** The provider name is unknown. */
    static public final TextLiteral ERR_UNKNOWN_PROVIDER                        = new TextLiteral("Unknown cloud provider: '{0}'.");
    /** The service name is unknown. */
    static public final TextLiteral ERR_UNKNOWN_SERVICE                         = new TextLiteral("Unknown cloud service: '{0}'.");
    /** A request failed. */
    static public final TextLiteral ERR_CAN_NOT_RETRIEVE                        = new TextLiteral("Can not retrieve from the cloud: {0}");
    /** The URL belongs to no cloud store. */
    static public final TextLiteral INFO_URL_IS_NOT_CLOUD_STORE                 = new TextLiteral("The URL '{0}' is not a cloud store.");
    /** The source holds more files than the limit. */
    static public final TextLiteral WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT = new TextLiteral("The source '{0}' holds {1} files, more than the limit {2}: only {2} are copied.");
    /** The result of a provider's resource test. */
    static public final TextLiteral INFO_TEST_CLOUD_PROVIDER_RESULT             = new TextLiteral("Cloud provider '{0}', resource '{1}': {2}.");
    /** The name of the AMAZON provider. */
    static public final TextLiteral AMAZON                                      = new TextLiteral("Amazon Web Services");
    /** The name of the AZURE provider. */
    static public final TextLiteral AZURE                                       = new TextLiteral("Microsoft Azure");
}
