/*
 * Fluent list builder: add returns the builder so calls can be chained, and getList returns the
 * backing list.
 */
package prirora.stream;

import java.util.ArrayList;

public class BuilderArrayList<T>
{

	private ArrayList<T> list = new ArrayList<>();

	public BuilderArrayList<T> add(T value)
	{
		list.add(value);
		return this;
	}

	public ArrayList<T> getList()
	{
		return list;
	}

}
