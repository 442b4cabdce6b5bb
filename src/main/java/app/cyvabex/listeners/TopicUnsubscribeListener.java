/*
 * Completion callback for an unsubscribe task that only prints the topic name; it ignores whether
 * the task succeeded and changes no state on the handler.
 */
package app.cyvabex.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicUnsubscribeListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("EngineHandler.createTopics unsubscribeTopic " + topic);
    }
}
