/*
 * Builds both axes of a GroupLayout from one nested tree of components and sub-builders.
 */
package prirora.swing.helium;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Group;

/**
 * 最も外側のグループは項目を上から下へ並べ、1段深くなるごとに横・縦の向きが入れ替わります。
 */
public class GroupBuilder
{

	private final Object[] items;

	private GroupBuilder(Object[] items)
	{
		this.items = items;
	}

	/**
	 * @param items
	 *            {@link Component}または{@link GroupBuilder}
	 */
	public static GroupBuilder group(Object... items)
	{
		return new GroupBuilder(items);
	}

	public void apply(GroupLayout layout)
	{
		// Both calls pass vertical true for the outermost group, so the vertical axis gets a
		// sequential group and the horizontal axis a parallel one.
		layout.setHorizontalGroup(createGroup(layout, true, false));
		layout.setVerticalGroup(createGroup(layout, true, true));
	}

	/**
	 * @param vertical
	 *            このグループが項目を縦に並べるか
	 * @param axisVertical
	 *            作るのが縦軸のグループか
	 */
	private Group createGroup(GroupLayout layout, boolean vertical, boolean axisVertical)
	{
		// A group is sequential along the direction it arranges items and parallel across it; the
		// top group (vertical true) is sequential when axisVertical is true and parallel when
		// false, and each child level flips this.
		Group group = vertical == axisVertical ? layout.createSequentialGroup() : layout.createParallelGroup();
		for (Object item : items) {
			if (item instanceof GroupBuilder) {
				group.addGroup(((GroupBuilder) item).createGroup(layout, !vertical, axisVertical));
			} else {
				group.addComponent((Component) item);
			}
		}
		return group;
	}

}
