/*
 * Holds an output byte buffer and the count of its leading bytes that are filled.
 */
package com.letv.core.util;

abstract class Coder {
	public byte[] output;
	public int outputLength;
}
