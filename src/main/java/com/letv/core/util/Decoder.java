package com.letv.core.util;

import android.util.Base64;

/**
 * Base64 decoder filling a caller-sized output buffer.
 */
class Decoder extends Coder {

    Decoder(byte[] output) {
        this.output = output;
    }

    /** Decodes the first len bytes of input; false when the text is not valid base-64. */
    boolean process(byte[] input, int len) {
        byte[] decoded;
        try {
            decoded = Base64.decode(input, 0, len, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (decoded.length > output.length) {
            return false;
        }
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        outputLength = decoded.length;
        return true;
    }
}
