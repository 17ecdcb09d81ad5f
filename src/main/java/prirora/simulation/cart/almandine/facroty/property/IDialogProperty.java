/*
 * Describes a property dialog made of typed rows, each pairing a getter that reads the current
 * value with a predicate setter that applies an edited value and returns whether it was accepted.
 * Entity adds its rows first, then opens the dialog, and disposes it when the frame is hidden.
 */
package prirora.simulation.cart.almandine.facroty.property;

import java.util.function.BooleanSupplier;
import java.util.function.DoublePredicate;
import java.util.function.DoubleSupplier;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import prirora.swing.helium.GroupBuilder;

public interface IDialogProperty
{

	public void addComponent(GroupBuilder builder);

	/**
	 * Entity's id row returns false from this setter to refuse a value that is already taken.
	 */
	public void addPropertyInt(String name, String unit, IntSupplier getter, IntPredicate setter);

	public void addPropertyDouble(String name, String unit, DoubleSupplier getter, DoublePredicate setter);

	public void addPropertyString(String name, Supplier<String> getter, Predicate<String> setter);

	public void addPropertyBoolean(String name, BooleanSupplier getter, Predicate<Boolean> setter);

	public <T> void addPropertyComboBox(String name, Stream<T> values, Supplier<T> getter, Predicate<T> setter);

	public void open();

	public void dispose();

}
