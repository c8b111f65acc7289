/*
 * Holds integer resource ids as public, non-final static fields in nested classes, and rewrites
 * the top byte of those ids once at run time through initialize(int). That method turns its
 * argument into one mask. It passes the mask down a fixed chain of helpers, and each helper XORs
 * its own group of fields with it. It then walks the six int arrays in StyleableAttributes and
 * does the same to every element. The empty stage methods and the empty nested classes take part
 * in that chain but touch nothing. The only shared state is the static fields and a once-only
 * flag, so code that reads these ids sees the rewritten values only if it reads them after
 * initialize() has run.
 */
package app.ui.resources;

// Decodes the generated resource ids below in place, once, by XOR-ing each of
// them with a mask built from the value passed to initialize().
public final class ResourceIdInitializer {

    /**
     * Once-only latch for initialize(). It starts false and the first call sets it to true.
     * Nothing in the class ever clears it, so the rewrite happens at most once while this class is
     * loaded, whatever mask later calls pass.
     */
    private static boolean initialized = false;

    // The mask is (mask ^ 0x7f) moved into the high byte of the id.
    public static void initialize(int mask) {
        // The guard matters because XOR undoes itself. A second pass with the same hiMask would
        // restore every field to its declared value, and a pass with a different hiMask would
        // leave ids that match neither mask. A repeat call therefore returns at once, and its mask
        // is ignored without any error.
        if (initialized) {
            return;
        }
        // The flag is set before any field is touched, so once a call gets past the check no later
        // call can run the rewrite a second time. Fields already rewritten by this call stay
        // rewritten, even if a later step were to stop partway.
        initialized = true;
        // A mask whose low byte is 0x7f gives a key whose low byte is zero, so the mask matters
        // only through how its low byte differs from 0x7f. Negative masks are accepted: -1 gives
        // key 0xffffff80, and only its low byte 0x80 survives the next shift.
        int key = mask ^ 0x7f;
        // hiMask can have set bits only in positions 24 to 31. XOR-ing an id with it can therefore
        // change only the id's top byte, and the low 24 bits stay as declared. When bit 7 of key
        // is set, as it is for mask 0xff or -1, hiMask is 0x80000000 and the rewritten ids become
        // negative ints.
        int hiMask = key << 24;

        // The stages run in a fixed order, but each helper reads and writes only its own group of
        // fields. No step depends on another step's output, so a different order would give the
        // same final values.
        skipStageOne(hiMask);
        skipStageTwo(hiMask);
        skipStageThree(hiMask);
        // Rewrites the scalar attribute ids in AttrIds. The StyleableAttributes arrays hold the
        // same numbers as separate int elements, not as references to these fields, so the loops
        // below mask them in a pass of their own. Masking only one of the two would leave an array
        // element unequal to the field it mirrors.
        applyButtonAttrIds(hiMask);
        skipStageFour(hiMask);
        // Colour ids form the largest group. A ColorIds field without a line in applyColorIds
        // keeps its declared value while the fields around it are rewritten.
        applyColorIds(hiMask);
        applyDimenIds(hiMask);
        // PopupIds and FontIds follow. These small groups each have a helper of their own, and
        // that helper XORs each of its fields with the same hiMask.
        applyPopupIds(hiMask);
        applyFontIds(hiMask);
        skipStageFive(hiMask);
        // LayoutIds and ScreenWidthIds are rewritten here, one helper each. Neither helper reads
        // any value written by an earlier step.
        applyLayoutIds(hiMask);
        applyScreenWidthIds(hiMask);
        skipStageSix(hiMask);
        // DropdownIds gets its own helper, separate from the LayoutIds and DimenIds fields whose
        // names also mention dropdowns. Each of those groups is masked only by its own helper.
        applyDropdownIds(hiMask);
        skipStageSeven(hiMask);
        skipStageEight(hiMask);
        skipStageNine(hiMask);
        skipStageTen(hiMask);
        // ErrorStrings and then TextStyleIds are the last scalar groups. After these two calls,
        // only the styleable arrays are still unmasked.
        applyStringIds(hiMask);
        applyStyleIds(hiMask);
        skipStageEleven(hiMask);
        // Each array is rewritten in place, element by element, so any code that already holds the
        // same array object sees the new values. A copy of an array taken before initialize() runs
        // keeps the declared values. Index ints such as AsyncViewStub_layout are positions within
        // these arrays, not ids, so they are left unmasked.
        for (int i = 0; i < StyleableAttributes.AsyncViewStub.length; i++) {
            StyleableAttributes.AsyncViewStub[i] = StyleableAttributes.AsyncViewStub[i] ^ hiMask;
        }
        // ButtonCompat shares its first two values with ChipView. Each array holds its own copy of
        // those ints, so each loop masks its own copy exactly once, and neither copy is masked
        // twice.
        for (int i = 0; i < StyleableAttributes.ButtonCompat.length; i++) {
            StyleableAttributes.ButtonCompat[i] = StyleableAttributes.ButtonCompat[i] ^ hiMask;
        }
        // After this loop, ChipView[i] still equals the matching AttrIds field for every i,
        // because both were XOR-ed with the same hiMask. For example,
        // ChipView[ChipView_chipColor], which is index 2, stays equal to AttrIds.chipColor.
        for (int i = 0; i < StyleableAttributes.ChipView.length; i++) {
            StyleableAttributes.ChipView[i] = StyleableAttributes.ChipView[i] ^ hiMask;
        }
        // The loop only rewrites values and never moves them. The positions that the
        // DualControlLayout_* index constants (0 to 3) rely on are therefore unchanged.
        for (int i = 0; i < StyleableAttributes.DualControlLayout.length; i++) {
            StyleableAttributes.DualControlLayout[i] = StyleableAttributes.DualControlLayout[i] ^ hiMask;
        }
        // RoundedCornerImageView's five entries match AttrIds.cornerRadiusTopStart through
        // roundedfillColor, in the same order as its index constants 0 to 4. That pairing holds
        // before and after this loop.
        for (int i = 0; i < StyleableAttributes.RoundedCornerImageView.length; i++) {
            StyleableAttributes.RoundedCornerImageView[i] = StyleableAttributes.RoundedCornerImageView[i] ^ hiMask;
        }
        // TextViewWithLeading, like AsyncViewStub, has a single element, so this loop runs once. A
        // zero-length array would simply skip its loop without error.
        for (int i = 0; i < StyleableAttributes.TextViewWithLeading.length; i++) {
            StyleableAttributes.TextViewWithLeading[i] = StyleableAttributes.TextViewWithLeading[i] ^ hiMask;
        }
        // The last two stages also ignore hiMask. Once they return, every group and all six arrays
        // have been masked exactly once.
        skipStageTwelve(hiMask);
        skipStageThirteen(hiMask);
    }

    /**
     * Like every skip stage, this takes hiMask but reads and writes nothing. Calling it, or
     * leaving out the call, has no effect on any field.
     */
    private static void skipStageOne(int hiMask) {}

    private static void skipStageTwo(int hiMask) {}

    private static void skipStageThree(int hiMask) {}

    /**
     * XORs each of the 22 AttrIds fields with hiMask, listed alphabetically rather than in
     * declaration order. Each line reads the field's current value, so running this method twice
     * would undo it. Only initialize() calls it, and only behind the once-only flag.
     */
    private static void applyButtonAttrIds(int hiMask) {
        AttrIds.buttonAlignment = hiMask ^ AttrIds.buttonAlignment;
        // Example: with hiMask 0x01000000 (from mask 0x7e), buttonColor has bit 24 flipped and
        // every other bit kept. The array entry ButtonCompat[2] gets the same flip in the loop in
        // initialize().
        AttrIds.buttonColor = hiMask ^ AttrIds.buttonColor;
        AttrIds.buttonRaised = hiMask ^ AttrIds.buttonRaised;
        AttrIds.chipColor = hiMask ^ AttrIds.chipColor;
        AttrIds.chipStyle = hiMask ^ AttrIds.chipStyle;
        AttrIds.cornerRadius = hiMask ^ AttrIds.cornerRadius;
        AttrIds.cornerRadiusBottomEnd = hiMask ^ AttrIds.cornerRadiusBottomEnd;
        AttrIds.cornerRadiusBottomStart = hiMask ^ AttrIds.cornerRadiusBottomStart;
        AttrIds.cornerRadiusTopEnd = hiMask ^ AttrIds.cornerRadiusTopEnd;
        AttrIds.cornerRadiusTopStart = hiMask ^ AttrIds.cornerRadiusTopStart;
        AttrIds.iconHeight = hiMask ^ AttrIds.iconHeight;
        AttrIds.iconWidth = hiMask ^ AttrIds.iconWidth;
        AttrIds.layout = hiMask ^ AttrIds.layout;
        AttrIds.leading = hiMask ^ AttrIds.leading;
        AttrIds.primaryButtonText = hiMask ^ AttrIds.primaryButtonText;
        AttrIds.primaryTextAppearance = hiMask ^ AttrIds.primaryTextAppearance;
        AttrIds.rippleColor = hiMask ^ AttrIds.rippleColor;
        AttrIds.roundedfillColor = hiMask ^ AttrIds.roundedfillColor;
        AttrIds.secondaryButtonText = hiMask ^ AttrIds.secondaryButtonText;
        AttrIds.secondaryTextAppearance = hiMask ^ AttrIds.secondaryTextAppearance;
        AttrIds.stackedMargin = hiMask ^ AttrIds.stackedMargin;
        AttrIds.verticalInset = hiMask ^ AttrIds.verticalInset;
    }

    /**
     * An empty stage between the attribute and colour groups. It leaves every field as it finds
     * it.
     */
    private static void skipStageFour(int hiMask) {}

    /**
     * Same pattern for ColorIds. The lines here do not follow the declaration order in ColorIds.
     * That does not matter, because each line reads and writes only its own field.
     */
    private static void applyColorIds(int hiMask) {
        // With hiMask 0 (from mask 0x7f), this line and every line after it stores back the value
        // it read. With any other hiMask, each value changes only in its top byte.
        ColorIds.black_alpha_38 = hiMask ^ ColorIds.black_alpha_38;
        ColorIds.blue_when_enabled = hiMask ^ ColorIds.blue_when_enabled;
        ColorIds.chip_background_color = hiMask ^ ColorIds.chip_background_color;
        ColorIds.chip_background_color_disabled = hiMask ^ ColorIds.chip_background_color_disabled;
        ColorIds.chip_ripple_color = hiMask ^ ColorIds.chip_ripple_color;
        ColorIds.chip_ripple_color_default = hiMask ^ ColorIds.chip_ripple_color_default;
        ColorIds.chip_stroke_color = hiMask ^ ColorIds.chip_stroke_color;
        ColorIds.chip_text_color = hiMask ^ ColorIds.chip_text_color;
        ColorIds.chip_text_color_default = hiMask ^ ColorIds.chip_text_color_default;
        ColorIds.chip_text_color_secondary = hiMask ^ ColorIds.chip_text_color_secondary;
        ColorIds.chip_text_color_secondary_default = hiMask ^ ColorIds.chip_text_color_secondary_default;
        ColorIds.chip_text_color_selected = hiMask ^ ColorIds.chip_text_color_selected;
        ColorIds.circular_progress_icon_color_small_large = hiMask ^ ColorIds.circular_progress_icon_color_small_large;
        ColorIds.circular_progress_inner_background_color_small = hiMask ^ ColorIds.circular_progress_inner_background_color_small;
        ColorIds.circular_progress_outer_circle_background_color_small = hiMask ^ ColorIds.circular_progress_outer_circle_background_color_small;
        ColorIds.circular_progress_outer_circle_progress_color_small = hiMask ^ ColorIds.circular_progress_outer_circle_progress_color_small;
        ColorIds.default_bg_color_dark = hiMask ^ ColorIds.default_bg_color_dark;
        ColorIds.default_bg_color_dark_elev_1 = hiMask ^ ColorIds.default_bg_color_dark_elev_1;
        ColorIds.default_bg_color_dark_elev_2 = hiMask ^ ColorIds.default_bg_color_dark_elev_2;
        ColorIds.default_bg_color_dark_elev_3 = hiMask ^ ColorIds.default_bg_color_dark_elev_3;
        ColorIds.default_bg_color_dark_elev_4 = hiMask ^ ColorIds.default_bg_color_dark_elev_4;
        ColorIds.default_bg_color_elev_0 = hiMask ^ ColorIds.default_bg_color_elev_0;
        ColorIds.default_bg_color_elev_1 = hiMask ^ ColorIds.default_bg_color_elev_1;
        ColorIds.default_bg_color_elev_2 = hiMask ^ ColorIds.default_bg_color_elev_2;
        ColorIds.default_bg_color_elev_3 = hiMask ^ ColorIds.default_bg_color_elev_3;
        ColorIds.default_bg_color_elev_4 = hiMask ^ ColorIds.default_bg_color_elev_4;
        ColorIds.default_bg_color_light = hiMask ^ ColorIds.default_bg_color_light;
        ColorIds.default_green = hiMask ^ ColorIds.default_green;
        ColorIds.default_green_dark = hiMask ^ ColorIds.default_green_dark;
        ColorIds.default_green_light = hiMask ^ ColorIds.default_green_light;
        ColorIds.default_icon_color = hiMask ^ ColorIds.default_icon_color;
        ColorIds.default_icon_color_blue = hiMask ^ ColorIds.default_icon_color_blue;
        ColorIds.default_icon_color_dark = hiMask ^ ColorIds.default_icon_color_dark;
        ColorIds.default_icon_color_dark_disabled = hiMask ^ ColorIds.default_icon_color_dark_disabled;
        ColorIds.default_icon_color_disabled = hiMask ^ ColorIds.default_icon_color_disabled;
        ColorIds.default_icon_color_inverse = hiMask ^ ColorIds.default_icon_color_inverse;
        ColorIds.default_icon_color_inverse_disabled = hiMask ^ ColorIds.default_icon_color_inverse_disabled;
        ColorIds.default_icon_color_secondary = hiMask ^ ColorIds.default_icon_color_secondary;
        ColorIds.default_icon_color_secondary_dark = hiMask ^ ColorIds.default_icon_color_secondary_dark;
        ColorIds.default_icon_color_secondary_light = hiMask ^ ColorIds.default_icon_color_secondary_light;
        ColorIds.default_icon_color_secondary_list = hiMask ^ ColorIds.default_icon_color_secondary_list;
        ColorIds.default_icon_color_white = hiMask ^ ColorIds.default_icon_color_white;
        ColorIds.default_icon_color_white_disabled = hiMask ^ ColorIds.default_icon_color_white_disabled;
        ColorIds.default_icon_color_white_pressed = hiMask ^ ColorIds.default_icon_color_white_pressed;
        ColorIds.default_red = hiMask ^ ColorIds.default_red;
        ColorIds.default_red_dark = hiMask ^ ColorIds.default_red_dark;
        ColorIds.default_red_light = hiMask ^ ColorIds.default_red_light;
        ColorIds.default_text_color = hiMask ^ ColorIds.default_text_color;
        ColorIds.default_text_color_blue = hiMask ^ ColorIds.default_text_color_blue;
        ColorIds.default_text_color_dark = hiMask ^ ColorIds.default_text_color_dark;
        ColorIds.default_text_color_dark_secondary = hiMask ^ ColorIds.default_text_color_dark_secondary;
        ColorIds.default_text_color_inverse = hiMask ^ ColorIds.default_text_color_inverse;
        ColorIds.default_text_color_inverse_list = hiMask ^ ColorIds.default_text_color_inverse_list;
        ColorIds.default_text_color_light = hiMask ^ ColorIds.default_text_color_light;
        ColorIds.default_text_color_link = hiMask ^ ColorIds.default_text_color_link;
        ColorIds.default_text_color_list = hiMask ^ ColorIds.default_text_color_list;
        ColorIds.default_text_color_secondary = hiMask ^ ColorIds.default_text_color_secondary;
        ColorIds.default_text_color_secondary_list = hiMask ^ ColorIds.default_text_color_secondary_list;
        ColorIds.default_text_color_tertiary = hiMask ^ ColorIds.default_text_color_tertiary;
        ColorIds.disabled_text_color_link = hiMask ^ ColorIds.disabled_text_color_link;
        ColorIds.divider_bg_color = hiMask ^ ColorIds.divider_bg_color;
        ColorIds.divider_bg_color_dark = hiMask ^ ColorIds.divider_bg_color_dark;
        ColorIds.divider_bg_color_light = hiMask ^ ColorIds.divider_bg_color_light;
        ColorIds.dropdown_dark_divider_color = hiMask ^ ColorIds.dropdown_dark_divider_color;
        ColorIds.dropdown_divider_color = hiMask ^ ColorIds.dropdown_divider_color;
        ColorIds.error_text_color = hiMask ^ ColorIds.error_text_color;
        ColorIds.filled_button_bg = hiMask ^ ColorIds.filled_button_bg;
        ColorIds.filled_button_bg_color = hiMask ^ ColorIds.filled_button_bg_color;
        ColorIds.filled_button_bg_color_disabled = hiMask ^ ColorIds.filled_button_bg_color_disabled;
        ColorIds.filled_button_ripple_color = hiMask ^ ColorIds.filled_button_ripple_color;
        ColorIds.google_green_300 = hiMask ^ ColorIds.google_green_300;
        ColorIds.google_green_600 = hiMask ^ ColorIds.google_green_600;
        ColorIds.google_red_300 = hiMask ^ ColorIds.google_red_300;
        ColorIds.google_red_600 = hiMask ^ ColorIds.google_red_600;
        ColorIds.hairline_stroke_color = hiMask ^ ColorIds.hairline_stroke_color;
        ColorIds.highlight_color_on_dark_text = hiMask ^ ColorIds.highlight_color_on_dark_text;
        ColorIds.highlight_color_on_light_text = hiMask ^ ColorIds.highlight_color_on_light_text;
        ColorIds.modern_blue_300 = hiMask ^ ColorIds.modern_blue_300;
        ColorIds.modern_blue_600 = hiMask ^ ColorIds.modern_blue_600;
        ColorIds.modern_blue_800 = hiMask ^ ColorIds.modern_blue_800;
        ColorIds.modern_grey_100 = hiMask ^ ColorIds.modern_grey_100;
        ColorIds.modern_grey_100_alpha_38 = hiMask ^ ColorIds.modern_grey_100_alpha_38;
        ColorIds.modern_grey_200 = hiMask ^ ColorIds.modern_grey_200;
        ColorIds.modern_grey_200_alpha_38 = hiMask ^ ColorIds.modern_grey_200_alpha_38;
        ColorIds.modern_grey_300 = hiMask ^ ColorIds.modern_grey_300;
        ColorIds.modern_grey_300_alpha_38 = hiMask ^ ColorIds.modern_grey_300_alpha_38;
        ColorIds.modern_grey_400 = hiMask ^ ColorIds.modern_grey_400;
        ColorIds.modern_grey_50 = hiMask ^ ColorIds.modern_grey_50;
        ColorIds.modern_grey_500 = hiMask ^ ColorIds.modern_grey_500;
        ColorIds.modern_grey_600 = hiMask ^ ColorIds.modern_grey_600;
        ColorIds.modern_grey_700 = hiMask ^ ColorIds.modern_grey_700;
        ColorIds.modern_grey_800 = hiMask ^ ColorIds.modern_grey_800;
        ColorIds.modern_grey_800_alpha_38 = hiMask ^ ColorIds.modern_grey_800_alpha_38;
        ColorIds.modern_grey_900 = hiMask ^ ColorIds.modern_grey_900;
        ColorIds.modern_grey_900_alpha_38 = hiMask ^ ColorIds.modern_grey_900_alpha_38;
        ColorIds.modern_grey_900_with_grey_200_alpha_10 = hiMask ^ ColorIds.modern_grey_900_with_grey_200_alpha_10;
        ColorIds.modern_grey_900_with_grey_200_alpha_4 = hiMask ^ ColorIds.modern_grey_900_with_grey_200_alpha_4;
        ColorIds.modern_grey_900_with_grey_200_alpha_6 = hiMask ^ ColorIds.modern_grey_900_with_grey_200_alpha_6;
        ColorIds.modern_grey_900_with_grey_200_alpha_8 = hiMask ^ ColorIds.modern_grey_900_with_grey_200_alpha_8;
        ColorIds.modern_primary_color = hiMask ^ ColorIds.modern_primary_color;
        ColorIds.modern_secondary_color = hiMask ^ ColorIds.modern_secondary_color;
        ColorIds.popup_bg_color = hiMask ^ ColorIds.popup_bg_color;
        ColorIds.ripple_color_blue = hiMask ^ ColorIds.ripple_color_blue;
        ColorIds.text_button_ripple_color = hiMask ^ ColorIds.text_button_ripple_color;
        ColorIds.white_alpha_10 = hiMask ^ ColorIds.white_alpha_10;
        ColorIds.white_alpha_12 = hiMask ^ ColorIds.white_alpha_12;
        ColorIds.white_alpha_20 = hiMask ^ ColorIds.white_alpha_20;
        ColorIds.white_alpha_38 = hiMask ^ ColorIds.white_alpha_38;
        ColorIds.white_alpha_50 = hiMask ^ ColorIds.white_alpha_50;
        ColorIds.white_alpha_70 = hiMask ^ ColorIds.white_alpha_70;
    }

    /**
     * Rewrites DimenIds the same way. The helper treats every field identically, so a new DimenIds
     * field needs a matching line here. Without one it keeps its declared value while the rest
     * change.
     */
    private static void applyDimenIds(int hiMask) {
        DimenIds.button_bg_vertical_inset = hiMask ^ DimenIds.button_bg_vertical_inset;
        DimenIds.button_compat_corner_radius = hiMask ^ DimenIds.button_compat_corner_radius;
        DimenIds.button_min_width = hiMask ^ DimenIds.button_min_width;
        DimenIds.chip_background_selected_alpha = hiMask ^ DimenIds.chip_background_selected_alpha;
        DimenIds.chip_background_selected_focused_alpha = hiMask ^ DimenIds.chip_background_selected_focused_alpha;
        DimenIds.chip_bg_vertical_inset = hiMask ^ DimenIds.chip_bg_vertical_inset;
        DimenIds.chip_border_width = hiMask ^ DimenIds.chip_border_width;
        DimenIds.chip_corner_radius = hiMask ^ DimenIds.chip_corner_radius;
        DimenIds.chip_default_height = hiMask ^ DimenIds.chip_default_height;
        DimenIds.chip_element_leading_padding = hiMask ^ DimenIds.chip_element_leading_padding;
        DimenIds.chip_end_padding = hiMask ^ DimenIds.chip_end_padding;
        DimenIds.chip_icon_size = hiMask ^ DimenIds.chip_icon_size;
        DimenIds.chrome_bullet_gap = hiMask ^ DimenIds.chrome_bullet_gap;
        DimenIds.chrome_bullet_leading_offset = hiMask ^ DimenIds.chrome_bullet_leading_offset;
        DimenIds.config_min_scaling_span = hiMask ^ DimenIds.config_min_scaling_span;
        DimenIds.default_disabled_alpha = hiMask ^ DimenIds.default_disabled_alpha;
        DimenIds.default_focused_alpha = hiMask ^ DimenIds.default_focused_alpha;
        DimenIds.default_focused_hovered_alpha = hiMask ^ DimenIds.default_focused_hovered_alpha;
        DimenIds.default_hovered_alpha = hiMask ^ DimenIds.default_hovered_alpha;
        DimenIds.default_pressed_alpha = hiMask ^ DimenIds.default_pressed_alpha;
        DimenIds.default_ripple_background_border_size = hiMask ^ DimenIds.default_ripple_background_border_size;
        DimenIds.divider_height = hiMask ^ DimenIds.divider_height;
        DimenIds.dropdown_elevation = hiMask ^ DimenIds.dropdown_elevation;
        DimenIds.dropdown_icon_margin = hiMask ^ DimenIds.dropdown_icon_margin;
        DimenIds.dropdown_item_divider_height = hiMask ^ DimenIds.dropdown_item_divider_height;
        DimenIds.dropdown_item_height = hiMask ^ DimenIds.dropdown_item_height;
        DimenIds.dropdown_item_label_margin = hiMask ^ DimenIds.dropdown_item_label_margin;
        DimenIds.dropdown_vertical_margin = hiMask ^ DimenIds.dropdown_vertical_margin;
        DimenIds.headline_size = hiMask ^ DimenIds.headline_size;
        DimenIds.headline_size_leading = hiMask ^ DimenIds.headline_size_leading;
        DimenIds.min_touch_target_size = hiMask ^ DimenIds.min_touch_target_size;
        DimenIds.popup_bg_corner_radius = hiMask ^ DimenIds.popup_bg_corner_radius;
        DimenIds.text_size_large = hiMask ^ DimenIds.text_size_large;
        DimenIds.text_size_large_leading = hiMask ^ DimenIds.text_size_large_leading;
        DimenIds.text_size_medium = hiMask ^ DimenIds.text_size_medium;
        DimenIds.text_size_medium_leading = hiMask ^ DimenIds.text_size_medium_leading;
        DimenIds.text_size_small = hiMask ^ DimenIds.text_size_small;
        DimenIds.text_size_small_leading = hiMask ^ DimenIds.text_size_small_leading;
    }

    /**
     * popup_bg_tinted is declared before popup_bg but has the larger value. Each line masks one
     * field on its own, so neither declaration order nor value order matters here.
     */
    private static void applyPopupIds(int hiMask) {
        PopupIds.popup_bg = hiMask ^ PopupIds.popup_bg;
        PopupIds.popup_bg_tinted = hiMask ^ PopupIds.popup_bg_tinted;
    }

    /**
     * FontIds has a single field, accent_font, which is XOR-ed with hiMask like every other id.
     */
    private static void applyFontIds(int hiMask) {
        FontIds.accent_font = hiMask ^ FontIds.accent_font;
    }

    /**
     * An empty stage: hiMask is taken and discarded, and no field is touched.
     */
    private static void skipStageFive(int hiMask) {}

    /**
     * Rewrites all 16 LayoutIds fields. Their declared values run one after another in declaration
     * order, while the lines here are alphabetical. Since each line stands alone, the mismatch has
     * no effect.
     */
    private static void applyLayoutIds(int hiMask) {
        LayoutIds.apart = hiMask ^ LayoutIds.apart;
        LayoutIds.dropdown_body_footer_divider = hiMask ^ LayoutIds.dropdown_body_footer_divider;
        LayoutIds.dropdown_body_list = hiMask ^ LayoutIds.dropdown_body_list;
        LayoutIds.dropdown_footer = hiMask ^ LayoutIds.dropdown_footer;
        LayoutIds.dropdown_label = hiMask ^ LayoutIds.dropdown_label;
        LayoutIds.dropdown_label_wrapper = hiMask ^ LayoutIds.dropdown_label_wrapper;
        LayoutIds.dropdown_layout = hiMask ^ LayoutIds.dropdown_layout;
        LayoutIds.dropdown_popup_window = hiMask ^ LayoutIds.dropdown_popup_window;
        LayoutIds.dropdown_sublabel = hiMask ^ LayoutIds.dropdown_sublabel;
        LayoutIds.end = hiMask ^ LayoutIds.end;
        LayoutIds.end_dropdown_icon = hiMask ^ LayoutIds.end_dropdown_icon;
        LayoutIds.start = hiMask ^ LayoutIds.start;
        LayoutIds.start_dropdown_icon = hiMask ^ LayoutIds.start_dropdown_icon;
        LayoutIds.view_mcp = hiMask ^ LayoutIds.view_mcp;
        LayoutIds.view_model = hiMask ^ LayoutIds.view_model;
        LayoutIds.view_type = hiMask ^ LayoutIds.view_type;
    }

    /**
     * One field, min_screen_width_bucket, XOR-ed with hiMask in the same way as the rest.
     */
    private static void applyScreenWidthIds(int hiMask) {
        ScreenWidthIds.min_screen_width_bucket = hiMask ^ ScreenWidthIds.min_screen_width_bucket;
    }

    private static void skipStageSix(int hiMask) {}

    /**
     * Masks the three DropdownIds fields, one line each, using the same read-then-XOR step as
     * every other helper.
     */
    private static void applyDropdownIds(int hiMask) {
        DropdownIds.dropdown_footer_wrapper_jellybean = hiMask ^ DropdownIds.dropdown_footer_wrapper_jellybean;
        DropdownIds.dropdown_item = hiMask ^ DropdownIds.dropdown_item;
        DropdownIds.dropdown_window = hiMask ^ DropdownIds.dropdown_window;
    }

    private static void skipStageSeven(int hiMask) {}

    private static void skipStageEight(int hiMask) {}

    private static void skipStageNine(int hiMask) {}

    private static void skipStageTen(int hiMask) {}

    /**
     * Masks the four ErrorStrings fields. A second run would flip the same bits back, which is why
     * only the guarded initialize() calls this.
     */
    private static void applyStringIds(int hiMask) {
        ErrorStrings.copy_to_clipboard_failure_message = hiMask ^ ErrorStrings.copy_to_clipboard_failure_message;
        ErrorStrings.low_memory_error = hiMask ^ ErrorStrings.low_memory_error;
        ErrorStrings.opening_file_error = hiMask ^ ErrorStrings.opening_file_error;
        ErrorStrings.url_copied = hiMask ^ ErrorStrings.url_copied;
    }

    /**
     * Rewrites the TextStyleIds fields, one line each, in roughly alphabetical order. The declared
     * values rise by one per field, so a missing line would show up as a single field still
     * holding its declared value among masked ones.
     */
    private static void applyStyleIds(int hiMask) {
        TextStyleIds.AssistiveChip = hiMask ^ TextStyleIds.AssistiveChip;
        TextStyleIds.ButtonCompatBase = hiMask ^ TextStyleIds.ButtonCompatBase;
        TextStyleIds.Chip = hiMask ^ TextStyleIds.Chip;
        TextStyleIds.ChipTextView = hiMask ^ TextStyleIds.ChipTextView;
        TextStyleIds.DropdownPopupWindow = hiMask ^ TextStyleIds.DropdownPopupWindow;
        TextStyleIds.FilledButton = hiMask ^ TextStyleIds.FilledButton;
        TextStyleIds.FilledButton_Flat = hiMask ^ TextStyleIds.FilledButton_Flat;
        TextStyleIds.FilledButtonThemeOverlay = hiMask ^ TextStyleIds.FilledButtonThemeOverlay;
        TextStyleIds.FilledButtonThemeOverlay_Flat = hiMask ^ TextStyleIds.FilledButtonThemeOverlay_Flat;
        TextStyleIds.HorizontalDivider = hiMask ^ TextStyleIds.HorizontalDivider;
        TextStyleIds.InputChip = hiMask ^ TextStyleIds.InputChip;
        TextStyleIds.SuggestionChip = hiMask ^ TextStyleIds.SuggestionChip;
        TextStyleIds.SuggestionChipThemeOverlay = hiMask ^ TextStyleIds.SuggestionChipThemeOverlay;
        TextStyleIds.TextAppearance = hiMask ^ TextStyleIds.TextAppearance;
        TextStyleIds.TextAppearance_AccentMediumStyle = hiMask ^ TextStyleIds.TextAppearance_AccentMediumStyle;
        TextStyleIds.TextAppearance_BlackBody = hiMask ^ TextStyleIds.TextAppearance_BlackBody;
        TextStyleIds.TextAppearance_BlackBodyDefault = hiMask ^ TextStyleIds.TextAppearance_BlackBodyDefault;
        TextStyleIds.TextAppearance_BlackButtonText = hiMask ^ TextStyleIds.TextAppearance_BlackButtonText;
        TextStyleIds.TextAppearance_BlackCaption = hiMask ^ TextStyleIds.TextAppearance_BlackCaption;
        TextStyleIds.TextAppearance_BlackCaptionDefault = hiMask ^ TextStyleIds.TextAppearance_BlackCaptionDefault;
        TextStyleIds.TextAppearance_BlackDisabledText1 = hiMask ^ TextStyleIds.TextAppearance_BlackDisabledText1;
        TextStyleIds.TextAppearance_BlackDisabledText2 = hiMask ^ TextStyleIds.TextAppearance_BlackDisabledText2;
        TextStyleIds.TextAppearance_BlackDisabledText3 = hiMask ^ TextStyleIds.TextAppearance_BlackDisabledText3;
        TextStyleIds.TextAppearance_BlackHeadline = hiMask ^ TextStyleIds.TextAppearance_BlackHeadline;
        TextStyleIds.TextAppearance_BlackHint1 = hiMask ^ TextStyleIds.TextAppearance_BlackHint1;
        TextStyleIds.TextAppearance_BlackHint2 = hiMask ^ TextStyleIds.TextAppearance_BlackHint2;
        TextStyleIds.TextAppearance_BlackLink = hiMask ^ TextStyleIds.TextAppearance_BlackLink;
        TextStyleIds.TextAppearance_BlackTitle1 = hiMask ^ TextStyleIds.TextAppearance_BlackTitle1;
        TextStyleIds.TextAppearance_BlackTitle2 = hiMask ^ TextStyleIds.TextAppearance_BlackTitle2;
        TextStyleIds.TextAppearance_BlueButtonText1 = hiMask ^ TextStyleIds.TextAppearance_BlueButtonText1;
        TextStyleIds.TextAppearance_BlueButtonText2 = hiMask ^ TextStyleIds.TextAppearance_BlueButtonText2;
        TextStyleIds.TextAppearance_BlueLink1 = hiMask ^ TextStyleIds.TextAppearance_BlueLink1;
        TextStyleIds.TextAppearance_BlueLink2 = hiMask ^ TextStyleIds.TextAppearance_BlueLink2;
        TextStyleIds.TextAppearance_BlueLink3 = hiMask ^ TextStyleIds.TextAppearance_BlueLink3;
        TextStyleIds.TextAppearance_BlueTitle2 = hiMask ^ TextStyleIds.TextAppearance_BlueTitle2;
        TextStyleIds.TextAppearance_Body_Inverse = hiMask ^ TextStyleIds.TextAppearance_Body_Inverse;
        TextStyleIds.TextAppearance_ButtonText_Inverse = hiMask ^ TextStyleIds.TextAppearance_ButtonText_Inverse;
        TextStyleIds.TextAppearance_ChipHint = hiMask ^ TextStyleIds.TextAppearance_ChipHint;
        TextStyleIds.TextAppearance_ChipText = hiMask ^ TextStyleIds.TextAppearance_ChipText;
        TextStyleIds.TextAppearance_ErrorCaption = hiMask ^ TextStyleIds.TextAppearance_ErrorCaption;
        TextStyleIds.TextAppearance_Headline_Inverse = hiMask ^ TextStyleIds.TextAppearance_Headline_Inverse;
        TextStyleIds.TextAppearance_RobotoMediumStyle = hiMask ^ TextStyleIds.TextAppearance_RobotoMediumStyle;
        TextStyleIds.TextAppearance_Title2_Inverse = hiMask ^ TextStyleIds.TextAppearance_Title2_Inverse;
        TextStyleIds.TextAppearance_WhiteBody = hiMask ^ TextStyleIds.TextAppearance_WhiteBody;
        TextStyleIds.TextAppearance_WhiteBodyIncognito = hiMask ^ TextStyleIds.TextAppearance_WhiteBodyIncognito;
        TextStyleIds.TextAppearance_WhiteButtonText = hiMask ^ TextStyleIds.TextAppearance_WhiteButtonText;
        TextStyleIds.TextAppearance_WhiteHeadline = hiMask ^ TextStyleIds.TextAppearance_WhiteHeadline;
        TextStyleIds.TextAppearance_WhiteLink = hiMask ^ TextStyleIds.TextAppearance_WhiteLink;
        TextStyleIds.TextAppearance_WhiteTitle1 = hiMask ^ TextStyleIds.TextAppearance_WhiteTitle1;
        TextStyleIds.TextAppearance_WhiteTitle2 = hiMask ^ TextStyleIds.TextAppearance_WhiteTitle2;
        TextStyleIds.TextButton = hiMask ^ TextStyleIds.TextButton;
        TextStyleIds.TextButton_Inverse = hiMask ^ TextStyleIds.TextButton_Inverse;
        TextStyleIds.TextButtonThemeOverlay = hiMask ^ TextStyleIds.TextButtonThemeOverlay;
        TextStyleIds.VerticalDivider = hiMask ^ TextStyleIds.VerticalDivider;
    }

    private static void skipStageEleven(int hiMask) {}

    private static void skipStageTwelve(int hiMask) {}

    private static void skipStageThirteen(int hiMask) {}

    /**
     * Empty nested classes like this one declare no ids, so initialize() has nothing to rewrite in
     * them.
     */
    public static class SpareIdsOne {}
    public static class SpareIdsTwo {}

    /**
     * Attribute arrays paired with index constants. Each int[] lists attribute ids, and each
     * Name_attr int is a position in its array, not an id. initialize() XORs the arrays' elements
     * but leaves the index ints alone, so ChipView[ChipView_iconWidth] still points at the
     * iconWidth value after masking.
     */
    public static class StyleableAttributes {
        /**
         * The single element holds the same value as AttrIds.layout. It sits at index
         * AsyncViewStub_layout, which is 0.
         */
        public static int[] AsyncViewStub = {2130771984};
        public static int AsyncViewStub_layout = 0;

        /**
         * The entries equal AttrIds.rippleColor, verticalInset, buttonColor and buttonRaised, in
         * that order. That order is what the index constants below assume.
         */
        public static int[] ButtonCompat = {2130771968, 2130771969, 2130771974, 2130771975};
        /**
         * The index constants are not declared in array order. buttonColor is 2 because it is the
         * third element.
         */
        public static int ButtonCompat_buttonColor = 2;
        public static int ButtonCompat_buttonRaised = 3;
        public static int ButtonCompat_rippleColor = 0;
        public static int ButtonCompat_verticalInset = 1;

        /**
         * Nine entries in ascending order. The first two equal ButtonCompat's first two, so
         * rippleColor and verticalInset sit at indices 0 and 1 in both arrays.
         */
        public static int[] ChipView = {2130771968, 2130771969, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
        public static int ChipView_chipColor = 2;
        public static int ChipView_chipStyle = 3;
        public static int ChipView_cornerRadius = 4;
        /**
         * iconHeight is 6 and iconWidth is 5 because AttrIds.iconWidth has the smaller value and
         * this array is listed in ascending value order.
         */
        public static int ChipView_iconHeight = 6;
        public static int ChipView_iconWidth = 5;
        public static int ChipView_primaryTextAppearance = 7;
        public static int ChipView_rippleColor = 0;
        public static int ChipView_secondaryTextAppearance = 8;
        public static int ChipView_verticalInset = 1;

        /**
         * The entries equal AttrIds.stackedMargin, primaryButtonText, secondaryButtonText and
         * buttonAlignment. This is why stackedMargin is index 0 and buttonAlignment is index 3
         * below.
         */
        public static int[] DualControlLayout = {2130771970, 2130771971, 2130771972, 2130771973};
        public static int DualControlLayout_buttonAlignment = 3;
        public static int DualControlLayout_primaryButtonText = 1;
        public static int DualControlLayout_secondaryButtonText = 2;
        public static int DualControlLayout_stackedMargin = 0;

        /**
         * Five entries equal to AttrIds.cornerRadiusTopStart, cornerRadiusTopEnd,
         * cornerRadiusBottomStart, cornerRadiusBottomEnd and roundedfillColor, at indices 0 to 4.
         */
        public static int[] RoundedCornerImageView = {2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
        public static int RoundedCornerImageView_cornerRadiusBottomEnd = 3;
        public static int RoundedCornerImageView_cornerRadiusBottomStart = 2;
        public static int RoundedCornerImageView_cornerRadiusTopEnd = 1;
        public static int RoundedCornerImageView_cornerRadiusTopStart = 0;
        public static int RoundedCornerImageView_roundedfillColor = 4;

        /**
         * The single element equals AttrIds.leading, and TextViewWithLeading_leading is its index,
         * 0.
         */
        public static int[] TextViewWithLeading = {2130771983};
        public static int TextViewWithLeading_leading = 0;
    }

    /**
     * Style ids, declared with values that rise by one per field. The fields are public and static
     * but not final. A static final int with a constant initializer is a compile-time constant
     * that javac copies into callers, so the rewrite in initialize() would never reach those
     * callers.
     */
    public static class TextStyleIds {
        public static int DropdownPopupWindow = 2131230720;
        public static int FilledButtonThemeOverlay = 2131230721;
        public static int FilledButtonThemeOverlay_Flat = 2131230722;
        public static int TextButtonThemeOverlay = 2131230723;
        public static int ButtonCompatBase = 2131230724;
        public static int FilledButton = 2131230725;
        public static int FilledButton_Flat = 2131230726;
        public static int TextButton = 2131230727;
        public static int TextButton_Inverse = 2131230728;
        public static int SuggestionChipThemeOverlay = 2131230729;
        public static int Chip = 2131230730;
        public static int SuggestionChip = 2131230731;
        public static int InputChip = 2131230732;
        public static int AssistiveChip = 2131230733;
        public static int ChipTextView = 2131230734;
        public static int TextAppearance = 2131230735;
        public static int TextAppearance_RobotoMediumStyle = 2131230736;
        public static int TextAppearance_AccentMediumStyle = 2131230737;
        public static int TextAppearance_BlackHeadline = 2131230738;
        public static int TextAppearance_BlackTitle1 = 2131230739;
        public static int TextAppearance_BlackTitle2 = 2131230740;
        public static int TextAppearance_BlackHint1 = 2131230741;
        public static int TextAppearance_BlackHint2 = 2131230742;
        public static int TextAppearance_BlackDisabledText1 = 2131230743;
        public static int TextAppearance_BlackDisabledText2 = 2131230744;
        public static int TextAppearance_BlackDisabledText3 = 2131230745;
        public static int TextAppearance_BlackBodyDefault = 2131230746;
        public static int TextAppearance_BlackBody = 2131230747;
        public static int TextAppearance_BlackCaptionDefault = 2131230748;
        public static int TextAppearance_BlackCaption = 2131230749;
        public static int TextAppearance_BlackButtonText = 2131230750;
        public static int TextAppearance_BlackLink = 2131230751;
        public static int TextAppearance_WhiteHeadline = 2131230752;
        public static int TextAppearance_WhiteBodyIncognito = 2131230753;
        public static int TextAppearance_WhiteBody = 2131230754;
        public static int TextAppearance_WhiteTitle1 = 2131230755;
        public static int TextAppearance_WhiteTitle2 = 2131230756;
        public static int TextAppearance_WhiteButtonText = 2131230757;
        public static int TextAppearance_WhiteLink = 2131230758;
        public static int TextAppearance_Headline_Inverse = 2131230759;
        public static int TextAppearance_Body_Inverse = 2131230760;
        public static int TextAppearance_Title2_Inverse = 2131230761;
        public static int TextAppearance_ButtonText_Inverse = 2131230762;
        public static int TextAppearance_BlueTitle2 = 2131230763;
        public static int TextAppearance_BlueButtonText1 = 2131230764;
        public static int TextAppearance_BlueButtonText2 = 2131230765;
        public static int TextAppearance_BlueLink1 = 2131230766;
        public static int TextAppearance_BlueLink2 = 2131230767;
        public static int TextAppearance_BlueLink3 = 2131230768;
        public static int TextAppearance_ErrorCaption = 2131230769;
        public static int TextAppearance_ChipText = 2131230770;
        public static int TextAppearance_ChipHint = 2131230771;
        public static int HorizontalDivider = 2131230772;
        public static int VerticalDivider = 2131230773;
    }

    /**
     * Four string ids whose values rise by one in declaration order. applyStringIds masks each of
     * them.
     */
    public static class ErrorStrings {
        public static int low_memory_error = 2131361792;
        public static int opening_file_error = 2131361793;
        public static int copy_to_clipboard_failure_message = 2131361794;
        public static int url_copied = 2131361795;
    }

    /**
     * These empty classes hold no fields and are never touched by any stage of initialize().
     */
    public static class SpareIdsThree {}
    public static class SpareIdsFour {}
    public static class SpareIdsFive {}
    public static class SpareIdsSix {}

    /**
     * Three ids, masked by applyDropdownIds. Reads made before initialize() see the values
     * declared here.
     */
    public static class DropdownIds {
        public static int dropdown_footer_wrapper_jellybean = 2130968576;
        public static int dropdown_item = 2130968577;
        public static int dropdown_window = 2130968578;
    }

    public static class SpareIdsSeven {}

    /**
     * A single id, masked by applyScreenWidthIds.
     */
    public static class ScreenWidthIds {
        public static int min_screen_width_bucket = 2131296256;
    }

    /**
     * Sixteen ids, one apart in declaration order, masked by applyLayoutIds.
     */
    public static class LayoutIds {
        public static int dropdown_popup_window = 2131165184;
        public static int view_model = 2131165185;
        public static int view_type = 2131165186;
        public static int view_mcp = 2131165187;
        public static int apart = 2131165188;
        public static int end = 2131165189;
        public static int start = 2131165190;
        public static int dropdown_layout = 2131165191;
        public static int dropdown_footer = 2131165192;
        public static int start_dropdown_icon = 2131165193;
        public static int dropdown_label_wrapper = 2131165194;
        public static int dropdown_label = 2131165195;
        public static int dropdown_sublabel = 2131165196;
        public static int end_dropdown_icon = 2131165197;
        public static int dropdown_body_list = 2131165198;
        public static int dropdown_body_footer_divider = 2131165199;
    }

    public static class SpareIdsEight {}

    /**
     * A single id, masked by applyFontIds.
     */
    public static class FontIds {
        public static int accent_font = 2130903040;
    }

    /**
     * Two ids, masked by applyPopupIds. The tinted entry is declared first even though it has the
     * larger value.
     */
    public static class PopupIds {
        public static int popup_bg_tinted = 2130837505;
        public static int popup_bg = 2130837504;
    }

    /**
     * Declaration order differs from value order here. The two chip alpha fields carry the two
     * smallest values, and popup_bg_corner_radius sits one below config_min_scaling_span. Masking
     * depends on neither order.
     */
    public static class DimenIds {
        public static int text_size_large = 2131099651;
        public static int text_size_large_leading = 2131099655;
        public static int text_size_medium = 2131099652;
        public static int text_size_medium_leading = 2131099656;
        public static int text_size_small = 2131099653;
        public static int text_size_small_leading = 2131099657;
        public static int headline_size = 2131099650;
        public static int headline_size_leading = 2131099654;
        public static int default_disabled_alpha = 2131099658;
        public static int default_pressed_alpha = 2131099659;
        public static int default_focused_hovered_alpha = 2131099660;
        public static int default_focused_alpha = 2131099661;
        public static int default_hovered_alpha = 2131099662;
        public static int min_touch_target_size = 2131099663;
        public static int chip_background_selected_focused_alpha = 2131099648;
        public static int chip_background_selected_alpha = 2131099649;
        public static int button_min_width = 2131099664;
        public static int button_bg_vertical_inset = 2131099665;
        public static int chip_border_width = 2131099666;
        public static int chip_corner_radius = 2131099667;
        public static int chip_default_height = 2131099668;
        public static int chip_end_padding = 2131099669;
        public static int chip_element_leading_padding = 2131099670;
        public static int chip_bg_vertical_inset = 2131099671;
        public static int chip_icon_size = 2131099672;
        public static int dropdown_item_height = 2131099673;
        public static int dropdown_item_divider_height = 2131099674;
        public static int dropdown_item_label_margin = 2131099675;
        public static int dropdown_icon_margin = 2131099676;
        public static int dropdown_vertical_margin = 2131099677;
        public static int dropdown_elevation = 2131099678;
        public static int button_compat_corner_radius = 2131099679;
        public static int chrome_bullet_gap = 2131099680;
        public static int chrome_bullet_leading_offset = 2131099681;
        public static int divider_height = 2131099682;
        public static int default_ripple_background_border_size = 2131099683;
        public static int config_min_scaling_span = 2131099685;
        public static int popup_bg_corner_radius = 2131099684;
    }

    /**
     * Colour ids, declared out of value order. Until initialize() runs, any read sees the declared
     * value. Afterwards a read sees that value XOR hiMask, so code that stored one of these ints
     * before initialization keeps the unmasked number.
     */
    public static class ColorIds {
        public static int ripple_color_blue = 2131034133;
        public static int filled_button_bg_color_disabled = 2131034144;
        public static int filled_button_bg_color = 2131034143;
        public static int circular_progress_outer_circle_progress_color_small = 2131034139;
        public static int circular_progress_outer_circle_background_color_small = 2131034138;
        public static int circular_progress_inner_background_color_small = 2131034137;
        public static int chip_text_color_secondary_default = 2131034208;
        public static int chip_background_color_disabled = 2131034135;
        public static int chip_text_color_selected = 2131034134;
        public static int chip_ripple_color_default = 2131034136;
        public static int chip_text_color_default = 2131034207;
        public static int chip_text_color = 2131034213;
        public static int chip_background_color = 2131034210;
        public static int chip_ripple_color = 2131034211;
        public static int chip_stroke_color = 2131034212;
        public static int default_green = 2131034142;
        public static int default_red = 2131034141;
        public static int circular_progress_icon_color_small_large = 2131034140;
        public static int chip_text_color_secondary = 2131034214;
        public static int default_bg_color_elev_4 = 2131034132;
        public static int default_bg_color_elev_3 = 2131034131;
        public static int default_bg_color_elev_2 = 2131034130;
        public static int default_bg_color_elev_1 = 2131034129;
        public static int default_bg_color_elev_0 = 2131034128;
        public static int modern_secondary_color = 2131034127;
        public static int modern_primary_color = 2131034126;
        public static int hairline_stroke_color = 2131034125;
        public static int default_icon_color_secondary = 2131034124;
        public static int default_icon_color_blue = 2131034123;
        public static int white_alpha_70 = 2131034174;
        public static int disabled_text_color_link = 2131034118;
        public static int google_red_300 = 2131034175;
        public static int white_alpha_50 = 2131034173;
        public static int default_text_color_blue = 2131034116;
        public static int white_alpha_38 = 2131034172;
        public static int default_text_color_secondary = 2131034114;
        public static int default_text_color = 2131034112;
        public static int default_icon_color = 2131034119;
        public static int google_red_600 = 2131034176;
        public static int default_icon_color_inverse_disabled = 2131034122;
        public static int default_icon_color_inverse = 2131034121;
        public static int default_icon_color_disabled = 2131034120;
        public static int black_alpha_38 = 2131034168;
        public static int white_alpha_20 = 2131034171;
        public static int white_alpha_12 = 2131034170;
        public static int white_alpha_10 = 2131034169;
        public static int default_text_color_link = 2131034117;
        public static int filled_button_bg = 2131034219;
        public static int default_icon_color_white_pressed = 2131034183;
        public static int default_icon_color_white_disabled = 2131034182;
        public static int default_icon_color_white = 2131034181;
        public static int default_icon_color_dark_disabled = 2131034180;
        public static int default_icon_color_dark = 2131034179;
        public static int google_green_300 = 2131034177;
        public static int google_green_600 = 2131034178;
        public static int blue_when_enabled = 2131034209;
        public static int default_text_color_secondary_list = 2131034218;
        public static int popup_bg_color = 2131034204;
        public static int divider_bg_color_light = 2131034202;
        public static int default_icon_color_secondary_light = 2131034185;
        public static int default_icon_color_secondary_dark = 2131034184;
        public static int default_text_color_light = 2131034187;
        public static int default_text_color_dark_secondary = 2131034188;
        public static int default_text_color_dark = 2131034186;
        public static int default_green_dark = 2131034194;
        public static int default_green_light = 2131034193;
        public static int highlight_color_on_light_text = 2131034189;
        public static int highlight_color_on_dark_text = 2131034190;
        public static int default_text_color_inverse_list = 2131034216;
        public static int default_text_color_tertiary = 2131034115;
        public static int default_text_color_inverse = 2131034113;
        public static int default_bg_color_dark_elev_4 = 2131034200;
        public static int default_bg_color_dark_elev_3 = 2131034199;
        public static int default_bg_color_dark_elev_2 = 2131034198;
        public static int default_bg_color_dark_elev_1 = 2131034197;
        public static int default_bg_color_dark = 2131034196;
        public static int default_bg_color_light = 2131034195;
        public static int default_red_light = 2131034191;
        public static int default_red_dark = 2131034192;
        public static int error_text_color = 2131034203;
        public static int divider_bg_color_dark = 2131034201;
        public static int dropdown_dark_divider_color = 2131034206;
        public static int dropdown_divider_color = 2131034205;
        public static int default_text_color_list = 2131034217;
        public static int divider_bg_color = 2131034145;
        public static int default_icon_color_secondary_list = 2131034215;
        public static int modern_grey_900_with_grey_200_alpha_10 = 2131034167;
        public static int modern_grey_900_with_grey_200_alpha_8 = 2131034166;
        public static int modern_grey_900_with_grey_200_alpha_6 = 2131034165;
        public static int modern_grey_900_with_grey_200_alpha_4 = 2131034164;
        public static int modern_grey_900_alpha_38 = 2131034163;
        public static int modern_grey_900 = 2131034162;
        public static int modern_grey_800_alpha_38 = 2131034161;
        public static int modern_grey_800 = 2131034160;
        public static int modern_grey_700 = 2131034159;
        public static int modern_grey_600 = 2131034158;
        public static int modern_grey_500 = 2131034157;
        public static int modern_grey_400 = 2131034156;
        public static int modern_grey_300_alpha_38 = 2131034155;
        public static int modern_grey_300 = 2131034154;
        public static int modern_grey_200_alpha_38 = 2131034153;
        public static int modern_grey_200 = 2131034152;
        public static int modern_grey_100_alpha_38 = 2131034151;
        public static int modern_grey_100 = 2131034150;
        public static int modern_grey_50 = 2131034149;
        public static int modern_blue_800 = 2131034148;
        public static int modern_blue_600 = 2131034147;
        public static int modern_blue_300 = 2131034146;
        public static int text_button_ripple_color = 2131034221;
        public static int filled_button_ripple_color = 2131034220;
    }

    public static class SpareIdsNine {}

    /**
     * Scalar attribute ids whose values reappear as elements of the StyleableAttributes arrays.
     * Both are masked with the same hiMask, so any equality between a field here and an array
     * element holds both before and after initialize().
     */
    public static class AttrIds {
        public static int rippleColor = 2130771968;
        public static int verticalInset = 2130771969;
        public static int buttonColor = 2130771974;
        public static int buttonRaised = 2130771975;
        public static int chipColor = 2130771976;
        public static int chipStyle = 2130771977;
        public static int cornerRadius = 2130771978;
        public static int iconWidth = 2130771979;
        public static int iconHeight = 2130771980;
        public static int primaryTextAppearance = 2130771981;
        public static int secondaryTextAppearance = 2130771982;
        public static int leading = 2130771983;
        public static int layout = 2130771984;
        public static int cornerRadiusTopStart = 2130771985;
        public static int cornerRadiusTopEnd = 2130771986;
        public static int cornerRadiusBottomStart = 2130771987;
        public static int cornerRadiusBottomEnd = 2130771988;
        public static int roundedfillColor = 2130771989;
        public static int primaryButtonText = 2130771971;
        public static int secondaryButtonText = 2130771972;
        public static int buttonAlignment = 2130771973;
        public static int stackedMargin = 2130771970;
    }

    /**
     * Empty like the other SpareIds classes. Nothing in initialize() refers to any of them.
     */
    public static class SpareIdsTen {}
    public static class SpareIdsEleven {}
    public static class SpareIdsTwelve {}
}
