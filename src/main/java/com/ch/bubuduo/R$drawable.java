/*
 * Holds the integer ids of drawable resources as public static final int constants, one per name,
 * so code can name a drawable with a checked Java identifier instead of a raw number. The class
 * has no methods and no mutable state. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a changed value reaches only classes compiled again.
 * Every value shares the upper half 0x7f07, and the low 16 bits rise in the order the names are
 * listed. The ints carry no image data; they only identify a drawable for Android's resource
 * lookup.
 */
package com.ch.bubuduo;

public final class R$drawable {
    /**
     * Under the Android resource id layout, this value splits into package byte 0x7f, type byte
     * 0x07 and entry 0x0006. The next field differs only in the entry, 0x0007, so editing one
     * constant by hand can easily collide with a neighbour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The _000 and _015 suffixes give two separate ids, 0x7f07000a and 0x7f07000b. Nothing in this
     * class relates them, so a caller that needs both must reference each field by name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    /**
     * The numeric tails 00001 and 00012 are part of the identifiers as written. They do not index
     * into anything, and the ids themselves only step by one, 0x7f070011 to 0x7f070012.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    /**
     * The 16dp, 36dp and 48dp stars are three independent ids rising by one each: 0x7f070025,
     * 0x7f070026, 0x7f070027. Picking a size means picking the field, since no id here is derived
     * from another.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    /**
     * The _dark and _light pairs are separate ids, 0x7f07002c and 0x7f07002d. Nothing in this
     * class chooses between them, so the caller must select the matching constant itself.
     */
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_material = 0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
    public static final int abc_list_focused_holo = 0x7f070030;
    public static final int abc_list_longpressed_holo = 0x7f070031;
    public static final int abc_list_pressed_holo_dark = 0x7f070032;
    public static final int abc_list_pressed_holo_light = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
    public static final int abc_list_selector_holo_dark = 0x7f070038;
    public static final int abc_list_selector_holo_light = 0x7f070039;
    /**
     * The entries from here on still follow the alphabetical order of the names, with the ids
     * rising alongside. A new field inserted by hand out of that order would break the pattern the
     * rest of the list keeps.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
    public static final int abc_ratingbar_indicator_material = 0x7f07003c;
    public static final int abc_ratingbar_material = 0x7f07003d;
    public static final int abc_ratingbar_small_material = 0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
    public static final int abc_seekbar_thumb_material = 0x7f070044;
    public static final int abc_seekbar_tick_mark_material = 0x7f070045;
    public static final int abc_seekbar_track_material = 0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
    public static final int abc_spinner_textfield_background_material = 0x7f070048;
    public static final int abc_switch_thumb_material = 0x7f070049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_tab_indicator_material = 0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
    public static final int abc_text_cursor_material = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_material = 0x7f070058;
    /**
     * This is the last abc_ entry, at 0x0059. The next field, under appdownloader_, takes 0x005a,
     * so the entry count simply continues across name prefixes without restarting.
     */
    public static final int abc_vector_test = 0x7f070059;
    public static final int appdownloader_action_bg = 0x7f07005a;
    public static final int appdownloader_ad_detail_download_progress = 0x7f07005b;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f07005c;
    public static final int appdownloader_detail_download_success_bg = 0x7f07005d;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f07005e;
    /**
     * The _night variant is its own id, 0x7f07005f, one above the plain horizontal bar at
     * 0x7f07005e. Nothing here switches between them automatically.
     */
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f07005f;
    /**
     * After 0x7f07005f, the next listed id is 0x7f070082, not 0x7f070060. Code must never compute
     * one drawable id by adding an offset to another, and must always go through the named
     * constant.
     */
    public static final int gdt_ic_back = 0x7f070082;
    public static final int gdt_ic_browse = 0x7f070083;
    public static final int gdt_ic_download = 0x7f070084;
    public static final int gdt_ic_enter_fullscreen = 0x7f070085;
    public static final int gdt_ic_exit_fullscreen = 0x7f070086;
    /**
     * The gdt_ic_express_ fields are distinct from the plain gdt_ic_ ones below. For example,
     * gdt_ic_express_pause is 0x7f07008a while gdt_ic_pause is 0x7f07008e, so the two names are
     * never interchangeable.
     */
    public static final int gdt_ic_express_back_to_port = 0x7f070087;
    public static final int gdt_ic_express_close = 0x7f070088;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f070089;
    public static final int gdt_ic_express_pause = 0x7f07008a;
    public static final int gdt_ic_express_play = 0x7f07008b;
    public static final int gdt_ic_express_volume_off = 0x7f07008c;
    public static final int gdt_ic_express_volume_on = 0x7f07008d;
    public static final int gdt_ic_pause = 0x7f07008e;
    public static final int gdt_ic_play = 0x7f07008f;
    public static final int gdt_ic_progress_thumb_normal = 0x7f070090;
    public static final int gdt_ic_replay = 0x7f070091;
    public static final int gdt_ic_seekbar_background = 0x7f070092;
    public static final int gdt_ic_seekbar_progress = 0x7f070093;
    public static final int gdt_ic_volume_off = 0x7f070094;
    public static final int gdt_ic_volume_on = 0x7f070095;
    /**
     * The notification entries begin at 0x7f0700a0, a step above the last gdt_ value, 0x7f070095.
     * As before, the jump means ids cannot be guessed from position in the list.
     */
    public static final int notification_action_background = 0x7f0700a0;
    public static final int notification_bg = 0x7f0700a1;
    public static final int notification_bg_low = 0x7f0700a2;
    public static final int notification_bg_low_normal = 0x7f0700a3;
    public static final int notification_bg_low_pressed = 0x7f0700a4;
    public static final int notification_bg_normal = 0x7f0700a5;
    public static final int notification_bg_normal_pressed = 0x7f0700a6;
    public static final int notification_icon_background = 0x7f0700a7;
    public static final int notification_template_icon_bg = 0x7f0700a8;
    public static final int notification_template_icon_low_bg = 0x7f0700a9;
    public static final int notification_tile_bg = 0x7f0700aa;
    public static final int notify_panel_notification_icon_bg = 0x7f0700ab;
    /**
     * The tooltip dark and light ids are 0x7f0700c4 and 0x7f0700c5. The tt_ run that follows
     * starts at 0x7f0700c6 with no jump.
     */
    public static final int tooltip_frame_dark = 0x7f0700c4;
    public static final int tooltip_frame_light = 0x7f0700c5;
    /**
     * From here to the end, the tt_ fields run without a gap from 0x7f0700c6 to 0x7f07011b. That
     * is 0x11b - 0xc6 + 1 = 86 consecutive entries, one per field listed.
     */
    public static final int tt_ad_cover_btn_begin_bg = 0x7f0700c6;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0700c7;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f0700c8;
    public static final int tt_ad_logo = 0x7f0700c9;
    public static final int tt_ad_logo_background = 0x7f0700ca;
    public static final int tt_ad_logo_reward_full = 0x7f0700cb;
    public static final int tt_ad_logo_small = 0x7f0700cc;
    public static final int tt_ad_skip_btn_bg = 0x7f0700cd;
    public static final int tt_back_video = 0x7f0700ce;
    public static final int tt_browser_download_selector = 0x7f0700cf;
    public static final int tt_browser_progress_style = 0x7f0700d0;
    public static final int tt_circle_solid_mian = 0x7f0700d1;
    public static final int tt_close_move_detail = 0x7f0700d2;
    public static final int tt_close_move_details_normal = 0x7f0700d3;
    public static final int tt_close_move_details_pressed = 0x7f0700d4;
    public static final int tt_custom_dialog_bg = 0x7f0700d5;
    public static final int tt_detail_video_btn_bg = 0x7f0700d6;
    /**
     * The names _seletor and _cancle are spelled this way in the identifiers. Java resolves fields
     * by exact identifier, so code must use these spellings, and a corrected spelling would not
     * compile.
     */
    public static final int tt_dislike_bottom_seletor = 0x7f0700d7;
    public static final int tt_dislike_cancle_bg_selector = 0x7f0700d8;
    public static final int tt_dislike_icon = 0x7f0700d9;
    public static final int tt_dislike_middle_seletor = 0x7f0700da;
    public static final int tt_dislike_top_bg = 0x7f0700db;
    public static final int tt_dislike_top_seletor = 0x7f0700dc;
    public static final int tt_download_corner_bg = 0x7f0700dd;
    public static final int tt_enlarge_video = 0x7f0700de;
    public static final int tt_forward_video = 0x7f0700df;
    public static final int tt_install_bk = 0x7f0700e0;
    public static final int tt_install_btn_bk = 0x7f0700e1;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0700e2;
    /**
     * The _for_dark fields pair with plain ones: tt_leftbackicon_selector is 0x7f0700e3 and
     * tt_leftbackicon_selector_for_dark is 0x7f0700e4. Only the caller decides which one applies.
     */
    public static final int tt_leftbackicon_selector = 0x7f0700e3;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f0700e4;
    public static final int tt_lefterbackicon_titlebar = 0x7f0700e5;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0700e6;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f0700e7;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0700e8;
    public static final int tt_mute = 0x7f0700e9;
    public static final int tt_mute_btn_bg = 0x7f0700ea;
    public static final int tt_new_pause_video = 0x7f0700eb;
    public static final int tt_new_pause_video_press = 0x7f0700ec;
    public static final int tt_new_play_video = 0x7f0700ed;
    public static final int tt_normalscreen_loading = 0x7f0700ee;
    public static final int tt_play_movebar_textpage = 0x7f0700ef;
    public static final int tt_refreshing_video_textpage = 0x7f0700f0;
    /**
     * The _normal and _pressed fields sit next to a field without a suffix, making three separate
     * ids, 0x7f0700f0 to 0x7f0700f2. This class does not combine them into one.
     */
    public static final int tt_refreshing_video_textpage_normal = 0x7f0700f1;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0700f2;
    public static final int tt_reward_countdown_bg = 0x7f0700f3;
    public static final int tt_reward_full_new_bar_bg = 0x7f0700f4;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f0700f5;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f0700f6;
    public static final int tt_reward_video_download_btn_bg = 0x7f0700f7;
    public static final int tt_seek_progress = 0x7f0700f8;
    public static final int tt_seek_thumb = 0x7f0700f9;
    public static final int tt_seek_thumb_fullscreen = 0x7f0700fa;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f0700fb;
    /**
     * This _selector id, 0x7f0700fc, is separate from the _press and _normal ids around it.
     * Referencing it does not, in this class, pull in the others.
     */
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f0700fc;
    public static final int tt_seek_thumb_normal = 0x7f0700fd;
    public static final int tt_seek_thumb_press = 0x7f0700fe;
    public static final int tt_shadow_btn_back = 0x7f0700ff;
    /**
     * The entry here passes one byte: 0x7f070100 has entry 0x0100, or 256. The low 16 bits can
     * hold up to 0xffff, so the type byte 0x07 is unaffected.
     */
    public static final int tt_shadow_btn_back_withoutnight = 0x7f070100;
    public static final int tt_shadow_fullscreen_top = 0x7f070101;
    public static final int tt_shadow_lefterback_titlebar = 0x7f070102;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f070103;
    /**
     * The _withoutnight fields are distinct ids from their plain partners. For example,
     * tt_shadow_lefterback_titlebar_press is 0x7f070103 while its _withoutnight form is
     * 0x7f070104.
     */
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f070104;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f070105;
    public static final int tt_shrink_fullscreen = 0x7f070106;
    public static final int tt_shrink_video = 0x7f070107;
    public static final int tt_skip_text_bg = 0x7f070108;
    public static final int tt_splash_mute = 0x7f070109;
    public static final int tt_splash_unmute = 0x7f07010a;
    public static final int tt_star_empty_bg = 0x7f07010b;
    public static final int tt_star_full_bg = 0x7f07010c;
    public static final int tt_stop_movebar_textpage = 0x7f07010d;
    public static final int tt_titlebar_close_drawable = 0x7f07010e;
    public static final int tt_titlebar_close_for_dark = 0x7f07010f;
    public static final int tt_titlebar_close_press = 0x7f070110;
    public static final int tt_titlebar_close_press_for_dark = 0x7f070111;
    /**
     * The _seletor spelling again must be used as written. Here the plain and _for_dark forms are
     * 0x7f070112 and 0x7f070113.
     */
    public static final int tt_titlebar_close_seletor = 0x7f070112;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f070113;
    public static final int tt_unmute = 0x7f070114;
    public static final int tt_video_black_desc_gradient = 0x7f070115;
    public static final int tt_video_close_drawable = 0x7f070116;
    public static final int tt_video_loading_progress_bar = 0x7f070117;
    public static final int tt_video_progress_drawable = 0x7f070118;
    public static final int tt_video_traffic_continue_play_bg = 0x7f070119;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f07011a;
    /**
     * The last field holds the highest value in the class, 0x7f07011b, with entry 0x011b, or 283.
     * Any field added after it by hand would need a value no other field uses.
     */
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f07011b;
}
