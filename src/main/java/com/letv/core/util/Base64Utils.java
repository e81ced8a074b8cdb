/*
 * Decodes a base-64 string into bytes and throws IllegalArgumentException when the Decoder rejects
 * the input.
 */
package com.letv.core.util;

/**
 * base64解码工具类
 * 
 * 
 */
public class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] decode(String encoded) {
        byte input[] = encoded.getBytes();

        int inputLen = input.length;
        // Four characters hold at most three bytes, so an 8-character input gets a 6-byte buffer.
        Decoder decoder = new Decoder(new byte[inputLen * 3 / 4]);

        if (!decoder.process(input, inputLen)) {
            throw new IllegalArgumentException("bad base-64");
        }
        // If fewer bytes were filled, for example 5 of 6 with padding, only that filled prefix is
        // copied and returned.
        if (decoder.outputLength == decoder.output.length) {
            return decoder.output;
        } else {
            byte[] b = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, b, 0, decoder.outputLength);
            return b;
        }
    }
}
