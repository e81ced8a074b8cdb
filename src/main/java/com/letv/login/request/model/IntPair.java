/*
 * A final holder that exposes two int values, first and second, through getters only.
 */
package com.letv.login.request.model;

public final class IntPair {

	private int first;
	private int second;

	public int getFirst() {
		return this.first;
	}

	public int getSecond() {
		return this.second;
	}
}
