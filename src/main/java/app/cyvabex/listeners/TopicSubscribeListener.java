/*
 * Runs when a subscribe task finishes, whether or not it succeeded, and saves the handler's whole
 * pending topic collection rather than just this topic.
 */
package app.cyvabex.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicSubscribeListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("EngineHandler.createTopics subscribeTopic " + topic);

        EngineHandler.saveTopics(engineHandler, EngineHandler.getPendingTopics(engineHandler));

    }


}
