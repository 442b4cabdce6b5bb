/*
 * Records the result of the FCM topic request on the EngineHandler's registration state. Any
 * response, whatever its content, marks the step done, and an error marks it not done.
 */
package app.cyvabex.listeners;

import app.campaign.ResponseListener;

public class FcmTopicResponseListener implements ResponseListener {
    public final EngineHandler engineHandler;

    public FcmTopicResponseListener(EngineHandler engineHandler) {
        this.engineHandler = engineHandler;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {

        System.out.println("response FCM topic " + response);
        EngineHandler.getRegistrationState(engineHandler).setFcmTopicDone(true);

    }

    @Override
    public void onError(String error, int id) {
        System.out.println("response FCM topic Failed receiver " + error);
        EngineHandler.getRegistrationState(engineHandler).setFcmTopicDone(false);
    }

}
