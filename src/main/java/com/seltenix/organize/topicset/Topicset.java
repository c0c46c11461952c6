/*
 * Declares what can be done with a topicset opened from a workspace: list, find, create and remove
 * topics, import and export OTL files, index into collections, build VQL trees, and commit, purge
 * and close. Topics can be created from a query, from LRC training documents, from categories,
 * from metadata or from paths. The plural and Recursive forms return arrays of topics. Most
 * methods declare TopicException, whose only constructor takes the server code.
 */
package com.seltenix.organize.topicset;

import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.parametric.entity.Category;
import com.seltenix.search.query.Query;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

/**
 * A topicset opened from a workspace.
 */
public interface Topicset
{
   public boolean isClosed();

   public WorkSpace getParentWorkSpace();

   public String getName();

   public boolean isEncrypted();

   public String[] getTopics() throws IOException, TopicException;

   /**
    * The only checked topic error this method declares is TopicNotFoundException, so other
    * TopicException cases cannot come out of it as checked exceptions.
    */
   public Topic findTopic(String name) throws IOException, TopicNotFoundException;

   public Topic createTopic(String topicName, Query query)
      throws IOException, TopicException;

   /**
    * LRCException is a VerityException beside TopicException, not a subtype of it, so catching
    * TopicException alone does not cover training errors.
    */
   public Topic createTopic(String name, LRCProperties props,
      LRCTrainingDocuments docs) throws IOException, TopicException,
      LRCException;

   public Topic[] createTopics(LRCProperties props, Category[] cats)
      throws IOException, TopicException, LRCException;

   public Topic[] createTopicsRecursive(LRCProperties props, Category cat)
      throws IOException, TopicException, LRCException;

   public Topic createTopicFromCW(Category c) throws IOException, TopicException;

   public Topic[] createTopicsFromCWRecursive(Category c) throws IOException,
      TopicException;

   /**
    * These declare RemoteException rather than IOException; since RemoteException extends
    * IOException, a caller's IOException catch still covers them.
    */
   public Topic[] createTopicsFromMeta(LRCProperties props, String[] cats,
      String metaTag, String catDelimTags, String hierDelimMetaVals)
      throws RemoteException, TopicException;

   public Topic[] createTopicsFromMetaRecursive(LRCProperties props,
      String cat, String metaTag, String catDelimTags,
      String hierDelimMetaVals) throws RemoteException, TopicException;

   public Topic[] createTopicsFromPath(LRCProperties props, String[] cats,
      String ignorePathPrefix, boolean isURL) throws RemoteException,
      TopicException;

   public Topic[] createTopicsFromPathRecursive(LRCProperties props, String cat,
      String ignorePathPrefix, boolean isURL) throws RemoteException,
      TopicException;

   /**
    * TopicNotFoundException extends TopicException, so it must be caught before TopicException, or
    * the compiler rejects the later catch as unreachable.
    */
   public void removeTopic(String name) throws IOException,
      TopicNotFoundException, TopicException;

   public void importOTL(File otlFile, boolean append, boolean invert,
      boolean ignoreError, File keyFile) throws IOException, TopicException;

   public void importOTL(File f, File keyFile) throws IOException,
      TopicException;

   public void importOTL(File f) throws IOException, TopicException;

   public void exportOTL(File otlFile, boolean encrypt) throws IOException,
      TopicException;

   public void index(String[] collections) throws IOException, TopicException;

   /**
    * Declares VQLTreeException instead of TopicException, so tree-building errors need their own
    * catch.
    */
   public VQLTreeNode constructVQLTree(Query query, String[] tpsets,
      boolean isTopicsExpansionRequired) throws RemoteException,
      VQLTreeException;

   public void commit() throws IOException, TopicException;

   public void purge() throws IOException, TopicException;

   public void close() throws IOException, TopicException;
}
