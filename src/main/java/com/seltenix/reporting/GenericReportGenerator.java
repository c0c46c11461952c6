package com.seltenix.reporting;

/**
 * Makes setMethodName and setArg public so any report and argument can be sent. With the no-arg
 * constructor the method name stays null until set.
 */
public class GenericReportGenerator extends AbstractReportGenerator
{
	// Allows to create a report without specifying the methodName.
	public GenericReportGenerator() {
		this(null);
	}
	
	public GenericReportGenerator(String methodName) {
		super(methodName);
	}
	
	public void setMethodName(String methodName) {
		super.setMethodName(methodName);
	}
	
	public void setArg(String key, String value) {
		super.setArg(key, value);
	}
}
