/*
 * Gson wrapper whose single "data" string holds the reply payload.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public class EncryptedResponse {

	@SerializedName("data")
	public String data;

}
