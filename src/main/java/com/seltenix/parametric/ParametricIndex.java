package com.seltenix.parametric;

/**
 ** Parametric Index interface. This interface will be used to fetch
 ** general information about a Parametric Index.
 **/
public interface ParametricIndex {

    /**
     ** Get the name of the PI
     **/
    public String getName();


    /**
     ** Get the description of the PI
     **/
    public String getDescription();


    /**
     ** Get the state of the PI
     **/
    public short  getState();


    /**
     ** Get the time of the last update
     **/
    public String getLastUpdate();


    /**
     ** Get the max num of threads used for construction/update
     **/
    public short  getNumThreads();


    /**
     ** Get the character set name
     **/
    public String getCharSet();


    /**
     ** Get the locale name
     **/
    public String getLocale();


    /**
     ** Get the path of the PI
     **/
    public String getPath();


    /**
     ** Set the PI's online status.
     **/
    public void   setOnline(boolean b);


    /**
     ** Get the PI's online status.
     **/
    public boolean isOnline();


    /**
     ** Get the alias of the collection on which the PI is built
     **/
    public String getCollAlias();


    /**
     ** Get the local path of the collection on which the PI is built
     **/
    public String getCollPath();


    /**
     ** Get the alias of the tree with which the PI is built
     **/
    public String getTreeAlias();


    /**
     ** Get the local path of the tree with which the PI is built
     **/
    public String getTreePath();


    /**
     ** Get the fixed collection field names used to begin construction/update
     **/
    public String[] getDefinedFields();


    /**
     ** Get the directory path for the PI
     **/
    public String getParaPath();

}
