/*
 * Shows the plan passed in the starting intent in a dialog and runs its purchase through the
 * billing helper. onCreate reads the product, builds the helper and starts its setup, then shows
 * the dialog at once; Buy hands off to PurchaseClickListener. The listener classes reach this
 * activity's helper and store through the static getters. Purchase results come back to the helper
 * through onActivityResult, and a granted plan ends in onPremiumUpdated. onDestroy dismisses the
 * dialog and disposes the helper.
 */
package app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.BillingProduct;
import app.ads.IntentAction;
import app.inapp.listeners.CancelDialogClickListener;
import app.inapp.listeners.InventoryQueryListener;
import app.inapp.listeners.PurchaseClickListener;
import app.inapp.listeners.PurchaseFinishedListener;
import app.inapp.listeners.SetupFinishedListener;

import billing.Purchase;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import common.inapp.SubscriptionStore;

import util.IabHelper;

/**
 * Plan detail and purchase screen. Sets up billing, refreshes the owned plans from the inventory
 * and shows the chosen plan in a dialog with Buy and Cancel. The purchase result comes back
 * through the helper; a granted plan restarts the app from the splash screen.
 */
public class BillingDetailActivity extends Activity {

    /**
     * Key of the Serializable BillingProduct extra; a caller must always put it, because
     * showDetailDialog reads the product's fields with no null check.
     */
    public static final String EXTRA_PRODUCT = "billing_product";

    public IabHelper iabHelper;
    public SubscriptionStore appConfig;
    public BillingProduct product;
    public Dialog dialog;

    /**
     * One flag per plan type, all false at start; nothing in this class reads or writes them.
     */
    public boolean proPurchased = false;
    public boolean weeklyPurchased = false;
    public boolean monthlyPurchased = false;
    public boolean halfYearPurchased = false;
    public boolean yearlyPurchased = false;

    /**
     * Built as field initializers, so each listener holds this activity before onCreate runs; they
     * can rely on iabHelper and appConfig only after onCreate has set them.
     */
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
    public IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = (BillingProduct) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        appConfig = new SubscriptionStore(this);
        // No public key is in the app, so the helper is given none.
        iabHelper = new IabHelper(this, null);
        // Setup is started before the dialog is shown, and showing the dialog does not wait for
        // SetupFinishedListener.
        iabHelper.startSetup(new SetupFinishedListener(this));
        showDetailDialog();
    }

    public void showDetailDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.billing_detail_layout);
        ImageView iv_detail = dialog.findViewById(R.id.iv_detail);
        TextView tv_detail_description = dialog.findViewById(R.id.tv_detail_description);
        Button btn_buy = dialog.findViewById(R.id.btn_buy);
        TextView tv_buy_sub_text = dialog.findViewById(R.id.tv_buy_sub_text);
        // Image and description are optional: an empty image source leaves the image view as the
        // layout has it, and a null description leaves the text unset.
        if (!TextUtils.isEmpty(product.details_src)) {
            Picasso.get().load(product.details_src).into(iv_detail);
        }
        if (product.details_description != null) {
            // The description is HTML markup and is rendered as styled text.
            tv_detail_description.setText(Html.fromHtml(product.details_description));
        }
        btn_buy.setText(product.buttonText);
        tv_buy_sub_text.setText(product.buttonSubText);
        btn_buy.setOnClickListener(new PurchaseClickListener(this, product));
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(new CancelDialogClickListener(this, dialog));
        // Closing the dialog with back or an outside touch also ends the activity, so no empty
        // screen is left behind; the cancel icon has its own listener.
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees each result first. Only results it does not handle go to the default
        // handling, and so does every result once onDestroy has nulled the helper.
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nulling after dispose means onActivityResult and getIabHelper see no helper rather than
        // a disposed one.
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    /**
     * Whether a purchase counts is left entirely to Purchase.verify.
     */
    public boolean isValidPurchase(Purchase purchase) {
        return purchase.verify();
    }

    /**
     * Static accessors for the listener classes; getIabHelper returns null after onDestroy.
     */
    public static IabHelper getIabHelper(BillingDetailActivity activity) {
        return activity.iabHelper;
    }

    public static SubscriptionStore getAppConfig(BillingDetailActivity activity) {
        return activity.appConfig;
    }

    /**
     * A plan was granted: the app starts again from the splash screen through the router, so the
     * screens load without ads.
     */
    public static void onPremiumUpdated(BillingDetailActivity activity) {
        // The intent is resolved by the restart action with the package name as category; the
        // click_type and click_value pair asks the receiving screen for the splash launch.
        Intent intent = new Intent(IntentAction.restartAction);
        intent.addCategory(activity.getPackageName());
        intent.putExtra("click_type", "deeplink");
        intent.putExtra("click_value", "_splash_launch");
        // CLEAR_TASK works only together with NEW_TASK and empties the task the new screen starts
        // in, so back does not return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
