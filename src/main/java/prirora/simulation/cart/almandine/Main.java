package prirora.simulation.cart.almandine;

import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.swing.helium.HSwing;

public class Main
{

	public static void main(String[] args)
	{
		HSwing.setWindowsLookAndFeel();

		new FrameMain().setVisible(true);
	}

}
