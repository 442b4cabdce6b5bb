package app.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.BillingCache;
import lib.billing.model.BillingConfig;
import app.ads.BillingProduct;
import app.inapp.listeners.PlanClickListener;
import lib.ui.res.AdLayoutIds;
import lib.ui.res.ColorResources;
import lib.ui.res.DrawableResources;
import lib.ui.res.LayoutResources;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows one card per plan type found in the billing list, and marks the currently active plan.
 * Clicks on plan cards and plan buttons go to a single PlanClickListener.
 */
public class BillingListActivity extends Activity {

    public ArrayList<BillingProduct> billingItems;


    /**
     * One listener instance serves all eleven views: five buttons and six plan cards. It is built
     * with this activity during field initialisation, before onCreate runs.
     */
    public View.OnClickListener clickListener = new PlanClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.billing_list_layout);
        // This clears a static flag each time the screen is created, before the billing list is
        // read. Nothing in this class sets it back to true.
        BillingConfig.adsEnabled=false;

        // The loop below needs a non-null list. With an empty list, no card is made visible and no
        // texts are set.
        billingItems = BillingCache.getInstance().getBillings();

        FrameLayout parentFree = findViewById(AdLayoutIds.parentFree);
        FrameLayout parentPro = findViewById(AdLayoutIds.parentPro);
        FrameLayout parentweekly = findViewById(AdLayoutIds.parentweekly);
        FrameLayout parentMonthly = findViewById(AdLayoutIds.parentMonthly);
        FrameLayout parentHalfYear = findViewById(AdLayoutIds.parentHalfYear);
        FrameLayout parentYearly = findViewById(AdLayoutIds.parentYearly);

        RelativeLayout rl_parentFree = findViewById(AdLayoutIds.rl_parentFree);
        RelativeLayout rl_parentPro = findViewById(AdLayoutIds.rl_parentPro);
        RelativeLayout rl_parentweekly = findViewById(AdLayoutIds.rl_parentweekly);
        RelativeLayout rl_parentMonthly = findViewById(AdLayoutIds.rl_parentMonthly);
        RelativeLayout rl_parentHalfYear = findViewById(AdLayoutIds.rl_parentHalfYear);
        RelativeLayout rl_parentYearly = findViewById(AdLayoutIds.rl_parentYearly);

        Button btn_pro = findViewById(AdLayoutIds.btn_pro);
        Button btn_weekly = findViewById(AdLayoutIds.btn_weekly);
        Button btn_monthly = findViewById(AdLayoutIds.btn_monthly);
        Button btn_yearly = findViewById(AdLayoutIds.btn_yearly);
        Button btn_halfyearly = findViewById(AdLayoutIds.btn_halfyearly);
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
       if(BillingConfig.proPlanActive) {
           // Pro is checked first, so it wins if several plan flags are true. After it come
           // yearly, half-year, monthly and weekly. The pro branch greys all five other cards.
           rl_parentweekly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentHalfYear.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentYearly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentPro.setBackgroundResource(DrawableResources.corner_color);
       } else if(BillingConfig.yearlyPlanActive){
           rl_parentweekly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentHalfYear.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentYearly.setBackgroundResource(DrawableResources.corner_color);
       }
       else if(BillingConfig.halfYearPlanActive){
           rl_parentweekly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentMonthly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentHalfYear.setBackgroundResource(DrawableResources.corner_color);
       }
       else if(BillingConfig.monthlyPlanActive){
           rl_parentweekly.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentFree.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
           rl_parentMonthly.setBackgroundResource(DrawableResources.corner_color);
       }
       else if(BillingConfig.weeklyPlanActive){
           // With weekly active, only the free card is greyed. Weekly is the lowest paid plan
           // checked here.
           rl_parentweekly.setBackgroundResource(DrawableResources.corner_color);
           rl_parentFree.setBackgroundColor(getResources().getColor(ColorResources.color_disable));
       }
       else {
           // No plan flag is set, so the free card is highlighted and nothing is greyed.
           rl_parentFree.setBackgroundResource(DrawableResources.corner_color);
       }
        // Each item fills the card whose billingType it matches, ignoring case. Items with any
        // other type are skipped. If two items share a type, the later one overwrites the texts
        // and images of the same card.
        for (int i = 0; i < billingItems.size(); i++) {
            if (billingItems.get(i).billingType.equalsIgnoreCase("pro")) {
                // This loop only ever makes cards VISIBLE. A plan with no matching item keeps the
                // visibility the layout gives it.
                parentPro.setVisibility(View.VISIBLE);
                ImageView iv_pro = findViewById(AdLayoutIds.iv_pro);
                TextView tv_pro_title = findViewById(AdLayoutIds.tv_pro_title);
                TextView tv_pro_sub_title = findViewById(AdLayoutIds.tv_pro_subtitle);
                TextView tv_price_pro = findViewById(AdLayoutIds.tv_price_pro);
                ImageView iv_offer_pro = findViewById(AdLayoutIds.iv_offer_pro);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_pro);
                tv_pro_title.setText(billingItems.get(i).productOfferText);
                tv_pro_sub_title.setText(billingItems.get(i).productOfferSubText);
                // The price string is parsed as HTML, so markup in productPrice is rendered rather
                // than shown as text.
                tv_price_pro.setText(Html.fromHtml(billingItems.get(i).productPrice));
                // The offer badge is shown whenever productOfferStatus is true, even when
                // productOfferSrc is null or empty. In that case no offer image is loaded into it.
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_pro.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null && !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_pro);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("weekly")){
                parentweekly.setVisibility(View.VISIBLE);
                ImageView iv_weekly_pro =findViewById(AdLayoutIds.iv_weekly);
                TextView tv_weekly_title = findViewById(AdLayoutIds.tv_weekly_title);
                TextView tv_weekly_subtitle = findViewById(AdLayoutIds.tv_weekly_subtitle);
                TextView tv_price_weekly = findViewById(AdLayoutIds.tv_weekly_price);
                ImageView iv_offer_weekly = findViewById(AdLayoutIds.iv_offer_weekly);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_weekly_pro);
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
                ImageView iv_monthly =findViewById(AdLayoutIds.iv_monthly);
                TextView tv_monthly_title = findViewById(AdLayoutIds.tv_monthly_title);
                TextView tv_monthly_subtitle = findViewById(AdLayoutIds.tv_monthly_subTitle);
                TextView tv_monthly_price = findViewById(AdLayoutIds.tv_monthly_price);
                ImageView iv_offer_monthly = findViewById(AdLayoutIds.iv_offer_monthly);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_monthly);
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
                ImageView iv_halfYear =findViewById(AdLayoutIds.iv_halfYear);
                TextView tv_halfYear_title = findViewById(AdLayoutIds.tv_halfYear_title);
                TextView tv_halfYear_subtitle = findViewById(AdLayoutIds.tv_halfYear_subTitle);
                TextView tv_halfYear_price = findViewById(AdLayoutIds.tv_halfYear_price);
                ImageView iv_offer_halfYear = findViewById(AdLayoutIds.iv_offer_halfYear);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_halfYear);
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
                ImageView iv_yr = findViewById(AdLayoutIds.iv_Year);
                TextView tv_yr_tittle = findViewById(AdLayoutIds.tv_Year_title);
                TextView tv_yr_subTittle = findViewById(AdLayoutIds.tv_Year_subTitle);
                TextView tv_yr_price = findViewById(AdLayoutIds.tv_Year_price);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_yr);
                tv_yr_tittle.setText(billingItems.get(i).productOfferText);
                tv_yr_subTittle.setText(billingItems.get(i).productOfferSubText);
                tv_yr_price.setText(Html.fromHtml(billingItems.get(i).productPrice));
                ImageView iv_offer_yearly = findViewById(AdLayoutIds.iv_offer_Year);
                if (billingItems.get(i).productOfferStatus) {
                    iv_offer_yearly.setVisibility(View.VISIBLE);
                    if (billingItems.get(i).productOfferSrc != null &&
                            !billingItems.get(i).productOfferSrc.equalsIgnoreCase("")) {
                        Picasso.get().load(billingItems.get(i).productOfferSrc).into(iv_offer_yearly);
                    }
                }
            }
            else if (billingItems.get(i).billingType.equalsIgnoreCase("free")) {
                // The free card sets no offer badge, so productOfferStatus and productOfferSrc are
                // not read for it.
                parentFree.setVisibility(View.VISIBLE);
                ImageView iv_free=findViewById(AdLayoutIds.iv_free);
                TextView tv_free_title =findViewById(AdLayoutIds.tv_free_title);
                TextView tv_free_subtitle = findViewById(AdLayoutIds.tv_free_subtitle);
                TextView tv_price_free = findViewById(AdLayoutIds.tv_price_free);
                Picasso.get().load(billingItems.get(i).featureSrc).into(iv_free);
                tv_free_title.setText(billingItems.get(i).productOfferText);
                tv_free_subtitle.setText(billingItems.get(i).productOfferSubText);
                tv_price_free.setText(Html.fromHtml(billingItems.get(i).productPrice));
            }
        }
    }

    /**
     * Returns the activity's field itself, which is null until onCreate has run. The raw ArrayList
     * type gives callers unchecked elements.
     */
    public static ArrayList getBillingItems(BillingListActivity activity) {
        return activity.billingItems;
    }
}
