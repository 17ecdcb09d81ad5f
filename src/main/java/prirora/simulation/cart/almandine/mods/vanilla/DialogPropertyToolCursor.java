/*
 * Builds a property dialog that shows one row per property: a label, then an editor. Each add
 * method appends a row to a shared list, and open lays out all collected rows at once, so every
 * add call must come before open. Text rows apply their input on Enter or when focus leaves, and
 * reload the current value when focus arrives. Int and double rows parse the text first.
 * Checkboxes and combo boxes apply on each action. Whenever parsing fails or the setter returns
 * false, the editor goes back to what the getter reports.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.DoublePredicate;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.swing.helium.FramePrirora;
import prirora.swing.helium.GroupBuilder;

/**
 * プロパティを1行ずつ「名前 [単位]」と入力欄で表示するダイアログです。
 * 入力はEnterかフォーカスの移動で適用し、設定が拒否された場合は元の値に戻します。
 */
public class DialogPropertyToolCursor extends JDialog implements IDialogProperty
{

	private static final long serialVersionUID = 1L;

	/**
	 * Holds GroupBuilder rows, from addComponent and addRow, in the order they were added; open
	 * passes them all to GroupBuilder.group in that order.
	 */
	private ArrayList<Object> rows = new ArrayList<>();

	public DialogPropertyToolCursor(FramePrirora frame, String title)
	{
		super(frame, title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	@Override
	public void addComponent(GroupBuilder builder)
	{
		rows.add(builder);
	}

	private void addRow(String label, Component component)
	{
		// The label and its editor form a single group, so they stay together as one row in the
		// final layout.
		rows.add(GroupBuilder.group(new JLabel(label), component));
	}

	private void addPropertyText(String label, Supplier<String> getter, Predicate<String> setter)
	{
		// The field starts with the getter's current text and is 16 columns wide.
		JTextField textField = new JTextField(getter.get(), 16);
		Runnable apply = () -> {
			// The text is trimmed before the setter sees it, so " 12 " is applied as "12". A
			// refused value is replaced by the getter's value, so the field never keeps showing a
			// value the model did not accept.
			if (!setter.test(textField.getText().trim())) textField.setText(getter.get());
		};
		textField.addActionListener(e -> apply.run());
		textField.addFocusListener(new FocusAdapter()
		{

			@Override
			public void focusGained(FocusEvent e)
			{
				// Rereading on focus gain means a value changed elsewhere while the field was
				// unfocused is shown again here, and the next focusLost does not write the stale
				// text back.
				textField.setText(getter.get());
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				// Enter followed by leaving the field applies the same text twice; the setter must
				// tolerate repeated identical values.
				apply.run();
			}

		});
		addRow(label, textField);
	}

	/**
	 * 読めない文字列は拒否します。
	 */
	private <T> void addPropertyParsed(String label, Supplier<String> getter, Function<String, T> parser, Predicate<T> setter)
	{
		// Only NumberFormatException is treated as a refusal. For example, "abc" through
		// Integer::parseInt returns false, which makes addPropertyText restore the field.
		addPropertyText(label, getter, text -> {
			try {
				return setter.test(parser.apply(text));
			} catch (NumberFormatException e) {
				return false;
			}
		});
	}

	@Override
	public void addPropertyInt(String name, String unit, IntSupplier getter, IntPredicate setter)
	{
		// The label reads as "name [unit]", for example "Width [px]". The getter's int is shown as
		// plain decimal text.
		addPropertyParsed(name + " [" + unit + "]", () -> "" + getter.getAsInt(), Integer::parseInt, setter::test);
	}

	@Override
	public void addPropertyDouble(String name, String unit, DoubleSupplier getter, DoublePredicate setter)
	{
		// String concatenation of a double always shows a decimal part, so 24 appears as "24.0".
		addPropertyParsed(name + " [" + unit + "]", () -> "" + getter.getAsDouble(), Double::parseDouble, setter::test);
	}

	@Override
	public void addPropertyString(String name, Supplier<String> getter, Predicate<String> setter)
	{
		addPropertyText(name, getter, setter);
	}

	@Override
	public void addPropertyBoolean(String name, BooleanSupplier getter, Predicate<Boolean> setter)
	{
		JCheckBox checkBox = new JCheckBox("", getter.getAsBoolean());
		checkBox.addActionListener(e -> {
			// A refused toggle resets the box to the getter's value rather than leaving the user's
			// click in place.
			if (!setter.test(checkBox.isSelected())) checkBox.setSelected(getter.getAsBoolean());
		});
		addRow(name, checkBox);
	}

	@Override
	public <T> void addPropertyComboBox(String name, Stream<T> values, Supplier<T> getter, Predicate<T> setter)
	{
		// The stream is consumed here, so it can only be used once; the items are stored as
		// Object.
		JComboBox<Object> comboBox = new JComboBox<>(values.toArray());
		comboBox.setSelectedItem(getter.get());
		comboBox.addActionListener(e -> {
			@SuppressWarnings("unchecked")
			T value = (T) comboBox.getSelectedItem();
			// The cast holds because every item in the box came from the values stream of type T.
			if (!setter.test(value)) comboBox.setSelectedItem(getter.get());
		});
		addRow(name, comboBox);
	}

	@Override
	public void open()
	{
		// The layout is created only when the dialog opens, so rows added after open are not
		// shown.
		GroupLayout layout = new GroupLayout(getContentPane());
		GroupBuilder.group(rows.toArray()).apply(layout);
		// Gaps are turned on after the groups are applied; both calls must run before pack so the
		// measured size includes the gaps.
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		setLayout(layout);

		pack();
		// The dialog is centred over its owning frame after pack has fixed its size, then shown.
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

}
