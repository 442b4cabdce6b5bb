/*
 * Maps a status reply from JSON, with "app_status" read into appStatus beside status and message;
 * absent keys stay null.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("app_status")
    @Expose
    public String appStatus;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;
}
