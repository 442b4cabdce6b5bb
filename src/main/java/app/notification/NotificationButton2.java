package app.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys as NotificationButton1, bound to the payload's button2 object; absent keys stay null.
 */
public class NotificationButton2 {

    @SerializedName("buttontext")
    @Expose
    public String buttonText;

    @SerializedName("click_type")
    @Expose
    public String clickType;

    @SerializedName("click_value")
    @Expose
    public String clickValue;

    @SerializedName("buttontextcolor")
    @Expose
    public String buttonTextColor;

    @SerializedName("status")
    @Expose
    public String status;

}
