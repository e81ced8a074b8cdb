/*
 * Decrypts Base64 text with Triple-DES, using a key taken from a string, and returns the UTF-8
 * plaintext. Any failure, including a null argument, prints the trace and returns null.
 */
package com.letv.leso.util;

import com.letv.core.util.Base64Utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesDecryptor {
    public static String decryptDes(final String s, final String s2) {
        try {
            // The key is always 24 bytes. A shorter UTF-8 key is padded with zeros at the end and
            // a longer one is cut, so a 10-byte key fills bytes 0 to 9 and leaves 14 zero bytes.
            final byte[] array = new byte[24];
            final byte[] bytes = s2.getBytes("UTF-8");
            if (array.length > bytes.length) {
                System.arraycopy(bytes, 0, array, 0, bytes.length);
            } else {
                System.arraycopy(bytes, 0, array, 0, array.length);
            }
            final SecretKeySpec secretKeySpec = new SecretKeySpec(array, "DESede");
            // Only the algorithm name is given, so the provider's default mode and padding for
            // DESede apply, and the encrypting side must use the same ones.
            final Cipher instance = Cipher.getInstance("DESede");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            final byte[] doFinal = instance.doFinal(Base64Utils.decode(s));
            if (doFinal != null) {
                return new String(doFinal, "UTF-8");
            }
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        } catch (NoSuchPaddingException ex2) {
            ex2.printStackTrace();
            return null;
        } catch (Exception ex3) {
            ex3.printStackTrace();
            return null;
        }
        return null;
    }
}
