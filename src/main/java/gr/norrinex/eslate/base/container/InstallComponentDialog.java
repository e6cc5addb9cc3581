package gr.norrinex.eslate.base.container;

import com.thwt.layout.Anchor;
import com.thwt.layout.CoreLayoutConstraint;
import com.thwt.layout.LayoutConstraint;
import com.thwt.layout.SmartLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * A dialog that asks the user for the name and class of a component to install.
 */

class InstallComponentDialog extends JDialog
	{
	JPanel contentPanel;
	JButton cancelButton;
	JButton okButton;
	JTextField classNameField;
	JTextField componentNameField;
	JLabel classLabel;
	JLabel componentNameLabel;

	/**
	 * Starts as DIALOG_CANCELLED, so a dialog closed without OK reports cancellation unless
	 * something sets it.
	 */
	protected int returnCode;
	private boolean greekLocale;
	protected Font labelFont = new Font("Helvetica",Font.PLAIN,12);

	ResourceBundle bundle;
	Locale dialogLocale;

	public static final int DIALOG_OK = 0;
	public static final int DIALOG_CANCELLED = 1;

	/**
	 * Set whether the 'Ok' button should be enabled or not.
	 */

	public void setOKButtonStatus()
		{
		String componentName = componentNameField.getText(),
				className = classNameField.getText();

		// Both names are required, and whitespace-only text counts as empty.
		if (componentName.trim().length() > 0 && className.trim().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
		}

	/**
	 * @return int One of DIALOG_OK, DIALOG_CANCELLED
	 */

	public int getReturnCode()
		{
		return (returnCode);
		}

	/**
	 * Return the class name of the component as captured by the dialog.
	 * @return String The class name of the component.
	 */

	public String getClassName()
		{
		return classNameField.getText();
		}

	/**
	 * Set the class name string initially displayed by the dialog.
	 */

	public void setClassName(String className)
		{
		// Setting text fires no key events, so the key listeners do not run and the OK state is
		// recomputed here.
		classNameField.setText(className);
		setOKButtonStatus();
		}

	/**
	 * Return the human-readable 'friendly' name of the component as captured by the dialog.
	 * @return String The 'friendly' class name of the component.
	 */

	public String getComponentName()
		{
		return componentNameField.getText();
		}

	/**
	 * Set the 'friendly' name of the component to be initially displayed
	 * by the dialog.
	 */

	public void setComponentName(String componentName)
		{
		componentNameField.setText(componentName);
		setOKButtonStatus();
		}

	/**
	 * Place the dialog on the center of the container (if the container is visible), or on
	 * the center of the screen, and show it.
	 * @param container The container to place the dialog on. A value of <tt>null</tt>
	 * causes the dialog to be placed on the center of the screen.
	 */

	public void showDialog(Component container)
		{
		Rectangle containerBounds;

		// The size is set first because the centering below reads getSize.
		setSize(380, 125);
		setResizable(true);
		this.componentNameField.requestFocus();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// getLocationOnScreen needs the container on screen, so an absent or hidden container
		// falls back to centering on the screen.
		if (container==null || !container.isVisible())
			{
			int x = screenSize.width/2 - this.getSize().width/2;
			int y = screenSize.height/2 - this.getSize().height/2;
			setLocation(x, y);
			}
		else
			{
			containerBounds = container.getBounds();
			Point containerLocation = container.getLocationOnScreen();
			// The dialog is centered on the container, then clamped to the screen. A container at
			// x 1800 and width 400 on a 1920 screen gives 1810, which is pulled back to 1920 - 380
			// = 1540.
			int x = containerLocation.x + containerBounds.width/2 - this.getSize().width/2;
			int y = containerLocation.y + containerBounds.height/2 - this.getSize().height/2;
			if (x + this.getSize().width > screenSize.width)
				x = screenSize.width - this.getSize().width;
			if (y + this.getSize().height > screenSize.height)
				y = screenSize.height - this.getSize().height;
			// Clamping to 0 comes last, so a dialog larger than the screen keeps its top-left
			// corner visible.
			if (x < 0) x = 0;
			if (y < 0) y = 0;
			setLocation(x, y);
			}
		// Enter triggers OK while the OK button is enabled.
		getRootPane().setDefaultButton(okButton);
		this.componentNameField.requestFocus();
		// The dialog is modal, so show blocks until it is closed, and returnCode is read
		// afterwards.
		this.show();
		}

	/**
	 * Construct a new InstallComponentDialog.
	 */

	public InstallComponentDialog()
		{
		// A new, never-shown JFrame is the owner of this modal dialog.
		super(new JFrame(), true);
		greekLocale = false;
		// The ancestor lookup below finds that owner frame, whose icon the dialog uses, and sets
		// it to the logo.
		returnCode = DIALOG_CANCELLED;

		((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this)).setIconImage(ESlateContainer.ESLATE_LOGO.getImage());
		dialogLocale = Locale.getDefault();
		bundle =
		ResourceBundle.getBundle(
			"gr.norrinex.eslate.base.container.InstallComponentDialogBundle",
			dialogLocale);
		// Greek is detected by which bundle class was loaded, not by the locale. Only then are the
		// labels, fields and buttons given labelFont.
		if (bundle
			.getClass()
			.getName()
			.equals("gr.norrinex.eslate.base.container.InstallComponentDialogBundle_el_GR"))
			greekLocale = true;
		setTitle(bundle.getString("DialogTitle"));

		componentNameLabel = new JLabel(bundle.getString("Name"));
		componentNameField = new JTextField();
		classLabel = new JLabel(bundle.getString("Class"));
		classNameField = new JTextField();

		if (greekLocale)
			{
			componentNameLabel.setFont(labelFont);
			componentNameField.setFont(labelFont);
			classLabel.setFont(labelFont);
			classNameField.setFont(labelFont);
			}

		// Both labels share one font, so one metrics object measures both. labelWidth is the wider of the
		// two widths, giving both labels the same width so the fields line up.
		FontMetrics metrics = getToolkit().getFontMetrics(componentNameLabel.getFont());
		int labelWidth = 0,
			width =
				metrics.stringWidth(componentNameLabel.getText());

		labelWidth = width;

		width =
			metrics.stringWidth(classLabel.getText());
		if (width > labelWidth)
			labelWidth = width;

		// Each row is 23 pixels high and rows are 5 pixels apart. Fields sit 3 pixels right of
		// their labels and stretch to the right edge.
		CoreLayoutConstraint nameLabelConstraint = new LayoutConstraint();
		nameLabelConstraint.anchorToContainerTop(0);
		nameLabelConstraint.anchorToContainerLeft(0);
		nameLabelConstraint.setFixedWidth(labelWidth);
		nameLabelConstraint.setFixedHeight(23);
		CoreLayoutConstraint nameFieldConstraint = new LayoutConstraint();
		nameFieldConstraint.anchorToContainerTop(0);
		nameFieldConstraint.anchorToContainerRight(0);
		nameFieldConstraint.anchorToRightOf(componentNameLabel, 3);
		nameFieldConstraint.setFixedHeight(23);
		CoreLayoutConstraint classLabelConstraint = new LayoutConstraint();
		classLabelConstraint.anchorToContainerLeft(0);
		classLabelConstraint.setFixedHeight(23);
		classLabelConstraint.setFixedWidth(labelWidth);
		classLabelConstraint.anchorToBottomOf(componentNameLabel, 5);
		CoreLayoutConstraint classFieldConstraint = new LayoutConstraint();
		classFieldConstraint.anchorToContainerRight(0);
		classFieldConstraint.anchorToRightOf(classLabel, 3);
		classFieldConstraint.setFixedHeight(23);
		classFieldConstraint.anchorToBottomOf(componentNameField, 5);

		Color textColor = new Color(0, 0, 128);
		Insets margin = new Insets(0, 0, 0, 0);

		okButton = new JButton(bundle.getString("OK"));

		cancelButton = new JButton(bundle.getString("Cancel"));

		if (greekLocale)
			{
			okButton.setFont(labelFont);
			cancelButton.setFont(labelFont);
			}
		okButton.setForeground(textColor);
		okButton.setMargin(margin);
		cancelButton.setForeground(textColor);
		cancelButton.setMargin(margin);

		CoreLayoutConstraint okConstraint = new LayoutConstraint(); // okButton
		okConstraint.addAnchor(new Anchor(Anchor.Container, Anchor.CENTER_X, Anchor.LEFT, Anchor.RIGHT, 5));
		// Both buttons sit 10 pixels below the class field, and cancel copies OK's 90 by 25 size.
		okConstraint.anchorToBottomOf(classNameField, 10);
		okConstraint.setFixedHeight(25);
		okConstraint.setFixedWidth(90);

		CoreLayoutConstraint cancelConstraint = new LayoutConstraint(); // cancelButton
		cancelConstraint.sameWidthAs(okButton);
		cancelConstraint.sameHeightAs(okButton);
		cancelConstraint.anchorToBottomOf(classNameField, 10);
		cancelConstraint.addAnchor(new Anchor(Anchor.Container, Anchor.CENTER_X, Anchor.RIGHT, Anchor.LEFT, 5));

		contentPanel = new JPanel(true);

		contentPanel.setLayout(new SmartLayout());
		contentPanel.add(componentNameLabel, nameLabelConstraint);
		contentPanel.add(componentNameField, nameFieldConstraint);
		contentPanel.add(classLabel, classLabelConstraint);
		contentPanel.add(classNameField, classFieldConstraint);
		contentPanel.add(okButton, okConstraint);
		contentPanel.add(cancelButton, cancelConstraint);
		contentPanel.setBorder(new EmptyBorder(5, 2, 5, 2));
		getContentPane().add(contentPanel);

		componentNameField.addKeyListener(new ComponentNameKeyListener(this));
		classNameField.addKeyListener(new ClassNameKeyListener(this));
		okButton.addActionListener(new OkButtonListener(this));
		cancelButton.addActionListener(new CancelButtonListener(this));
		// OK starts disabled because both fields start empty.
		okButton.setEnabled(false);
		componentNameField.requestFocus();

		// Escape is bound on both press and release for the whole window.
		getRootPane().registerKeyboardAction(
				new DialogCancelAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(
				new DialogCancelReleaseAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		}

	}
