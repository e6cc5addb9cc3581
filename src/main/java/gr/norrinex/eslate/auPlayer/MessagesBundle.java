/*
 * Supplies the player's default strings by key; AUPlayer takes the name of its sound input pin
 * from the "pin" entry.
 */
package gr.norrinex.eslate.auPlayer;

import java.util.ListResourceBundle;

/**
 * Default resource bundle
 *
 */
public class MessagesBundle extends ListResourceBundle
{
	public Object[][] getContents(){return contents;}
	
	
  /**
   * Not part of contents, so getString cannot reach these lines.
   */
  static final String[] info ={"AU Music Player component v1.1","\nPart of the Avakeeo environment of educational components","Copyright 1999 Sample Labs","\nAuthor: Alex Sample"};

  static final Object contents[][] ={
    {"componame","AU Music Player"},
    {"pin","Sound"},
  };
}
