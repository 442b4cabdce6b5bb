/*
 * Event carrying an integer action code and an optional text payload, which is set directly on the
 * field.
 */
package h.d.a.model;

public class ActionEvent {

    public int actionType;
    public String payload;

    public ActionEvent(int actionType) {
        this.actionType = actionType;
    }

    public String getPayload() {
        return payload;
    }

    public int getActionType() {
        return actionType;
    }
}
