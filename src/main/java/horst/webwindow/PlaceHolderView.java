package horst.webwindow;

/**
  * This view is a 'dummy-view' used to contain nested views
  */

public class PlaceHolderView extends ContainerView
{ 
	public PlaceHolderView(Element elem, View par, Document doc, TextAtts atts, HTMLPane pane)
	{
		super(elem, par, doc, atts, pane);
	}

	protected boolean isPlaceHolderView()
	{
		return true;
	}

	/**
	 * Searches childLines in order and returns the first non-null match from any nested view, or null if
	 * none matches.
	 */
	protected View modelToView(int index)
	{
		for (int i=0;i<childLines.length;i++)
		{
			View[] views = childLines[i].getViews();
	
			for (int j=0;j<views.length;j++)
			{
				View v = views[j].modelToView(index);

				if (v != null){
					return v;
				}
			}
		}
		
		return null;
	}
}
