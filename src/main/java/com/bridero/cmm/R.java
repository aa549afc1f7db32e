package com.bridero.cmm;

public final class R {
	public static final class attr {
		public static final int circleCrop = 0x7f01000d; // 2130771981
		public static final int buttonSize = 0x7f01000e; // 2130771982
		public static final int colorScheme = 0x7f01000f; // 2130771983
		public static final int com_facebook_auxiliary_view_position = 0x7f010015; // 2130771989
		public static final int com_facebook_confirm_logout = 0x7f010017; // 2130771991
		public static final int com_facebook_foreground_color = 0x7f010011; // 2130771985
		public static final int com_facebook_horizontal_alignment = 0x7f010016; // 2130771990
		public static final int com_facebook_is_cropped = 0x7f01001c; // 2130771996
		public static final int com_facebook_login_text = 0x7f010018; // 2130771992
		public static final int com_facebook_logout_text = 0x7f010019; // 2130771993
		public static final int com_facebook_object_id = 0x7f010012; // 2130771986
		public static final int com_facebook_object_type = 0x7f010013; // 2130771987
		public static final int com_facebook_preset_size = 0x7f01001b; // 2130771995
		public static final int com_facebook_style = 0x7f010014; // 2130771988
		public static final int com_facebook_tooltip_mode = 0x7f01001a; // 2130771994
		public static final int contentPadding = 0x7f010006; // 2130771974
		public static final int contentPaddingBottom = 0x7f01000a; // 2130771978
		public static final int contentPaddingLeft = 0x7f010007; // 2130771975
		public static final int contentPaddingRight = 0x7f010008; // 2130771976
		public static final int contentPaddingTop = 0x7f010009; // 2130771977
		public static final int imageAspectRatio = 0x7f01000c; // 2130771980
		public static final int imageAspectRatioAdjust = 0x7f01000b; // 2130771979
		public static final int cardBackgroundColor = 0x7f010000; // 2130771968
		public static final int cardCornerRadius = 0x7f010001; // 2130771969
		public static final int cardElevation = 0x7f010002; // 2130771970
		public static final int cardMaxElevation = 0x7f010003; // 2130771971
		public static final int cardPreventCornerOverlap = 0x7f010005; // 2130771973
		public static final int cardUseCompatPadding = 0x7f010004; // 2130771972
		public static final int scopeUris = 0x7f010010; // 2130771984
	}
	public static final class color {
		public static final int cardview_dark_background = 0x7f060000; // 2131099648
		public static final int cardview_light_background = 0x7f060001; // 2131099649
		public static final int cardview_shadow_end_color = 0x7f060002; // 2131099650
		public static final int cardview_shadow_start_color = 0x7f060003; // 2131099651
		public static final int com_facebook_blue = 0x7f060004; // 2131099652
		public static final int com_facebook_button_background_color = 0x7f060005; // 2131099653
		public static final int com_facebook_button_background_color_disabled = 0x7f060006; // 2131099654
		public static final int com_facebook_button_background_color_focused = 0x7f060007; // 2131099655
		public static final int com_facebook_button_background_color_focused_disabled = 0x7f060008; // 2131099656
		public static final int com_facebook_button_background_color_pressed = 0x7f060009; // 2131099657
		public static final int com_facebook_button_background_color_selected = 0x7f06000a; // 2131099658
		public static final int com_facebook_button_border_color_focused = 0x7f06000b; // 2131099659
		public static final int com_facebook_button_login_silver_background_color = 0x7f06000c; // 2131099660
		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f06000d; // 2131099661
		public static final int com_facebook_button_send_background_color = 0x7f06000e; // 2131099662
		public static final int com_facebook_button_send_background_color_pressed = 0x7f06000f; // 2131099663
		public static final int com_facebook_button_text_color = 0x7f060027; // 2131099687
		public static final int com_facebook_device_auth_text = 0x7f060010; // 2131099664
		public static final int com_facebook_likeboxcountview_border_color = 0x7f060011; // 2131099665
		public static final int com_facebook_likeboxcountview_text_color = 0x7f060012; // 2131099666
		public static final int com_facebook_likeview_text_color = 0x7f060013; // 2131099667
		public static final int com_facebook_messenger_blue = 0x7f060014; // 2131099668
		public static final int com_facebook_send_button_text_color = 0x7f060028; // 2131099688
		public static final int com_facebook_share_button_text_color = 0x7f060015; // 2131099669
		public static final int com_bridero_login_background_color = 0x7f060016; // 2131099670
		public static final int common_google_signin_btn_text_dark = 0x7f060029; // 2131099689
		public static final int common_google_signin_btn_text_dark_default = 0x7f060017; // 2131099671
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f060018; // 2131099672
		public static final int common_google_signin_btn_text_dark_focused = 0x7f060019; // 2131099673
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f06001a; // 2131099674
		public static final int common_google_signin_btn_text_light = 0x7f06002a; // 2131099690
		public static final int common_google_signin_btn_text_light_default = 0x7f06001b; // 2131099675
		public static final int common_google_signin_btn_text_light_disabled = 0x7f06001c; // 2131099676
		public static final int common_google_signin_btn_text_light_focused = 0x7f06001d; // 2131099677
		public static final int common_google_signin_btn_text_light_pressed = 0x7f06001e; // 2131099678
		public static final int common_plus_signin_btn_text_dark = 0x7f06002b; // 2131099691
		public static final int common_plus_signin_btn_text_dark_default = 0x7f06001f; // 2131099679
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f060020; // 2131099680
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f060021; // 2131099681
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f060022; // 2131099682
		public static final int common_plus_signin_btn_text_light = 0x7f06002c; // 2131099692
		public static final int common_plus_signin_btn_text_light_default = 0x7f060023; // 2131099683
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f060024; // 2131099684
		public static final int common_plus_signin_btn_text_light_focused = 0x7f060025; // 2131099685
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f060026; // 2131099686
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000; // 2131165184
		public static final int activity_vertical_margin = 0x7f070001; // 2131165185
		public static final int cardview_compat_inset_shadow = 0x7f070002; // 2131165186
		public static final int cardview_default_elevation = 0x7f070003; // 2131165187
		public static final int cardview_default_radius = 0x7f070004; // 2131165188
		public static final int com_facebook_auth_dialog_corner_radius = 0x7f070005; // 2131165189
		public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f070006; // 2131165190
		public static final int com_facebook_button_corner_radius = 0x7f070007; // 2131165191
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f070008; // 2131165192
		public static final int com_facebook_likeboxcountview_border_width = 0x7f070009; // 2131165193
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f07000a; // 2131165194
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f07000b; // 2131165195
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f07000c; // 2131165196
		public static final int com_facebook_likeboxcountview_text_size = 0x7f07000d; // 2131165197
		public static final int com_facebook_likeview_edge_padding = 0x7f07000e; // 2131165198
		public static final int com_facebook_likeview_internal_padding = 0x7f07000f; // 2131165199
		public static final int com_facebook_likeview_text_size = 0x7f070010; // 2131165200
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070011; // 2131165201
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f070012; // 2131165202
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070013; // 2131165203
		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f070014; // 2131165204
		public static final int com_facebook_share_button_padding_bottom = 0x7f070015; // 2131165205
		public static final int com_facebook_share_button_padding_left = 0x7f070016; // 2131165206
		public static final int com_facebook_share_button_padding_right = 0x7f070017; // 2131165207
		public static final int com_facebook_share_button_padding_top = 0x7f070018; // 2131165208
		public static final int com_facebook_share_button_text_size = 0x7f070019; // 2131165209
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f07001a; // 2131165210
	}
	public static final class drawable {
		public static final int app_icon = 0x7f020000; // 2130837504
		public static final int com_facebook_auth_dialog_background = 0x7f020001; // 2130837505
		public static final int com_facebook_auth_dialog_cancel_background = 0x7f020002; // 2130837506
		public static final int com_facebook_auth_dialog_header_background = 0x7f020003; // 2130837507
		public static final int com_facebook_button_background = 0x7f020004; // 2130837508
		public static final int com_facebook_button_icon = 0x7f020005; // 2130837509
		public static final int com_facebook_button_icon_blue = 0x7f020006; // 2130837510
		public static final int com_facebook_button_icon_white = 0x7f020007; // 2130837511
		public static final int com_facebook_button_like_background = 0x7f020008; // 2130837512
		public static final int com_facebook_button_like_icon_selected = 0x7f020009; // 2130837513
		public static final int com_facebook_button_login_silver_background = 0x7f02000a; // 2130837514
		public static final int com_facebook_button_send_background = 0x7f02000b; // 2130837515
		public static final int com_facebook_button_send_icon_blue = 0x7f02000c; // 2130837516
		public static final int com_facebook_button_send_icon_white = 0x7f02000d; // 2130837517
		public static final int com_facebook_close = 0x7f02000e; // 2130837518
		public static final int com_facebook_favicon_white = 0x7f02000f; // 2130837519
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020010; // 2130837520
		public static final int com_facebook_profile_picture_blank_square = 0x7f020011; // 2130837521
		public static final int com_facebook_send_button_icon = 0x7f020012; // 2130837522
		public static final int com_facebook_tooltip_black_background = 0x7f020013; // 2130837523
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020014; // 2130837524
		public static final int com_facebook_tooltip_black_topnub = 0x7f020015; // 2130837525
		public static final int com_facebook_tooltip_black_xout = 0x7f020016; // 2130837526
		public static final int com_facebook_tooltip_blue_background = 0x7f020017; // 2130837527
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020018; // 2130837528
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020019; // 2130837529
		public static final int com_facebook_tooltip_blue_xout = 0x7f02001a; // 2130837530
		public static final int common_full_open_on_phone = 0x7f02001b; // 2130837531
		public static final int common_google_signin_btn_icon_dark = 0x7f02001c; // 2130837532
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02001d; // 2130837533
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f02001e; // 2130837534
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f02001f; // 2130837535
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020020; // 2130837536
		public static final int common_google_signin_btn_icon_light = 0x7f020021; // 2130837537
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020022; // 2130837538
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020023; // 2130837539
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020024; // 2130837540
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020025; // 2130837541
		public static final int common_google_signin_btn_text_dark = 0x7f020026; // 2130837542
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020027; // 2130837543
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020028; // 2130837544
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020029; // 2130837545
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f02002a; // 2130837546
		public static final int common_google_signin_btn_text_light = 0x7f02002b; // 2130837547
		public static final int common_google_signin_btn_text_light_disabled = 0x7f02002c; // 2130837548
		public static final int common_google_signin_btn_text_light_focused = 0x7f02002d; // 2130837549
		public static final int common_google_signin_btn_text_light_normal = 0x7f02002e; // 2130837550
		public static final int common_google_signin_btn_text_light_pressed = 0x7f02002f; // 2130837551
		public static final int common_ic_googleplayservices = 0x7f020030; // 2130837552
		public static final int common_plus_signin_btn_icon_dark = 0x7f020031; // 2130837553
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020032; // 2130837554
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020033; // 2130837555
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020034; // 2130837556
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020035; // 2130837557
		public static final int common_plus_signin_btn_icon_light = 0x7f020036; // 2130837558
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020037; // 2130837559
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f020038; // 2130837560
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f020039; // 2130837561
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02003a; // 2130837562
		public static final int common_plus_signin_btn_text_dark = 0x7f02003b; // 2130837563
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02003c; // 2130837564
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f02003d; // 2130837565
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f02003e; // 2130837566
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02003f; // 2130837567
		public static final int common_plus_signin_btn_text_light = 0x7f020040; // 2130837568
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f020041; // 2130837569
		public static final int common_plus_signin_btn_text_light_focused = 0x7f020042; // 2130837570
		public static final int common_plus_signin_btn_text_light_normal = 0x7f020043; // 2130837571
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f020044; // 2130837572
		public static final int ic_notification = 0x7f020045; // 2130837573
		public static final int messenger_bubble_large_blue = 0x7f020046; // 2130837574
		public static final int messenger_bubble_large_white = 0x7f020047; // 2130837575
		public static final int messenger_bubble_small_blue = 0x7f020048; // 2130837576
		public static final int messenger_bubble_small_white = 0x7f020049; // 2130837577
		public static final int messenger_button_blue_bg_round = 0x7f02004a; // 2130837578
		public static final int messenger_button_blue_bg_selector = 0x7f02004b; // 2130837579
		public static final int messenger_button_send_round_shadow = 0x7f02004c; // 2130837580
		public static final int messenger_button_white_bg_round = 0x7f02004d; // 2130837581
		public static final int messenger_button_white_bg_selector = 0x7f02004e; // 2130837582
		public static final int naver_login_button = 0x7f02004f; // 2130837583
	}
	public static final class id {
		public static final int adjust_height = 0x7f080001; // 2131230721
		public static final int adjust_width = 0x7f080002; // 2131230722
		public static final int auto = 0x7f080007; // 2131230727
		public static final int automatic = 0x7f080015; // 2131230741
		public static final int bottom = 0x7f08000f; // 2131230735
		public static final int box_count = 0x7f08000d; // 2131230733
		public static final int button = 0x7f08000e; // 2131230734
		public static final int buttonLoginFacebook = 0x7f08001d; // 2131230749
		public static final int buttonLoginGoogle = 0x7f08001c; // 2131230748
		public static final int buttonLoginNaver = 0x7f08001e; // 2131230750
		public static final int cancel_button = 0x7f080025; // 2131230757
		public static final int center = 0x7f080012; // 2131230738
		public static final int com_facebook_body_frame = 0x7f080027; // 2131230759
		public static final int com_facebook_button_xout = 0x7f080029; // 2131230761
		public static final int com_facebook_device_auth_instructions = 0x7f080022; // 2131230754
		public static final int com_facebook_device_dialog_title = 0x7f080021; // 2131230753
		public static final int com_facebook_fragment_container = 0x7f080020; // 2131230752
		public static final int com_facebook_login_activity_progress_bar = 0x7f080026; // 2131230758
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f08002b; // 2131230763
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f08002a; // 2131230762
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080028; // 2131230760
		public static final int confirmation_code = 0x7f080023; // 2131230755
		public static final int crash_reporting_present = 0x7f080000; // 2131230720
		public static final int dark = 0x7f080008; // 2131230728
		public static final int display_always = 0x7f080016; // 2131230742
		public static final int icon_only = 0x7f080004; // 2131230724
		public static final int inline = 0x7f080010; // 2131230736
		public static final int large = 0x7f080018; // 2131230744
		public static final int left = 0x7f080013; // 2131230739
		public static final int light = 0x7f080009; // 2131230729
		public static final int messenger_send_button = 0x7f08002c; // 2131230764
		public static final int never_display = 0x7f080017; // 2131230743
		public static final int none = 0x7f080003; // 2131230723
		public static final int normal = 0x7f080019; // 2131230745
		public static final int open_graph = 0x7f08000a; // 2131230730
		public static final int page = 0x7f08000b; // 2131230731
		public static final int progressBar = 0x7f08001b; // 2131230747
		public static final int progress_bar = 0x7f080024; // 2131230756
		public static final int right = 0x7f080014; // 2131230740
		public static final int small = 0x7f08001a; // 2131230746
		public static final int standard = 0x7f080005; // 2131230725
		public static final int top = 0x7f080011; // 2131230737
		public static final int unknown = 0x7f08000c; // 2131230732
		public static final int webView = 0x7f08001f; // 2131230751
		public static final int wide = 0x7f080006; // 2131230726
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f090000; // 2131296256
	}
	public static final class layout {
		public static final int activity_login_progress = 0x7f030000; // 2130903040
		public static final int activity_login_select = 0x7f030001; // 2130903041
		public static final int activity_web_view = 0x7f030002; // 2130903042
		public static final int com_facebook_activity_layout = 0x7f030003; // 2130903043
		public static final int com_facebook_device_auth_dialog_fragment = 0x7f030004; // 2130903044
		public static final int com_facebook_login_fragment = 0x7f030005; // 2130903045
		public static final int com_facebook_tooltip_bubble = 0x7f030006; // 2130903046
		public static final int messenger_button_send_blue_large = 0x7f030007; // 2130903047
		public static final int messenger_button_send_blue_round = 0x7f030008; // 2130903048
		public static final int messenger_button_send_blue_small = 0x7f030009; // 2130903049
		public static final int messenger_button_send_white_large = 0x7f03000a; // 2130903050
		public static final int messenger_button_send_white_round = 0x7f03000b; // 2130903051
		public static final int messenger_button_send_white_small = 0x7f03000c; // 2130903052
	}
	public static final class string {
		public static final int app_title = 0x7f040045; // 2130968645
		public static final int com_facebook_device_auth_instructions = 0x7f040000; // 2130968576
		public static final int com_facebook_image_download_unknown_error = 0x7f040001; // 2130968577
		public static final int com_facebook_internet_permission_error_message = 0x7f040002; // 2130968578
		public static final int com_facebook_internet_permission_error_title = 0x7f040003; // 2130968579
		public static final int com_facebook_like_button_liked = 0x7f040004; // 2130968580
		public static final int com_facebook_like_button_not_liked = 0x7f040005; // 2130968581
		public static final int com_facebook_loading = 0x7f040006; // 2130968582
		public static final int com_facebook_loginview_cancel_action = 0x7f040007; // 2130968583
		public static final int com_facebook_loginview_log_in_button = 0x7f040008; // 2130968584
		public static final int com_facebook_loginview_log_in_button_long = 0x7f040009; // 2130968585
		public static final int com_facebook_loginview_log_out_action = 0x7f04000a; // 2130968586
		public static final int com_facebook_loginview_log_out_button = 0x7f04000b; // 2130968587
		public static final int com_facebook_loginview_logged_in_as = 0x7f04000c; // 2130968588
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f04000d; // 2130968589
		public static final int com_facebook_send_button_text = 0x7f04000e; // 2130968590
		public static final int com_facebook_share_button_text = 0x7f04000f; // 2130968591
		public static final int com_facebook_tooltip_default = 0x7f040010; // 2130968592
		public static final int common_google_play_services_enable_button = 0x7f040011; // 2130968593
		public static final int common_google_play_services_enable_text = 0x7f040012; // 2130968594
		public static final int common_google_play_services_enable_title = 0x7f040013; // 2130968595
		public static final int common_google_play_services_install_button = 0x7f040014; // 2130968596
		public static final int common_google_play_services_install_text_phone = 0x7f040015; // 2130968597
		public static final int common_google_play_services_install_text_tablet = 0x7f040016; // 2130968598
		public static final int common_google_play_services_install_title = 0x7f040017; // 2130968599
		public static final int common_google_play_services_notification_ticker = 0x7f040018; // 2130968600
		public static final int common_google_play_services_unknown_issue = 0x7f040019; // 2130968601
		public static final int common_google_play_services_unsupported_text = 0x7f04001a; // 2130968602
		public static final int common_google_play_services_unsupported_title = 0x7f04001b; // 2130968603
		public static final int common_google_play_services_update_button = 0x7f04001c; // 2130968604
		public static final int common_google_play_services_update_text = 0x7f04001d; // 2130968605
		public static final int common_google_play_services_update_title = 0x7f04001e; // 2130968606
		public static final int common_google_play_services_updating_text = 0x7f04001f; // 2130968607
		public static final int common_google_play_services_updating_title = 0x7f040020; // 2130968608
		public static final int common_google_play_services_wear_update_text = 0x7f040021; // 2130968609
		public static final int common_open_on_phone = 0x7f040022; // 2130968610
		public static final int common_signin_button_text = 0x7f040023; // 2130968611
		public static final int common_signin_button_text_long = 0x7f040024; // 2130968612
		public static final int messenger_send_button_text = 0x7f040025; // 2130968613
		public static final int naver_login_text = 0x7f040026; // 2130968614
		public static final int publisher_id = 0x7f04004f; // 2130968655
	}
	public static final class style {
		public static final int Base_CardView = 0x7f050001; // 2131034113
		public static final int CardView = 0x7f050000; // 2131034112
		public static final int CardView_Dark = 0x7f050002; // 2131034114
		public static final int CardView_Light = 0x7f050003; // 2131034115
		public static final int MessengerButton = 0x7f050004; // 2131034116
		public static final int MessengerButtonText = 0x7f05000b; // 2131034123
		public static final int MessengerButtonText_Blue = 0x7f05000c; // 2131034124
		public static final int MessengerButtonText_Blue_Large = 0x7f05000d; // 2131034125
		public static final int MessengerButtonText_Blue_Small = 0x7f05000e; // 2131034126
		public static final int MessengerButtonText_White = 0x7f05000f; // 2131034127
		public static final int MessengerButtonText_White_Large = 0x7f050010; // 2131034128
		public static final int MessengerButtonText_White_Small = 0x7f050011; // 2131034129
		public static final int MessengerButton_Blue = 0x7f050005; // 2131034117
		public static final int MessengerButton_Blue_Large = 0x7f050006; // 2131034118
		public static final int MessengerButton_Blue_Small = 0x7f050007; // 2131034119
		public static final int MessengerButton_White = 0x7f050008; // 2131034120
		public static final int MessengerButton_White_Large = 0x7f050009; // 2131034121
		public static final int MessengerButton_White_Small = 0x7f05000a; // 2131034122
		public static final int com_facebook_auth_dialog = 0x7f050012; // 2131034130
		public static final int com_facebook_button = 0x7f050013; // 2131034131
		public static final int com_facebook_button_like = 0x7f050014; // 2131034132
		public static final int com_facebook_button_send = 0x7f050015; // 2131034133
		public static final int com_facebook_button_share = 0x7f050016; // 2131034134
		public static final int com_facebook_loginview_default_style = 0x7f050017; // 2131034135
		public static final int com_facebook_loginview_silver_style = 0x7f050018; // 2131034136
		public static final int tooltip_bubble_text = 0x7f050019; // 2131034137
	}
	public static final class styleable {
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
		 * attribute's value can be found in the {@link #CardView} array.
		 * @attr name android:minWidth
		 */
		public static final int CardView_android_minWidth = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
		 * attribute's value can be found in the {@link #CardView} array.
		 * @attr name android:minHeight
		 */
		public static final int CardView_android_minHeight = 1;
		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardPreventCornerOverlap = 7;
		public static final int CardView_cardUseCompatPadding = 6;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 12;
		public static final int CardView_contentPaddingLeft = 9;
		public static final int CardView_contentPaddingRight = 10;
		public static final int CardView_contentPaddingTop = 11;
		public static final int[] CardView = {
			0x0101013f, 0x01010140, 0x7f010000, 0x7f010001,
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a
		};
		/**
		 * <p>This symbol is the offset where the {@link R.attr#circleCrop}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 */
		public static final int LoadingImageView_circleCrop = 2;
		/**
		 * <p>This symbol is the offset where the {@link R.attr#imageAspectRatio}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 */
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		 * <p>This symbol is the offset where the {@link R.attr#imageAspectRatioAdjust}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] LoadingImageView = {
			0x7f01000b, 0x7f01000c, 0x7f01000d
		};
		/**
		 * <p>This symbol is the offset where the {@link R.attr#buttonSize}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_buttonSize = 0;
		/**
		 * <p>This symbol is the offset where the {@link R.attr#colorScheme}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_colorScheme = 1;
		/**
		 * <p>This symbol is the offset where the {@link R.attr#scopeUris}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 */
		public static final int SignInButton_scopeUris = 2;
		public static final int[] SignInButton = {
			0x7f01000e, 0x7f01000f, 0x7f010010
		};
		public static final int[] com_facebook_like_view = {
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
			0x7f010015, 0x7f010016
		};
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int[] com_facebook_login_view = {
			0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
		};
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int[] com_facebook_profile_picture_view = {
			0x7f01001b, 0x7f01001c
		};
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
	}
}
