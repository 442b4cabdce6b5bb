/*
 * The handlers read the fields directly; TypeThreeNotificationHandler uses the text, click type
 * and click value of each button.
 */
package app.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the button1 and button2 objects; any key absent from the JSON leaves its field null.
 */
public class NotificationButton {

    @SerializedName("buttontext")
    @Expose
    public String buttonText;

    @SerializedName("click_type")
    @Expose
    public String clickType;

    @SerializedName("click_value")
    @Expose
    public String clickValue;

    /**
     * The text colour and status stay raw strings; nothing here parses or checks them.
     */
    @SerializedName("buttontextcolor")
    @Expose
    public String buttonTextColor;

    @SerializedName("status")
    @Expose
    public String status;

}
