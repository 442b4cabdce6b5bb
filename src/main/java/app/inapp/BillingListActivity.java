/*
 * Builds a plan-selection screen from the billing list held by the shared BillingCache singleton.
 * onCreate first wires one shared click listener to every plan button and row, then picks a single
 * row to highlight from the AppConfig2 flags. It then walks the cached items and fills the row
 * matching each item's billingType. Only rows with a matching item are made visible, so the item
 * list decides which plans appear.
 */
package app.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.BillingCache;
import app.ads.AppConfig2;
import app.ads.BillingProduct;
import app.inapp.listeners.PlanClickListener;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Activity holding the cached plan list and one listener that every plan control shares.
 */
public class BillingListActivity extends Activity {

    /**
     * Same list object the cache returns, assigned in onCreate; it stays null until then, which
     * getBillingItems passes on as is.
     */
    public ArrayList<BillingProduct> billingItems;


    /**
     * Built at construction with this activity, so one listener instance serves all eleven buttons
     * and rows set up in onCreate.
     */
    public View.OnClickListener clickListener = new PlanClickListener(this);

    /**
     * The layout must be set before any findViewById call, because every view lookup below depends
     * on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_list_layout);
        // Writes a static shared setting, so its effect reaches past this screen; nothing in this
        // class sets it back to true.
        AppConfig2.adsEnabled=false;

        // Taken from the cache at creation time and not reloaded, so changes the cache makes later
        // are not shown until the activity is created again.
        billingItems = BillingCache.getInstance().getBillings();

        FrameLayout parentFree = findViewById(R.id.parentFree);
        FrameLayout parentPro = findViewById(R.id.parentPro);
        FrameLayout parentweekly = findViewById(R.id.parentweekly);
        FrameLayout parentMonthly = findViewById(R.id.parentMonthly);
        FrameLayout parentHalfYear = findViewById(R.id.parentHalfYear);
        FrameLayout parentYearly = findViewById(R.id.parentYearly);

        RelativeLayout rl_parentFree = findViewById(R.id.rl_parentFree);
        RelativeLayout rl_parentPro = findViewById(R.id.rl_parentPro);
        RelativeLayout rl_parentweekly = findViewById(R.id.rl_parentweekly);
        RelativeLayout rl_parentMonthly = findViewById(R.id.rl_parentMonthly);
        RelativeLayout rl_parentHalfYear = findViewById(R.id.rl_parentHalfYear);
        RelativeLayout rl_parentYearly = findViewById(R.id.rl_parentYearly);

        Button btn_pro = findViewById(R.id.btn_pro);
        Button btn_weekly = findViewById(R.id.btn_weekly);
        Button btn_monthly = findViewById(R.id.btn_monthly);
        Button btn_yearly = findViewById(R.id.btn_yearly);
        Button btn_halfyearly = findViewById(R.id.btn_halfyearly);
        // Buttons and their parent frames share one listener, so that listener has to tell the
        // source apart by the clicked view.
        btn_pro.setOnClickListener(clickListener);
        btn_weekly.setOnClickListener(clickListener);
        btn_monthly.setOnClickListener(clickListener);
        btn_yearly.setOnClickListener(clickListener);
        btn_halfyearly.setOnClickListener(clickListener);
        parentFree.setOnClickListener(clickListener);
        parentweekly.setOnClickListener(clickListener);
        parentMonthly.setOnClickListener(clickListener);
        parentPro.setOnClickListener(clickListener);
        parentHalfYear.setOnClickListener(clickListener);
        parentYearly.setOnClickListener(clickListener);

       // Highlight the active plan and grey out the plans below it
       if(AppConfig2.flag01) {
           // The flags are tested in a fixed order (flag01, flag05, flag04, flag03, flag02), and
           // only the first one set takes effect. For example, if flag03 and flag05 are both true,
           // the flag05 branch highlights the yearly row and greys weekly, monthly, half-year and
           // free, leaving pro untouched.
           rl_parentweekly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentHalfYear.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentYearly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentPro.setBackgroundResource(R.drawable.corner_color);
       } else if(AppConfig2.flag05){
           rl_parentweekly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentHalfYear.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(R.color.color_disable));
           // Here the pro row keeps whatever background the layout gives it, since this branch
           // sets only five rows.
           rl_parentYearly.setBackgroundResource(R.drawable.corner_color);
       }
       else if(AppConfig2.flag04){
           rl_parentweekly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentHalfYear.setBackgroundResource(R.drawable.corner_color);
       }
       else if(AppConfig2.flag03){
           rl_parentweekly.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(R.color.color_disable));
           rl_parentMonthly.setBackgroundResource(R.drawable.corner_color);
       }
       else if(AppConfig2.flag02){
           // Only two rows change in this branch: weekly gets the highlight drawable and free is
           // greyed, while the other rows keep their layout backgrounds.
           rl_parentweekly.setBackgroundResource(R.drawable.corner_color);
           rl_parentFree.setBackgroundColor(getResources().getColor(R.color.color_disable));
       }
       else {
           // Reached when none of the five flags is set; only the free row changes.
           rl_parentFree.setBackgroundResource(R.drawable.corner_color);
       }
        // Items are matched one at a time, and each type reuses the same row views. If two items
        // share a type, the later item's text and price replace the earlier one's. A type that
        // matches none of the six strings is skipped and shows no row.
        for (int i = 0; i < billingItems.size(); i++) {
            // equalsIgnoreCase means "PRO" or "Pro" also select this row; the half-year match
            // works the same way for "halfyear".
            if (billingItems.get(i).billingType.equalsIgnoreCase("pro")) {
                parentPro.setVisibility(View.VISIBLE);
                ImageView iv_pro = findViewById(R.id.iv_pro);
                TextView tv_pro_title = findViewById(R.id.tv_pro_title);
                TextView tv_pro_sub_title = findViewById(R.id.tv_pro_subtitle);
                TextView tv_price_pro = findViewById(R.id.tv_price_pro);
                ImageView iv_offer_pro = findViewById(R.id.iv_offer_pro);
                // The feature image is loaded only for non-empty sources, so an empty or null
                // featureSrc leaves the row's layout image in place. Picasso fills the view
                // asynchronously after onCreate returns.
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_pro);
                tv_pro_title.setText(billingItems.get(i).productOfferText);
                tv_pro_sub_title.setText(billingItems.get(i).productOfferSubText);
                // The price is parsed as HTML, so tags in productPrice render as styled text
                // instead of showing as raw markup.
                tv_price_pro.setText(Html.fromHtml(billingItems.get(i).productPrice));
                // The badge view is shown whenever the offer flag is true, even with no offer
                // image. In that case it displays whatever image the layout gives it, because the
                // load below is skipped.
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_pro.setVisibility(View.VISIBLE);
                    // Both the null check and the empty check are needed before loading. With
                    // either one missing, an absent source would reach Picasso.
                    if (billingItems.get(i).productOfferSrc != null && !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_pro);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("weekly")){
                parentweekly.setVisibility(View.VISIBLE);
                ImageView iv_weekly_pro =findViewById(R.id.iv_weekly);
                TextView tv_weekly_title = findViewById(R.id.tv_weekly_title);
                TextView tv_weekly_subtitle = findViewById(R.id.tv_weekly_subtitle);
                TextView tv_price_weekly = findViewById(R.id.tv_weekly_price);
                ImageView iv_offer_weekly = findViewById(R.id.iv_offer_weekly);
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_weekly_pro);
                tv_weekly_title.setText(billingItems.get(i).productOfferText);
                tv_weekly_subtitle.setText(billingItems.get(i).productOfferSubText);
                tv_price_weekly.setText(Html.fromHtml(billingItems.get(i).productPrice));
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_weekly.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null && !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_weekly);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("monthly")){
                parentMonthly.setVisibility(View.VISIBLE);
                ImageView iv_monthly =findViewById(R.id.iv_monthly);
                TextView tv_monthly_title = findViewById(R.id.tv_monthly_title);
                TextView tv_monthly_subtitle = findViewById(R.id.tv_monthly_subTitle);
                TextView tv_monthly_price = findViewById(R.id.tv_monthly_price);
                ImageView iv_offer_monthly = findViewById(R.id.iv_offer_monthly);
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_monthly);
                tv_monthly_title.setText(billingItems.get(i).productOfferText);
                tv_monthly_subtitle.setText(billingItems.get(i).productOfferSubText);
                tv_monthly_price.setText(Html.fromHtml(billingItems.get(i).productPrice));
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_monthly.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null && !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_monthly);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("halfYear")){
                parentHalfYear.setVisibility(View.VISIBLE);
                ImageView iv_halfYear =findViewById(R.id.iv_halfYear);
                TextView tv_halfYear_title = findViewById(R.id.tv_halfYear_title);
                TextView tv_halfYear_subtitle = findViewById(R.id.tv_halfYear_subTitle);
                TextView tv_halfYear_price = findViewById(R.id.tv_halfYear_price);
                ImageView iv_offer_halfYear = findViewById(R.id.iv_offer_halfYear);
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_halfYear);
                tv_halfYear_title.setText(billingItems.get(i).productOfferText);
                tv_halfYear_subtitle.setText(billingItems.get(i).productOfferSubText);
                tv_halfYear_price.setText(Html.fromHtml(billingItems.get(i).productPrice));
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_halfYear.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null && !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_halfYear);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("yearly")) {
                parentYearly.setVisibility(View.VISIBLE);
                ImageView iv_yr = findViewById(R.id.iv_Year);
                TextView tv_yr_tittle = findViewById(R.id.tv_Year_title);
                TextView tv_yr_subTittle = findViewById(R.id.tv_Year_subTitle);
                TextView tv_yr_price = findViewById(R.id.tv_Year_price);
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_yr);
                tv_yr_tittle.setText(billingItems.get(i).productOfferText);
                tv_yr_subTittle.setText(billingItems.get(i).productOfferSubText);
                tv_yr_price.setText(Html.fromHtml(billingItems.get(i).productPrice));
                // Looked up after the text fields, unlike the other rows, but it is used the same
                // way: it is shown only when the offer flag is set.
                ImageView iv_offer_yearly = findViewById(R.id.iv_offer_Year);
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_yearly.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null &&
                            !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_yearly);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("free")) {
                // The free row has no offer badge, so productOfferStatus and productOfferSrc are
                // ignored for free items.
                parentFree.setVisibility(View.VISIBLE);
                ImageView iv_free=findViewById(R.id.iv_free);
                TextView tv_free_title =findViewById(R.id.tv_free_title);
                TextView tv_free_subtitle = findViewById(R.id.tv_free_subtitle);
                TextView tv_price_free = findViewById(R.id.tv_price_free);
                if (!TextUtils.isEmpty(billingItems.get(i).featureSrc)) Picasso.get().load(billingItems.get(i).featureSrc).into(iv_free);
                tv_free_title.setText(billingItems.get(i).productOfferText);
                tv_free_subtitle.setText(billingItems.get(i).productOfferSubText);
                tv_price_free.setText(Html.fromHtml(billingItems.get(i).productPrice));
            }
        }
    }

    /**
     * Returns the activity's own list reference rather than a copy, so changes through it show up
     * in the activity's field. Before onCreate has run it returns null.
     */
    public static ArrayList getBillingItems(BillingListActivity activity) {
        return activity.billingItems;
    }
}
