/*
 * Argument for repository authentication. sendViaXmit writes the locale, the character set, a
 * short of 1, the encryption flag as an int, the repository, and one credentials array that holds
 * all required credentials followed by all optional ones. getMethod and getTicketSpec return fixed
 * values, and the character set is kept private behind getCharSet and setCharSet.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2AuthRepositoryArg extends com.seltenix.rpc.transport.k2.K2RPCArg
  implements Internationalizable
{

  private String _charSet;
  public String _locale;
  public K2Repository _repository;
  /**
   * On by default; it sets both the int flag written to the stream and the encryption setting on
   * the credentials array.
   */
  public boolean _encryptionOn = true;
  public K2Credential _required[];
  public K2Credential _optional[];

  public K2AuthRepositoryArg()
  {
  }

  public void sendViaXmit(XmitOutputStream xmitOutputStream)
  	throws IOException, StreamException
  {
    xmitOutputStream.writeString(_locale);
    xmitOutputStream.writeString(_charSet);
    xmitOutputStream.writeShort((short) 1);
    xmitOutputStream.writeInt(_encryptionOn ? 1 : 0);
    // A null repository is sent as a new default K2Repository.
    xmitOutputStream.writeObject(_repository != null ? _repository : new K2Repository());
    K2CredentialsArray credentialsArray = new K2CredentialsArray();
    credentialsArray.enableEncryption(_encryptionOn);
    // Null credential lists are replaced with empty arrays in the fields themselves, so sending
    // changes this object.
    if(_required == null)
      _required = new K2Credential[0];
    if(_optional == null)
      _optional = new K2Credential[0];
    // Required credentials come first: with two required and one optional, the array has length 3
    // and the optional credential sits at index 2.
    K2Credential allCredentials[] = new K2Credential[_required.length + _optional.length];
    System.arraycopy(_required, 0, allCredentials, 0, _required.length);
    System.arraycopy(_optional, 0, allCredentials, _required.length, _optional.length);
    K2Credentials credentials = new K2Credentials(allCredentials);
    credentialsArray.addElement(credentials);
    xmitOutputStream.writeObject(credentialsArray);
  }

  public String getMethod()
  {
    return "548";
  }

  public short getTicketSpec()
  {
    return 1;
  }

  public String getCharSet()
  {
    return _charSet;
  }

  public void setCharSet(String s)
  {
    _charSet = s;
  }
}
