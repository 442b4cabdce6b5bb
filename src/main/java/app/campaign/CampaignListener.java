/*
 * Callbacks through which CampaignManager hands over its sorted featured campaigns, regular
 * campaigns and banners after parsing a response.
 */
package app.campaign;

import app.network.model.BannerItem;
import app.network.model.CampaignItem;

import java.util.ArrayList;

public interface CampaignListener {

    void onFeaturedLoaded(ArrayList<CampaignItem> featuredList);

    void onRegularLoaded(ArrayList<CampaignItem> regularList);

    void onBannersLoaded(ArrayList<BannerItem> bannerList);

}
