/*
 * Completion callback for one topic subscription. Each success adds the topic to the handler's
 * subscribed collection. Once that collection is as large as the pending one, the topics are
 * saved, the registration state is marked done and a topic snapshot is stored. Failures are only
 * printed.
 */
package app.cyvabex.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicSubscribeCountListener implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicSubscribeCountListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            EngineHandler.getSubscribedTopics(engineHandler).add(topic);

            // all pending topics have been subscribed
            if (EngineHandler.getPendingTopics(engineHandler).size() == EngineHandler.getSubscribedTopics(engineHandler).size()) {
                System.out.println("task successfull for all topics");
                EngineHandler.saveTopics(engineHandler, EngineHandler.getSubscribedTopics(engineHandler));
                EngineHandler.getRegistrationState(engineHandler).setTopicsDone(true);
                EngineHandler.getRegistrationState(engineHandler).storeTopics(EngineHandler.getTopicSnapshot(engineHandler));
            }
            System.out.println("Subscribed to " + topic + " topic");

        } else {
            System.out.println("Failed to subscribe to " + topic + " topic");
        }
    }


}
