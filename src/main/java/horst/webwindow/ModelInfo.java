/*
 * Captures a view with its href and target at construction and answers link and image-map
 * questions about it. After dereference the public queries return null or false.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLDefs;

/**
  * This class represents the current 'model' used by a view-element
  */


public class ModelInfo
{
	public ModelInfo(View view)
	{
		this.view = view;
		href = view.m_href;
		target = view.m_target;
	}

	void dereference()
	{
		view = null;
	}

	public String getMapName()
	{					
		if (view != null){
			// The view is cast to ImageView to read its usemap attribute.
			return (String) ((ImageView)view).m_atts.get("usemap"); 
		}
		
		return null;		
	}

	public boolean isImageMap()
	{			
		if (view != null && view.getElementType() == HTMLDefs.IMG)
		{
			ImageView imgView = (ImageView) view;

		 return (imgView.m_atts.containsKey("ismap") == true ||
		 imgView.m_atts.containsKey("usemap") == true);
		}
		
		return false;		
	}

	boolean usesImageMap(Element elem)
	{
		if (elem.getType() == HTMLDefs.IMG)
		{
			if (elem.isAttributeDefined("usemap") == true){
				// A usemap image counts as a link only when an href was captured at construction.
				return (href != null);
			}
		}

		return false;
	}

	public boolean isLink()
	{		
		if (view != null)
		{
			Element e = view.getElement();

			if (e != null)
			{	
				if (e.isAttributeDefined("href") == true ||
						usesImageMap(e) == true){
					return true;
				}
			}

			// Falls back to the view's current href, not the copy taken at construction.
			return (view.m_href != null);
		}
		
		return false;
	}
	
  View view = null;
	String href = null;
	String target = null;
}
