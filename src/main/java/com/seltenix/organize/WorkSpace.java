package com.seltenix.organize;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VCollectionException;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.PI;

import java.rmi.RemoteException;

/**
 * A workspace on the index server, from which topicsets, PIs and
 * collections are opened.
 */
public interface WorkSpace
{
   /** @return the server's handle of the open workspace, null once closed */
   public String getHandle();

   /** Opens the topicset of this name, created when it does not exist. */
   public Topicset openTopicset(String name)
      throws RemoteException, TopicException;

   /** Opens the PI of this name, created over the collection when it does not exist. */
   public PI openPI(String piName, String collAlias)
      throws RemoteException, PIException;

   /** Opens the collection of this alias, created when it does not exist. */
   public VCollection openCollection(String collAlias)
      throws RemoteException, VCollectionException;

   /** Closes the workspace and what was opened from it. */
   public void close()
      throws RemoteException;
}
