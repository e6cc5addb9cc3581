/*
 * Renders each ComboItem of a ComboTreeBox as one label, indented by its tree level, with an
 * expand or collapse icon while the popup is open. Selected items show the name and description on
 * yellow. Other items show only the name, on a highlight background for kind 1, with gray text
 * when disabled. The single label instance is reconfigured and returned for every cell.
 */
package gr.norrinex.eslate.base.container;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

class TreeNodeRenderer	extends JLabel
						implements ListCellRenderer {

	static Color highlightColor;	// Color of highlighted caption

	static final Border lineBorder = new LineBorder(Color.black);
	static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

	/** Cached version of Tree.expandedIcon */
	static final Icon expandedIcon = (Icon)UIManager.get("Tree.expandedIcon");

	/** Cached version of Tree.collapsedIcon */
	static Icon collapsedIcon;

	/** Image for minus button */
	static Icon minusIcon;

	/** Image for plus button */
	static Icon plusIcon;

	/** Margin of items at consecutive levels, in pixels */
	public static final int OFFSET = 16;

	static {

		collapsedIcon = (Icon)UIManager.get("Tree.collapsedIcon");
		minusIcon = new ImageIcon(TreeNodeRenderer.class.getResource("images/javaComponentMinus.gif"));
		plusIcon = new ImageIcon(TreeNodeRenderer.class.getResource("images/javaComponentPlus.gif"));
		highlightColor = new Color(95, 201, 136);
		}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
		ComboItem listItem = (ComboItem) value;
		BeanNode node = (listItem != null) ? (BeanNode) listItem.node : null;
		Border border;

		if (listItem != null)
			{
			if (isSelected)
				{
				setBackground(Color.yellow);
				setForeground(Color.black);
				if (node.description!=null)
					setText(node.name + " " + node.description);
				else
					setText(node.name);
				list.setToolTipText(node.toString());
				}
			else
				{
				if (listItem.kind == 1)
					setBackground(highlightColor);
				else
					setBackground(UIManager.getColor("ComboBox.background"));
				if (listItem.disabled)
					setForeground(Color.lightGray);
				else
					setForeground(UIManager.getColor("ComboBox.foreground"));
				setText(node.name);
				}
			// Swing passes index -1 for the cell shown in the closed box, and while the popup is
			// open that cell gets no indent. Otherwise the indent is level times OFFSET, so level
			// 2 gives a 32-pixel left inset.
			if (index==-1 && listItem.comboBox.isPopupVisible())
				border = emptyBorder;
			else
				border = new EmptyBorder(0,  listItem.level()*OFFSET,  0,  0);

			setBorder(border);
			if (listItem.comboBox.isPopupVisible())
				{
				// Java-component nodes use the bundled plus and minus images, and other nodes use
				// the look-and-feel tree icons. The open icon needs a node that is expanded and
				// has children or a subtree.
				if (node.isExpanded() && (node.hasChildren || node.hasSubtree))
					if (node.isJavaComponent)
						setIcon(minusIcon);
					else
						setIcon(expandedIcon);
				else
					if (node.isJavaComponent)
						setIcon(plusIcon);
					else
						setIcon(collapsedIcon);
				}
			else
				setIcon(null);
			}
		else
			setText("");
		return this;
		}

	public TreeNodeRenderer()
		{
		// A JLabel that is not opaque paints no background, so the colors set for each cell would
		// not show.
		setOpaque(true);
		}

}
