/*
 * Passes network results to CampaignManager. A reply is turned into text and parsed. A network
 * error parses the bundled value.txt asset directly and skips the saved campaign that fallBack
 * would try first.
 */
package app.campaign;

import app.AppLog;

public class CampaignResponseListener implements ResponseListener {
    public final CampaignManager campaignManager;

    public CampaignResponseListener(CampaignManager campaignManager) {
        this.campaignManager = campaignManager;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        AppLog.print("response campaign OK " + response.toString());
        CampaignManager.dispatchCampaign(campaignManager, response.toString());
    }

    @Override
    public void onError(String error, int id) {
        AppLog.print("response campaign ERROR " + error);
        CampaignManager.dispatchCampaign(campaignManager, CampaignManager.getAssetReader(campaignManager).readAsset("value.txt"));
    }

}
