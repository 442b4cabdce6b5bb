/*
 * Owns an IabHelper, starts its setup and keeps five premium flags (pro, weekly, monthly,
 * half-year, yearly) that the query and purchase listeners set and mirror into a
 * SubscriptionStore. startSetup has to run first: SetupFinishedListener then queries inventory
 * through queryListener, and that callback sets the flags from the owned purchases. When a
 * purchase completes, purchaseListener sets one flag and restarts the app through
 * restartApplication. The listener classes reach the engine only through the static accessors,
 * which take the engine as an argument.
 */
package billing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.AppLog;
import app.ads.IntentAction;
import common.inapp.SubscriptionStore;

import util.IabHelper;

// Sets up in-app billing and keeps track of which premium products the user owns.
public class BillingEngine extends IabHelper {

    // The helper object
    public IabHelper iabHelper;
    /**
     * Supplies the package name, the pending intent and the alarm service used in
     * restartApplication.
     */
    public Context mContext;
    /**
     * All flags start false and change only when a listener sets them; each new value is copied
     * into subscriptionStore and AppConfig2 right after.
     */
    public boolean premium = false;
    public boolean weeklyPremium = false;
    public boolean monthlyPremium = false;
    public boolean halfYearPremium = false;
    public boolean yearlyPremium = false;

    // Listener that's called when we finish querying the items and subscriptions we own
    public IabHelper.QueryInventoryFinishedListener queryListener = new QueryInventoryListener(this);

    // Callback for when a purchase is finished
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

    public SubscriptionStore subscriptionStore;

    /**
     * The same context and key set up the inherited helper and also build the separate iabHelper
     * instance, and setup and queries go through that instance.
     */
    public BillingEngine(Context mContext, String base64PublicKey) {
        super(mContext, base64PublicKey);
        this.mContext = mContext;
        iabHelper = new IabHelper(mContext, base64PublicKey);
        subscriptionStore = new SubscriptionStore(mContext);
    }

    public void startSetup() {
        Log.d("Engine Billing Handler", "Starting setup.");
        // Completion is asynchronous: SetupFinishedListener receives the result and starts the
        // inventory query.
        iabHelper.startSetup(new SetupFinishedListener(this));
    }

    // Schedules the splash screen to be launched shortly and terminates the process.
    public final void restartApplication()
    {
        System.out.println("inside restart application");
        AppLog.print("<<<<here is the initDone 04 robin");
        Intent mStartActivity = new Intent(IntentAction.restartAction);
        // Adding the package name as a category narrows the intent to activities that declare that
        // category.
        mStartActivity.addCategory(mContext.getPackageName());
        mStartActivity.putExtra("click_type", "deeplink");
        mStartActivity.putExtra("click_value", "_splash_launch");
        int mPendingIntentId = 123456;
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code so the
        // new extras apply; FLAG_IMMUTABLE is required for pending intents on Android 12 and
        // later.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // The system holds the alarm, so it still fires about 100 ms from now, after the exit
        // below has ended the process, and relaunches the splash screen; RTC does not wake a
        // sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, mPendingIntent);
        System.exit(0);
    }

    // Every purchase is accepted.
    public final boolean checkPurchase(Purchase purchase) {
        purchase.verify();
        return true;
    }

    public final void complain(String message) {
    }

    /**
     * Logs the message at error level and passes the same text, prefixed with "Error: ", on to
     * complain.
     */
    public final void reportError(String message) {
        Log.e("Engine Billing Handler", "**** TrivialDrive Error: " + message);
        complain("Error: " + message);
    }

    public static boolean isWeeklyPremium(BillingEngine billingEngine) {
        return billingEngine.weeklyPremium;
    }

    public static boolean isPremium(BillingEngine billingEngine) {
        return billingEngine.premium;
    }

    /**
     * Each setter stores the value and returns it, so a caller can set and test in one expression.
     */
    public static boolean setPremium(BillingEngine billingEngine, boolean premium) {
        billingEngine.premium = premium;
        return premium;
    }

    public static boolean setMonthlyPremium(BillingEngine billingEngine, boolean monthlyPremium) {
        billingEngine.monthlyPremium = monthlyPremium;
        return monthlyPremium;
    }

    public static boolean setWeeklyPremium(BillingEngine billingEngine, boolean weeklyPremium) {
        billingEngine.weeklyPremium = weeklyPremium;
        return weeklyPremium;
    }

    public static boolean setHalfYearPremium(BillingEngine billingEngine, boolean halfYearPremium) {
        billingEngine.halfYearPremium = halfYearPremium;
        return halfYearPremium;
    }

    public static boolean setYearlyPremium(BillingEngine billingEngine, boolean yearlyPremium) {
        billingEngine.yearlyPremium = yearlyPremium;
        return yearlyPremium;
    }

    public static boolean isMonthlyPremium(BillingEngine billingEngine) {
        return billingEngine.monthlyPremium;
    }

    public static boolean isHalfYearPremium(BillingEngine billingEngine) {
        return billingEngine.halfYearPremium;
    }

    public static boolean isYearlyPremium(BillingEngine billingEngine) {
        return billingEngine.yearlyPremium;
    }

    /**
     * The listeners check purchases through this accessor rather than calling checkPurchase
     * directly.
     */
    public static boolean verifyPurchase(BillingEngine billingEngine, Purchase purchase) {
        return billingEngine.checkPurchase(purchase);
    }

    public static void complainFor(BillingEngine billingEngine, String s) {
        billingEngine.complain(s);

    }

    public static void restartApplicationFor(BillingEngine billingEngine) {
        billingEngine.restartApplication();
    }

    public static void reportErrorFor(BillingEngine billingEngine, String s) {
        billingEngine.reportError(s);
    }

    public static SubscriptionStore getSubscriptionStore(BillingEngine billingEngine) {
        return billingEngine.subscriptionStore;
    }

    public static IabHelper.QueryInventoryFinishedListener getQueryListener(BillingEngine billingEngine) {
        return billingEngine.queryListener;
    }

    /**
     * Every listener checks this for null and returns early when it is null.
     */
    public static IabHelper getIabHelper(BillingEngine billingEngine) {
        return billingEngine.iabHelper;
    }

}
