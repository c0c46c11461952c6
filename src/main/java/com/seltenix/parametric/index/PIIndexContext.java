package com.seltenix.parametric.index;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * An interface to allow for the population of a parametric index. 
 * An implementation of this interface can be obtained via the 
 * <code>PI.getIndexContext( )</code> method.
 *
 * @see PI
 * @see com.seltenix.parametric.search.PISearchContext
 * @see com.seltenix.parametric.info.PIInfo
 */
public interface PIIndexContext
{
	/**
	 * Add an <code>PIIndexingEventListener</code> to be notified when 
	 * asynchronous indexing is complete.
	 *
	 * @param listener the <code>PIIndexingEventListener</code> to be 
	 * 	notified when the specified piped-in data or bulk file has been 
	 * 	indexed.
	 */
	public void addPIIndexingEventListener( PIIndexingEventListener listener );
	
	/**
	 * Specify a limit for the total number of postings managed in memory 
	 * at any <var>one</var> time. If set to zero (0), then the number is 
	 * calculated as a percentage of the total physical RAM available to the 
	 * VDK server. Refer to the <i>VDK Server Developer's Guide</i> for more 
	 * details.
	 *
	 * @param maxPostings maximum number of postings managed in memory at 
	 * 	any one time.
	 */
	public void setMaxPostings( long maxPostings );
	
	/**
	 * Provide data for indexing via property list rather than XML.
	 *
	 * @param bulkData the data to populate the index as an array of 
	 * 	<code>Properties</code> objects. Each object within the array represents
	 * 	a document to be indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	submitted data to the server for processing.
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the submitted data.
	 */
	public void submitBulkData( Properties[] bulkData )
		throws IOException,
			   PIIndexException;
	
	/**
	 * Index the specified (properties format) bulk file. During bulk 
	 * indexing, some segments of the input file may be processed 
	 * asynchronously with respect to the caller.
	 *
	 * @param bulkFile a file formatted in properties format containing metadata
	 * 	for all fields to be indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 */
	public void submitBulkFile( File bulkFile ) throws IOException,
													   PIIndexException;
	
	/**
	 * Index the specified (properties format) bulk file. During bulk 
	 * indexing, some segments of the input file may be processed 
	 * asynchronously with respect to the caller.
	 *
	 * <p>This routine, <code>submitBulkFile</code>, should be used for 
	 * populating the PI with a data set too large for available server 
	 * main memory.  After the PI has been populated with all postings 
	 * from data sets prepared by this routine, the <code>mergePartitions()</code>
	 * method should be called to prepared the populated PI for subsequent 
	 * searches.</p>
	 *
	 * @param bulkFile a file formatted in properties format containing metadata
	 * 	for all fields to be indexed.
	 * @param numRecordsSkipped number of records, in from the beginning of input 
	 * 	bulk file, to be skipped.
	 * @param numDocsIndexed number of records to be indexed. If set to zero (0), 
	 * 	then all non-skipped records are indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 * @see PIIndexContext#mergePartitions()
	 */
	public void submitBulkFile( File bulkFile,
								long numRecordsSkipped,
								long numDocsIndexed ) throws IOException,
															 PIIndexException;
	
	/**
	 * Index the specified (XML format) bulk file. During bulk 
	 * indexing, some segments of the input file may be processed 
	 * asynchronously with respect to the caller.
	 *
	 * @param xmlFile a file formatted in XML format containing metadata
	 * 	for all fields to be indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 */
	public void submitXMLFile( File xmlFile ) throws IOException,
													 PIIndexException;
	
	/**
	 * Index the specified (XML format) bulk file. During bulk 
	 * indexing, some segments of the input file may be processed 
	 * asynchronously with respect to the caller.
	 *
	 * <p>This routine, <code>submitXMLFile</code>, should be used for 
	 * populating the PI with a data set too large for available server 
	 * main memory.  After the PI has been populated with all postings 
	 * from data sets prepared by this routine, the <code>mergePartitions()</code>
	 * method should be called to prepared the populated PI for subsequent 
	 * searches.</p>
	 *
	 * @param xmlFile a file formatted in XML format containing metadata
	 * 	for all fields to be indexed.
	 * @param numRecordsSkipped number of records, in from the beginning of input 
	 * 	bulk file, to be skipped.
	 * @param numDocsIndexed number of records to be indexed. If set to zero (0), 
	 * 	then all non-skipped records are indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 */
	public void submitXMLFile( File xmlFile,
							   long numRecordsSkipped,
							   long numDocsIndexed ) throws IOException,
															PIIndexException;
	
	/**
	 * Index the bulk file associated with the specified list of VDK document 
	 * handles. During bulk indexing, some segments of the input file(s) may be 
	 * processed asynchronously with respect to the caller.  <b>NOTE</b> - 
	 * VDK document handles were introduced for the exclusive benefit of 
	 * legacy products/components, such as VDK-API clients, and are not 
	 * recommended for use with this version of the VDK parametric engine.
	 *
	 * @param docKeys an array of document handles. A document handle is the 
	 * 	value obtained by calling <code>getDocKeys</code> on a 
	 * 	<code>DocumentCollection</code> or an <code>ODKDocuemntCollection</code>
	 * 	entity.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 *
	 * @see com.seltenix.search.entity.odk.DocumentCollection#getDocKeys()
	 * @see com.seltenix.search.entity.odk.ODKDocumentCollection#getDocKeys()
	 */
	public void submitDocuments( String[] docKeys )
		throws IOException,
			   PIIndexException;
	
	/**
	 * Index all documents pointed to by the collection metadata associated with 
	 * the target parametric index. During indexing, some segments of the input 
	 * file(s) may be processed asynchronously with respect to the caller.
	 *
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 */
	public void indexFromCollection( ) throws IOException,
											  PIIndexException;
	
	/**
	 * Index all documents pointed to by the collection metadata associated with 
	 * the target parametric index. During indexing, some segments of the input 
	 * file(s) may be processed asynchronously with respect to the caller.
	 *
	 * <p>This routine, <code>indexFromCollection</code>, should be used for 
	 * populating the PI with a data set too large for available server 
	 * main memory.  After the PI has been populated with all postings 
	 * from data sets prepared by this routine, the <code>mergePartitions()</code>
	 * method should be called to prepared the populated PI for subsequent 
	 * searches.</p>
	 *
	 * @param numRecordsSkipped number of records, in from the beginning of input 
	 * 	bulk file, to be skipped.
	 * @param numDocsIndexed number of records to be indexed. If set to zero (0), 
	 * 	then all non-skipped records are indexed.
	 * @throws IOException is thrown if there is an error transmitting the 
	 * 	specified file to the server for processing
	 * @throws PIIndexException is thrown if there is an error on the server 
	 * 	upon attempt to process the indicated file
	 * @see PIIndexContext#mergePartitions()
	 */
	public void indexFromCollection( long numRecordsSkipped,
									 long numDocsIndexed ) throws IOException,
																  PIIndexException;
	
	/**
	 * Prepared and populated index state for subsequent searches. This method 
	 * must be called as the last step from the population phase.
	 */
	public void mergePartitions( ) throws IOException,
										  PIIndexException;
}
