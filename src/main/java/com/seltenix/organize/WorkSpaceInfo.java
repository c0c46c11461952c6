/*
 * Read-only view of one workspace as the server lists it: name, owner, locale, times, status,
 * whether open or running, and progress.
 */
package com.seltenix.organize;

import java.util.Date;

/**
 * A workspace as the index server lists it.
 */
public interface WorkSpaceInfo
{
   public String getName();
   public String getOwner();
   public String getLocale();
   public Date getCreatedTime();
   public Date getLastModifiedTime();
   public short getStatus();
   public boolean isOpen();
   public boolean isRunning();
   public long getRunningTime();
   public short getPercentCompleted();
}
