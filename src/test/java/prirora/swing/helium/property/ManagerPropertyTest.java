/*
 * Checks that ManagerProperty hands back one shared property per id and that rejected string input
 * leaves property values unchanged.
 */
package prirora.swing.helium.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class ManagerPropertyTest
{

	@Test
	void getOrCreateFindsTheSamePropertyById()
	{
		ManagerProperty manager = new ManagerProperty();
		Supplier<PropertyInteger> supplier = manager.getOrCreateProperty(PropertyInteger::new, PropertyInteger.class, 1, "a", "A");

		PropertyInteger property = supplier.get();
		property.value = 5;

		assertSame(property, supplier.get());
		// A second lookup with id "a" and initial value 9 returns the existing property, so its
		// value stays 5 instead of being reset.
		assertSame(property, manager.getOrCreateProperty(PropertyInteger::new, PropertyInteger.class, 9, "a", "A").get());
		assertEquals(5, property.value);
		assertSame(property, manager.getProperty("a"));
		// An id that was never registered gives null.
		assertNull(manager.getProperty("b"));
		assertEquals(List.of(property), manager.getProperties());
	}

	@Test
	void refusedSetStringKeepsTheValue()
	{
		PropertyInteger integer = new PropertyInteger("i", "I", 3);
		PropertyDouble number = new PropertyDouble("d", "D", 2.5);

		// Unparsable text makes setString return false, and the getString checks below confirm
		// that 3 and 2.5 are kept.
		assertFalse(integer.setString("abc"));
		assertFalse(number.setString("1.5x"));

		assertEquals("3", integer.getString());
		assertEquals("2.5", number.getString());
	}

}
