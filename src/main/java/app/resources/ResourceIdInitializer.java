/*
 * Rebases a fixed set of resource ids, all declared under package byte 0x7F, onto a package id
 * chosen at run time. The nested classes hold the ids as mutable static ints grouped by resource
 * type, and Styleable also holds int arrays of attribute ids next to plain index constants into
 * those arrays. initialize turns the requested package id into one XOR mask, then each apply
 * method rewrites the fields of one nested class and a run of loops rewrites the Styleable arrays
 * in place. Only the first call has any effect, and code that reads these fields before that call
 * sees the 0x7F values.
 */
package app.resources;

/**
 * Static-only holder whose ids follow the Android 0xPPTTEEEE layout: PP is the package byte, 0x7F
 * in every declared value; TT is a type byte shared by all fields of one nested class; EEEE is the
 * entry number. For example, Layout.dropdown_item = 0x7F040004 has type byte 0x04 and entry 4.
 * initialize changes only PP, so type and entry survive the rewrite.
 */
public final class ResourceIdInitializer {
    /**
     * Process-wide flag shared by every caller of initialize; nothing in this class ever clears
     * it, so after the first call the rewrite can neither run again nor be undone from here.
     */
    private static boolean initialized = false;

    /**
     * Only the low eight bits of mask reach the ids. The XOR keeps bits above 0xFF, but the shift
     * by 24 pushes them past bit 31 and they are lost. For example, mask 0x17F gives 0x17F ^ 0x7F
     * = 0x100, and 0x100 << 24 overflows to 0, which leaves every id unchanged. Passing 0x7F also
     * yields a zero mask and no change, while still setting the flag.
     */
    public static void initialize(int mask) {
        // Ensure initialization happens only once, i.e. the mask is not
        // applied twice.
        if (initialized) return;
        // The guard matters because XOR undoes itself: a second pass with the same mask would turn
        // the top byte back into 0x7F, since x ^ m ^ m = x.
        initialized = true;
        // Moves every id from package 0x7f to the given package id.
        mask = ( mask ^ 0x7F ) << 24;

        // Worked example for package id 0x0C: 0x0C ^ 0x7F = 0x73, shifted to 0x73000000, and
        // 0x7F010005 ^ 0x73000000 = 0x0C010005. The mask's low 24 bits are zero, so the type and
        // entry bytes never change. Each apply method touches only the fields of its own nested
        // class, so the order of these calls has no effect on the result.
        ResourceIdInitializer.applyArrayIds(mask);
        ResourceIdInitializer.applyBoolIds(mask);
        ResourceIdInitializer.applyRawIds(mask);
        // Rewrites only the Attr fields. The same attribute numbers also appear as literal values
        // inside the Styleable arrays, which are separate storage; the loops below rebase those
        // arrays.
        ResourceIdInitializer.applyAttrIds(mask);
        ResourceIdInitializer.applyMipmapIds(mask);
        ResourceIdInitializer.applyColorIds(mask);
        ResourceIdInitializer.applyDimenIds(mask);
        ResourceIdInitializer.applyDrawableIds(mask);
        ResourceIdInitializer.applyFontIds(mask);
        ResourceIdInitializer.applyFractionIds(mask);
        ResourceIdInitializer.applyIdIds(mask);
        ResourceIdInitializer.applyIntegerIds(mask);
        ResourceIdInitializer.applyXmlIds(mask);
        ResourceIdInitializer.applyLayoutIds(mask);
        ResourceIdInitializer.applyTransitionIds(mask);
        ResourceIdInitializer.applyMenuIds(mask);
        ResourceIdInitializer.applyPluralsIds(mask);
        ResourceIdInitializer.applyAnimIds(mask);
        ResourceIdInitializer.applyStringIds(mask);
        ResourceIdInitializer.applyStyleIds(mask);
        ResourceIdInitializer.applyAnimatorIds(mask);

        // Each Styleable array gets the same mask as Attr, so every element keeps matching its
        // Attr field. For example, ButtonCompat[2] and Attr.buttonColor both start at 0x7F010006
        // and end at the same rebased value. The arrays are changed in place, so a reference to
        // one taken before initialize sees the new values afterwards.
        for (int i = 0; i < Styleable.AsyncViewStub.length; i++) {
            Styleable.AsyncViewStub[i] ^= mask;
        }
        // Index constants such as ButtonCompat_buttonColor = 2 are array positions, not ids, so no
        // step touches them; position 2 still holds the buttonColor id after this loop.
        for (int i = 0; i < Styleable.ButtonCompat.length; i++) {
            Styleable.ButtonCompat[i] ^= mask;
        }
        // All elements of one array share the top byte 0x7F, so after the XOR they all share the
        // new top byte and their ascending order is kept. That holds even for a package byte of
        // 0x80 or above, where every element becomes negative together.
        for (int i = 0; i < Styleable.ChipView.length; i++) {
            Styleable.ChipView[i] ^= mask;
        }
        // Walks the array's full length, so a zero-length array would just skip the body; each of
        // these arrays has at least one element.
        for (int i = 0; i < Styleable.DualControlLayout.length; i++) {
            Styleable.DualControlLayout[i] ^= mask;
        }
        for (int i = 0; i < Styleable.RoundedCornerImageView.length; i++) {
            Styleable.RoundedCornerImageView[i] ^= mask;
        }
        for (int i = 0; i < Styleable.TextViewWithLeading.length; i++) {
            Styleable.TextViewWithLeading[i] ^= mask;
        }

        // Interpolator and the reserved group declare no fields, so these two calls change
        // nothing. They come after the array loops only by their place in this sequence, and no
        // other step depends on that place.
        ResourceIdInitializer.applyInterpolatorIds(mask);
        ResourceIdInitializer.applyReservedIds(mask);
    }

    /**
     * Array declares no fields, so there is nothing to rebase and the body stays empty.
     */
    private static void applyArrayIds(int mask) {
    }

    /**
     * Empty for the same reason: Boolean has no fields.
     */
    private static void applyBoolIds(int mask) {
    }

    private static void applyRawIds(int mask) {
    }

    /**
     * Rewrites all 22 fields of Attr, type byte 0x01, naming each one exactly once so each gets
     * the mask once per run. A field added to Attr without a matching line here would keep package
     * byte 0x7F while its neighbours move. Its copy inside any Styleable array would still be
     * rebased by the loops, so the two would no longer be equal.
     */
    private static void applyAttrIds(int mask) {
        Attr.buttonAlignment ^= mask;
        Attr.buttonColor ^= mask;
        Attr.buttonRaised ^= mask;
        Attr.chipColor ^= mask;
        Attr.chipStyle ^= mask;
        Attr.cornerRadius ^= mask;
        Attr.cornerRadiusBottomEnd ^= mask;
        Attr.cornerRadiusBottomStart ^= mask;
        Attr.cornerRadiusTopEnd ^= mask;
        Attr.cornerRadiusTopStart ^= mask;
        Attr.iconHeight ^= mask;
        Attr.iconWidth ^= mask;
        Attr.layout ^= mask;
        Attr.leading ^= mask;
        Attr.primaryButtonText ^= mask;
        Attr.primaryTextAppearance ^= mask;
        Attr.rippleColor ^= mask;
        Attr.roundedfillColor ^= mask;
        Attr.secondaryButtonText ^= mask;
        Attr.secondaryTextAppearance ^= mask;
        Attr.stackedMargin ^= mask;
        Attr.verticalInset ^= mask;
    }

    /**
     * Mipmap declares no fields, so there is nothing to rewrite.
     */
    private static void applyMipmapIds(int mask) {
    }

    /**
     * Covers all 111 fields of Color, type byte 0x05, each named once. The lines follow the
     * class's alphabetical field order, not entry-number order, and the XOR gives the same result
     * in any order.
     */
    private static void applyColorIds(int mask) {
        Color.black_alpha_38 ^= mask;
        Color.blue_when_enabled ^= mask;
        Color.chip_background_color ^= mask;
        Color.chip_background_color_disabled ^= mask;
        Color.chip_ripple_color ^= mask;
        Color.chip_ripple_color_default ^= mask;
        Color.chip_stroke_color ^= mask;
        Color.chip_text_color ^= mask;
        Color.chip_text_color_default ^= mask;
        Color.chip_text_color_secondary ^= mask;
        Color.chip_text_color_secondary_default ^= mask;
        Color.chip_text_color_selected ^= mask;
        Color.circular_progress_icon_color_small_large ^= mask;
        Color.circular_progress_inner_background_color_small ^= mask;
        Color.circular_progress_outer_circle_background_color_small ^= mask;
        Color.circular_progress_outer_circle_progress_color_small ^= mask;
        Color.default_bg_color_dark ^= mask;
        Color.default_bg_color_dark_elev_1 ^= mask;
        Color.default_bg_color_dark_elev_2 ^= mask;
        Color.default_bg_color_dark_elev_3 ^= mask;
        Color.default_bg_color_dark_elev_4 ^= mask;
        Color.default_bg_color_elev_0 ^= mask;
        Color.default_bg_color_elev_1 ^= mask;
        Color.default_bg_color_elev_2 ^= mask;
        Color.default_bg_color_elev_3 ^= mask;
        Color.default_bg_color_elev_4 ^= mask;
        Color.default_bg_color_light ^= mask;
        Color.default_green ^= mask;
        Color.default_green_dark ^= mask;
        Color.default_green_light ^= mask;
        Color.default_icon_color ^= mask;
        Color.default_icon_color_blue ^= mask;
        Color.default_icon_color_dark ^= mask;
        Color.default_icon_color_dark_disabled ^= mask;
        Color.default_icon_color_disabled ^= mask;
        Color.default_icon_color_inverse ^= mask;
        Color.default_icon_color_inverse_disabled ^= mask;
        Color.default_icon_color_secondary ^= mask;
        Color.default_icon_color_secondary_dark ^= mask;
        Color.default_icon_color_secondary_light ^= mask;
        Color.default_icon_color_secondary_list ^= mask;
        Color.default_icon_color_white ^= mask;
        Color.default_icon_color_white_disabled ^= mask;
        Color.default_icon_color_white_pressed ^= mask;
        Color.default_red ^= mask;
        Color.default_red_dark ^= mask;
        Color.default_red_light ^= mask;
        Color.default_text_color ^= mask;
        Color.default_text_color_blue ^= mask;
        Color.default_text_color_dark ^= mask;
        Color.default_text_color_dark_secondary ^= mask;
        Color.default_text_color_inverse ^= mask;
        Color.default_text_color_inverse_list ^= mask;
        Color.default_text_color_light ^= mask;
        Color.default_text_color_link ^= mask;
        Color.default_text_color_list ^= mask;
        Color.default_text_color_secondary ^= mask;
        Color.default_text_color_secondary_list ^= mask;
        Color.default_text_color_tertiary ^= mask;
        Color.disabled_text_color_link ^= mask;
        Color.divider_bg_color ^= mask;
        Color.divider_bg_color_dark ^= mask;
        Color.divider_bg_color_light ^= mask;
        Color.dropdown_dark_divider_color ^= mask;
        Color.dropdown_divider_color ^= mask;
        Color.error_text_color ^= mask;
        Color.filled_button_bg ^= mask;
        Color.filled_button_bg_color ^= mask;
        Color.filled_button_bg_color_disabled ^= mask;
        Color.filled_button_ripple_color ^= mask;
        Color.google_green_300 ^= mask;
        Color.google_green_600 ^= mask;
        Color.google_red_300 ^= mask;
        Color.google_red_600 ^= mask;
        Color.hairline_stroke_color ^= mask;
        Color.highlight_color_on_dark_text ^= mask;
        Color.highlight_color_on_light_text ^= mask;
        Color.insecure_context_payment_disabled_message_text ^= mask;
        Color.modern_blue_300 ^= mask;
        Color.modern_blue_600 ^= mask;
        Color.modern_blue_800 ^= mask;
        Color.modern_grey_100 ^= mask;
        Color.modern_grey_100_alpha_38 ^= mask;
        Color.modern_grey_200 ^= mask;
        Color.modern_grey_200_alpha_38 ^= mask;
        Color.modern_grey_300 ^= mask;
        Color.modern_grey_300_alpha_38 ^= mask;
        Color.modern_grey_400 ^= mask;
        Color.modern_grey_50 ^= mask;
        Color.modern_grey_500 ^= mask;
        Color.modern_grey_600 ^= mask;
        Color.modern_grey_700 ^= mask;
        Color.modern_grey_800 ^= mask;
        Color.modern_grey_800_alpha_38 ^= mask;
        Color.modern_grey_900 ^= mask;
        Color.modern_grey_900_alpha_38 ^= mask;
        Color.modern_grey_900_with_grey_200_alpha_10 ^= mask;
        Color.modern_grey_900_with_grey_200_alpha_4 ^= mask;
        Color.modern_grey_900_with_grey_200_alpha_6 ^= mask;
        Color.modern_grey_900_with_grey_200_alpha_8 ^= mask;
        Color.modern_primary_color ^= mask;
        Color.modern_secondary_color ^= mask;
        Color.popup_bg_color ^= mask;
        Color.ripple_color_blue ^= mask;
        Color.text_button_ripple_color ^= mask;
        Color.white_alpha_10 ^= mask;
        Color.white_alpha_12 ^= mask;
        Color.white_alpha_20 ^= mask;
        Color.white_alpha_38 ^= mask;
        Color.white_alpha_50 ^= mask;
        Color.white_alpha_70 ^= mask;
    }

    /**
     * Covers all 50 fields of Dimen, type byte 0x06. Names ending in alpha are still only ids
     * here; the mask changes the id, never the value that the id refers to.
     */
    private static void applyDimenIds(int mask) {
        Dimen.autofill_dropdown_icon_margin ^= mask;
        Dimen.autofill_dropdown_item_divider_height ^= mask;
        Dimen.autofill_dropdown_item_height ^= mask;
        Dimen.autofill_dropdown_item_label_margin ^= mask;
        Dimen.autofill_dropdown_refresh_footer_icon_height ^= mask;
        Dimen.autofill_dropdown_refresh_footer_item_height ^= mask;
        Dimen.autofill_dropdown_refresh_horizontal_padding ^= mask;
        Dimen.autofill_dropdown_refresh_icon_height ^= mask;
        Dimen.autofill_dropdown_refresh_icon_margin ^= mask;
        Dimen.autofill_dropdown_refresh_icon_width ^= mask;
        Dimen.autofill_dropdown_refresh_item_height ^= mask;
        Dimen.autofill_dropdown_refresh_vertical_padding ^= mask;
        Dimen.button_bg_vertical_inset ^= mask;
        Dimen.button_compat_corner_radius ^= mask;
        Dimen.button_min_width ^= mask;
        Dimen.chip_background_selected_alpha ^= mask;
        Dimen.chip_background_selected_focused_alpha ^= mask;
        Dimen.chip_bg_vertical_inset ^= mask;
        Dimen.chip_border_width ^= mask;
        Dimen.chip_corner_radius ^= mask;
        Dimen.chip_default_height ^= mask;
        Dimen.chip_element_leading_padding ^= mask;
        Dimen.chip_end_padding ^= mask;
        Dimen.chip_icon_size ^= mask;
        Dimen.chrome_bullet_gap ^= mask;
        Dimen.chrome_bullet_leading_offset ^= mask;
        Dimen.config_min_scaling_span ^= mask;
        Dimen.default_disabled_alpha ^= mask;
        Dimen.default_focused_alpha ^= mask;
        Dimen.default_focused_hovered_alpha ^= mask;
        Dimen.default_hovered_alpha ^= mask;
        Dimen.default_pressed_alpha ^= mask;
        Dimen.default_ripple_background_border_size ^= mask;
        Dimen.divider_height ^= mask;
        Dimen.dropdown_elevation ^= mask;
        Dimen.dropdown_icon_margin ^= mask;
        Dimen.dropdown_item_divider_height ^= mask;
        Dimen.dropdown_item_height ^= mask;
        Dimen.dropdown_item_label_margin ^= mask;
        Dimen.dropdown_vertical_margin ^= mask;
        Dimen.headline_size ^= mask;
        Dimen.headline_size_leading ^= mask;
        Dimen.min_touch_target_size ^= mask;
        Dimen.popup_bg_corner_radius ^= mask;
        Dimen.text_size_large ^= mask;
        Dimen.text_size_large_leading ^= mask;
        Dimen.text_size_medium ^= mask;
        Dimen.text_size_medium_leading ^= mask;
        Dimen.text_size_small ^= mask;
        Dimen.text_size_small_leading ^= mask;
    }

    /**
     * The two Drawable2 ids, type byte 0x02; for example, popup_bg goes from 0x7F020000 to
     * 0x0C020000 when the package id is 0x0C.
     */
    private static void applyDrawableIds(int mask) {
        Drawable2.popup_bg ^= mask;
        Drawable2.popup_bg_tinted ^= mask;
    }

    /**
     * Font has a single id, type byte 0x03, so one XOR covers it.
     */
    private static void applyFontIds(int mask) {
        Font.accent_font ^= mask;
    }

    private static void applyFractionIds(int mask) {
    }

    /**
     * Covers all 17 fields of Identifier, type byte 0x07. The short names end and start are fields
     * of that nested class, not keywords or library members.
     */
    private static void applyIdIds(int mask) {
        Identifier.apart ^= mask;
        Identifier.dropdown_body_footer_divider ^= mask;
        Identifier.dropdown_body_list ^= mask;
        Identifier.dropdown_footer ^= mask;
        Identifier.dropdown_icon ^= mask;
        Identifier.dropdown_label ^= mask;
        Identifier.dropdown_label_wrapper ^= mask;
        Identifier.dropdown_layout ^= mask;
        Identifier.dropdown_popup_window ^= mask;
        Identifier.dropdown_sublabel ^= mask;
        Identifier.end ^= mask;
        Identifier.end_dropdown_icon ^= mask;
        Identifier.start ^= mask;
        Identifier.start_dropdown_icon ^= mask;
        Identifier.view_mcp ^= mask;
        Identifier.view_model ^= mask;
        Identifier.view_type ^= mask;
    }

    /**
     * Integer here is the nested class of this file, so this line changes the resource id field
     * and has nothing to do with java.lang.Integer.
     */
    private static void applyIntegerIds(int mask) {
        Integer.min_screen_width_bucket ^= mask;
    }

    private static void applyXmlIds(int mask) {
    }

    /**
     * All 6 Layout ids, type byte 0x04, entries 0 to 5.
     */
    private static void applyLayoutIds(int mask) {
        Layout.autofill_dropdown_footer_item_refresh ^= mask;
        Layout.autofill_dropdown_item ^= mask;
        Layout.autofill_dropdown_item_refresh ^= mask;
        Layout.dropdown_footer_wrapper_jellybean ^= mask;
        Layout.dropdown_item ^= mask;
        Layout.dropdown_window ^= mask;
    }

    private static void applyTransitionIds(int mask) {
    }

    private static void applyMenuIds(int mask) {
    }

    private static void applyPluralsIds(int mask) {
    }

    private static void applyAnimIds(int mask) {
    }

    /**
     * String here is the nested class of this file, not java.lang.String; these are its 5 int ids,
     * type byte 0x0A.
     */
    private static void applyStringIds(int mask) {
        String.autofill_popup_content_description ^= mask;
        String.copy_to_clipboard_failure_message ^= mask;
        String.low_memory_error ^= mask;
        String.opening_file_error ^= mask;
        String.url_copied ^= mask;
    }

    /**
     * Covers all 54 fields of Style, type byte 0x08. Names with an underscore, such as
     * FilledButton_Flat, are plain field names, and the mask treats them like any other.
     */
    private static void applyStyleIds(int mask) {
        Style.AssistiveChip ^= mask;
        Style.ButtonCompatBase ^= mask;
        Style.Chip ^= mask;
        Style.ChipTextView ^= mask;
        Style.DropdownPopupWindow ^= mask;
        Style.FilledButton ^= mask;
        Style.FilledButton_Flat ^= mask;
        Style.FilledButtonThemeOverlay ^= mask;
        Style.FilledButtonThemeOverlay_Flat ^= mask;
        Style.HorizontalDivider ^= mask;
        Style.InputChip ^= mask;
        Style.SuggestionChip ^= mask;
        Style.SuggestionChipThemeOverlay ^= mask;
        Style.TextAppearance ^= mask;
        Style.TextAppearance_AccentMediumStyle ^= mask;
        Style.TextAppearance_BlackBody ^= mask;
        Style.TextAppearance_BlackBodyDefault ^= mask;
        Style.TextAppearance_BlackButtonText ^= mask;
        Style.TextAppearance_BlackCaption ^= mask;
        Style.TextAppearance_BlackCaptionDefault ^= mask;
        Style.TextAppearance_BlackDisabledText1 ^= mask;
        Style.TextAppearance_BlackDisabledText2 ^= mask;
        Style.TextAppearance_BlackDisabledText3 ^= mask;
        Style.TextAppearance_BlackHeadline ^= mask;
        Style.TextAppearance_BlackHint1 ^= mask;
        Style.TextAppearance_BlackHint2 ^= mask;
        Style.TextAppearance_BlackLink ^= mask;
        Style.TextAppearance_BlackTitle1 ^= mask;
        Style.TextAppearance_BlackTitle2 ^= mask;
        Style.TextAppearance_BlueButtonText1 ^= mask;
        Style.TextAppearance_BlueButtonText2 ^= mask;
        Style.TextAppearance_BlueLink1 ^= mask;
        Style.TextAppearance_BlueLink2 ^= mask;
        Style.TextAppearance_BlueLink3 ^= mask;
        Style.TextAppearance_BlueTitle2 ^= mask;
        Style.TextAppearance_Body_Inverse ^= mask;
        Style.TextAppearance_ButtonText_Inverse ^= mask;
        Style.TextAppearance_ChipHint ^= mask;
        Style.TextAppearance_ChipText ^= mask;
        Style.TextAppearance_ErrorCaption ^= mask;
        Style.TextAppearance_Headline_Inverse ^= mask;
        Style.TextAppearance_RobotoMediumStyle ^= mask;
        Style.TextAppearance_Title2_Inverse ^= mask;
        Style.TextAppearance_WhiteBody ^= mask;
        Style.TextAppearance_WhiteBodyIncognito ^= mask;
        Style.TextAppearance_WhiteButtonText ^= mask;
        Style.TextAppearance_WhiteHeadline ^= mask;
        Style.TextAppearance_WhiteLink ^= mask;
        Style.TextAppearance_WhiteTitle1 ^= mask;
        Style.TextAppearance_WhiteTitle2 ^= mask;
        Style.TextButton ^= mask;
        Style.TextButton_Inverse ^= mask;
        Style.TextButtonThemeOverlay ^= mask;
        Style.VerticalDivider ^= mask;
    }

    /**
     * Animator, Interpolator and the reserved group declare no fields, so this method and the two
     * below it have nothing to change.
     */
    private static void applyAnimatorIds(int mask) {
    }

    private static void applyInterpolatorIds(int mask) {
    }

    private static void applyReservedIds(int mask) {
    }

    /**
     * Empty holder kept so that every resource type has a class; its matching apply method is a
     * no-op.
     */
    public static class Array {
    }

    /**
     * Pairs each int[] of attribute ids with index constants named after the array and the
     * attribute, each giving that attribute's position in the array. initialize rebases the arrays
     * but not the index constants, because positions stay the same when the ids change.
     */
    public static class Styleable {
        /**
         * One element, the same number as Attr.layout, 0x7F010010.
         */
        public static int[] AsyncViewStub = {
            0x7F010010
        };
        /**
         * Position of the layout attribute inside AsyncViewStub, the only slot that array has.
         */
        public static int AsyncViewStub_layout = 0;
        /**
         * Holds rippleColor, verticalInset, buttonColor and buttonRaised in ascending id order,
         * which is why rippleColor sits at 0 and buttonColor at 2 in the constants below.
         */
        public static int[] ButtonCompat = {
            0x7F010000, 0x7F010001, 0x7F010006, 0x7F010007
        };
        /**
         * Each of the four constants below is a position: the value stored at that position equals
         * the named Attr field, before the rewrite and after it.
         */
        public static int ButtonCompat_buttonColor = 2;
        public static int ButtonCompat_buttonRaised = 3;
        public static int ButtonCompat_rippleColor = 0;
        public static int ButtonCompat_verticalInset = 1;
        /**
         * Starts with the same two ids as ButtonCompat, rippleColor and verticalInset at positions
         * 0 and 1. Each array holds its own copy of those numbers, and each copy is rebased by its
         * own loop.
         */
        public static int[] ChipView = {
            0x7F010000, 0x7F010001, 0x7F010008, 0x7F010009, 0x7F01000A, 0x7F01000B, 0x7F01000C,
            0x7F01000D, 0x7F01000E
        };
        public static int ChipView_chipColor = 2;
        public static int ChipView_chipStyle = 3;
        public static int ChipView_cornerRadius = 4;
        /**
         * iconHeight is at 6 and iconWidth at 5 because 0x7F01000C is greater than 0x7F01000B;
         * positions follow id order, not name order.
         */
        public static int ChipView_iconHeight = 6;
        public static int ChipView_iconWidth = 5;
        public static int ChipView_primaryTextAppearance = 7;
        public static int ChipView_rippleColor = 0;
        public static int ChipView_secondaryTextAppearance = 8;
        public static int ChipView_verticalInset = 1;
        /**
         * Ids 0x7F010002 to 0x7F010005 in ascending order, so stackedMargin comes first and
         * buttonAlignment last.
         */
        public static int[] DualControlLayout = {
            0x7F010002, 0x7F010003, 0x7F010004, 0x7F010005
        };
        public static int DualControlLayout_buttonAlignment = 3;
        public static int DualControlLayout_primaryButtonText = 1;
        public static int DualControlLayout_secondaryButtonText = 2;
        public static int DualControlLayout_stackedMargin = 0;
        /**
         * Four corner radii followed by roundedfillColor, ids 0x7F010011 to 0x7F010015 in that
         * order, which gives top start position 0 and the fill color position 4.
         */
        public static int[] RoundedCornerImageView = {
            0x7F010011, 0x7F010012, 0x7F010013, 0x7F010014, 0x7F010015
        };
        public static int RoundedCornerImageView_cornerRadiusBottomEnd = 3;
        public static int RoundedCornerImageView_cornerRadiusBottomStart = 2;
        public static int RoundedCornerImageView_cornerRadiusTopEnd = 1;
        public static int RoundedCornerImageView_cornerRadiusTopStart = 0;
        public static int RoundedCornerImageView_roundedfillColor = 4;
        /**
         * One element, equal to Attr.leading, 0x7F01000F.
         */
        public static int[] TextViewWithLeading = {
            0x7F01000F
        };
        /**
         * Only valid position in the one-element TextViewWithLeading array.
         */
        public static int TextViewWithLeading_leading = 0;
    }

    /**
     * Anywhere inside ResourceIdInitializer, a bare String means this class, so java.lang.String
     * has to be written out in full in this file. Its ids are entries 0 to 4 under type byte 0x0A.
     */
    public static class String {
        public static int autofill_popup_content_description = 0x7F0A0004;
        public static int copy_to_clipboard_failure_message = 0x7F0A0002;
        public static int low_memory_error = 0x7F0A0000;
        public static int opening_file_error = 0x7F0A0001;
        public static int url_copied = 0x7F0A0003;
    }

    /**
     * Raw has no fields; applyRawIds matches it with an empty body.
     */
    public static class Raw {
    }

    public static class Mipmap {
    }

    public static class Transition {
    }

    public static class Xml {
    }

    /**
     * Type byte 0x04; the six entries run from 0 to 5 without a gap.
     */
    public static class Layout {
        public static int autofill_dropdown_footer_item_refresh = 0x7F040000;
        public static int autofill_dropdown_item = 0x7F040001;
        public static int autofill_dropdown_item_refresh = 0x7F040002;
        public static int dropdown_footer_wrapper_jellybean = 0x7F040003;
        public static int dropdown_item = 0x7F040004;
        public static int dropdown_window = 0x7F040005;
    }

    /**
     * A bare Boolean inside this file means this empty class, not java.lang.Boolean.
     */
    public static class Boolean {
    }

    /**
     * A bare Integer inside this file means this class, not java.lang.Integer, so library calls on
     * that type need the full name here.
     */
    public static class Integer {
        public static int min_screen_width_bucket = 0x7F090000;
    }

    /**
     * Type byte 0x07 with entries 0x00 to 0x10, one per field across the 17 fields.
     */
    public static class Identifier {
        public static int apart = 0x7F070004;
        public static int dropdown_body_footer_divider = 0x7F070010;
        public static int dropdown_body_list = 0x7F07000F;
        public static int dropdown_footer = 0x7F07000E;
        public static int dropdown_icon = 0x7F070008;
        public static int dropdown_label = 0x7F070007;
        public static int dropdown_label_wrapper = 0x7F07000A;
        public static int dropdown_layout = 0x7F07000D;
        public static int dropdown_popup_window = 0x7F070000;
        public static int dropdown_sublabel = 0x7F07000B;
        public static int end = 0x7F070005;
        public static int end_dropdown_icon = 0x7F07000C;
        public static int start = 0x7F070006;
        public static int start_dropdown_icon = 0x7F070009;
        public static int view_mcp = 0x7F070003;
        public static int view_model = 0x7F070001;
        public static int view_type = 0x7F070002;
    }

    public static class Fraction {
    }

    /**
     * Single font id, rebased by applyFontIds.
     */
    public static class Font {
        public static int accent_font = 0x7F030000;
    }

    /**
     * Type byte 0x02; applyDrawableIds rewrites both fields.
     */
    public static class Drawable2 {
        public static int popup_bg = 0x7F020000;
        public static int popup_bg_tinted = 0x7F020001;
    }

    /**
     * Type byte 0x06. Entry numbers are not in name order, for example
     * autofill_dropdown_item_height is entry 0x00 while autofill_dropdown_icon_margin is 0x03, so
     * search by name when matching this class to applyDimenIds.
     */
    public static class Dimen {
        public static int autofill_dropdown_icon_margin = 0x7F060003;
        public static int autofill_dropdown_item_divider_height = 0x7F060001;
        public static int autofill_dropdown_item_height = 0x7F060000;
        public static int autofill_dropdown_item_label_margin = 0x7F060002;
        public static int autofill_dropdown_refresh_footer_icon_height = 0x7F060008;
        public static int autofill_dropdown_refresh_footer_item_height = 0x7F060005;
        public static int autofill_dropdown_refresh_horizontal_padding = 0x7F060009;
        public static int autofill_dropdown_refresh_icon_height = 0x7F060006;
        public static int autofill_dropdown_refresh_icon_margin = 0x7F06000B;
        public static int autofill_dropdown_refresh_icon_width = 0x7F060007;
        public static int autofill_dropdown_refresh_item_height = 0x7F060004;
        public static int autofill_dropdown_refresh_vertical_padding = 0x7F06000A;
        public static int button_bg_vertical_inset = 0x7F06001B;
        public static int button_compat_corner_radius = 0x7F06002B;
        public static int button_min_width = 0x7F06001A;
        public static int chip_background_selected_alpha = 0x7F060023;
        public static int chip_background_selected_focused_alpha = 0x7F060022;
        public static int chip_bg_vertical_inset = 0x7F060021;
        public static int chip_border_width = 0x7F06001C;
        public static int chip_corner_radius = 0x7F06001D;
        public static int chip_default_height = 0x7F06001E;
        public static int chip_element_leading_padding = 0x7F060020;
        public static int chip_end_padding = 0x7F06001F;
        public static int chip_icon_size = 0x7F060024;
        public static int chrome_bullet_gap = 0x7F06002C;
        public static int chrome_bullet_leading_offset = 0x7F06002D;
        public static int config_min_scaling_span = 0x7F060031;
        public static int default_disabled_alpha = 0x7F060014;
        public static int default_focused_alpha = 0x7F060017;
        public static int default_focused_hovered_alpha = 0x7F060016;
        public static int default_hovered_alpha = 0x7F060018;
        public static int default_pressed_alpha = 0x7F060015;
        public static int default_ripple_background_border_size = 0x7F06002F;
        public static int divider_height = 0x7F06002E;
        public static int dropdown_elevation = 0x7F06002A;
        public static int dropdown_icon_margin = 0x7F060028;
        public static int dropdown_item_divider_height = 0x7F060026;
        public static int dropdown_item_height = 0x7F060025;
        public static int dropdown_item_label_margin = 0x7F060027;
        public static int dropdown_vertical_margin = 0x7F060029;
        public static int headline_size = 0x7F06000C;
        public static int headline_size_leading = 0x7F060010;
        public static int min_touch_target_size = 0x7F060019;
        public static int popup_bg_corner_radius = 0x7F060030;
        public static int text_size_large = 0x7F06000D;
        public static int text_size_large_leading = 0x7F060011;
        public static int text_size_medium = 0x7F06000E;
        public static int text_size_medium_leading = 0x7F060012;
        public static int text_size_small = 0x7F06000F;
        public static int text_size_small_leading = 0x7F060013;
    }

    /**
     * Type byte 0x05 with entries from 0x00 to 0x6E, matching the 111 fields that applyColorIds
     * rewrites.
     */
    public static class Color {
        public static int black_alpha_38 = 0x7F050017;
        public static int blue_when_enabled = 0x7F050062;
        public static int chip_background_color = 0x7F050063;
        public static int chip_background_color_disabled = 0x7F050057;
        public static int chip_ripple_color = 0x7F050064;
        public static int chip_ripple_color_default = 0x7F050058;
        public static int chip_stroke_color = 0x7F050065;
        public static int chip_text_color = 0x7F050066;
        public static int chip_text_color_default = 0x7F050054;
        public static int chip_text_color_secondary = 0x7F050067;
        public static int chip_text_color_secondary_default = 0x7F050056;
        public static int chip_text_color_selected = 0x7F050055;
        public static int circular_progress_icon_color_small_large = 0x7F05005C;
        public static int circular_progress_inner_background_color_small = 0x7F050059;
        public static int circular_progress_outer_circle_background_color_small = 0x7F05005A;
        public static int circular_progress_outer_circle_progress_color_small = 0x7F05005B;
        public static int default_bg_color_dark = 0x7F050033;
        public static int default_bg_color_dark_elev_1 = 0x7F050034;
        public static int default_bg_color_dark_elev_2 = 0x7F050035;
        public static int default_bg_color_dark_elev_3 = 0x7F050036;
        public static int default_bg_color_dark_elev_4 = 0x7F050037;
        public static int default_bg_color_elev_0 = 0x7F05004B;
        public static int default_bg_color_elev_1 = 0x7F05004C;
        public static int default_bg_color_elev_2 = 0x7F05004D;
        public static int default_bg_color_elev_3 = 0x7F05004E;
        public static int default_bg_color_elev_4 = 0x7F05004F;
        public static int default_bg_color_light = 0x7F050032;
        public static int default_green = 0x7F05005E;
        public static int default_green_dark = 0x7F050031;
        public static int default_green_light = 0x7F050030;
        public static int default_icon_color = 0x7F050042;
        public static int default_icon_color_blue = 0x7F050046;
        public static int default_icon_color_dark = 0x7F050022;
        public static int default_icon_color_dark_disabled = 0x7F050023;
        public static int default_icon_color_disabled = 0x7F050043;
        public static int default_icon_color_inverse = 0x7F050044;
        public static int default_icon_color_inverse_disabled = 0x7F050045;
        public static int default_icon_color_secondary = 0x7F050047;
        public static int default_icon_color_secondary_dark = 0x7F050027;
        public static int default_icon_color_secondary_light = 0x7F050028;
        public static int default_icon_color_secondary_list = 0x7F050068;
        public static int default_icon_color_white = 0x7F050024;
        public static int default_icon_color_white_disabled = 0x7F050025;
        public static int default_icon_color_white_pressed = 0x7F050026;
        public static int default_red = 0x7F05005D;
        public static int default_red_dark = 0x7F05002F;
        public static int default_red_light = 0x7F05002E;
        public static int default_text_color = 0x7F05003A;
        public static int default_text_color_blue = 0x7F05003E;
        public static int default_text_color_dark = 0x7F050029;
        public static int default_text_color_dark_secondary = 0x7F05002B;
        public static int default_text_color_inverse = 0x7F05003B;
        public static int default_text_color_inverse_list = 0x7F050069;
        public static int default_text_color_light = 0x7F05002A;
        public static int default_text_color_link = 0x7F05003F;
        public static int default_text_color_list = 0x7F05006A;
        public static int default_text_color_secondary = 0x7F05003C;
        public static int default_text_color_secondary_list = 0x7F05006B;
        public static int default_text_color_tertiary = 0x7F05003D;
        public static int disabled_text_color_link = 0x7F050040;
        public static int divider_bg_color = 0x7F050061;
        public static int divider_bg_color_dark = 0x7F050038;
        public static int divider_bg_color_light = 0x7F050039;
        public static int dropdown_dark_divider_color = 0x7F050052;
        public static int dropdown_divider_color = 0x7F050051;
        public static int error_text_color = 0x7F050041;
        public static int filled_button_bg = 0x7F05006C;
        public static int filled_button_bg_color = 0x7F05005F;
        public static int filled_button_bg_color_disabled = 0x7F050060;
        public static int filled_button_ripple_color = 0x7F05006D;
        public static int google_green_300 = 0x7F050020;
        public static int google_green_600 = 0x7F050021;
        public static int google_red_300 = 0x7F05001E;
        public static int google_red_600 = 0x7F05001F;
        public static int hairline_stroke_color = 0x7F050048;
        public static int highlight_color_on_dark_text = 0x7F05002D;
        public static int highlight_color_on_light_text = 0x7F05002C;
        public static int insecure_context_payment_disabled_message_text = 0x7F050000;
        public static int modern_blue_300 = 0x7F050001;
        public static int modern_blue_600 = 0x7F050002;
        public static int modern_blue_800 = 0x7F050003;
        public static int modern_grey_100 = 0x7F050005;
        public static int modern_grey_100_alpha_38 = 0x7F050006;
        public static int modern_grey_200 = 0x7F050007;
        public static int modern_grey_200_alpha_38 = 0x7F050008;
        public static int modern_grey_300 = 0x7F050009;
        public static int modern_grey_300_alpha_38 = 0x7F05000A;
        public static int modern_grey_400 = 0x7F05000B;
        public static int modern_grey_50 = 0x7F050004;
        public static int modern_grey_500 = 0x7F05000C;
        public static int modern_grey_600 = 0x7F05000D;
        public static int modern_grey_700 = 0x7F05000E;
        public static int modern_grey_800 = 0x7F05000F;
        public static int modern_grey_800_alpha_38 = 0x7F050010;
        public static int modern_grey_900 = 0x7F050011;
        public static int modern_grey_900_alpha_38 = 0x7F050012;
        public static int modern_grey_900_with_grey_200_alpha_10 = 0x7F050016;
        public static int modern_grey_900_with_grey_200_alpha_4 = 0x7F050013;
        public static int modern_grey_900_with_grey_200_alpha_6 = 0x7F050014;
        public static int modern_grey_900_with_grey_200_alpha_8 = 0x7F050015;
        public static int modern_primary_color = 0x7F050049;
        public static int modern_secondary_color = 0x7F05004A;
        public static int popup_bg_color = 0x7F050050;
        public static int ripple_color_blue = 0x7F050053;
        public static int text_button_ripple_color = 0x7F05006E;
        public static int white_alpha_10 = 0x7F050018;
        public static int white_alpha_12 = 0x7F050019;
        public static int white_alpha_20 = 0x7F05001A;
        public static int white_alpha_38 = 0x7F05001B;
        public static int white_alpha_50 = 0x7F05001C;
        public static int white_alpha_70 = 0x7F05001D;
    }

    /**
     * Type byte 0x08. The fields are listed in a slightly different order than in applyStyleIds,
     * for example FilledButton_Flat comes after FilledButtonThemeOverlay_Flat here, but both name
     * the same 54 fields.
     */
    public static class Style {
        public static int AssistiveChip = 0x7F08000D;
        public static int ButtonCompatBase = 0x7F080004;
        public static int Chip = 0x7F08000A;
        public static int ChipTextView = 0x7F08000E;
        public static int DropdownPopupWindow = 0x7F080000;
        public static int FilledButton = 0x7F080005;
        public static int FilledButtonThemeOverlay = 0x7F080001;
        public static int FilledButtonThemeOverlay_Flat = 0x7F080002;
        public static int FilledButton_Flat = 0x7F080006;
        public static int HorizontalDivider = 0x7F080034;
        public static int InputChip = 0x7F08000C;
        public static int SuggestionChip = 0x7F08000B;
        public static int SuggestionChipThemeOverlay = 0x7F080009;
        public static int TextAppearance = 0x7F08000F;
        public static int TextAppearance_AccentMediumStyle = 0x7F080011;
        public static int TextAppearance_BlackBody = 0x7F08001B;
        public static int TextAppearance_BlackBodyDefault = 0x7F08001A;
        public static int TextAppearance_BlackButtonText = 0x7F08001E;
        public static int TextAppearance_BlackCaption = 0x7F08001D;
        public static int TextAppearance_BlackCaptionDefault = 0x7F08001C;
        public static int TextAppearance_BlackDisabledText1 = 0x7F080017;
        public static int TextAppearance_BlackDisabledText2 = 0x7F080018;
        public static int TextAppearance_BlackDisabledText3 = 0x7F080019;
        public static int TextAppearance_BlackHeadline = 0x7F080012;
        public static int TextAppearance_BlackHint1 = 0x7F080015;
        public static int TextAppearance_BlackHint2 = 0x7F080016;
        public static int TextAppearance_BlackLink = 0x7F08001F;
        public static int TextAppearance_BlackTitle1 = 0x7F080013;
        public static int TextAppearance_BlackTitle2 = 0x7F080014;
        public static int TextAppearance_BlueButtonText1 = 0x7F08002C;
        public static int TextAppearance_BlueButtonText2 = 0x7F08002D;
        public static int TextAppearance_BlueLink1 = 0x7F08002E;
        public static int TextAppearance_BlueLink2 = 0x7F08002F;
        public static int TextAppearance_BlueLink3 = 0x7F080030;
        public static int TextAppearance_BlueTitle2 = 0x7F08002B;
        public static int TextAppearance_Body_Inverse = 0x7F080028;
        public static int TextAppearance_ButtonText_Inverse = 0x7F08002A;
        public static int TextAppearance_ChipHint = 0x7F080033;
        public static int TextAppearance_ChipText = 0x7F080032;
        public static int TextAppearance_ErrorCaption = 0x7F080031;
        public static int TextAppearance_Headline_Inverse = 0x7F080027;
        public static int TextAppearance_RobotoMediumStyle = 0x7F080010;
        public static int TextAppearance_Title2_Inverse = 0x7F080029;
        public static int TextAppearance_WhiteBody = 0x7F080022;
        public static int TextAppearance_WhiteBodyIncognito = 0x7F080021;
        public static int TextAppearance_WhiteButtonText = 0x7F080025;
        public static int TextAppearance_WhiteHeadline = 0x7F080020;
        public static int TextAppearance_WhiteLink = 0x7F080026;
        public static int TextAppearance_WhiteTitle1 = 0x7F080023;
        public static int TextAppearance_WhiteTitle2 = 0x7F080024;
        public static int TextButton = 0x7F080007;
        public static int TextButtonThemeOverlay = 0x7F080003;
        public static int TextButton_Inverse = 0x7F080008;
        public static int VerticalDivider = 0x7F080035;
    }

    /**
     * Anim, like the empty classes below, has no ids, and its apply method does nothing.
     */
    public static class Anim {
    }

    /**
     * Type byte 0x01. These numbers are the ones copied into the Styleable arrays; because
     * initialize XORs both with the same mask, an Attr field and its array slot stay equal after
     * the rewrite.
     */
    public static class Attr {
        public static int buttonAlignment = 0x7F010005;
        public static int buttonColor = 0x7F010006;
        public static int buttonRaised = 0x7F010007;
        public static int chipColor = 0x7F010008;
        public static int chipStyle = 0x7F010009;
        public static int cornerRadius = 0x7F01000A;
        public static int cornerRadiusBottomEnd = 0x7F010014;
        public static int cornerRadiusBottomStart = 0x7F010013;
        public static int cornerRadiusTopEnd = 0x7F010012;
        public static int cornerRadiusTopStart = 0x7F010011;
        public static int iconHeight = 0x7F01000C;
        public static int iconWidth = 0x7F01000B;
        public static int layout = 0x7F010010;
        public static int leading = 0x7F01000F;
        public static int primaryButtonText = 0x7F010003;
        public static int primaryTextAppearance = 0x7F01000D;
        public static int rippleColor = 0x7F010000;
        public static int roundedfillColor = 0x7F010015;
        public static int secondaryButtonText = 0x7F010004;
        public static int secondaryTextAppearance = 0x7F01000E;
        public static int stackedMargin = 0x7F010002;
        public static int verticalInset = 0x7F010001;
    }

    public static class Plurals {
    }

    /**
     * Interpolator declares no ids; its apply method runs last in initialize and changes nothing.
     */
    public static class Interpolator {
    }

    public static class Animator {
    }

    public static class Menu {
    }
}
