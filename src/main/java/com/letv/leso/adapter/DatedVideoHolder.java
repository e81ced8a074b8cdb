/*
 * Abstract row holder tied to a DatedVideoAdapter; subclasses fill their views for one position in
 * bind.
 */
package com.letv.leso.adapter;

public abstract class DatedVideoHolder {

	final DatedVideoAdapter adapter;

	protected DatedVideoHolder(DatedVideoAdapter adapter) {
		this.adapter = adapter;
	}

	public abstract void bind(int index);

}
