/*
 * Gives stack slabs a cart's heat half-life divided by its covered-radiation ratio, e.g. half-life
 * 10 with ratio 0.5 yields 20.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries;

import prirora.simulation.cart.almandine.factory.stackslab.IEnvironmentStackSlab;

class CartClosure implements IEnvironmentStackSlab {

	final Cart cart;

	CartClosure(Cart cart) {
		this.cart = cart;
	}

	@Override
	public double getDurationHeatHalfLife() {
		return cart.durationHeatHalfLife / cart.ratioHeatRadiationCovered;
	}

}
