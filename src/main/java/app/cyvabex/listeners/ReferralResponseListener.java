/*
 * Passes a successful referral reply, as text and together with the device id, to the server API's
 * referral registration. An error skips that call and marks the referral step as not done on the
 * registration state.
 */
package app.cyvabex.listeners;

import app.AppLog;
import app.campaign.ResponseListener;

public class ReferralResponseListener implements ResponseListener {
    public final EngineHandler engineHandler;

    public ReferralResponseListener(EngineHandler engineHandler) {
        this.engineHandler = engineHandler;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        AppLog.print("response referal success ");
        EngineHandler.getServerApi(engineHandler).registerReferral(EngineHandler.getDeviceId(engineHandler), response.toString());
    }

    @Override
    public void onError(String error, int id) {
        AppLog.print("response referal Failed app launch 1 " + error);
        EngineHandler.getRegistrationState(engineHandler).setReferralDone(false);
    }

}
