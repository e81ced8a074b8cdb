/*
 * Abstract row holder bound to a DetailVideoAdapter; subclasses fill cached views for one position
 * in bind.
 */
package com.letv.leso.adapter;

public abstract class DetailVideoHolder {

	final DetailVideoAdapter adapter;

	protected DetailVideoHolder(DetailVideoAdapter adapter) {
		this.adapter = adapter;
	}

	public abstract void bind(int index);

}
