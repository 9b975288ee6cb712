/*
 * Defines a fixed catalog of cloud identity messages as static constants, each pairing a message
 * code, a text from CloudIdentityLiterals and a severity level.
 */
package MITI.messages.CloudIdentity;

import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.MessageLiteral;

/**
 * 
 * The message catalog for the bundle prefix.
 * 
 */
public class CLOUDID {

	private static final String PREFIX = "CloudIdentity";

	/**
	 * Returns the constant "CloudIdentity", the bundle prefix shared by every message in this
	 * catalog.
	 */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * Codes run in sequence from CLDID_I0001 to CLDID_I0008, one per constant; each severity is
	 * given separately from its code.
	 */
	public static final MessageLiteral DBG_CLOUD_IDENTITY_BEBUG = new MessageLiteral("CLDID_I0001",
			CloudIdentityLiterals.DBG_CLOUD_IDENTITY_BEBUG, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * Reuses the debug constant's text from the entry above, so the two differ only in code and
	 * INFO level.
	 */
	public static final MessageLiteral INF_CLOUD_IDENTITY_BEBUG = new MessageLiteral("CLDID_I0002",
			CloudIdentityLiterals.DBG_CLOUD_IDENTITY_BEBUG, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral ERR_UNKNOWN_PROVIDER = new MessageLiteral("CLDID_I0003",
			CloudIdentityLiterals.ERR_UNKNOWN_PROVIDER, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNKNOWN_SERVICE = new MessageLiteral("CLDID_I0004",
			CloudIdentityLiterals.ERR_UNKNOWN_SERVICE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_CAN_NOT_RETRIEVE = new MessageLiteral("CLDID_I0005",
			CloudIdentityLiterals.ERR_CAN_NOT_RETRIEVE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral INFO_URL_IS_NOT_CLOUD_STORE = new MessageLiteral("CLDID_I0006",
			CloudIdentityLiterals.INFO_URL_IS_NOT_CLOUD_STORE, MessageLiteral.MessageLevel.INFO);
	/**
	 * The only constant in the catalog logged at WARNING level.
	 */
	public static final MessageLiteral WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT = new MessageLiteral("CLDID_I0007",
			CloudIdentityLiterals.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral INFO_TEST_CLOUD_PROVIDER_RESULT = new MessageLiteral("CLDID_I0008",
			CloudIdentityLiterals.INFO_TEST_CLOUD_PROVIDER_RESULT, MessageLiteral.MessageLevel.INFO);

}
