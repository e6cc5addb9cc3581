/*
 * Shows the dialog's site data as a four-column table: site name, site URL, common directory and
 * an editable availability flag. Each cell walks its own map's key enumeration to the row's
 * position, so rows stay aligned only while the maps enumerate the same keys in the same order.
 * The row count comes from the site URL map.
 */
package gr.norrinex.eslate.base.container;

import java.util.Enumeration;

import javax.swing.table.AbstractTableModel;

class ContainerSettingsTableModel extends AbstractTableModel {
	final ContainerSettingsDialog containerSettingsDialog;
	ContainerSettingsTableModel(ContainerSettingsDialog containerSettingsDialog) {
		this.containerSettingsDialog = containerSettingsDialog;
	}

	/**
	 * Stores the value under the row's key in the availability map; a row beyond its keys is
	 * ignored.
	 */
	public void setValueAt(Object value, int row, int col) {
		//Only the availability (4th column) can be edited

		if (col == 3) {
			Enumeration e = containerSettingsDialog.siteAvailability.keys();
			int count = 0;

			// Skips row keys. For example, row 2 skips two keys and uses the third.
			while (e.hasMoreElements() == true && count < row) {
				e.nextElement();
				count++;
			}

			if (e.hasMoreElements() == true)
				containerSettingsDialog.siteAvailability.put(e.nextElement(),
						value);
		}
	}

	public boolean isCellEditable(int row, int col) {
		if (col == 3)
			return true;
		else
			return false;
	}

	/**
	 * Reporting Boolean for column 3 lets the table render and edit that cell as a check box.
	 */
	public Class getColumnClass(int col) {
		if (col == 3)
			return Boolean.class;
		else
			return String.class;
	}

	/**
	 * Any column past 2 gets the availability header.
	 */
	public String getColumnName(int col) {
		if (col == 0)
			return containerSettingsDialog.bundle
					.getString("SiteNameColumn");
		else if (col == 1)
			return containerSettingsDialog.bundle
					.getString("WebSiteColumn");
		else if (col == 2)
			return containerSettingsDialog.bundle
					.getString("CommonDirColumn");
		else
			return containerSettingsDialog.bundle
					.getString("SiteAvailabilityColumn");
	}

	/**
	 * Column 0 returns the row's key itself; the other columns return the value stored under that
	 * key, or null when the row runs past the map's end.
	 */
	public Object getValueAt(int row, int col) {
		if (col == 0) {
			Enumeration e = containerSettingsDialog.siteUrls
					.keys();
			int count = 0;

			while (e.hasMoreElements() == true && count < row) {
				e.nextElement();
				count++;
			}

			if (e.hasMoreElements() == true)
				return e.nextElement();
			else
				return null;
		} else if (col == 1) {
			Enumeration e = containerSettingsDialog.siteUrls
					.keys();
			int count = 0;

			while (e.hasMoreElements() == true && count < row) {
				e.nextElement();
				count++;
			}

			if (e.hasMoreElements() == true)
				return containerSettingsDialog.siteUrls
						.get(e.nextElement());
			else
				return null;
		} else if (col == 2) {
			Enumeration e = containerSettingsDialog.commonDirs
					.keys();
			int count = 0;

			while (e.hasMoreElements() == true && count < row) {
				e.nextElement();
				count++;
			}

			if (e.hasMoreElements() == true)
				return containerSettingsDialog.commonDirs
						.get(e.nextElement());
			else
				return null;
		} else {
			Enumeration e = containerSettingsDialog.siteAvailability
					.keys();
			int count = 0;

			while (e.hasMoreElements() == true && count < row) {
				e.nextElement();
				count++;
			}

			if (e.hasMoreElements() == true)
				return containerSettingsDialog.siteAvailability
						.get(e.nextElement());
			else
				return null;
		}
	}

	/**
	 * A null site URL map yields an empty table.
	 */
	public int getRowCount() {
		if (containerSettingsDialog.siteUrls != null)
			return containerSettingsDialog.siteUrls.size();
		else
			return 0;
	}

	public int getColumnCount() {
		return 4;
	}
}
