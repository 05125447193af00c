/*
 * Holds integer identifiers for layout resources as public compile-time constants in a final class
 * with no instance members, so callers only read them statically, for example Layouts.abc_tooltip.
 * Because each one is a static final int set from a literal, Java copies the value into any class
 * that uses it, so code compiled against an old value keeps that value until it is recompiled.
 */
package app.ui.res;

/**
 * Constants used for referencing resources.
 */
@SuppressWarnings("unused")
public final class Layouts
{
    /**
     * The values are distinct and rise in the same order as the names, but they are not
     * contiguous. For example, abc_tooltip is 2131427355, while the next entry, custom_dialog, is
     * 2131427365, ten higher. An id therefore cannot be worked out from its position in this list.
     */
    public static final int
        abc_action_bar_title_item = 2131427328,
        abc_action_bar_up_container = 2131427329,
        abc_action_menu_item_layout = 2131427330,
        abc_action_menu_layout = 2131427331,
        abc_action_mode_bar = 2131427332,
        abc_action_mode_close_item_material = 2131427333,
        abc_activity_chooser_view = 2131427334,
        abc_activity_chooser_view_list_item = 2131427335,
        abc_alert_dialog_button_bar_material = 2131427336,
        abc_alert_dialog_material = 2131427337,
        abc_alert_dialog_title_material = 2131427338,
        abc_cascading_menu_item_layout = 2131427339,
        abc_dialog_title_material = 2131427340,
        abc_expanded_menu_layout = 2131427341,
        abc_list_menu_item_checkbox = 2131427342,
        abc_list_menu_item_icon = 2131427343,
        abc_list_menu_item_layout = 2131427344,
        abc_list_menu_item_radio = 2131427345,
        abc_popup_menu_header_item_layout = 2131427346,
        abc_popup_menu_item_layout = 2131427347,
        abc_screen_content_include = 2131427348,
        abc_screen_simple = 2131427349,
        abc_screen_simple_overlay_action_mode = 2131427350,
        abc_screen_toolbar = 2131427351,
        abc_search_dropdown_item_icons_2line = 2131427352,
        abc_search_view = 2131427353,
        abc_select_dialog_material = 2131427354,
        abc_tooltip = 2131427355,
        custom_dialog = 2131427365,
        notification_action = 2131427416,
        notification_action_tombstone = 2131427417,
        notification_template_custom_big = 2131427424,
        notification_template_icon_group = 2131427425,
        notification_template_part_chronometer = 2131427429,
        notification_template_part_time = 2131427430,
        select_dialog_item_material = 2131427433,
        select_dialog_multichoice_material = 2131427434,
        select_dialog_singlechoice_material = 2131427435,
        support_simple_spinner_dropdown_item = 2131427437;
}
