/*
 * Gson model of an incoming notification message, with each field filled from the JSON key named
 * in its annotation. NotificationHandlerFactory picks a handler from type, and
 * NotificationActivityHandler copies bannerSrc, clickType and clickValue into an intent. All
 * values stay raw strings, including ones like sound, vibration and cancelable, so any parsing
 * happens in the code that reads them.
 */
package app.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationPayload {

    @SerializedName("sound")
    @Expose
    public String sound;

    @SerializedName("vibration")
    @Expose
    public String vibration;

    @SerializedName("cancelable")
    @Expose
    public String cancelable;

    @SerializedName("banner_src")
    @Expose
    public String bannerSrc;

    @SerializedName("headertext")
    @Expose
    public String headerText;

    @SerializedName("headertextcolor")
    @Expose
    public String headerTextColor;

    @SerializedName("footertext")
    @Expose
    public String footerText;

    @SerializedName("footertextcolor")
    @Expose
    public String footerTextColor;

    @SerializedName("icon_src")
    @Expose
    public String iconSrc;

    /**
     * Starts as an empty object rather than null, so it stays non-null when the JSON lacks the
     * key.
     */
    @SerializedName("button1")
    @Expose
    public NotificationButton button1 = new NotificationButton();

    @SerializedName("button2")
    @Expose
    public NotificationButton button2 = new NotificationButton();

    @SerializedName("click_type")
    @Expose
    public String clickType;

    @SerializedName("click_value")
    @Expose
    public String clickValue;


    @SerializedName("buttontext")
    @Expose
    public String buttonText;

    @SerializedName("buttontextcolor")
    @Expose
    public String buttonTextColor;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * createHandler calls equalsIgnoreCase on this value, so it must be non-null before a payload
     * reaches the factory.
     */
    @SerializedName("type")
    @Expose
    public String type;
}
