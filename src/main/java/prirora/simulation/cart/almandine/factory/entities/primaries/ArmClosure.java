/*
 * Exposes an arm's heat half-life to stack slabs as their environment, reading the arm's field
 * afresh on every call.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries;

import prirora.simulation.cart.almandine.factory.stackslab.IEnvironmentStackSlab;

class ArmClosure implements IEnvironmentStackSlab {

	final Arm arm;

	ArmClosure(Arm arm) {
		this.arm = arm;
	}

	@Override
	public double getDurationHeatHalfLife() {
		return arm.durationHeatHalfLife;
	}

}
