/*
 * Holds the message texts and the provider display names as TextLiteral constants. In each text,
 * {0}, {1} and {2} stand for the message's arguments in order.
 */
package MITI.literals;

import MITI.util.text.TextLiteral;

/**
 * The texts of the cloud identity messages, {0} the first argument, and the provider names; each
 * field is named after its message or provider.
 */
public class CloudIdentityLiterals
{
    /**
     * Passes any debug text through unchanged as its only argument.
     */
    static public final TextLiteral DBG_CLOUD_IDENTITY_BEBUG                    = new TextLiteral("{0}");
    static public final TextLiteral ERR_UNKNOWN_PROVIDER                        = new TextLiteral("Unknown cloud provider: '{0}'.");
    static public final TextLiteral ERR_UNKNOWN_SERVICE                         = new TextLiteral("Unknown cloud service: '{0}'.");
    static public final TextLiteral ERR_CAN_NOT_RETRIEVE                        = new TextLiteral("Can not retrieve from the cloud: {0}");
    static public final TextLiteral INFO_URL_IS_NOT_CLOUD_STORE                 = new TextLiteral("The URL '{0}' is not a cloud store.");
    /**
     * Takes the source URL, the number of files found and the limit, in the order copyObjects logs
     * them.
     */
    static public final TextLiteral WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT = new TextLiteral("'{0}' holds {1} files, more than the limit {2}.");
    static public final TextLiteral INFO_TEST_CLOUD_PROVIDER_RESULT             = new TextLiteral("Cloud provider '{0}', resource '{1}': {2}.");
    /**
     * AMAZON and AZURE are the display names that CloudProviderType returns from getName.
     */
    static public final TextLiteral AMAZON                                      = new TextLiteral("Amazon Web Services");
    static public final TextLiteral AZURE                                       = new TextLiteral("Microsoft Azure");
}
