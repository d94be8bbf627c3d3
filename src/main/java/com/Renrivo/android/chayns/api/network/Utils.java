/*
 * Computes lowercase hex MD5 digests for the network code.
 */
package com.Renrivo.android.chayns.api.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {

    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String _text) {
        // Stays null when hashing throws, including for null text, since the NullPointerException
        // is caught below.
        String ret = null;
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, negative ones included (-1 gives
            // ff), so the result has 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(_text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            ret = hex.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }
}
