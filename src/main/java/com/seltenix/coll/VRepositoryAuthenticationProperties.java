/*
 * Stores repository credentials in a Properties table, keyed by numeric credential types rather
 * than strings, and keeps the display names VRepository uses to label required and optional keys.
 */
package com.seltenix.coll;

import java.util.Properties;

/**
 *	VRepositoryAuthenticationProperties. A class that contains 
 *	repository credential informational keys. This class contains
 *	some predefined credential key which is constantly used 
 *	by repository definition	
 *
 *	@see com.seltenix.coll.VRepository 
 */
public class VRepositoryAuthenticationProperties extends Properties {
	public static final short
		CREDKEY_Flag = 0,
		CREDKEY_UserName = 1,
		CREDKEY_Password = 2,
		CREDKEY_Domain = 3,
		CREDKEY_Repository = 4,
		CREDKEY_IP_Addr = 5,
		CREDKEY_IP_Port = 6,
		CREDKEY_Host = 7,
		CREDKEY_Certificate = 8,
		CREDKEY_PeerName = 9,
		CREDKEY_License = 10,
		CREDKEY_MailBoxes = 11,
		CREDKEY_ServerNames = 12,
		CREDKEY_Extension = 13,
		CREDKEY_PreAuth = 14,
		CREDKEY_DN = 15,
		CREDKEY_Groups = 16,
		CREDKEY_UserParms = 17,
		CREDKEY_Maximum = 18;
	/**
	 * Holds one Short per key type from 0 to CREDKEY_Maximum (19 entries), so setKey and getKey
	 * look up the same key object.
	 */
	static Short shorts[];
	static {
		shorts = new Short[CREDKEY_Maximum + 1];
		for (short x = 0; x < shorts.length; x++)
			shorts[x] = new Short(x);
	}
	/**
	 * Indexed by the same key numbers; VRepository.setupKeys reads names[type] for each type.
	 */
	static String names[] = {
		"FLAGKEY",
		"USERNAMEKEY",
		"PASSWDKEY",
		"DOMAINKEY",
		"REPOSITORYKEY",
		"ADDRKEY",
		"PORTKEY",
		"HOSTKEY",
		"CERTIFICATEKEY",
		"PEERNAMEKEY",
		"LICENSEKEY",
		"MBNMSKEY",
		"SRVNMSKEY",
		"EXTENSIONKEY",
		"PREAUTHKEY",
		"DN_KEY",
		"GROUPS_KEY",
		"USER_PARAMS",
		"MAXCREDKEY"
	};

	public void setKey(short key, String value) {
		// An out-of-range key, such as 19, throws here and is swallowed, so nothing is stored.
		try {
			// A null value is skipped, since Hashtable rejects null values.
			if (value != null)
				put(shorts[key], value);
		}
		catch (ArrayIndexOutOfBoundsException excep) {
		}

	}

	public String getKey(short key) {
		// Returns null for an unset key, but an out-of-range key throws here.
		return (String) get(shorts[key]);
	}

};
