/*
 * Computes an HMAC-SHA256 of a UTF-8 string, keyed by another UTF-8 string, and returns it as
 * lowercase hex. ApiRequest uses it to build the access token header.
 */
package com.peldatia.towel.api;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String sign(String target, String token)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        Mac signer = Mac.getInstance("HmacSHA256");
        SecretKeySpec keySpec = new SecretKeySpec(token.getBytes("UTF-8"), "HmacSHA256");
        signer.init(keySpec);
        // A SHA-256 MAC is always 32 bytes, so the returned string is 64 hex characters.
        byte[] tokenBytes = signer.doFinal(target.getBytes("UTF-8"));
        return new String(toHex(tokenBytes, HEX_DIGITS));
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length. Masking before the unsigned shift keeps negative bytes in range: byte 0xA5 gives
     * 0xA0 >>> 4 = 10, which is 'a', then 0x05 gives '5', so the result is "a5".
     */
    protected static char[] toHex(byte[] buffer, char[] toDigits) {
        int l = buffer.length;
        char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & buffer[i]) >>> 4];
            out[j++] = toDigits[0x0F & buffer[i]];
        }
        return out;
    }
}
