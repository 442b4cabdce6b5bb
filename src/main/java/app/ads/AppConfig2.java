/*
 * Holds the app's ad and link settings as public static fields that the rest of the app reads and
 * overwrites directly, so every caller shares one copy for the life of the process. The fields
 * come in groups: ad unit ids, then for each ad slot a list of AdEntry items followed by a run of
 * string settings, then frequency and launch lists, server addresses and About-screen links. Most
 * strings start empty, and each list starts empty but non-null. The static methods at the end
 * touch none of these fields; they only report subscription flags read from SubscriptionStore.
 */
package app.ads;

import android.content.Context;

import app.ads.model.AdEntry;
import common.inapp.SubscriptionStore;

import java.util.ArrayList;
import java.util.List;

public class AppConfig2 {
    /**
     * The one boolean here that starts true; the five numbered flags start false, and nothing in
     * this class changes any of them.
     */
    public static boolean adsEnabled = true;
    public static boolean flag01 = false;
    public static boolean flag02 = false;
    public static boolean flag03 = false;
    public static boolean flag04 = false;
    public static boolean flag05 = false;

    /**
     * Ad unit ids start as empty strings, not null, so code reading one before it is assigned gets
     * "" and must check for that itself.
     */
    public static String admobNativeMediumId = "";
    public static String admobNativeLargeId = "";
    public static String admobBannerId = "";
    public static String admobFullAdsId = "";
    public static String admobBannerLargeId = "";
    public static String admobBannerRectangleId = "";
    /**
     * This list and every AdEntry list below it is created empty rather than null, so a loop over
     * it before it is filled runs zero times.
     */
    public static List<AdEntry> headerBannerEntries = new ArrayList<>();

    /**
     * The numbered settings carry no meaning inside this class; nothing here reads or writes them,
     * so what each holds depends entirely on the code that assigns it.
     */
    public static String setting007 = "";
    public static String setting008 = "";
    public static String setting009 = "";
    public static String setting010 = "";
    public static String setting011 = "";
    public static String setting012 = "";
    public static String setting013 = "";
    public static String setting014 = "";
    public static String setting015 = "";
    public static String setting016 = "";
    public static String setting017 = "";
    public static String setting018 = "";
    public static String setting019 = "";
    public static List<AdEntry> entryList02 = new ArrayList<>();

    public static String setting020 = "";
    public static String setting021 = "";
    public static String setting022 = "";
    public static String setting023 = "";
    public static String setting024 = "";
    public static String setting025 = "";
    public static String setting026 = "";
    public static String setting027 = "";
    public static String setting028 = "";
    public static String setting029 = "";
    public static String setting030 = "";
    public static String setting031 = "";
    public static String setting032 = "";
    public static List<AdEntry> largeBannerEntries = new ArrayList<>();

    public static String setting033 = "";
    public static String setting034 = "";
    public static String setting035 = "";
    public static String setting036 = "";
    public static String setting037 = "";
    public static String setting038 = "";
    public static String setting039 = "";
    public static String setting040 = "";
    public static String setting041 = "";
    public static String setting042 = "";
    public static String setting043 = "";
    public static String setting044 = "";
    public static String setting045 = "";
    public static List<AdEntry> rectangleBannerEntries = new ArrayList<>();

    public static String setting046 = "";
    public static String setting047 = "";
    public static String setting048 = "";
    public static String setting049 = "";
    public static String setting050 = "";
    public static String setting051 = "";
    public static String setting052 = "";
    public static String setting053 = "";
    public static String setting054 = "";
    public static String setting055 = "";
    public static String setting056 = "";
    public static String setting057 = "";
    public static String setting058 = "";
    public static List<AdEntry> fullAdsEntries = new ArrayList<>();

    /**
     * Unlike the numbered settings, this slot's click link, threshold and source have their own
     * names; all three are held as text, so a caller that needs fullAdsThreshold as a count must
     * parse it.
     */
    public static String fullAdsClickLink = "";
    public static String setting060 = "";
    /**
     * The only setting of this group with a non-empty default; it stays "3" until overwritten.
     */
    public static String fullAdsThreshold = "3";
    public static String setting062 = "";
    public static String setting063 = "";
    public static String setting064 = "";
    public static String setting065 = "";
    public static String setting066 = "";
    public static String setting067 = "";
    public static String setting068 = "";
    public static String setting069 = "";
    public static String setting070 = "";
    public static String fullAdsSrc = "";
    public static List<AdEntry> launchFullAdsEntries = new ArrayList<>();

    public static String launchFullAdsClickLink = "";
    /**
     * Starts empty, unlike fullAdsThreshold's "3", so any numeric reading of it has to handle an
     * empty string until the config sets a value.
     */
    public static String launchFullAdsThreshold = "";
    public static String setting074 = "";
    public static String setting075 = "";
    public static String setting076 = "";
    public static String setting077 = "";
    public static String setting078 = "";
    public static String setting079 = "";
    public static String setting080 = "";
    public static String setting081 = "";
    public static String setting082 = "";
    public static String setting083 = "";
    public static String launchFullAdsSrc = "";
    public static List<AdEntry> exitFullAdsEntries = new ArrayList<>();

    public static String exitFullAdsClickLink = "";
    /**
     * Follows the launch threshold's pattern: empty by default, with no fallback value such as the
     * "3" of fullAdsThreshold.
     */
    public static String exitFullAdsThreshold = "";
    public static String setting087 = "";
    public static String setting088 = "";
    public static String setting089 = "";
    public static String setting090 = "";
    public static String setting091 = "";
    public static String setting092 = "";
    public static String setting093 = "";
    public static String setting094 = "";
    public static String setting095 = "";
    public static String setting096 = "";
    public static String exitFullAdsSrc = "";
    public static String setting098 = "";
    public static List<AdEntry> nativeMediumEntries = new ArrayList<>();

    public static String setting099 = "";
    public static String setting100 = "";
    public static String setting101 = "";
    public static String setting102 = "";
    public static String setting103 = "";
    public static String setting104 = "";
    public static String setting105 = "";
    public static String setting106 = "";
    public static String setting107 = "";
    public static String setting108 = "";
    public static String setting109 = "";
    public static String setting110 = "";
    public static String setting111 = "";
    public static List<AdEntry> nativeLargeEntries = new ArrayList<>();

    public static String setting112 = "";
    public static String setting113 = "";
    public static String setting114 = "";
    public static String setting115 = "";
    public static String setting116 = "";
    public static String setting117 = "";
    public static String setting118 = "";
    public static String setting119 = "";
    public static String setting120 = "";
    public static String setting121 = "";
    public static String setting122 = "";
    public static String setting123 = "";
    public static String setting124 = "";
    public static String setting125 = "";
    public static String setting126 = "";
    public static String setting127 = "";
    public static String setting128 = "";
    public static String setting129 = "";
    public static String setting130 = "";
    public static String setting131 = "";
    public static String setting132 = "";
    public static String setting133 = "";
    public static String setting134 = "";
    /**
     * A non-empty default, so a link built from it points somewhere before any config arrives.
     */
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    public static String setting135 = "";
    public static String setting136 = "";
    public static String setting137 = "";
    public static String setting138 = "";
    public static String setting139 = "";
    public static String setting140 = "";
    public static String setting141 = "";
    public static String setting142 = "";
    public static String setting143 = "";
    public static String setting144 = "";
    public static String setting145 = "";
    public static String setting146 = "";
    public static String setting147 = "";
    public static String setting148 = "";
    public static String setting149 = "";
    public static String setting150 = "";
    public static String setting151 = "";
    public static String setting152 = "";
    public static String setting153 = "";
    public static String setting154 = "";
    public static String setting155 = "";
    public static String setting156 = "";
    public static String setting157 = "";
    public static String setting158 = "";
    public static String setting159 = "";
    public static String setting160 = "";
    public static String setting161 = "";
    public static String setting162 = "";
    public static String setting163 = "";
    public static String setting164 = "";
    public static String setting165 = "";
    public static String setting166 = "";
    public static String setting167 = "";

    public static String setting168 = "";
    public static String setting169 = "";
    public static String setting170 = "";
    public static String setting171 = "";
    public static String setting172 = "";
    public static String setting173 = "";
    public static String setting174 = "";
    public static String setting175 = "";
    public static String setting176 = "";
    public static String setting177 = "";
    public static String setting178 = "";
    public static String setting179 = "";
    public static String setting180 = "";
    public static String setting181 = "";
    public static String setting182 = "";
    public static String setting183 = "";
    public static String setting184 = "";
    /**
     * Same default link as moreAppsUrl, but a separate field, so changing one leaves the other as
     * it was.
     */
    public static String storeUrl02 = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    public static String setting185 = "";
    public static String setting186 = "";
    public static String setting187 = "";
    public static String setting188 = "";
    public static String setting189 = "";
    public static String setting190 = "";
    public static String setting191 = "";
    public static String setting192 = "";
    public static String setting193 = "";
    public static String setting194 = "";
    public static String setting195 = "";
    public static String setting196 = "";
    public static String setting197 = "";
    public static String setting198 = "";
    public static String setting199 = "";
    public static String setting200 = "";
    public static String setting201 = "";
    public static String setting202 = "";
    public static String setting203 = "";
    public static String setting204 = "";
    public static String setting205 = "";
    public static String setting206 = "";
    public static String setting207 = "";
    public static String setting208 = "";
    public static String setting209 = "";
    public static String setting210 = "";
    public static String setting211 = "";
    public static String setting212 = "";
    public static String setting213 = "";
    public static String setting214 = "";
    public static String setting215 = "";

    /**
     * Holds AdFrequency items, each carrying its full, removeads, rate and exit values as strings;
     * it starts empty, so reading index 0 before it is filled throws IndexOutOfBoundsException.
     */
    public static ArrayList<AdFrequency> adFrequencyList = new ArrayList<>();

    public static String setting216 = "";
    public static String setting217 = "";
    public static String setting218 = "";
    public static String setting219 = "";

    /**
     * Same shape for launch settings: LaunchConfig items read from the keys with the launch_
     * prefix, empty until something fills the list.
     */
    public static ArrayList<LaunchConfig> launchConfigList = new ArrayList<>();

    public static String setting220 = "";
    public static String setting221 = "";
    public static String setting222 = "";
    public static String setting223 = "";
    public static String setting224 = "";

    /**
     * The server address setting (this machine unless set otherwise) and the engine version sent
     * with each request.
     */
    public static String httpBaseUrl = "http://localhost:8080/";
    public static String httpsBaseUrl = "https://localhost:8443/";
    /**
     * Held as the text "1"; a caller that needs it as a number must parse it first.
     */
    public static String engineVersion = "1";

    /**
     * This app's own store page, for rating and sharing.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=" + IntentAction.APP_ID;

    /**
     * The About screen's links and the feedback address; the config fills them.
     */
    public static String WEBSITE_URL = "";
    public static String OUR_APPS_URL = "";
    public static String TERMS_OF_SERVICE_URL = "";
    public static String PRIVACY_POLICY_URL = "";
    public static String FACEBOOK_URL = "";
    public static String INSTAGRAM_URL = "";
    public static String TWITTER_URL = "";
    public static String FEEDBACK_EMAIL = "";

    /**
     * The update and promo dialogs' links; the config fills them.
     */
    public static String launchTarget = "";
    public static String linkUrl = "";
    public static String secondLinkUrl = "";

    /**
     * Reads all five flags through one SubscriptionStore and joins them with short-circuit OR in
     * the order monthly, half-year, weekly, plain premium, yearly, so it returns true at the first
     * set flag. For example, a user with only the weekly flag set gets true after three reads. It
     * returns false only when all five flags are false.
     */
    public static boolean hasAnyNetworkEnabled(Context ctx) {
        SubscriptionStore prefs = new SubscriptionStore(ctx);
        return prefs.getMonthlyPremium() || prefs.getHalfYearPremium() || prefs.getWeeklyPremium() || prefs.getPremium() || prefs.getYearlyPremium();
    }

    /**
     * Each of these five helpers builds a fresh SubscriptionStore on every call and caches nothing
     * here, so repeated calls read through again.
     */
    public static boolean isNetwork1Enabled(Context ctx) {
        // Network 1 reads the plain premium flag, 2 weekly, 3 monthly, 4 half-year and 5 yearly,
        // so these numbers do not follow the order in which hasAnyNetworkEnabled checks the flags.
        return new SubscriptionStore(ctx).getPremium();
    }

    public static boolean isNetwork2Enabled(Context ctx) {
        return new SubscriptionStore(ctx).getWeeklyPremium();
    }

    public static boolean isNetwork3Enabled(Context ctx) {
        return new SubscriptionStore(ctx).getMonthlyPremium();
    }

    public static boolean isNetwork4Enabled(Context ctx) {
        return new SubscriptionStore(ctx).getHalfYearPremium();
    }

    public static boolean isNetwork5Enabled(Context ctx) {
        return new SubscriptionStore(ctx).getYearlyPremium();
    }
}
