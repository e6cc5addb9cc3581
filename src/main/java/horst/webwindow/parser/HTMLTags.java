/*
 * Builds one registry of HTML tag descriptors per instance and makes it searchable two ways: by
 * numeric id through an array and by lowercase name through a map. The field initializers create
 * every Tag with its HTMLDefs id and its breaks-flow, block and character flags; they run before
 * the constructor body, so the constructor can read them. The constructor then places each Tag at
 * the array slot equal to its id and registers most of them under their name. Getters hand out
 * these same instances on every call, never new ones, so attribute state set on a returned Tag is
 * visible to every later caller.
 */
package horst.webwindow.parser;

import java.util.HashMap;

/**
 * Defines all known HTML-Tags.
 */
public class HTMLTags implements TagGenerator {
  /**
   * Creates Tag objects and stores them in a map.
   */
  public HTMLTags() {
    // this tagArray is used to enumerate through all known tag-types
    // there are static id for accessing html-tag in tagArray
    tagArray[HTML.getID()]=HTML;
    // Each slot index comes from the tag's own getID(), so the order of these lines does not
    // matter, but every id must lie in 0..82 or the 83-slot array throws
    // ArrayIndexOutOfBoundsException.
    tagArray[BODY.getID()]=BODY;
    tagArray[TABLE.getID()]=TABLE;
    tagArray[TR.getID()]=TR;
    tagArray[TH.getID()]=TH;
    tagArray[TD.getID()]=TD;
    tagArray[P.getID()]=P;
    tagArray[BR.getID()]=BR;
    tagArray[HEAD.getID()]=HEAD;
    tagArray[PCDATA.getID()]=PCDATA;
    tagArray[A.getID()]=A;
    tagArray[IMG.getID()]=IMG;
    tagArray[CENTER.getID()]=CENTER;
    tagArray[TITLE.getID()]=TITLE;
    tagArray[H1.getID()]=H1;
    tagArray[H2.getID()]=H2;
    tagArray[H3.getID()]=H3;
    tagArray[H4.getID()]=H4;
    tagArray[H5.getID()]=H5;
    tagArray[H6.getID()]=H6;
    tagArray[HR.getID()]=HR;
    tagArray[BLOCKQUOTE.getID()]=BLOCKQUOTE;
    tagArray[UL.getID()]=UL;
    tagArray[OL.getID()]=OL;
    tagArray[DL.getID()]=DL;
    tagArray[DT.getID()]=DT;
    tagArray[DD.getID()]=DD;
    tagArray[LI.getID()]=LI;
    tagArray[PRE.getID()]=PRE;
    tagArray[DIV.getID()]=DIV;
    tagArray[INPUT.getID()]=INPUT;
    tagArray[SELECT.getID()]=SELECT;
    tagArray[TEXTAREA.getID()]=TEXTAREA;
    // The implied-paragraph id has no Tag object here, so a lookup by that id through
    // getTagArray() yields null and callers must handle it.
    tagArray[HTMLDefs.IMPLIED_PARAGRAPH]=null;
    tagArray[LAYER.getID()]=LAYER;
    tagArray[FRAMESET.getID()]=FRAMESET;
    tagArray[FRAME.getID()]=FRAME;
    tagArray[NOFRAMES.getID()]=NOFRAMES;
    tagArray[I.getID()]=I;
    tagArray[META.getID()]=META;
    tagArray[STRONG.getID()]=STRONG;
    tagArray[SMALL.getID()]=SMALL;
    tagArray[B.getID()]=B;
    tagArray[APPLET.getID()]=APPLET;
    tagArray[PARAM.getID()]=PARAM;
    tagArray[CAPTION.getID()]=CAPTION;
    tagArray[SPAN.getID()]=SPAN;
    tagArray[MAP.getID()]=MAP;
    tagArray[BIG.getID()]=BIG;
    tagArray[SCRIPT.getID()]=SCRIPT;
    tagArray[AREA.getID()]=AREA;
    tagArray[LINK.getID()]=LINK;
    tagArray[FONT.getID()]=FONT;
    tagArray[BASE.getID()]=BASE;
    tagArray[OPTION.getID()]=OPTION;
    tagArray[U.getID()]=U;
    tagArray[TT.getID()]=TT;
    tagArray[CODE.getID()]=CODE;
    tagArray[SUB.getID()]=SUB;
    tagArray[SUP.getID()]=SUP;
    tagArray[EM.getID()]=EM;
    tagArray[MENU.getID()]=MENU;
    tagArray[STYLE.getID()]=STYLE;
    tagArray[NOSCRIPT.getID()]=NOSCRIPT;
    tagArray[ADDRESS.getID()]=ADDRESS;
    tagArray[NOBR.getID()]=NOBR;
    tagArray[FORM.getID()]=FORM;
    tagArray[IFRAME.getID()]=IFRAME;
    tagArray[SAMP.getID()]=SAMP;
    tagArray[SPACER.getID()]=SPACER;
    tagArray[DOCTYPE.getID()]=DOCTYPE;
    tagArray[EMBED.getID()]=EMBED;
    tagArray[BASEFONT.getID()]=BASEFONT;
    tagArray[ABBR.getID()]=ABBR;
    tagArray[ACRONYM.getID()]=ACRONYM;
    tagArray[NOEMBED.getID()]=NOEMBED;
    tagArray[OBJECT.getID()]=OBJECT;
    tagArray[NOLAYER.getID()]=NOLAYER;
    tagArray[ILAYER.getID()]=ILAYER;
    tagArray[DIR.getID()]=DIR;
    tagArray[NOFRAME.getID()]=NOFRAME;
    tagArray[DOCROOT.getID()]=DOCROOT;
    // PCDATA, DOCROOT and NBSP get array slots but are not passed to storeTag below, so they can
    // be reached only by id, never by name.
    tagArray[NBSP.getID()]=NBSP;
    
    // Keys come from Tag.getName(), which asks HTMLDefs for the name of the id; if two tags
    // produced the same name, the later put would replace the earlier entry.
    storeTag(DOCTYPE);
    storeTag(HTML);
    storeTag(BODY);
    storeTag(TABLE);
    storeTag(TR);
    storeTag(TD);
    storeTag(TH);
    storeTag(P);
    storeTag(CENTER);
    storeTag(IMG);
    storeTag(BR);
    storeTag(LI);
    storeTag(H1);
    storeTag(H2);
    storeTag(H3);
    storeTag(H4);
    storeTag(H5);
    storeTag(H6);
    storeTag(UL);
    storeTag(OL);
    storeTag(HR);
    storeTag(I);
    storeTag(A);
    storeTag(HEAD);
    storeTag(TITLE);
    storeTag(META);
    storeTag(STRONG);
    storeTag(SMALL);
    storeTag(B);
    storeTag(INPUT);
    storeTag(PRE);
    storeTag(FRAME);
    storeTag(FRAMESET);
    storeTag(NOFRAMES);
    storeTag(NOFRAME);
    storeTag(IFRAME);
    storeTag(APPLET);
    storeTag(PARAM);
    storeTag(DL);
    storeTag(CAPTION);
    storeTag(MAP);
    storeTag(BLOCKQUOTE);
    storeTag(BIG);
    storeTag(AREA);
    storeTag(SCRIPT);
    storeTag(DIV);
    storeTag(LINK);
    storeTag(FONT);
    storeTag(BASEFONT);
    storeTag(BASE);
    storeTag(SELECT);
    storeTag(OPTION);
    storeTag(U);
    storeTag(DT);
    storeTag(DD);
    storeTag(CODE);
    storeTag(TT);
    storeTag(SUP);
    storeTag(SUB);
    storeTag(EM);
    storeTag(MENU);
    storeTag(STYLE);
    storeTag(NOSCRIPT);
    storeTag(ADDRESS);
    storeTag(NOBR);
    storeTag(FORM);
    storeTag(TEXTAREA);
    storeTag(SAMP);
    storeTag(SPACER);
    storeTag(SPAN);
    storeTag(EMBED);
    storeTag(NOEMBED);
    storeTag(ABBR);
    storeTag(ACRONYM);
    storeTag(LAYER);
    storeTag(NOLAYER);
    storeTag(ILAYER);
    storeTag(OBJECT);
    storeTag(DIR);
  }
  
  /**
   * Returns a Tag for a given name. The Tag is looked-up in a map.
   * When found the Tag's attributes are cleared.
   * @param name lookup Tag
   * @return          Tag for given HTML-name
   */
  public Tag getClearedTag(String name) {
    Tag tag;
    // The map is searched with the lowercased name, so "TD" and "td" both match, provided the
    // stored key is itself lowercase; a null name throws NullPointerException here.
    name = name.toLowerCase();
    // Unknown names return null without clearing anything. Because Tag keeps its attributes in one
    // static table, clearing here empties the attributes seen through every Tag object, not only
    // the one returned.
    if ( (tag = (Tag)tagMap.get(name)) != null) {
      tag.clearAttributes();
    }
    return tag;
  }

  /**
   * Returns a Tag for a given name. The Tag is looked-up in a map.
   * @param name lookup Tag
   * @return          Tag for given HTML-name
   */
  public Tag getTag(String name) {
    Tag tag;
    // Same case folding as getClearedTag, but attributes left by earlier parsing stay in place.
    name = name.toLowerCase();
    tag = (Tag)tagMap.get(name);
    return tag;
  }

  /**
   * Gives direct access to all Tag objects by Tag ID.
   * @return    Tag[]
   */
  public Tag[] getTagArray() {
    // The field itself is returned, so writing into the array changes what later id lookups in
    // this registry return.
    return tagArray;
  }

  /**
   * Stores a Tag in the Tag map.
   * @param tag Tag
   */
  public void storeTag(Tag tag) {
    // Replaces any Tag already stored under the same name; this is a public method, so callers can
    // add or override entries after construction.
    tagMap.put(tag.getName(),tag);
  }

  public final Tag HTML = new Tag(HTMLDefs.HTML, true, true);
  public final Tag BODY = new Tag(HTMLDefs.BODY, true, true);
  public final Tag TABLE = new Tag(HTMLDefs.TABLE, true, true);
  public final Tag TD = new Tag(HTMLDefs.TD, true, true);
  public final Tag TH = new Tag(HTMLDefs.TH, true, true);
  public final Tag TR = new Tag(HTMLDefs.TR, true, true);
  public final Tag P = new Tag(HTMLDefs.P, true, true);
  public final Tag CENTER = new Tag(HTMLDefs.CENTER, true, true);
  public final Tag IMG = new Tag(HTMLDefs.IMG);
  public final Tag DOCTYPE = new Tag(HTMLDefs.DOCTYPE);
  /**
   * BR, HR, META, LINK and BASE break the flow but are not block tags.
   */
  public final Tag BR = new Tag(HTMLDefs.BR, true, false);
  public final Tag LI = new Tag(HTMLDefs.LI, true, true);
  public final Tag H1 = new Tag(HTMLDefs.H1, true, true, true);
  public final Tag H2 = new Tag(HTMLDefs.H2, true, true, true);
  public final Tag H3 = new Tag(HTMLDefs.H3, true, true, true);
  public final Tag H4 = new Tag(HTMLDefs.H4, true, true, true);
  public final Tag H5 = new Tag(HTMLDefs.H5, true, true, true);
  public final Tag H6 = new Tag(HTMLDefs.H6, true, true, true);
  public final Tag UL = new Tag(HTMLDefs.UL, true, true);
  public final Tag DIR = new Tag(HTMLDefs.DIR, true, true);
  public final Tag OL = new Tag(HTMLDefs.OL, true, true);
  public final Tag HR = new Tag(HTMLDefs.HR, true, false);
  /**
   * Inline formatting tags such as I, A, STRONG and B do not break the flow yet are flagged as
   * block and character tags.
   */
  public final Tag I = new Tag(HTMLDefs.I, false, true, true);
  public final Tag A = new Tag(HTMLDefs.A, false, true, true);
  public final Tag HEAD = new Tag(HTMLDefs.HEAD, true, true);
  public final Tag TITLE = new Tag(HTMLDefs.TITLE, true, true);
  public final Tag META = new Tag(HTMLDefs.META, true, false);
  public final Tag STRONG = new Tag(HTMLDefs.STRONG, false, true, true);
  public final Tag EM = new Tag(HTMLDefs.EM, false, true, true);
  public final Tag SMALL = new Tag(HTMLDefs.SMALL, false, true, true);
  public final Tag B = new Tag(HTMLDefs.B, false, true, true);
  /**
   * INPUT is given both flags false explicitly, which equals the single-argument form used for
   * IMG.
   */
  public final Tag INPUT = new Tag(HTMLDefs.INPUT, false, false);
  public final Tag PRE = new Tag(HTMLDefs.PRE, true, true, true);
  public final Tag FRAME = new Tag(HTMLDefs.FRAME);
  public final Tag FRAMESET = new Tag(HTMLDefs.FRAMESET, true, true);
  public final Tag NOFRAMES = new Tag(HTMLDefs.NOFRAMES, true, true);
  public final Tag NOFRAME = new Tag(HTMLDefs.NOFRAME, true, true);
  public final Tag IFRAME = new Tag(HTMLDefs.IFRAME, true, true);
  public final Tag APPLET = new Tag(HTMLDefs.APPLET, true, true);
  public final Tag DL = new Tag(HTMLDefs.DL, true, true);
  public final Tag PARAM = new Tag(HTMLDefs.PARAM);
  public final Tag CAPTION = new Tag(HTMLDefs.CAPTION, true, true);
  public final Tag MAP = new Tag(HTMLDefs.MAP, true, true);
  public final Tag BLOCKQUOTE = new Tag(HTMLDefs.BLOCKQUOTE, true, true);
  public final Tag BIG = new Tag(HTMLDefs.BIG, false, true, true);
  public final Tag SCRIPT = new Tag(HTMLDefs.SCRIPT, true, true);
  public final Tag AREA = new Tag(HTMLDefs.AREA);
  public final Tag DIV = new Tag(HTMLDefs.DIV, true, true);
  public final Tag LINK = new Tag(HTMLDefs.LINK, true, false);
  public final Tag FONT = new Tag(HTMLDefs.FONT, false, true, true);
  public final Tag BASEFONT = new Tag(HTMLDefs.BASEFONT);
  public final Tag BASE = new Tag(HTMLDefs.BASE, true, false);
  public final Tag SELECT = new Tag(HTMLDefs.SELECT, true, true);
  public final Tag OPTION = new Tag(HTMLDefs.OPTION, false, true);
  /**
   * U, TEXTAREA, SAMP, SPACER and EMBED use the id-only constructor, so all three flags are false
   * even though TEXTAREA and SPACER are block-like in HTML.
   */
  public final Tag U= new Tag(HTMLDefs.U);
  public final Tag DT = new Tag(HTMLDefs.DT, true, true);
  public final Tag DD = new Tag(HTMLDefs.DD, true, true);
  /**
   * TT, CODE and SPAN use the three-argument form, so characterTag stays false, unlike SUB and SUP
   * which pass it as true.
   */
  public final Tag TT = new Tag(HTMLDefs.TT, false, true);
  public final Tag CODE = new Tag(HTMLDefs.CODE, false, true);
  public final Tag SPAN = new Tag(HTMLDefs.SPAN, false, true);
  public final Tag SUB = new Tag(HTMLDefs.SUB, false, true, true);
  public final Tag SUP = new Tag(HTMLDefs.SUP, false, true, true);
  public final Tag MENU = new Tag(HTMLDefs.MENU, true, true);
  public final Tag STYLE = new Tag(HTMLDefs.STYLE, true, true);
  public final Tag NOSCRIPT = new Tag(HTMLDefs.NOSCRIPT, true, true);
  public final Tag ADDRESS = new Tag(HTMLDefs.ADDRESS, true, true, true);
  public final Tag NOBR = new Tag(HTMLDefs.NOBR, false, true);
  public final Tag FORM = new Tag(HTMLDefs.FORM, true, true);
  public final Tag TEXTAREA = new Tag(HTMLDefs.TEXTAREA);
  public final Tag SAMP = new Tag(HTMLDefs.SAMP);
  public final Tag SPACER = new Tag(HTMLDefs.SPACER);
  public final Tag EMBED = new Tag(HTMLDefs.EMBED);
  public final Tag NOEMBED = new Tag(HTMLDefs.NOEMBED, false, true);
  public final Tag LAYER = new Tag(HTMLDefs.LAYER, false, true);
  public final Tag NOLAYER = new Tag(HTMLDefs.NOLAYER, false, true);
  public final Tag ILAYER = new Tag(HTMLDefs.ILAYER, false, true);
  public final Tag OBJECT = new Tag(HTMLDefs.OBJECT, false, true);
  public final Tag ABBR = new Tag(HTMLDefs.ABBR, false, false);
  public final Tag ACRONYM = new Tag(HTMLDefs.ACRONYM, false, false);
  /**
   * These three entries have no name-map entry and exist only for id-based access through the
   * array.
   */
  public final Tag PCDATA =  new Tag(HTMLDefs.PCDATA, false, false);
  public final Tag DOCROOT =  new Tag(HTMLDefs.DOCROOT, false, false);
  public final Tag NBSP =  new Tag(HTMLDefs.NBSP, false, false);
  
  /**
   * Raw map from lowercase tag name to the single Tag instance for it; getters cast the value back
   * to Tag.
   */
  private HashMap tagMap = new HashMap();
  /**
   * Fixed size of 83, so the highest HTMLDefs id in use must be at most 82; adding a new tag id
   * beyond that requires enlarging this array.
   */
  private Tag tagArray [] = new Tag[83];
}
