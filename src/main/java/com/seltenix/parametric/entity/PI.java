package com.seltenix.parametric.entity;

import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.tm.TMException;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.TaxonomyExistsException;
import com.seltenix.parametric.info.PIInfo;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Parametric Index interface for a Parametric Index. Also known as a Parametric
 * Index Group or PIG.
 */
public interface PI {
  public String getName();

  /**
   * One of the primary properties of a PI is that it belongs to a VDK
   * collection.
   *
   * @return WorkSpace which this PI belongs to
   */
  public WorkSpace getParentWorkSpace();

  /**
   * Enable or disable this PI.
   */
  public void setEnable(boolean enabled);

  /**
   * Whether this PI is enabled.
   */
  public boolean isEnabled();

  // Entity management functions
  public Taxonomy createTaxonomy(String name, File location)
          throws IOException, PIIndexException, TaxonomyExistsException;

  /**
   * Fails with BucketsetExistsException when the name is taken. Per createTreeSet, bucketset names
   * are unique across all bucketsets in this PI.
   */
  public FieldSet createFieldSet(String name, BucketsetProperties bProps)
          throws IOException, PIIndexException, BucketsetExistsException;

  /**
   * Same name rule and BucketsetExistsException as createFieldSet. AttributeSet exposes
   * setSeparator, and BucketsetProperties carries a separator key.
   */
  public AttributeSet createAttributeSet(String name, BucketsetProperties bProps)
          throws IOException, PIIndexException, BucketsetExistsException;

  /**
   * Create a tree set. This is one of the bucketset types that may be attached
   * to a field, similar to the concept of a mapped dimension. Note that this
   * call assumes that the tagging file count be used with this treeset.
   * <p>
   * After creating a tree set, you will need to set the tree set's root
   * category. It should correspond to the root of a sub-taxonomy. This
   * represents the hierarchy of categories that this tree set will tag against.
   * </p>
   *
   * @param name   Name of the tree set bucketset. Must be unique wrt other bucketsets
   *               in this PI.
   * @param bProps properties used to configure this tree set.
   */
  public TreeSet createTreeSet(String name, BucketsetProperties bProps,
                               Category rootCategory)
          throws IOException, PIIndexException, BucketsetExistsException;

  public void purgeDocuments() throws IOException, PIIndexException;

  /**
   * Get access to the underlying PIIndexContext. This may be needed to obtain
   * meta data to build a meta document engine.
   */
  public PIIndexContext getPIIndexContext();

  public PIInfo getInfo(boolean refreshCache)
          throws IOException, PIException;

  /**
   * Returns the common Bucketset type. The kind is found by checking which of FieldSet,
   * AttributeSet or TreeSet the result implements.
   */
  public Bucketset openBucketset(String bucketsetName)
          throws IOException, BucketsetNotFoundException, BucketsetOpenException;

  /**
   * Not needed after createConceptTree, which already opens the taxonomy it creates.
   */
  public Taxonomy openTaxonomy(String taxonomyName)
          throws IOException, TaxonomyNotFoundException, TaxonomyOpenException;

  /**
   * Declares BucketsetNotFoundException for a name with no bucketset.
   */
  public void removeBucketset(String bucketsetName)
          throws IOException, BucketsetNotFoundException, PIIndexException;

  /**
   * Declares TaxonomyNotFoundException for a name with no taxonomy.
   */
  public void removeTaxonomy(String taxonomyName)
          throws IOException, TaxonomyNotFoundException, PIIndexException;

  /**
   * Map a VDK field name to a corresponding response dimension name. Later if
   * you create a VQL statement like "sensuality:GTE:2" and "sensuality" is
   * mapped to a pre-defined meta data key, then the mapped field name will be
   * used to generate the response dimension.
   */
  public void addFieldMap(String vdkFieldName, String responseDimensionName)
          throws IOException, PIIndexException;

  /**
   * Remove a mapped field name (as performed by {@link #addFieldMap}).
   */
  public void removeFieldMap(String vdkFieldName)
          throws IOException, PIIndexException;

  public boolean isClosed();

  public void close()
          throws IOException, PIException;

  /**
   * Set topicsets to be searchable in routing/topic queries.
   */
  public void enableTopicsetSearch(String tpsetAlias)
          throws IOException, PIIndexException;

  /**
   * Set topicsets to be searchable in routing/topic queries.
   */
  public void enableTopicsetSearch(String tpsetAlias, boolean asPrimary)
          throws IOException, PIIndexException;

  /**
   * Set topicsets to not be searchable in routing/topic queries.
   */
  public void disableTopicsetSearch(String tpsetAlias)
          throws IOException, PIIndexException;

  /**
   * Create a taxonomy and train it for use by the concept tree parametric
   * bucketset. This is a convenience wrapper for the series of calls required
   * to (a) create the taxonomy; (b) set the taxonomy autosort properties (c)
   * train the taxonomy; (d) commit the changes to the index; and (e) optimize
   * the index.
   * <p>
   * Note that this both creates the taxonomy and open the taxonomy so calling
   * {@link #openTaxonomy} is not required after this call.
   * </p>
   *
   * @param taxonomyName  Name of the taxonomy
   * @param taxProperties Taxonomy properties which specify taxonomy, autosort
   *                      and training properties
   * @param trainingDocs  Corpus of documents used for training
   */
  public Taxonomy createConceptTree(String taxonomyName,
                                    TMProperties taxProperties,
                                    TMTrainingDocuments trainingDocs)
          throws IOException, TaxonomyExistsException, PIIndexException,
          TMException;

  /**
   * Create a taxonomy and train it for use by the concept tree parametric
   * bucketset. This is a convenience wrapper for the series of calls required
   * to (a) create the taxonomy; (b) set the taxonomy autosort properties (c)
   * train the taxonomy; (d) commit the changes to the index; and (e) optimize
   * the index. This call will use the already trained taxonomy properties
   * (specified in TMProperties) to train the taxonomy. The training path will
   * be searched in sub-directories as well with assumption that corresponding
   * sub-taxonomy within given taxonomy is already created.
   * <p>
   * Note that this both creates the taxonomy and open the taxonomy so calling
   * {@link #openTaxonomy} is not required after this call.
   * </p>
   *
   * @param taxonomyName Name of the taxonomy
   * @param props        Taxonomy properties which specify taxonomy, autosort
   *                     and training properties
   */
  public Taxonomy createConceptTree(String taxonomyName,
                                    TMProperties props)
          throws IOException, TaxonomyExistsException, PIIndexException,
          TMException;

  /**
   * catField, catDelim and hierDelim match by name the autosort field, category delimiter and
   * hierarchy delimiter of CategoryProperties. Unlike the create methods above, these two throw
   * RemoteException and PIException instead of IOException.
   */
  public TreeSet createTreesetFromMeta(String tsName, String catField, String catDelim, String hierDelim) throws RemoteException, PIException;

  /**
   * prefIgnore matches by name the autosort prefix-ignore property of CategoryProperties.
   */
  public TreeSet createTreesetFromPath(String tsName, String prefIgnore, boolean useUrl) throws RemoteException, PIException;
}
