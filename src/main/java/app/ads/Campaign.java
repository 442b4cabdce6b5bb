/*
 * Maps one campaign entry from JSON through Gson, keeping counts, flags and the start day as
 * strings.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign {

    @Expose
    @SerializedName("navigation_count")
    public String navigationCount;
    @Expose
    @SerializedName("camp_img")
    public String campImg;
    @Expose
    @SerializedName("cpname")
    public String cpName;
    @Expose
    @SerializedName("camp_click_link")
    public String campClickLink;

    @SerializedName("package_name")
    public String packageName;
    @Expose
    @SerializedName("is_start")
    public String isStart;
    @Expose
    @SerializedName("is_exit")
    public String isExit;
    @Expose
    @SerializedName("startday")
    public String startDay;


}
