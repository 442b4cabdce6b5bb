/*
 * Gathers device and app details from a Context into string fields that Gson writes under the
 * annotated keys. The constructor fills every field except app_id, which is set from
 * IntentAction.APP_ID by its initializer before the constructor body runs.
 */
package app.device;

import android.content.Context;

import app.ads.IntentAction;
import app.ads2.AdUtils;
import app.notification.DeviceIdPreferences;
import app.utils.DeviceUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("app_id")
    public String app_id = IntentAction.APP_ID;

    @SerializedName("country")
    public String country;

    @SerializedName("screen")
    public String screen;

    @SerializedName("launchcount")
    public String launchcount;

    @SerializedName("version")
    public String version;

    @SerializedName("osversion")
    public String osversion;

    @SerializedName("dversion")
    public String dversion;

    @SerializedName("unique_id")
    public String unique_id;

    /**
     * Each helper is called once per construction, so the values are a snapshot taken at that
     * moment.
     */
    public DeviceInfo(Context context) {

        country = DeviceUtils.getCountry(context);
        screen = DeviceUtils.getScreen(context);
        // The launch count is turned into a String so that every field in the payload is text.
        launchcount = String.valueOf(AdUtils.getLaunchCount(context));
        version = DeviceUtils.getVersion(context);
        osversion = DeviceUtils.getOsVersion(context);
        dversion = DeviceUtils.getDeviceVersion(context);
        // A new DeviceIdPreferences is built on each construction just to read the id.
        unique_id = new DeviceIdPreferences(context).getUniqueId();

    }

}
