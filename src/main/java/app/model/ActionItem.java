/*
 * Holds one action entry: a type code plus an optional label, an enabled flag, and permission
 * names with result codes, each set only by its own constructor. Fields a constructor leaves out
 * keep Java defaults, null for references and false for enabled, so callers must allow for them.
 */
package app.model;

public class ActionItem {

    public String text;
    public int actionType;
    public boolean enabled;
    public String[] permissions;
    public int[] resultCodes;

    public String getText() {
        return text;
    }

    public int getActionType() {
        return actionType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ActionItem(int actionType, String text) {
        this.actionType = actionType;
        this.text = text;
    }

    public ActionItem(int actionType) {
        this.actionType = actionType;
    }

    public ActionItem(int actionType, boolean enabled) {
        this.actionType = actionType;
        this.enabled = enabled;
    }

    public ActionItem(int actionType, String[] permissions, int[] resultCodes) {
        this.actionType = actionType;
        this.permissions = permissions;
        this.resultCodes = resultCodes;
    }
}
