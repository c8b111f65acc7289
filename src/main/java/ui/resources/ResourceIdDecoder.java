/*
 * Holds resource ids as mutable static ints, grouped by resource type. Every id is stored with
 * 0x7f in its top byte, and decodeAll rewrites that top byte at runtime in a single pass.
 * decodeAll turns the caller's key into an XOR mask that touches only bits 24 to 31. It hands that
 * mask to one private helper per non-empty group and masks the StyleableResources arrays itself. A
 * static flag lets the rewrite happen only on the first call. Code that reads a field before that
 * call sees the stored 0x7f byte; code that reads it afterwards sees the key's low byte in that
 * position.
 */
package ui.resources;

public final class ResourceIdDecoder {

    /**
     * Raised by the first decodeAll call and never cleared anywhere in this class. Every later
     * call returns at once whatever key it passes, so the key of the first call decides the top
     * byte of every id for as long as the class stays loaded.
     */
    private static boolean decoded = false;

    // Resource ids are stored with their package byte masked; this XORs them back once, including the styleable arrays.
    public static void decodeAll(int key) {
        // XOR is its own inverse. A second pass with the same mask would put 0x7f back into every
        // top byte and silently undo the first call, so this early return keeps the whole rewrite
        // to exactly one pass. A later call with a different key is ignored rather than layered on
        // top of the first mask.
        if (decoded) return;
        // The flag is raised before any field changes. If a helper below threw partway through,
        // the flag would already be set, and a retry would not finish the remaining fields.
        decoded = true;
        // Only the low 8 bits of key ^ 0x7f survive the shift, landing in bits 24 to 31. The lower
        // 24 bits of the mask are zero, so the rest of each id stays as stored. Example: key 0x02
        // gives 0x02 ^ 0x7f = 0x7d and mask 0x7d000000, so attr buttonAlignment 0x7F010007 becomes
        // 0x02010007. Key 0x7f gives mask 0 and leaves every id unchanged. Key 0x17f also gives 0,
        // because 0x100 << 24 overflows out of the int.
        final int keyShifted = (key ^ 0x7f) << 24;
        // Each helper XORs a disjoint set of fields and reads nothing it writes, so the order of
        // these calls does not change the result. With a key of 0x80 or above, the mask sets bit
        // 31, and every id ends up as a negative int such as 0x80010007.
        decodeAttrIds(keyShifted);
        decodeColorIds(keyShifted);
        decodeDimenIds(keyShifted);
        decodeDrawableIds(keyShifted);
        decodeFontIds(keyShifted);
        decodeIdIds(keyShifted);
        decodeIntegerIds(keyShifted);
        decodeLayoutIds(keyShifted);
        decodeMenuIds(keyShifted);
        decodeStringIds(keyShifted);
        decodeStyleIds(keyShifted);
        // Each styleable array was built from its own literal values rather than from the
        // AttrResources fields. The XOR on AttrResources above therefore does not reach the
        // arrays, so every element is masked here. After both steps, ButtonCompat[2] again equals
        // AttrResources.buttonColor. Every element shares the stored 0x7f top byte and keeps its
        // low 24 bits, so each array's ascending order survives the rewrite. Any copy of an array
        // taken before decodeAll keeps the old values.
        for (int i = 0; i < StyleableResources.AsyncViewStub.length; i++) StyleableResources.AsyncViewStub[i] ^= keyShifted;
        // The positions named by the ButtonCompat_* index fields remain valid afterwards. The
        // loops change element values in place and never move, add or drop elements, and the index
        // fields themselves are never XORed.
        for (int i = 0; i < StyleableResources.ButtonCompat.length; i++) StyleableResources.ButtonCompat[i] ^= keyShifted;
        // ChipView repeats the rippleColor and verticalInset ids that ButtonCompat also holds. The
        // two initializers create separate array objects, so each copy is masked once here, and
        // neither is XORed twice back to its stored value.
        for (int i = 0; i < StyleableResources.ChipView.length; i++) StyleableResources.ChipView[i] ^= keyShifted;
        for (int i = 0; i < StyleableResources.DualControlLayout.length; i++) StyleableResources.DualControlLayout[i] ^= keyShifted;
        for (int i = 0; i < StyleableResources.RoundedCornerImageView.length; i++) StyleableResources.RoundedCornerImageView[i] ^= keyShifted;
        // TextViewWithLeading has a single element, the leading attr id. It still goes through a
        // length-bounded loop like the others, so a longer or empty array would be handled without
        // changing this line.
        for (int i = 0; i < StyleableResources.TextViewWithLeading.length; i++) StyleableResources.TextViewWithLeading[i] ^= keyShifted;
    }

    /**
     * Receives the already shifted mask rather than the raw key, so the shift happens once in
     * decodeAll. Passing an unshifted key here would flip low entry bits instead of the top byte
     * and turn each id into a different id. The stored attr ids run from 0x7F010000 to 0x7F010017.
     * Any field later added to AttrResources needs its own line here; without one it keeps its
     * 0x7f top byte after decodeAll.
     */
    private static void decodeAttrIds(int keyShifted) {
        AttrResources.buttonAlignment ^= keyShifted;
        AttrResources.buttonColor ^= keyShifted;
        AttrResources.buttonRaised ^= keyShifted;
        AttrResources.chipColor ^= keyShifted;
        AttrResources.chipStyle ^= keyShifted;
        AttrResources.cornerRadius ^= keyShifted;
        AttrResources.cornerRadiusBottomEnd ^= keyShifted;
        AttrResources.cornerRadiusBottomStart ^= keyShifted;
        AttrResources.cornerRadiusTopEnd ^= keyShifted;
        AttrResources.cornerRadiusTopStart ^= keyShifted;
        AttrResources.iconHeight ^= keyShifted;
        AttrResources.iconWidth ^= keyShifted;
        AttrResources.layout ^= keyShifted;
        AttrResources.leading ^= keyShifted;
        AttrResources.primaryButtonText ^= keyShifted;
        AttrResources.primaryTextAppearance ^= keyShifted;
        AttrResources.rippleColor ^= keyShifted;
        AttrResources.roundedfillColor ^= keyShifted;
        AttrResources.secondaryButtonText ^= keyShifted;
        AttrResources.secondaryTextAppearance ^= keyShifted;
        AttrResources.select_dialog_multichoice ^= keyShifted;
        AttrResources.select_dialog_singlechoice ^= keyShifted;
        AttrResources.stackedMargin ^= keyShifted;
        AttrResources.verticalInset ^= keyShifted;
    }

    /**
     * Masks the color ids, stored from 0x7F070000 (modern_blue_300) to 0x7F07006D
     * (text_button_ripple_color). Example with mask 0x7d000000: black_alpha_38 goes from
     * 0x7F070016 to 0x02070016. Only bits 24 to 31 change, so ids that differed before still
     * differ after.
     */
    private static void decodeColorIds(int keyShifted) {
        ColorResources.black_alpha_38 ^= keyShifted;
        ColorResources.blue_when_enabled ^= keyShifted;
        ColorResources.chip_background_color ^= keyShifted;
        ColorResources.chip_background_color_disabled ^= keyShifted;
        ColorResources.chip_ripple_color ^= keyShifted;
        ColorResources.chip_ripple_color_default ^= keyShifted;
        ColorResources.chip_stroke_color ^= keyShifted;
        ColorResources.chip_text_color ^= keyShifted;
        ColorResources.chip_text_color_default ^= keyShifted;
        ColorResources.chip_text_color_secondary ^= keyShifted;
        ColorResources.chip_text_color_secondary_default ^= keyShifted;
        ColorResources.chip_text_color_selected ^= keyShifted;
        ColorResources.circular_progress_icon_color_small_large ^= keyShifted;
        ColorResources.circular_progress_inner_background_color_small ^= keyShifted;
        ColorResources.circular_progress_outer_circle_background_color_small ^= keyShifted;
        ColorResources.circular_progress_outer_circle_progress_color_small ^= keyShifted;
        ColorResources.default_bg_color_dark ^= keyShifted;
        ColorResources.default_bg_color_dark_elev_1 ^= keyShifted;
        ColorResources.default_bg_color_dark_elev_2 ^= keyShifted;
        ColorResources.default_bg_color_dark_elev_3 ^= keyShifted;
        ColorResources.default_bg_color_dark_elev_4 ^= keyShifted;
        ColorResources.default_bg_color_elev_0 ^= keyShifted;
        ColorResources.default_bg_color_elev_1 ^= keyShifted;
        ColorResources.default_bg_color_elev_2 ^= keyShifted;
        ColorResources.default_bg_color_elev_3 ^= keyShifted;
        ColorResources.default_bg_color_elev_4 ^= keyShifted;
        ColorResources.default_bg_color_light ^= keyShifted;
        ColorResources.default_green ^= keyShifted;
        ColorResources.default_green_dark ^= keyShifted;
        ColorResources.default_green_light ^= keyShifted;
        ColorResources.default_icon_color ^= keyShifted;
        ColorResources.default_icon_color_blue ^= keyShifted;
        ColorResources.default_icon_color_dark ^= keyShifted;
        ColorResources.default_icon_color_dark_disabled ^= keyShifted;
        ColorResources.default_icon_color_disabled ^= keyShifted;
        ColorResources.default_icon_color_inverse ^= keyShifted;
        ColorResources.default_icon_color_inverse_disabled ^= keyShifted;
        ColorResources.default_icon_color_secondary ^= keyShifted;
        ColorResources.default_icon_color_secondary_dark ^= keyShifted;
        ColorResources.default_icon_color_secondary_light ^= keyShifted;
        ColorResources.default_icon_color_secondary_list ^= keyShifted;
        ColorResources.default_icon_color_white ^= keyShifted;
        ColorResources.default_icon_color_white_disabled ^= keyShifted;
        ColorResources.default_icon_color_white_pressed ^= keyShifted;
        ColorResources.default_red ^= keyShifted;
        ColorResources.default_red_dark ^= keyShifted;
        ColorResources.default_red_light ^= keyShifted;
        ColorResources.default_text_color ^= keyShifted;
        ColorResources.default_text_color_blue ^= keyShifted;
        ColorResources.default_text_color_dark ^= keyShifted;
        ColorResources.default_text_color_dark_secondary ^= keyShifted;
        ColorResources.default_text_color_inverse ^= keyShifted;
        ColorResources.default_text_color_inverse_list ^= keyShifted;
        ColorResources.default_text_color_light ^= keyShifted;
        ColorResources.default_text_color_link ^= keyShifted;
        ColorResources.default_text_color_list ^= keyShifted;
        ColorResources.default_text_color_secondary ^= keyShifted;
        ColorResources.default_text_color_secondary_list ^= keyShifted;
        ColorResources.default_text_color_tertiary ^= keyShifted;
        ColorResources.disabled_text_color_link ^= keyShifted;
        ColorResources.divider_bg_color ^= keyShifted;
        ColorResources.divider_bg_color_dark ^= keyShifted;
        ColorResources.divider_bg_color_light ^= keyShifted;
        ColorResources.dropdown_dark_divider_color ^= keyShifted;
        ColorResources.dropdown_divider_color ^= keyShifted;
        ColorResources.error_text_color ^= keyShifted;
        ColorResources.filled_button_bg ^= keyShifted;
        ColorResources.filled_button_bg_color ^= keyShifted;
        ColorResources.filled_button_bg_color_disabled ^= keyShifted;
        ColorResources.filled_button_ripple_color ^= keyShifted;
        ColorResources.google_green_300 ^= keyShifted;
        ColorResources.google_green_600 ^= keyShifted;
        ColorResources.google_red_300 ^= keyShifted;
        ColorResources.google_red_600 ^= keyShifted;
        ColorResources.hairline_stroke_color ^= keyShifted;
        ColorResources.highlight_color_on_dark_text ^= keyShifted;
        ColorResources.highlight_color_on_light_text ^= keyShifted;
        ColorResources.modern_blue_300 ^= keyShifted;
        ColorResources.modern_blue_600 ^= keyShifted;
        ColorResources.modern_blue_800 ^= keyShifted;
        ColorResources.modern_grey_100 ^= keyShifted;
        ColorResources.modern_grey_100_alpha_38 ^= keyShifted;
        ColorResources.modern_grey_200 ^= keyShifted;
        ColorResources.modern_grey_200_alpha_38 ^= keyShifted;
        ColorResources.modern_grey_300 ^= keyShifted;
        ColorResources.modern_grey_300_alpha_38 ^= keyShifted;
        ColorResources.modern_grey_400 ^= keyShifted;
        ColorResources.modern_grey_50 ^= keyShifted;
        ColorResources.modern_grey_500 ^= keyShifted;
        ColorResources.modern_grey_600 ^= keyShifted;
        ColorResources.modern_grey_700 ^= keyShifted;
        ColorResources.modern_grey_800 ^= keyShifted;
        ColorResources.modern_grey_800_alpha_38 ^= keyShifted;
        ColorResources.modern_grey_900 ^= keyShifted;
        ColorResources.modern_grey_900_alpha_38 ^= keyShifted;
        ColorResources.modern_grey_900_with_grey_200_alpha_10 ^= keyShifted;
        ColorResources.modern_grey_900_with_grey_200_alpha_4 ^= keyShifted;
        ColorResources.modern_grey_900_with_grey_200_alpha_6 ^= keyShifted;
        ColorResources.modern_grey_900_with_grey_200_alpha_8 ^= keyShifted;
        ColorResources.modern_primary_color ^= keyShifted;
        ColorResources.modern_secondary_color ^= keyShifted;
        ColorResources.popup_bg_color ^= keyShifted;
        ColorResources.ripple_color_blue ^= keyShifted;
        ColorResources.text_button_ripple_color ^= keyShifted;
        ColorResources.white_alpha_10 ^= keyShifted;
        ColorResources.white_alpha_12 ^= keyShifted;
        ColorResources.white_alpha_20 ^= keyShifted;
        ColorResources.white_alpha_38 ^= keyShifted;
        ColorResources.white_alpha_50 ^= keyShifted;
        ColorResources.white_alpha_70 ^= keyShifted;
    }

    /**
     * Masks the dimension ids, stored from 0x7F050000 to 0x7F050028. Names ending in alpha or
     * leading are ids like the rest and go through the same XOR; nothing here reads or scales the
     * values they refer to.
     */
    private static void decodeDimenIds(int keyShifted) {
        DimenResources.button_bg_vertical_inset ^= keyShifted;
        DimenResources.button_compat_corner_radius ^= keyShifted;
        DimenResources.button_min_width ^= keyShifted;
        DimenResources.chip_background_selected_alpha ^= keyShifted;
        DimenResources.chip_background_selected_focused_alpha ^= keyShifted;
        DimenResources.chip_bg_vertical_inset ^= keyShifted;
        DimenResources.chip_border_width ^= keyShifted;
        DimenResources.chip_corner_radius ^= keyShifted;
        DimenResources.chip_default_height ^= keyShifted;
        DimenResources.chip_element_leading_padding ^= keyShifted;
        DimenResources.chip_end_padding ^= keyShifted;
        DimenResources.chip_icon_size ^= keyShifted;
        DimenResources.chrome_bullet_gap ^= keyShifted;
        DimenResources.chrome_bullet_leading_offset ^= keyShifted;
        DimenResources.config_min_scaling_span ^= keyShifted;
        DimenResources.default_disabled_alpha ^= keyShifted;
        DimenResources.default_focused_alpha ^= keyShifted;
        DimenResources.default_focused_hovered_alpha ^= keyShifted;
        DimenResources.default_hovered_alpha ^= keyShifted;
        DimenResources.default_pressed_alpha ^= keyShifted;
        DimenResources.default_ripple_background_border_size ^= keyShifted;
        DimenResources.divider_height ^= keyShifted;
        DimenResources.dropdown_elevation ^= keyShifted;
        DimenResources.dropdown_icon_margin ^= keyShifted;
        DimenResources.dropdown_item_divider_height ^= keyShifted;
        DimenResources.dropdown_item_height ^= keyShifted;
        DimenResources.dropdown_item_label_margin ^= keyShifted;
        DimenResources.dropdown_vertical_margin ^= keyShifted;
        DimenResources.headline_size ^= keyShifted;
        DimenResources.headline_size_leading ^= keyShifted;
        DimenResources.min_touch_target_size ^= keyShifted;
        DimenResources.popup_bg_corner_radius ^= keyShifted;
        DimenResources.text_edit_suggestion_item_layout_height ^= keyShifted;
        DimenResources.text_size_large ^= keyShifted;
        DimenResources.text_size_large_leading ^= keyShifted;
        DimenResources.text_size_medium ^= keyShifted;
        DimenResources.text_size_medium_leading ^= keyShifted;
        DimenResources.text_size_small ^= keyShifted;
        DimenResources.text_size_small_leading ^= keyShifted;
        DimenResources.text_suggestion_popup_elevation ^= keyShifted;
        DimenResources.text_suggestion_popup_vertical_margin ^= keyShifted;
    }

    /**
     * Masks the drawable ids, stored as 0x7F020000 through 0x7F020004, with one line per field of
     * DrawableResources.
     */
    private static void decodeDrawableIds(int keyShifted) {
        DrawableResources.floating_popup_background_light ^= keyShifted;
        DrawableResources.ic_menu_share_holo_light ^= keyShifted;
        DrawableResources.ic_search ^= keyShifted;
        DrawableResources.popup_bg ^= keyShifted;
        DrawableResources.popup_bg_tinted ^= keyShifted;
    }

    /**
     * Masks the single font id. With key 0x02, accent_font goes from 0x7F030000 to 0x02030000.
     */
    private static void decodeFontIds(int keyShifted) {
        FontResources.accent_font ^= keyShifted;
    }

    /**
     * Masks the view ids, stored from 0x7F080000 (dropdown_popup_window) to 0x7F08002C
     * (select_action_menu_text_processing_menus). Fields such as end and start are ids here like
     * any other and go through the same XOR.
     */
    private static void decodeIdIds(int keyShifted) {
        IdResources.addToDictionaryButton ^= keyShifted;
        IdResources.ampm ^= keyShifted;
        IdResources.apart ^= keyShifted;
        IdResources.date_picker ^= keyShifted;
        IdResources.date_time_suggestion ^= keyShifted;
        IdResources.date_time_suggestion_label ^= keyShifted;
        IdResources.date_time_suggestion_value ^= keyShifted;
        IdResources.deleteButton ^= keyShifted;
        IdResources.divider ^= keyShifted;
        IdResources.dropdown_body_footer_divider ^= keyShifted;
        IdResources.dropdown_body_list ^= keyShifted;
        IdResources.dropdown_footer ^= keyShifted;
        IdResources.dropdown_label ^= keyShifted;
        IdResources.dropdown_label_wrapper ^= keyShifted;
        IdResources.dropdown_layout ^= keyShifted;
        IdResources.dropdown_popup_window ^= keyShifted;
        IdResources.dropdown_sublabel ^= keyShifted;
        IdResources.end ^= keyShifted;
        IdResources.end_dropdown_icon ^= keyShifted;
        IdResources.hour ^= keyShifted;
        IdResources.milli ^= keyShifted;
        IdResources.minute ^= keyShifted;
        IdResources.pickers ^= keyShifted;
        IdResources.position_in_year ^= keyShifted;
        IdResources.second ^= keyShifted;
        IdResources.second_colon ^= keyShifted;
        IdResources.second_dot ^= keyShifted;
        IdResources.select_action_menu_assist_items ^= keyShifted;
        IdResources.select_action_menu_copy ^= keyShifted;
        IdResources.select_action_menu_cut ^= keyShifted;
        IdResources.select_action_menu_default_items ^= keyShifted;
        IdResources.select_action_menu_paste ^= keyShifted;
        IdResources.select_action_menu_paste_as_plain_text ^= keyShifted;
        IdResources.select_action_menu_select_all ^= keyShifted;
        IdResources.select_action_menu_share ^= keyShifted;
        IdResources.select_action_menu_text_processing_menus ^= keyShifted;
        IdResources.select_action_menu_web_search ^= keyShifted;
        IdResources.start ^= keyShifted;
        IdResources.start_dropdown_icon ^= keyShifted;
        IdResources.suggestionContainer ^= keyShifted;
        IdResources.time_picker ^= keyShifted;
        IdResources.view_mcp ^= keyShifted;
        IdResources.view_model ^= keyShifted;
        IdResources.view_type ^= keyShifted;
        IdResources.year ^= keyShifted;
    }

    /**
     * Masks the one integer id, stored as 0x7F090000; only its top byte changes.
     */
    private static void decodeIntegerIds(int keyShifted) {
        IntegerResources.min_screen_width_bucket ^= keyShifted;
    }

    /**
     * Masks the layout ids, stored contiguously from 0x7F040000 to 0x7F040009 in the field order
     * of LayoutResources.
     */
    private static void decodeLayoutIds(int keyShifted) {
        LayoutResources.date_time_picker_dialog ^= keyShifted;
        LayoutResources.date_time_suggestion ^= keyShifted;
        LayoutResources.dropdown_footer_wrapper_jellybean ^= keyShifted;
        LayoutResources.dropdown_item ^= keyShifted;
        LayoutResources.dropdown_window ^= keyShifted;
        LayoutResources.multi_field_time_picker_dialog ^= keyShifted;
        LayoutResources.text_edit_suggestion_container ^= keyShifted;
        LayoutResources.text_edit_suggestion_item ^= keyShifted;
        LayoutResources.text_edit_suggestion_list_footer ^= keyShifted;
        LayoutResources.two_field_date_picker ^= keyShifted;
    }

    /**
     * Masks the one menu id, stored as 0x7F0B0000.
     */
    private static void decodeMenuIds(int keyShifted) {
        MenuResources.select_action_menu ^= keyShifted;
    }

    /**
     * Masks the string ids, stored from 0x7F0A0000 (low_memory_error) to 0x7F0A0023
     * (date_picker_dialog_clear). Only the id fields change; no text is touched here.
     */
    private static void decodeStringIds(int keyShifted) {
        StringResources.accessibility_date_picker_month ^= keyShifted;
        StringResources.accessibility_date_picker_week ^= keyShifted;
        StringResources.accessibility_date_picker_year ^= keyShifted;
        StringResources.accessibility_datetime_picker_date ^= keyShifted;
        StringResources.accessibility_datetime_picker_time ^= keyShifted;
        StringResources.accessibility_time_picker_ampm ^= keyShifted;
        StringResources.accessibility_time_picker_hour ^= keyShifted;
        StringResources.accessibility_time_picker_milli ^= keyShifted;
        StringResources.accessibility_time_picker_minute ^= keyShifted;
        StringResources.accessibility_time_picker_second ^= keyShifted;
        StringResources.actionbar_share ^= keyShifted;
        StringResources.actionbar_textselection_title ^= keyShifted;
        StringResources.actionbar_web_search ^= keyShifted;
        StringResources.add_to_dictionary ^= keyShifted;
        StringResources.copy_to_clipboard_failure_message ^= keyShifted;
        StringResources.date_picker_dialog_clear ^= keyShifted;
        StringResources.date_picker_dialog_other_button_label ^= keyShifted;
        StringResources.date_picker_dialog_set ^= keyShifted;
        StringResources.date_picker_dialog_title ^= keyShifted;
        StringResources.date_time_picker_dialog_title ^= keyShifted;
        StringResources.delete_suggestion_text ^= keyShifted;
        StringResources.low_memory_error ^= keyShifted;
        StringResources.month_picker_dialog_title ^= keyShifted;
        StringResources.opening_file_error ^= keyShifted;
        StringResources.profiler_error_toast ^= keyShifted;
        StringResources.profiler_no_storage_toast ^= keyShifted;
        StringResources.profiler_started_toast ^= keyShifted;
        StringResources.profiler_stopped_toast ^= keyShifted;
        StringResources.time_picker_dialog_am ^= keyShifted;
        StringResources.time_picker_dialog_hour_minute_separator ^= keyShifted;
        StringResources.time_picker_dialog_minute_second_separator ^= keyShifted;
        StringResources.time_picker_dialog_pm ^= keyShifted;
        StringResources.time_picker_dialog_second_subsecond_separator ^= keyShifted;
        StringResources.time_picker_dialog_title ^= keyShifted;
        StringResources.url_copied ^= keyShifted;
        StringResources.week_picker_dialog_title ^= keyShifted;
    }

    /**
     * Masks the style ids, stored from 0x7F060000 (SelectPopupDialog) to 0x7F06003B
     * (VerticalDivider). The order of these lines differs slightly from the field order in
     * StyleResources (FilledButton_Flat comes earlier here), which does not matter because each
     * line touches one field.
     */
    private static void decodeStyleIds(int keyShifted) {
        StyleResources.AssistiveChip ^= keyShifted;
        StyleResources.ButtonCompatBase ^= keyShifted;
        StyleResources.Chip ^= keyShifted;
        StyleResources.ChipTextView ^= keyShifted;
        StyleResources.DropdownPopupWindow ^= keyShifted;
        StyleResources.FilledButton ^= keyShifted;
        StyleResources.FilledButton_Flat ^= keyShifted;
        StyleResources.FilledButtonThemeOverlay ^= keyShifted;
        StyleResources.FilledButtonThemeOverlay_Flat ^= keyShifted;
        StyleResources.HorizontalDivider ^= keyShifted;
        StyleResources.InputChip ^= keyShifted;
        StyleResources.SelectActionMenuShare ^= keyShifted;
        StyleResources.SelectActionMenuWebSearch ^= keyShifted;
        StyleResources.SelectPopupDialog ^= keyShifted;
        StyleResources.SuggestionChip ^= keyShifted;
        StyleResources.SuggestionChipThemeOverlay ^= keyShifted;
        StyleResources.TextAppearance ^= keyShifted;
        StyleResources.TextAppearance_AccentMediumStyle ^= keyShifted;
        StyleResources.TextAppearance_BlackBody ^= keyShifted;
        StyleResources.TextAppearance_BlackBodyDefault ^= keyShifted;
        StyleResources.TextAppearance_BlackButtonText ^= keyShifted;
        StyleResources.TextAppearance_BlackCaption ^= keyShifted;
        StyleResources.TextAppearance_BlackCaptionDefault ^= keyShifted;
        StyleResources.TextAppearance_BlackDisabledText1 ^= keyShifted;
        StyleResources.TextAppearance_BlackDisabledText2 ^= keyShifted;
        StyleResources.TextAppearance_BlackDisabledText3 ^= keyShifted;
        StyleResources.TextAppearance_BlackHeadline ^= keyShifted;
        StyleResources.TextAppearance_BlackHint1 ^= keyShifted;
        StyleResources.TextAppearance_BlackHint2 ^= keyShifted;
        StyleResources.TextAppearance_BlackLink ^= keyShifted;
        StyleResources.TextAppearance_BlackTitle1 ^= keyShifted;
        StyleResources.TextAppearance_BlackTitle2 ^= keyShifted;
        StyleResources.TextAppearance_BlueButtonText1 ^= keyShifted;
        StyleResources.TextAppearance_BlueButtonText2 ^= keyShifted;
        StyleResources.TextAppearance_BlueLink1 ^= keyShifted;
        StyleResources.TextAppearance_BlueLink2 ^= keyShifted;
        StyleResources.TextAppearance_BlueLink3 ^= keyShifted;
        StyleResources.TextAppearance_BlueTitle2 ^= keyShifted;
        StyleResources.TextAppearance_Body_Inverse ^= keyShifted;
        StyleResources.TextAppearance_ButtonText_Inverse ^= keyShifted;
        StyleResources.TextAppearance_ChipHint ^= keyShifted;
        StyleResources.TextAppearance_ChipText ^= keyShifted;
        StyleResources.TextAppearance_ErrorCaption ^= keyShifted;
        StyleResources.TextAppearance_Headline_Inverse ^= keyShifted;
        StyleResources.TextAppearance_RobotoMediumStyle ^= keyShifted;
        StyleResources.TextAppearance_SuggestionPrefixOrSuffix ^= keyShifted;
        StyleResources.TextAppearance_TextSuggestionButton ^= keyShifted;
        StyleResources.TextAppearance_TextSuggestionButtonText ^= keyShifted;
        StyleResources.TextAppearance_Title2_Inverse ^= keyShifted;
        StyleResources.TextAppearance_WhiteBody ^= keyShifted;
        StyleResources.TextAppearance_WhiteBodyIncognito ^= keyShifted;
        StyleResources.TextAppearance_WhiteButtonText ^= keyShifted;
        StyleResources.TextAppearance_WhiteHeadline ^= keyShifted;
        StyleResources.TextAppearance_WhiteLink ^= keyShifted;
        StyleResources.TextAppearance_WhiteTitle1 ^= keyShifted;
        StyleResources.TextAppearance_WhiteTitle2 ^= keyShifted;
        StyleResources.TextButton ^= keyShifted;
        StyleResources.TextButton_Inverse ^= keyShifted;
        StyleResources.TextButtonThemeOverlay ^= keyShifted;
        StyleResources.VerticalDivider ^= keyShifted;
    }

    /**
     * Has no fields, so decodeAll has no helper for it; this holds for every empty group class in
     * this file.
     */
    public static class AnimResources {
    }

    public static class AnimatorResources {
    }

    public static class ArrayResources {
    }

    /**
     * The attr ids here are read directly and also appear as literal copies inside the
     * StyleableResources arrays, which is why decodeAll masks both places.
     */
    public static class AttrResources {

        /**
         * The fields are static but not final. A static final int with a literal initializer would
         * be a compile-time constant that Java copies into each reading class, so the runtime XOR
         * would not be seen there. Keeping them non-final makes every reader load the current
         * value.
         */
        public static int buttonAlignment = 2130771975;
        public static int buttonColor = 2130771976;
        public static int buttonRaised = 2130771977;
        public static int chipColor = 2130771978;
        public static int chipStyle = 2130771979;
        public static int cornerRadius = 2130771980;
        public static int cornerRadiusBottomEnd = 2130771990;
        public static int cornerRadiusBottomStart = 2130771989;
        public static int cornerRadiusTopEnd = 2130771988;
        public static int cornerRadiusTopStart = 2130771987;
        public static int iconHeight = 2130771982;
        public static int iconWidth = 2130771981;
        public static int layout = 2130771986;
        public static int leading = 2130771985;
        public static int primaryButtonText = 2130771973;
        public static int primaryTextAppearance = 2130771983;
        public static int rippleColor = 2130771970;
        public static int roundedfillColor = 2130771991;
        public static int secondaryButtonText = 2130771974;
        public static int secondaryTextAppearance = 2130771984;
        public static int select_dialog_multichoice = 2130771968;
        public static int select_dialog_singlechoice = 2130771969;
        public static int stackedMargin = 2130771972;
        public static int verticalInset = 2130771971;
    }

    /**
     * Empty like the other value-less groups; adding fields here would also need a new helper
     * called from decodeAll.
     */
    public static class BoolResources {
    }

    public static class CategoryResources {
    }

    /**
     * All color ids share the stored top byte 0x7f and the next byte 0x07. Only the top byte is
     * rewritten, so the two-byte prefix shared by the group becomes key-byte then 0x07.
     */
    public static class ColorResources {

        /**
         * Stored as 0x7F070016. After decodeAll with key 0x02 it reads 0x02070016; with key 0x7f
         * it stays 0x7F070016.
         */
        public static int black_alpha_38 = 2131165206;
        public static int blue_when_enabled = 2131165281;
        public static int chip_background_color = 2131165282;
        public static int chip_background_color_disabled = 2131165270;
        public static int chip_ripple_color = 2131165283;
        public static int chip_ripple_color_default = 2131165271;
        public static int chip_stroke_color = 2131165284;
        public static int chip_text_color = 2131165285;
        public static int chip_text_color_default = 2131165267;
        public static int chip_text_color_secondary = 2131165286;
        public static int chip_text_color_secondary_default = 2131165269;
        public static int chip_text_color_selected = 2131165268;
        public static int circular_progress_icon_color_small_large = 2131165275;
        public static int circular_progress_inner_background_color_small = 2131165272;
        public static int circular_progress_outer_circle_background_color_small = 2131165273;
        public static int circular_progress_outer_circle_progress_color_small = 2131165274;
        public static int default_bg_color_dark = 2131165234;
        public static int default_bg_color_dark_elev_1 = 2131165235;
        public static int default_bg_color_dark_elev_2 = 2131165236;
        public static int default_bg_color_dark_elev_3 = 2131165237;
        public static int default_bg_color_dark_elev_4 = 2131165238;
        public static int default_bg_color_elev_0 = 2131165258;
        public static int default_bg_color_elev_1 = 2131165259;
        public static int default_bg_color_elev_2 = 2131165260;
        public static int default_bg_color_elev_3 = 2131165261;
        public static int default_bg_color_elev_4 = 2131165262;
        public static int default_bg_color_light = 2131165233;
        public static int default_green = 2131165277;
        public static int default_green_dark = 2131165232;
        public static int default_green_light = 2131165231;
        public static int default_icon_color = 2131165249;
        public static int default_icon_color_blue = 2131165253;
        public static int default_icon_color_dark = 2131165217;
        public static int default_icon_color_dark_disabled = 2131165218;
        public static int default_icon_color_disabled = 2131165250;
        public static int default_icon_color_inverse = 2131165251;
        public static int default_icon_color_inverse_disabled = 2131165252;
        public static int default_icon_color_secondary = 2131165254;
        public static int default_icon_color_secondary_dark = 2131165222;
        public static int default_icon_color_secondary_light = 2131165223;
        public static int default_icon_color_secondary_list = 2131165287;
        public static int default_icon_color_white = 2131165219;
        public static int default_icon_color_white_disabled = 2131165220;
        public static int default_icon_color_white_pressed = 2131165221;
        public static int default_red = 2131165276;
        public static int default_red_dark = 2131165230;
        public static int default_red_light = 2131165229;
        public static int default_text_color = 2131165241;
        public static int default_text_color_blue = 2131165245;
        public static int default_text_color_dark = 2131165224;
        public static int default_text_color_dark_secondary = 2131165226;
        public static int default_text_color_inverse = 2131165242;
        public static int default_text_color_inverse_list = 2131165288;
        public static int default_text_color_light = 2131165225;
        public static int default_text_color_link = 2131165246;
        public static int default_text_color_list = 2131165289;
        public static int default_text_color_secondary = 2131165243;
        public static int default_text_color_secondary_list = 2131165290;
        public static int default_text_color_tertiary = 2131165244;
        public static int disabled_text_color_link = 2131165247;
        public static int divider_bg_color = 2131165280;
        public static int divider_bg_color_dark = 2131165239;
        public static int divider_bg_color_light = 2131165240;
        public static int dropdown_dark_divider_color = 2131165265;
        public static int dropdown_divider_color = 2131165264;
        public static int error_text_color = 2131165248;
        public static int filled_button_bg = 2131165291;
        public static int filled_button_bg_color = 2131165278;
        public static int filled_button_bg_color_disabled = 2131165279;
        public static int filled_button_ripple_color = 2131165292;
        public static int google_green_300 = 2131165215;
        public static int google_green_600 = 2131165216;
        public static int google_red_300 = 2131165213;
        public static int google_red_600 = 2131165214;
        public static int hairline_stroke_color = 2131165255;
        public static int highlight_color_on_dark_text = 2131165228;
        public static int highlight_color_on_light_text = 2131165227;
        public static int modern_blue_300 = 2131165184;
        public static int modern_blue_600 = 2131165185;
        public static int modern_blue_800 = 2131165186;
        public static int modern_grey_100 = 2131165188;
        public static int modern_grey_100_alpha_38 = 2131165189;
        public static int modern_grey_200 = 2131165190;
        public static int modern_grey_200_alpha_38 = 2131165191;
        public static int modern_grey_300 = 2131165192;
        public static int modern_grey_300_alpha_38 = 2131165193;
        public static int modern_grey_400 = 2131165194;
        public static int modern_grey_50 = 2131165187;
        public static int modern_grey_500 = 2131165195;
        public static int modern_grey_600 = 2131165196;
        public static int modern_grey_700 = 2131165197;
        public static int modern_grey_800 = 2131165198;
        public static int modern_grey_800_alpha_38 = 2131165199;
        public static int modern_grey_900 = 2131165200;
        public static int modern_grey_900_alpha_38 = 2131165201;
        public static int modern_grey_900_with_grey_200_alpha_10 = 2131165205;
        public static int modern_grey_900_with_grey_200_alpha_4 = 2131165202;
        public static int modern_grey_900_with_grey_200_alpha_6 = 2131165203;
        public static int modern_grey_900_with_grey_200_alpha_8 = 2131165204;
        public static int modern_primary_color = 2131165256;
        public static int modern_secondary_color = 2131165257;
        public static int popup_bg_color = 2131165263;
        public static int ripple_color_blue = 2131165266;
        public static int text_button_ripple_color = 2131165293;
        public static int white_alpha_10 = 2131165207;
        public static int white_alpha_12 = 2131165208;
        public static int white_alpha_20 = 2131165209;
        public static int white_alpha_38 = 2131165210;
        public static int white_alpha_50 = 2131165211;
        public static int white_alpha_70 = 2131165212;
    }

    /**
     * The dimension ids are stored with the prefix 0x7F05, and decodeDimenIds rewrites the first
     * of those two bytes.
     */
    public static class DimenResources {

        public static int button_bg_vertical_inset = 2131034130;
        public static int button_compat_corner_radius = 2131034146;
        public static int button_min_width = 2131034129;
        public static int chip_background_selected_alpha = 2131034138;
        public static int chip_background_selected_focused_alpha = 2131034137;
        public static int chip_bg_vertical_inset = 2131034136;
        public static int chip_border_width = 2131034131;
        public static int chip_corner_radius = 2131034132;
        public static int chip_default_height = 2131034133;
        public static int chip_element_leading_padding = 2131034135;
        public static int chip_end_padding = 2131034134;
        public static int chip_icon_size = 2131034139;
        public static int chrome_bullet_gap = 2131034147;
        public static int chrome_bullet_leading_offset = 2131034148;
        public static int config_min_scaling_span = 2131034152;
        public static int default_disabled_alpha = 2131034123;
        public static int default_focused_alpha = 2131034126;
        public static int default_focused_hovered_alpha = 2131034125;
        public static int default_hovered_alpha = 2131034127;
        public static int default_pressed_alpha = 2131034124;
        public static int default_ripple_background_border_size = 2131034150;
        public static int divider_height = 2131034149;
        public static int dropdown_elevation = 2131034145;
        public static int dropdown_icon_margin = 2131034143;
        public static int dropdown_item_divider_height = 2131034141;
        public static int dropdown_item_height = 2131034140;
        public static int dropdown_item_label_margin = 2131034142;
        public static int dropdown_vertical_margin = 2131034144;
        public static int headline_size = 2131034115;
        public static int headline_size_leading = 2131034119;
        public static int min_touch_target_size = 2131034128;
        public static int popup_bg_corner_radius = 2131034151;
        /**
         * Stored as 0x7F050000, the lowest dimension id; it changes only in its top byte like the
         * others.
         */
        public static int text_edit_suggestion_item_layout_height = 2131034112;
        public static int text_size_large = 2131034116;
        public static int text_size_large_leading = 2131034120;
        public static int text_size_medium = 2131034117;
        public static int text_size_medium_leading = 2131034121;
        public static int text_size_small = 2131034118;
        public static int text_size_small_leading = 2131034122;
        public static int text_suggestion_popup_elevation = 2131034113;
        public static int text_suggestion_popup_vertical_margin = 2131034114;
    }

    /**
     * The drawable ids are stored with the prefix 0x7F02, and their entries are numbered 0 to 4 in
     * field order.
     */
    public static class DrawableResources {

        public static int floating_popup_background_light = 2130837504;
        public static int ic_menu_share_holo_light = 2130837505;
        public static int ic_search = 2130837506;
        public static int popup_bg = 2130837507;
        public static int popup_bg_tinted = 2130837508;
    }

    /**
     * Has one font id; its helper is a single XOR.
     */
    public static class FontResources {

        public static int accent_font = 2130903040;
    }

    /**
     * The view ids are stored with the prefix 0x7F08. Each is masked by decodeIdIds before use as
     * a view id, which keeps them in step with the other groups after decodeAll.
     */
    public static class IdResources {

        public static int addToDictionaryButton = 2131230750;
        public static int ampm = 2131230747;
        public static int apart = 2131230724;
        public static int date_picker = 2131230727;
        public static int date_time_suggestion = 2131230729;
        public static int date_time_suggestion_label = 2131230731;
        public static int date_time_suggestion_value = 2131230730;
        public static int deleteButton = 2131230751;
        public static int divider = 2131230749;
        public static int dropdown_body_footer_divider = 2131230740;
        public static int dropdown_body_list = 2131230739;
        public static int dropdown_footer = 2131230733;
        public static int dropdown_label = 2131230736;
        public static int dropdown_label_wrapper = 2131230735;
        public static int dropdown_layout = 2131230732;
        public static int dropdown_popup_window = 2131230720;
        public static int dropdown_sublabel = 2131230737;
        public static int end = 2131230725;
        public static int end_dropdown_icon = 2131230738;
        public static int hour = 2131230741;
        public static int milli = 2131230746;
        public static int minute = 2131230742;
        public static int pickers = 2131230752;
        public static int position_in_year = 2131230753;
        public static int second = 2131230744;
        public static int second_colon = 2131230743;
        public static int second_dot = 2131230745;
        public static int select_action_menu_assist_items = 2131230755;
        public static int select_action_menu_copy = 2131230758;
        public static int select_action_menu_cut = 2131230757;
        public static int select_action_menu_default_items = 2131230756;
        public static int select_action_menu_paste = 2131230759;
        public static int select_action_menu_paste_as_plain_text = 2131230762;
        public static int select_action_menu_select_all = 2131230761;
        public static int select_action_menu_share = 2131230760;
        public static int select_action_menu_text_processing_menus = 2131230764;
        public static int select_action_menu_web_search = 2131230763;
        public static int start = 2131230726;
        public static int start_dropdown_icon = 2131230734;
        public static int suggestionContainer = 2131230748;
        public static int time_picker = 2131230728;
        public static int view_mcp = 2131230723;
        public static int view_model = 2131230721;
        public static int view_type = 2131230722;
        public static int year = 2131230754;
    }

    /**
     * Has one integer id, masked by decodeIntegerIds.
     */
    public static class IntegerResources {

        public static int min_screen_width_bucket = 2131296256;
    }

    /**
     * No fields, so nothing is decoded for this group.
     */
    public static class InterpolatorResources {
    }

    /**
     * The layout ids are stored with the prefix 0x7F04, and their entries are numbered 0 to 9 in
     * field order.
     */
    public static class LayoutResources {

        public static int date_time_picker_dialog = 2130968576;
        public static int date_time_suggestion = 2130968577;
        public static int dropdown_footer_wrapper_jellybean = 2130968578;
        public static int dropdown_item = 2130968579;
        public static int dropdown_window = 2130968580;
        public static int multi_field_time_picker_dialog = 2130968581;
        public static int text_edit_suggestion_container = 2130968582;
        public static int text_edit_suggestion_item = 2130968583;
        public static int text_edit_suggestion_list_footer = 2130968584;
        public static int two_field_date_picker = 2130968585;
    }

    /**
     * Has one menu id, masked by decodeMenuIds.
     */
    public static class MenuResources {

        public static int select_action_menu = 2131427328;
    }

    public static class MipmapResources {
    }

    public static class PluralsResources {
    }

    public static class RawResources {
    }

    /**
     * The string ids are stored with the prefix 0x7F0A. They are ids only; the text itself is not
     * in this class.
     */
    public static class StringResources {

        public static int accessibility_date_picker_month = 2131361805;
        public static int accessibility_date_picker_week = 2131361809;
        public static int accessibility_date_picker_year = 2131361806;
        public static int accessibility_datetime_picker_date = 2131361823;
        public static int accessibility_datetime_picker_time = 2131361824;
        public static int accessibility_time_picker_ampm = 2131361818;
        public static int accessibility_time_picker_hour = 2131361814;
        public static int accessibility_time_picker_milli = 2131361817;
        public static int accessibility_time_picker_minute = 2131361815;
        public static int accessibility_time_picker_second = 2131361816;
        public static int actionbar_share = 2131361796;
        public static int actionbar_textselection_title = 2131361798;
        public static int actionbar_web_search = 2131361797;
        public static int add_to_dictionary = 2131361799;
        public static int copy_to_clipboard_failure_message = 2131361794;
        public static int date_picker_dialog_clear = 2131361827;
        public static int date_picker_dialog_other_button_label = 2131361825;
        public static int date_picker_dialog_set = 2131361807;
        public static int date_picker_dialog_title = 2131361826;
        public static int date_time_picker_dialog_title = 2131361822;
        public static int delete_suggestion_text = 2131361800;
        public static int low_memory_error = 2131361792;
        public static int month_picker_dialog_title = 2131361808;
        public static int opening_file_error = 2131361793;
        public static int profiler_error_toast = 2131361804;
        public static int profiler_no_storage_toast = 2131361803;
        public static int profiler_started_toast = 2131361801;
        public static int profiler_stopped_toast = 2131361802;
        public static int time_picker_dialog_am = 2131361811;
        public static int time_picker_dialog_hour_minute_separator = 2131361819;
        public static int time_picker_dialog_minute_second_separator = 2131361820;
        public static int time_picker_dialog_pm = 2131361812;
        public static int time_picker_dialog_second_subsecond_separator = 2131361821;
        public static int time_picker_dialog_title = 2131361813;
        public static int url_copied = 2131361795;
        public static int week_picker_dialog_title = 2131361810;
    }

    /**
     * The style ids are stored with the prefix 0x7F06. Names containing an underscore are separate
     * fields and get their own XOR line in decodeStyleIds.
     */
    public static class StyleResources {

        public static int AssistiveChip = 2131099667;
        public static int ButtonCompatBase = 2131099658;
        public static int Chip = 2131099664;
        public static int ChipTextView = 2131099668;
        public static int DropdownPopupWindow = 2131099654;
        public static int FilledButton = 2131099659;
        public static int FilledButtonThemeOverlay = 2131099655;
        public static int FilledButtonThemeOverlay_Flat = 2131099656;
        public static int FilledButton_Flat = 2131099660;
        public static int HorizontalDivider = 2131099706;
        public static int InputChip = 2131099666;
        public static int SelectActionMenuShare = 2131099649;
        public static int SelectActionMenuWebSearch = 2131099650;
        public static int SelectPopupDialog = 2131099648;
        public static int SuggestionChip = 2131099665;
        public static int SuggestionChipThemeOverlay = 2131099663;
        public static int TextAppearance = 2131099669;
        public static int TextAppearance_AccentMediumStyle = 2131099671;
        public static int TextAppearance_BlackBody = 2131099681;
        public static int TextAppearance_BlackBodyDefault = 2131099680;
        public static int TextAppearance_BlackButtonText = 2131099684;
        public static int TextAppearance_BlackCaption = 2131099683;
        public static int TextAppearance_BlackCaptionDefault = 2131099682;
        public static int TextAppearance_BlackDisabledText1 = 2131099677;
        public static int TextAppearance_BlackDisabledText2 = 2131099678;
        public static int TextAppearance_BlackDisabledText3 = 2131099679;
        public static int TextAppearance_BlackHeadline = 2131099672;
        public static int TextAppearance_BlackHint1 = 2131099675;
        public static int TextAppearance_BlackHint2 = 2131099676;
        public static int TextAppearance_BlackLink = 2131099685;
        public static int TextAppearance_BlackTitle1 = 2131099673;
        public static int TextAppearance_BlackTitle2 = 2131099674;
        public static int TextAppearance_BlueButtonText1 = 2131099698;
        public static int TextAppearance_BlueButtonText2 = 2131099699;
        public static int TextAppearance_BlueLink1 = 2131099700;
        public static int TextAppearance_BlueLink2 = 2131099701;
        public static int TextAppearance_BlueLink3 = 2131099702;
        public static int TextAppearance_BlueTitle2 = 2131099697;
        public static int TextAppearance_Body_Inverse = 2131099694;
        public static int TextAppearance_ButtonText_Inverse = 2131099696;
        public static int TextAppearance_ChipHint = 2131099705;
        public static int TextAppearance_ChipText = 2131099704;
        public static int TextAppearance_ErrorCaption = 2131099703;
        public static int TextAppearance_Headline_Inverse = 2131099693;
        public static int TextAppearance_RobotoMediumStyle = 2131099670;
        public static int TextAppearance_SuggestionPrefixOrSuffix = 2131099651;
        public static int TextAppearance_TextSuggestionButton = 2131099652;
        public static int TextAppearance_TextSuggestionButtonText = 2131099653;
        public static int TextAppearance_Title2_Inverse = 2131099695;
        public static int TextAppearance_WhiteBody = 2131099688;
        public static int TextAppearance_WhiteBodyIncognito = 2131099687;
        public static int TextAppearance_WhiteButtonText = 2131099691;
        public static int TextAppearance_WhiteHeadline = 2131099686;
        public static int TextAppearance_WhiteLink = 2131099692;
        public static int TextAppearance_WhiteTitle1 = 2131099689;
        public static int TextAppearance_WhiteTitle2 = 2131099690;
        public static int TextButton = 2131099661;
        public static int TextButtonThemeOverlay = 2131099657;
        public static int TextButton_Inverse = 2131099662;
        public static int VerticalDivider = 2131099707;
    }

    /**
     * Pairs each attr id array with int fields that name positions in it. For example,
     * ChipView_iconWidth = 5 selects ChipView[5], which holds 2130771981, the same value as
     * AttrResources.iconWidth. Only the arrays hold ids; the index fields are positions from 0 up
     * and are deliberately not masked, since XORing them would point far outside every array.
     */
    public static class StyleableResources {

        /**
         * Position 0 of the one-element AsyncViewStub array, whose element equals
         * AttrResources.layout.
         */
        public static int AsyncViewStub_layout = 0;
        public static int[] AsyncViewStub = {2130771986};
        public static int ButtonCompat_buttonColor = 2;
        public static int ButtonCompat_buttonRaised = 3;
        public static int ButtonCompat_rippleColor = 0;
        public static int ButtonCompat_verticalInset = 1;
        /**
         * The elements are ascending, with rippleColor, verticalInset, buttonColor and
         * buttonRaised at positions 0 to 3, matching the ButtonCompat_* index fields above.
         */
        public static int[] ButtonCompat = {2130771970, 2130771971, 2130771976, 2130771977};
        public static int ChipView_chipColor = 2;
        public static int ChipView_chipStyle = 3;
        public static int ChipView_cornerRadius = 4;
        public static int ChipView_iconHeight = 6;
        public static int ChipView_iconWidth = 5;
        public static int ChipView_primaryTextAppearance = 7;
        public static int ChipView_rippleColor = 0;
        public static int ChipView_secondaryTextAppearance = 8;
        public static int ChipView_verticalInset = 1;
        /**
         * Nine ascending elements. Position 2 holds chipColor, 3 chipStyle, 4 cornerRadius, 5
         * iconWidth, 6 iconHeight, 7 primaryTextAppearance and 8 secondaryTextAppearance, as the
         * ChipView_* index fields state.
         */
        public static int[] ChipView = {2130771970, 2130771971, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984};
        public static int DualControlLayout_buttonAlignment = 3;
        public static int DualControlLayout_primaryButtonText = 1;
        public static int DualControlLayout_secondaryButtonText = 2;
        public static int DualControlLayout_stackedMargin = 0;
        /**
         * The elements are stackedMargin, primaryButtonText, secondaryButtonText and
         * buttonAlignment at positions 0 to 3, in ascending id order.
         */
        public static int[] DualControlLayout = {2130771972, 2130771973, 2130771974, 2130771975};
        public static int RoundedCornerImageView_cornerRadiusBottomEnd = 3;
        public static int RoundedCornerImageView_cornerRadiusBottomStart = 2;
        public static int RoundedCornerImageView_cornerRadiusTopEnd = 1;
        public static int RoundedCornerImageView_cornerRadiusTopStart = 0;
        public static int RoundedCornerImageView_roundedfillColor = 4;
        /**
         * The elements are cornerRadiusTopStart, cornerRadiusTopEnd, cornerRadiusBottomStart,
         * cornerRadiusBottomEnd and roundedfillColor at positions 0 to 4. These are the five
         * highest stored attr ids, 0x7F010013 to 0x7F010017.
         */
        public static int[] RoundedCornerImageView = {2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
        public static int TextViewWithLeading_leading = 0;
        /**
         * One element equal to AttrResources.leading, read through TextViewWithLeading_leading =
         * 0.
         */
        public static int[] TextViewWithLeading = {2130771985};
    }

    /**
     * No fields, so decodeAll does nothing for this group.
     */
    public static class TransitionResources {
    }

    /**
     * No fields; like the other empty groups, it is not referenced by any helper.
     */
    public static class XmlResources {
    }
}
