/*
 * Categories of log entries, declared in the order INFO, FINE, WARNING, ERROR, UNEXPECTED.
 */
package prirora.swing.helium.logging;

public enum EnumTypeLog
{
	INFO,
	FINE,
	WARNING,
	ERROR,
	UNEXPECTED,
	;
}
