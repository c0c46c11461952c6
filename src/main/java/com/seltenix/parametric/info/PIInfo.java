package com.seltenix.parametric.info;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.search.info.AbstractIndexInfo;

import java.util.Date;
import java.util.Properties;

/**
 * Parametric Index information retrieval interface.
 * Instances of classes implementing this interface are retrieved via one of
 * the
 * <code>getIndexInfo</code> methods in
 * <code>PI</code>.
 *
 * @see com.seltenix.parametric.info.impl.PIInfoImpl
 */
public interface PIInfo extends AbstractIndexInfo
{
	/**
	 * Retrieve the collection alias associated with this column, if any.
	 *
	 * @return collection alias
	 */
	public String getCollAlias( );

	/**
	 * Retreive the collection path associated with this PI context, if any.
	 *
	 * @return collection path
	 */
	public String getCollPath( );

	/**
	 * Retrieve the time stamp of the most recent search operation used to
	 * populate this PI.
	 *
	 * @return time stamp associated with most recent PI population operation
	 */
	public Date getLastUpdate( );

	/**
	 * Retrieve the number of threads to use for populating and searching of
	 * columns in this PI context.
	 *
	 * @return number of threads
	 */
	public short getNumThreads( );

	/**
	 * Retrieve the names of all bucketsets defined within this PI context.
	 *
	 * @return array of bucketsets names
	 */
	public String[] getBucketsetNames( );

	/**
	 * Retrieve the names of all taxonomies defined within this PI context.
	 *
	 * @return array of taxonomies names
	 */
	public String[] getTaxonomyNames( );

	/**
	 * Retrieve the names of all enabled topicsets defined within this PI
	 * context.
	 *
	 * @return array of topicsets names.
	 */
	public String[] getEnabledTopicsets( );

	/**
	 * Retrieve properties associated with the Bucketset of the specified
	 * name.
	 *
	 * @param name bucketset name
	 * @return bucketset properties
	 */
	public BucketsetProperties getBucketsetProperties( String name );

	/**
	 * Retrieve properties associated with the Taxonomy of the specified name.
	 *
	 * @param taxonomyName taxonomy name
	 * @return taxonomy properties
	 */
	public TaxonomyProperties getTaxonomyProperties( String taxonomyName );

	/**
	 * Retrieve all field mappings, such that VDK field names are the
	 * properties keys, while XML field names are the property values.
	 *
	 * @return VDK field names as the property keys, while XML field names
	 * as the property values
	 */
	public Properties getFieldMappings( );
}
