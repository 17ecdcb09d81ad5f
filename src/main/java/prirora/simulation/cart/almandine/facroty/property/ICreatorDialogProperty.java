/*
 * Builds a property dialog for a given frame and title.
 */
package prirora.simulation.cart.almandine.facroty.property;

import prirora.swing.helium.FramePrirora;

public interface ICreatorDialogProperty
{

	public IDialogProperty create(FramePrirora frame, String title);

}
