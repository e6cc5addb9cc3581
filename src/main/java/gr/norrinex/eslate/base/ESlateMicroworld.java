package gr.norrinex.eslate.base;

import java.net.URL;

/**
 * The microworld that hosts a set of components; their file names are relative to its document
 * base.
 */
public class ESlateMicroworld
{
  /**
   * Set once at construction. No setter changes it.
   */
  private URL documentBase;

  public ESlateMicroworld(URL documentBase)
  {this.documentBase=documentBase;}

  /** Returns the URL the microworld's file names are relative to. */
  public URL getDocumentBase(){return documentBase;}
}
