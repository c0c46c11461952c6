/*
 * Read-only view of an index server: alias, description, two thread counts, and its workspaces by
 * name.
 */
package com.seltenix.organize;

/**
 * The index server and its workspaces.
 */
public interface IndexServerInfo
{
   public WorkSpaceInfo getWorkSpaceInfo(String wsName);
   public String[] getWorkSpaceNames();
   public String getAlias();
   public String getDescription();
   public int getSynchronousThreadCount();
   public int getASynchronousThreadCount();
}
