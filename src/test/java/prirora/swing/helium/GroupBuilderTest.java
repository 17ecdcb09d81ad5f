/*
 * Checks that GroupBuilder nests groups with alternating direction. The outer group stacks its
 * rows, each row lays its items side by side, and a group inside a row stacks again.
 */
package prirora.swing.helium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GroupBuilderTest
{

	@Test
	void rowsAreStackedAndItemsOfARowSideBySideAlternatingPerLevel()
	{
		JPanel panel = new JPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		JButton a = new JButton("a"), b = new JButton("b"), c = new JButton("c"), d = new JButton("d"), e = new JButton("e");

		GroupBuilder.group(
			GroupBuilder.group(a, b),
			GroupBuilder.group(c, GroupBuilder.group(d, e))).apply(layout);
		// Sizing the panel to its preferred size and calling doLayout makes GroupLayout assign
		// bounds that can be compared.
		panel.setSize(panel.getPreferredSize());
		panel.doLayout();

		Rectangle ra = a.getBounds(), rb = b.getBounds(), rc = c.getBounds(), rd = d.getBounds(), re = e.getBounds();
		// 1行目: a b が横並び
		assertEquals(ra.y, rb.y);
		assertTrue(ra.x + ra.width <= rb.x);
		// 2行目は1行目の下
		assertTrue(ra.y + ra.height <= rc.y);
		// 2行目: c の右に d/e が縦並び
		assertTrue(rc.x + rc.width <= rd.x);
		// d and e share a column, with e below d.
		assertEquals(rd.x, re.x);
		assertTrue(rd.y + rd.height <= re.y);
	}

}
