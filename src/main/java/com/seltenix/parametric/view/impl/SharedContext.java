/*
 * Shares one search context and the current browse result handle among the enum views. setContext
 * replaces a null context with a new RemoteContext, so getSearchContext never returns null.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.context.Context;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.k2.para.PISearchHandle;

/**
 *
 * SharedContext
 * an instance of this object is meant to be shared with
 * the registered EnumView Objects.
 *
**/
public class SharedContext
{
   private Context searchCtx;
   private boolean verbose;
   /**
    * Public and written directly. EnumManager uses it as the search scope of each browse and nulls
    * it when a PI is unloaded.
    */
   public PISearchHandle resultHandle;
   private String currentSvr;

   public SharedContext( Context searchCtx )
   {
      currentSvr = "";
      setContext(searchCtx);

      verbose = false;
   }

   public void setContext( Context searchCtx )
   {
      if (searchCtx == null)
            this.searchCtx = new RemoteContext();
      else
            this.searchCtx = searchCtx;
   }

   public boolean isVerbose()
   {
      return verbose;
   }

   public void setVerbose(boolean v)
   {
      verbose=v;
   }

   /**
    * Returns null unless the context is a RemoteContext. In that case it builds a user from the
    * ticket's string form, or a default user when there is no ticket.
    */
   public K2User getK2User() {
      K2User usr = null;
      if (searchCtx instanceof RemoteContext) {
         Ticket ticket = ((RemoteContext)searchCtx).getTicket();
         if (ticket!=null)
            usr = new K2User(ticket.toString());
         else
            usr = new K2User();
      }
      return usr;
   }

   public Context getSearchContext()
   {
      return searchCtx;
   }
}
