/*
 * Component that draws a titled border around itself when given a title; a null title gives no
 * border.
 */
package prirora.swing.helium;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class TitledGroup extends JComponent
{

	public TitledGroup(String title)
	{
		if (title != null) setBorder(BorderFactory.createTitledBorder(title));
	}

}
