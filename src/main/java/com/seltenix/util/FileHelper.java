package com.seltenix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper
{

  /**
   * convience function to consistently create new zero length files
   */
  public static void createNewFile( File inFile )
    throws IOException
  {
    // Opening the stream creates the file, or truncates an existing one to zero length.
    FileOutputStream outS = new FileOutputStream( inFile );
    outS.flush();
    outS.close();
  }

}
