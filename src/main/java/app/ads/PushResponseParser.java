/*
 * Decoding goes from JSON envelope to decrypted bytes to UTF-8 text.
 */
package app.ads;

import com.google.gson.Gson;

import app.crypto.Decryptor;
import app.network.model.EncryptedResponse;

/**
 * Opens the push server's answer, a {"data": ...} envelope, and hands the JSON inside on; null
 * when the answer cannot be opened.
 */
public class PushResponseParser {

    public interface Callback {
        void onParsed(String data);
    }

    public void parseResponse(String response, Callback callback) {
        String data = null;
        try {
            EncryptedResponse envelope = new Gson().fromJson(response, EncryptedResponse.class);
            // A null envelope or null data fails here and is caught, so the callback still runs
            // exactly once, with null.
            data = new String(new Decryptor().decrypt(envelope.data), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onParsed(data);
    }
}
