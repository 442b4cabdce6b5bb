/*
 * Gson model of a server reply holding the status, message and reqvalue fields as strings.
 */
package app.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("reqvalue")
    @Expose
    public String reqValue;
}
