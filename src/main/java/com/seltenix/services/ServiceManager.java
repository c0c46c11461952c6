/*
 * Hands out the application's remote service objects: each getter resolves its service interface
 * to a Class on first use, caches it in a static field, and asks the context's service registry
 * for the object registered under that class's fully qualified name. The registry's answer is cast
 * to the interface and returned, so the caller gets whatever object the registry holds rather than
 * one built here. A class that cannot be loaded surfaces as NoClassDefFoundError, and any
 * RemoteException from the lookup passes through to the caller.
 */
package com.seltenix.services;

import com.seltenix.context.Context;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.push.PushService;
import com.seltenix.services.reporting.ReportingService;
import com.seltenix.services.search.K2SearchService;

import java.rmi.RemoteException;

/**
 * Used to instantiate various k2 and odk services
 *
 * K2 and ODK services are split over multiple interfaces.
 * This class looks up the various sub-services from the
 * context's service registry.
 */
public class ServiceManager {
	
	// Cached service interface classes, loaded on first use
	static Class piServiceClass;
	static Class odkAbcServiceClass;
	static Class odkAdminServiceClass;
	static Class reportingServiceClass;
	static Class pushServiceClass;
	static Class k2SearchServiceClass;
	static Class k2BaseServiceClass;

	
	/**
	 * Despite its name this constructs nothing; the key is the binary class name, for example the
	 * PIService interface's full package-qualified name for getPIService.
	 */
	private static Object createService(Context appCxt, Class serviceClass)
		throws RemoteException
	{
		return appCxt.getServiceRegistry().lookup(serviceClass.getName());	
	}
	
	public static PIService getPIService(Context appCxt)
		throws RemoteException
	{
		// The first call loads and stores the Class; later calls reuse the stored one and skip
		// Class.forName.
		if (piServiceClass == null) {
			piServiceClass = loadClass("com.seltenix.services.PIService");
		}
		// A null from the registry casts without error and is returned as null; an object of
		// another type throws ClassCastException here.
		return (PIService)createService(appCxt, piServiceClass);
	}
	
	public static ODKABCService getODKABCService(Context appCxt)
		throws RemoteException
	{
		if (odkAbcServiceClass == null) {
			odkAbcServiceClass = loadClass("com.seltenix.services.ODKABCService");
		}
		return (ODKABCService)createService(appCxt, odkAbcServiceClass);
	}
	
	public static ODKAdminService getODKAdminService(Context appCxt)
		throws RemoteException
	{
		if (odkAdminServiceClass == null) {
			odkAdminServiceClass =	loadClass("com.seltenix.services.ODKAdminService");	
		}
		return (ODKAdminService)createService(appCxt, odkAdminServiceClass);
	}
	
	
	public static ReportingService getReportingService(Context appCxt)
		throws RemoteException
	{
		if (reportingServiceClass == null) {
			reportingServiceClass =
				loadClass("com.seltenix.services.reporting.ReportingService");
		}
		return (ReportingService)createService(appCxt, reportingServiceClass);
	}
	
	
	public static PushService getPushService(Context appCxt)
		throws RemoteException
	{
		if (pushServiceClass == null) {
			pushServiceClass =
				loadClass("com.seltenix.services.push.PushService");
		}
		return (PushService)createService(appCxt, pushServiceClass);
	}
	
	public static K2SearchService getK2SearchService(Context appCxt)
		throws RemoteException
	{
		if (k2SearchServiceClass == null) {
			k2SearchServiceClass = loadClass("com.seltenix.services.search.K2SearchService");
		}
		return (K2SearchService)createService(appCxt, k2SearchServiceClass);
	}
	
    public static K2BaseService getK2BaseService(Context appCxt)
            throws RemoteException
    {
        if (k2BaseServiceClass == null) {
        	k2BaseServiceClass = loadClass("com.seltenix.services.k2.K2BaseService");
        }
        return (K2BaseService)createService(appCxt, k2BaseServiceClass);
    }	
	
	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String classname)
	{
		try {
			return Class.forName(classname);	
		} catch (ClassNotFoundException e) {
			// Converting to an Error lets every getter avoid declaring ClassNotFoundException;
			// only the message is carried over.
			throw new NoClassDefFoundError (e.getMessage());
		}
	}
	
}
