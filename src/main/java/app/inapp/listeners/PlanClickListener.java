/*
 * Maps the clicked view, either a plan button or its card, to a plan type. It then opens
 * BillingDetailActivity with the first product in the list screen's items whose billingType
 * matches, ignoring case.
 */
package app.inapp.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.BillingProduct;
import app.inapp.BillingDetailActivity;
import app.inapp.BillingListActivity;

import com.microapps.scanner.R;

import java.util.ArrayList;

/**
 * Click on a plan card or plan button: opens the detail screen of the listed product of that plan
 * type. The free card closes the plans screen.
 */
public class PlanClickListener implements View.OnClickListener {

    private final BillingListActivity activity;

    public PlanClickListener(BillingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String type;
        if (id == R.id.btn_pro || id == R.id.parentPro) {
            type = "pro";
        } else if (id == R.id.btn_weekly || id == R.id.parentweekly) {
            type = "weekly";
        } else if (id == R.id.btn_monthly || id == R.id.parentMonthly) {
            type = "monthly";
        } else if (id == R.id.btn_halfyearly || id == R.id.parentHalfYear) {
            type = "halfYear";
        } else if (id == R.id.btn_yearly || id == R.id.parentYearly) {
            type = "yearly";
        } else {
            activity.finish();
            return;
        }
        ArrayList<BillingProduct> items = BillingListActivity.getBillingItems(activity);
        // With no items loaded, or with no product of the chosen type, the click does nothing.
        if (items == null) return;
        for (BillingProduct product : items) {
            // Only the first match opens: if the list has "Monthly" before "monthly", both match
            // "monthly" and "Monthly" is the one shown.
            if (type.equalsIgnoreCase(product.billingType)) {
                Intent intent = new Intent(activity, BillingDetailActivity.class);
                intent.putExtra(BillingDetailActivity.EXTRA_PRODUCT, product);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
