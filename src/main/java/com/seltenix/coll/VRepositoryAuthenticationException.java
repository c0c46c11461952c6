package com.seltenix.coll;

import com.seltenix.context.VerityException;

/**
 *	VRepositoryAuthenticationException
 *
 *	Exception that is raised by all method that interact with a repoisotry (VRepository).
 *	All errors reported here will be mostly authentication errors.
 *
 *	@see com.seltenix.coll.VRepository
 */
public class VRepositoryAuthenticationException extends VerityException
{
	public VRepositoryAuthenticationException()
	{
		super();
	}
	public VRepositoryAuthenticationException(String msg)
	{
		super(msg);
	}
	/**
	 * The code is kept as given, for example the nonzero error code returned by
	 * authenticateRepository.
	 */
	public VRepositoryAuthenticationException(int code, String msg)
	{
		super(code, msg);
	}
}
