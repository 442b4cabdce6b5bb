/*
 * Maps one launch record from JSON: each field reads the same key as its AdFrequency counterpart
 * with a "launch_" prefix, and every value arrives as a string.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchConfig {

    @SerializedName("launch_full")
    @Expose
    public String launchFull;

    @SerializedName("launch_removeads")
    @Expose
    public String launchRemoveAds;

    @SerializedName("launch_rate")
    @Expose
    public String launchRate;

    @SerializedName("launch_exit")
    @Expose
    public String launchExit;
}
