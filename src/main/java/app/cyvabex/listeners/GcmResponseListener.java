/*
 * On success, passes the returned token text and the device id to the server API for registration.
 * On error, marks GCM as not registered; success does not set that flag here.
 */
package app.cyvabex.listeners;

import app.campaign.ResponseListener;

public class GcmResponseListener implements ResponseListener {
    public final EngineHandler engineHandler;

    public GcmResponseListener(EngineHandler engineHandler) {
        this.engineHandler = engineHandler;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        EngineHandler.getServerApi(engineHandler).registerGcmToken(EngineHandler.getDeviceId(engineHandler), response.toString());
    }

    @Override
    public void onError(String error, int id) {
        System.out.println("response GCM Failed receiver " + error);
        EngineHandler.getRegistrationState(engineHandler).setGcmRegistered(false);
    }


}
