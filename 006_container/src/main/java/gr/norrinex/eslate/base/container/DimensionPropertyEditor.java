package gr.norrinex.eslate.base.container;

import java.beans.PropertyEditorSupport;

import javax.swing.JSpinner;

/** The editor of Dimension properties (filled in by [desktop-properties]). */
public class DimensionPropertyEditor extends PropertyEditorSupport
{
  JSpinner widthSpinner=new JSpinner(), heightSpinner=new JSpinner();
}
