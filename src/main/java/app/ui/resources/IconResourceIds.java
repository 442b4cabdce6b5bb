/*
 * Three int constants named after icon resources. Each is a literal, so its value stays fixed
 * whatever resources are built.
 */
package app.ui.resources;

public final class IconResourceIds {
    public static final int applovin_ic_check_mark = 2131230834;
    public static final int applovin_ic_disclosure_arrow = 2131230835;
    public static final int applovin_ic_x_mark = 2131230836;
}
