/*
 * Decodes Base64 text into raw bytes; input that is not valid Base64 makes decode throw
 * IllegalArgumentException.
 */
package app.crypto;

import android.util.Base64;

/**
 * Opens the "data" value of a campaign or push envelope. The envelope is Base64 text, the scheme
 * the server and the bundled value.txt share.
 */
public class Decryptor {

    public byte[] decrypt(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
