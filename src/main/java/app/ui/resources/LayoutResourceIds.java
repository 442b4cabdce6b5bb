/*
 * Five int constants named after layout resources. Each is a literal, so it does not follow
 * changes in the generated resource ids.
 */
package app.ui.resources;

public final class LayoutResourceIds {
    public static final int list_item_detail = 2131492999;
    public static final int list_item_right_detail = 2131493001;
    public static final int list_section = 2131493002;
    public static final int mediation_debugger_activity = 2131493005;
    public static final int mediation_debugger_detail_activity = 2131493006;
}
