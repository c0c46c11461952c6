package com.seltenix.coll;

import com.seltenix.context.Context;
import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2AuthRepositoryArg;
import com.seltenix.services.search.xmit.K2AuthRepositoryOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * This the repository base class that is used when
 * authenticating users of a local or remote repository.
 * <p>
 * Users must call the authenticate method, with
 * the appropriate properties of the repository to authenticate.
 *
 * @see com.seltenix.context.Context
 */
public class VRepository {
	private K2Repository _internal;
	private Context _ctx;
	private String[] _requiredKeys, _optionalKeys;
	//repository status codes
	public final static short
		CredentialEmpty = 0x0000,
		CredentialDefault = 0x0001,
		CredentialStored = 0x0002,
		CredentialValid = 0x0004,
		CredentialInvalid = 0x0008,
		CredentialUnknown = 0x0010;

	public VRepository(Context ctx, K2Repository repo) {
		_ctx = ctx;
		// A null repository is replaced by an empty one so the getters never dereference null.
		if (repo != null)
			_internal = repo;
		else
			_internal = new K2Repository();
	}
	
	private void setupKeys()
	{
		// Each key type indexes VRepositoryAuthenticationProperties.names. A type outside 0..18
		// throws ArrayIndexOutOfBoundsException, and a null array yields an empty list.
		int[] reqs = _internal.credKeyTypes, opts = _internal.optionalCredKeyTypes;
		if (reqs != null) {
			_requiredKeys = new String[reqs.length];
			for (int x = 0; x < reqs.length; x++)
				_requiredKeys[x] =
					VRepositoryAuthenticationProperties.names[reqs[x]];
		}
		else
			_requiredKeys = new String[0];

		if (opts != null) {
			_optionalKeys = new String[opts.length];
			for (int x = 0; x < opts.length; x++)
				_optionalKeys[x] =
					VRepositoryAuthenticationProperties.names[opts[x]];
		}
		else
			_optionalKeys = new String[0];
	}
	/**
	 *	Return the name of the repository.
	 *
	 *	@return String The repository name.
	 */
	public String getName()
	{
		return _internal.name;
	}
	
	public String getType()
	{
		return _internal.type;
	}

	/**
	 *	Return the credential status of the repository.
	 *  The state can be any of the following value
	 *	<br><em>CredentialEmpty</em> the credential have not been set.
	 *	<br><em>CredentialDefault</em> the default user credential will be use.
	 *	<br><em>CredentialStored</em> the credential object have been set but
	 *						not authenticated.
	 *	<br><em>CredentialValid</em> the credential have been set and
	 *						authentified properly.
	 *	<br><em>CredentialInvalid</em> bad credential have been set
	 *
	 *	@return	short	The current credential status.
	 *
	 */
	public short getCredState() {
		return _internal.credState;
	}
	/**
	 *	Return the repository id assigned to the current repository.
	 *
	 *	@return int	The repository id assigned.
	 */
	public int getRepositoryId() {
		return _internal.getRepositoryId();
	}
	/**
	 *	Return the id of the current security module specified.
	 */
	public short getSecurityModuleId() {
		return _internal.security_module_id;
	}

	
	public void authenticate(VRepositoryAuthenticationProperties authProps) 
		throws RemoteException, VRepositoryAuthenticationException
	{
		K2SearchService searchService = ServiceManager.getK2SearchService(_ctx);
		K2AuthRepositoryArg arg = new K2AuthRepositoryArg();
		// Encryption is always requested.
		arg._encryptionOn=true;
		arg._repository = _internal;
		
		// One credential per required key type, in the same order. A key absent from authProps is
		// sent with a null value.
		K2Credential cred[]=new K2Credential[_internal.credKeyTypes.length];
		for(int i=0; i<cred.length; i++)
		{
			int keyType=_internal.credKeyTypes[i];
			String key=authProps.getKey((short)keyType);
			cred[i]=new K2Credential(keyType, key);
		}
		
		K2Credential optionalCred[]=new K2Credential[_internal.optionalCredKeyTypes.length];
		for(int i=0; i<optionalCred.length; i++)
		{
			int keyType=_internal.optionalCredKeyTypes[i];
			String key=authProps.getKey((short)keyType);
			optionalCred[i]=new K2Credential(keyType, key);
		}
		
		arg._required=cred;
		arg._optional=optionalCred;
		
		try{
			K2AuthRepositoryOut out = searchService.authenticateRepository(arg);
			// A nonzero reply code and a ServerException both surface as the same exception type,
			// with the code preserved.
			if(out._errorCode != 0)
				throw new VRepositoryAuthenticationException(out._errorCode, "Repository not authenticated.");
		}catch(ServerException excep){
			throw new VRepositoryAuthenticationException(excep.getCode(), excep.getMessage());
		}
	}


}
