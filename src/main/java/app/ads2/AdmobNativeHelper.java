/*
 * Fills AdMob unified native ad views and starts native ad loads. loadNativeAd builds an AdLoader
 * for a trimmed ad unit id, attaches a loaded-ad handler chosen by the showAd flag and an
 * AdmobNativeListener for failures, then sends the request. Failures from the id check, from an
 * exception while starting the load, or from the failure callback all reach the caller's
 * AdLoadListener tagged ADS_ADMOB. The two populate methods bind one ad's assets to an inflated
 * UnifiedNativeAdView, one for an app-install layout and one for a content layout, and the static
 * bind methods forward to them on a given helper.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import com.microapps.scanner.R;

/**
 * Holds no fields; every method works only on its arguments, so one instance can serve several
 * loads.
 */
public class AdmobNativeHelper {

	/**
	 * Populates a {@link UnifiedNativeAdView} object with data from a given
	 * {@link UnifiedNativeAd}.
	 *
	 * @param nativeAd
	 *            the object containing the ad's assets
	 * @param adView
	 *            the view to be populated
	 */
	public final void populateAppInstallView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		// Taken once and reused below, where hasVideoContent decides between the media view and
		// the static image view.
		VideoController vc = nativeAd.getVideoController();

		// Create a new VideoLifecycleCallbacks object and pass it to the
		// VideoController. The VideoController will call methods on this object when events occur in
		// the video lifecycle.
		vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));

		// Each asset view is looked up by id in the app-install layout and registered before any
		// text is set, because the casts below read the views back through these getters without
		// null checks, so the layout must contain every one of these ids.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// Optional assets are checked before they are displayed.
		if (nativeAd.getIcon() == null) {
			// GONE removes the icon from the layout so neighbouring views close the gap, unlike
			// the content layout, which uses INVISIBLE.
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// Both views come from the layout, but only one is registered with the ad view and shown
		// while the other is hidden.
		MediaView mediaView = adView.findViewById(R.id.appinstall_media);
		ImageView imageView = adView.findViewById(R.id.appinstall_image);

		// Apps can check the VideoController's hasVideoContent property to
		// determine if the
		// NativeAppInstallAd has a video asset.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			mediaView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		} else {
			// Without video the image view is registered and shows only the first image; a null or
			// empty list leaves the view's current drawable but still makes it visible.
			adView.setImageView(imageView);
			mediaView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);

			List<NativeAd.Image> images = nativeAd.getImages();
			if (images != null && images.size() > 0) {
				imageView.setImageDrawable(images.get(0).getDrawable());
			}
		}

		// Price, store and star rating follow the same rule: a null value hides the view with
		// GONE, otherwise it is shown and filled, so a rating of 4.5 becomes setRating(4.5f).
		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.GONE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.GONE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Populates a {@link UnifiedNativeAdView} object with data from a given
	 * {@link UnifiedNativeAd}.
	 *
	 * @param nativeAd
	 *            the object containing the ad's assets
	 * @param adView
	 *            the view to be populated
	 */
	public final void populateContentView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		// The content layout registers the image view directly and never consults the video
		// controller, and an advertiser line takes the place of price, store and rating.
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

		// Only the first image is shown; an empty list leaves the image view's drawable as it was.
		List<NativeAd.Image> images = nativeAd.getImages();

		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// The logo is optional and is hidden when missing.
		NativeAd.Image logoImage = nativeAd.getIcon();

		// INVISIBLE keeps the logo's space, so the other views do not shift when an ad has no
		// logo.
		if (logoImage == null) {
			adView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(logoImage.getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Static forwarder that binds the ad through populateContentView on the given helper instance.
	 */
	public static void bindContentAd(AdmobNativeHelper helper, UnifiedNativeAd native_ad,
                                      UnifiedNativeAdView view) {
		helper.populateContentView(native_ad, view);
	}

	/**
	 * Static forwarder that binds the ad through populateAppInstallView on the given helper
	 * instance.
	 */
	public static void bindAppInstallAd(AdmobNativeHelper helper, UnifiedNativeAd native_ad,
                                         UnifiedNativeAdView view) {
		helper.populateAppInstallView(native_ad, view);
	}

	/**
	 * Loads one native ad for the given unit id and reports the outcome to listener; showAd true
	 * registers LargeNativeAdLoadedListener and false registers MediumNativeAdLoadedListener, and
	 * the same flag is passed to AdmobNativeListener.
	 */
	public void loadNativeAd(Activity activity, String native_id, boolean showAd, AdLoadListener listener) {

		// Initialization with the app id from resources runs on every call and before the id
		// check, so it happens even when the load is rejected for a missing id.
		MobileAds.initialize(activity, activity.getResources().getString(R.string.app_id_admob));

		// A null or empty id fails at once and no request is made; the null test comes first so
		// equals is never called on null.
		if (native_id == null || native_id.equals("")) {
			listener.onAdFailed(AdErrorType.ADS_ADMOB, "NativeAdvancedAds Id null");
			return;
		}
		// Surrounding whitespace is removed, so a padded id is sent without its spaces.
		native_id = native_id.trim();

		final boolean isAppInstall = showAd;

		AdLoader.Builder builder = new AdLoader.Builder(activity, native_id);
		if (isAppInstall) {
			builder.forUnifiedNativeAd(new LargeNativeAdLoadedListener(this, activity, listener));
		} else {
			builder.forUnifiedNativeAd(new MediumNativeAdLoadedListener(this, activity, listener));
		}

		// Video ads start with sound on; these options apply to every native ad this loader
		// returns.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		// The AdListener supplies the failure path for the request, while a delivered ad goes to
		// the handler registered above.
		AdLoader adLoader = builder.withAdListener(new AdmobNativeListener(this, isAppInstall, listener)).build();

		// Requests from the devices listed here are served test ads; for any other device this is
		// an ordinary request.
		AdRequest  request =new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("CE333D9FC706D7130A6106EF3BF4888F")
				.addTestDevice("FB9B88921F57CC5759CD99013EFFFE8F")
				.addTestDevice("AFDDD3A72AB0F9E9CF90A481E3694C93")
				.addTestDevice("2ABEA7E5CCD3E9FBA236357D81E0DC0E")
				.addTestDevice("0B69177AE47143B4A2D3C22A190A2BA7")
				.addTestDevice("6011B78345F87073005263E3496B18C8")
				.addTestDevice("81BEDD7E40BB811203CE6C7636B8699B")
		.addTestDevice("6C932CCBD849CA2AECDCBA549370D9B4")
				.addTestDevice("1A3C708AD76282B79311D7CB0E00991B")
				.addTestDevice("D924A53DDF9CCC22344E5AF3CB175237").build();

		// loadAd returns before the ad arrives, so this catch only covers exceptions thrown while
		// starting the request, and it reports the exception message, which may be null.
		try {
			adLoader.loadAd(request);
		} catch (Exception e) {
			listener.onAdFailed(AdErrorType.ADS_ADMOB, e.getMessage());
		}

	}


}
