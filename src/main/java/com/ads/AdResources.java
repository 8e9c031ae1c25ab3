/*
 * Holds integer resource ids in two nested groups, view ids in Id and layout ids in Layout, so
 * code in com.ads can name resources without importing another package's resource class.
 * AdFragment uses this class by inflating Layout.fragment_ads as its root view and then calling
 * findViewById with Id.layout_ads to get the container it adds the banner to. Each value stands
 * for whatever resource the packaged app assigns to that number, so the names here only help the
 * reader. The values must agree with the packaged resources or lookups fail at run time.
 */
package com.ads;

public final class AdResources {
	/**
	 * View ids passed to findViewById. If a value does not match the view's id in the inflated
	 * layout, findViewById returns null. In AdFragment that null surfaces later, when the banner
	 * is added to the container.
	 */
	public static final class Id {
		/**
		 * Every field initialized with a literal is a compile-time constant, so javac copies its
		 * value into each class that reads it. After a value here changes, every reader must be
		 * recompiled, or it keeps using the old number.
		 */
		public static final int action0 = 2131558563;
		public static final int action_bar = 2131558513;
		public static final int action_bar_activity_content = 2131558400;
		public static final int action_bar_container = 2131558512;
		public static final int action_bar_root = 2131558508;
		public static final int action_bar_spinner = 2131558401;
		public static final int action_bar_subtitle = 2131558485;
		public static final int action_bar_title = 2131558484;
		public static final int action_context_bar = 2131558514;
		public static final int action_divider = 2131558567;
		public static final int action_menu_divider = 2131558402;
		public static final int action_menu_presenter = 2131558403;
		public static final int action_mode_bar = 2131558510;
		public static final int action_mode_bar_stub = 2131558509;
		public static final int action_mode_close_button = 2131558486;
		public static final int action_settings = 2131558582;
		public static final int activity_chooser_view_content = 2131558487;
		public static final int adjust_height = 2131558445;
		public static final int adjust_width = 2131558446;
		public static final int alertTitle = 2131558497;
		public static final int always = 2131558450;
		public static final int art = 2131558555;
		public static final int beginning = 2131558443;
		public static final int book_now = 2131558477;
		public static final int buttonPanel = 2131558503;
		public static final int buttons = 2131558559;
		public static final int buyButton = 2131558474;
		public static final int buy_now = 2131558478;
		public static final int buy_with_google = 2131558479;
		public static final int cancel_action = 2131558564;
		public static final int cast_notification_id = 2131558404;
		public static final int checkbox = 2131558505;
		public static final int chronometer = 2131558570;
		public static final int classic = 2131558481;
		public static final int collapseActionView = 2131558451;
		public static final int contentPanel = 2131558498;
		public static final int custom = 2131558502;
		public static final int customPanel = 2131558501;
		public static final int decor_content_parent = 2131558511;
		public static final int default_activity_button = 2131558490;
		public static final int default_control_frame = 2131558554;
		public static final int dialog = 2131558458;
		public static final int disableHome = 2131558414;
		public static final int disconnect = 2131558560;
		public static final int donate_with_google = 2131558480;
		public static final int dropdown = 2131558459;
		public static final int edit_query = 2131558515;
		public static final int end = 2131558433;
		public static final int end_padder = 2131558575;
		public static final int expand_activities_button = 2131558488;
		public static final int expanded_menu = 2131558504;
		public static final int grayscale = 2131558482;
		public static final int holo_dark = 2131558468;
		public static final int holo_light = 2131558469;
		public static final int home = 2131558405;
		public static final int homeAsUp = 2131558415;
		public static final int hybrid = 2131558447;
		public static final int icon = 2131558492;
		public static final int ifRoom = 2131558452;
		public static final int image = 2131558489;
		public static final int info = 2131558574;
		/**
		 * layout_ads is a blank final assigned in the static block below rather than at its
		 * declaration, so it is not a compile-time constant. Readers load it from this class at
		 * run time, which triggers Id's class initialization, and it cannot be used as a case
		 * label in a switch.
		 */
		public static final int layout_ads;
		public static final int line1 = 2131558568;
		public static final int line3 = 2131558572;
		public static final int listMode = 2131558411;
		public static final int list_item = 2131558491;
		public static final int match_parent = 2131558476;
		public static final int media_actions = 2131558566;
		public static final int media_route_control_frame = 2131558553;
		public static final int media_route_list = 2131558549;
		public static final int middle = 2131558444;
		public static final int monochrome = 2131558483;
		public static final int multiply = 2131558463;
		public static final int never = 2131558453;
		public static final int none = 2131558416;
		public static final int normal = 2131558412;
		public static final int parentPanel = 2131558494;
		public static final int play_pause = 2131558556;
		public static final int production = 2131558470;
		public static final int progress_circular = 2131558406;
		public static final int progress_horizontal = 2131558407;
		public static final int radio = 2131558507;
		public static final int route_name = 2131558551;
		public static final int sandbox = 2131558471;
		public static final int satellite = 2131558448;
		public static final int screen = 2131558464;
		public static final int scrollView = 2131558499;
		public static final int search_badge = 2131558517;
		public static final int search_bar = 2131558516;
		public static final int search_button = 2131558518;
		public static final int search_close_btn = 2131558523;
		public static final int search_edit_frame = 2131558519;
		public static final int search_go_btn = 2131558525;
		public static final int search_mag_icon = 2131558520;
		public static final int search_plate = 2131558521;
		public static final int search_src_text = 2131558522;
		public static final int search_voice_btn = 2131558526;
		public static final int select_dialog_listview = 2131558527;
		public static final int selectionDetails = 2131558475;
		public static final int settings = 2131558552;
		public static final int shortcut = 2131558506;
		public static final int showCustom = 2131558417;
		public static final int showHome = 2131558418;
		public static final int showTitle = 2131558419;
		public static final int slide = 2131558441;
		public static final int split_action_bar = 2131558408;
		public static final int src_atop = 2131558465;
		public static final int src_in = 2131558466;
		public static final int src_over = 2131558467;
		public static final int status_bar_latest_event_content = 2131558565;
		public static final int stop = 2131558561;
		public static final int strict_sandbox = 2131558472;
		public static final int submit_area = 2131558524;
		public static final int subtitle = 2131558558;
		public static final int tabMode = 2131558413;
		public static final int terrain = 2131558449;
		public static final int test = 2131558473;
		public static final int text = 2131558573;
		public static final int text2 = 2131558571;
		public static final int textSpacerNoButtons = 2131558500;
		public static final int text_wrapper = 2131558557;
		public static final int time = 2131558569;
		public static final int title = 2131558493;
		public static final int title_bar = 2131558550;
		public static final int title_template = 2131558496;
		public static final int topPanel = 2131558495;
		public static final int up = 2131558409;
		public static final int useLogo = 2131558420;
		public static final int withText = 2131558454;
		public static final int wrap_content = 2131558462;

		static {
			// Runs once, when Id is first initialized. A blank static final must be assigned
			// exactly once here; leaving it unassigned or assigning it twice does not compile.
			layout_ads = 2131558531;
		}
	}

	/**
	 * Layout ids are passed to LayoutInflater.inflate. A wrong value still compiles, and at run
	 * time it either fails with a resource-not-found error or inflates a different layout.
	 */
	public static final class Layout {
		public static final int abc_action_bar_title_item = 2130968576;
		public static final int abc_action_bar_up_container = 2130968577;
		public static final int abc_action_bar_view_list_nav_layout = 2130968578;
		public static final int abc_action_menu_item_layout = 2130968579;
		public static final int abc_action_menu_layout = 2130968580;
		public static final int abc_action_mode_bar = 2130968581;
		public static final int abc_action_mode_close_item_material = 2130968582;
		public static final int abc_activity_chooser_view = 2130968583;
		public static final int abc_activity_chooser_view_list_item = 2130968584;
		public static final int abc_alert_dialog_material = 2130968585;
		public static final int abc_dialog_title_material = 2130968586;
		public static final int abc_expanded_menu_layout = 2130968587;
		public static final int abc_list_menu_item_checkbox = 2130968588;
		public static final int abc_list_menu_item_icon = 2130968589;
		public static final int abc_list_menu_item_layout = 2130968590;
		public static final int abc_list_menu_item_radio = 2130968591;
		public static final int abc_popup_menu_item_layout = 2130968592;
		public static final int abc_screen_content_include = 2130968593;
		public static final int abc_screen_simple = 2130968594;
		public static final int abc_screen_simple_overlay_action_mode = 2130968595;
		public static final int abc_screen_toolbar = 2130968596;
		public static final int abc_search_dropdown_item_icons_2line = 2130968597;
		public static final int abc_search_view = 2130968598;
		public static final int abc_select_dialog_material = 2130968599;
		public static final int abc_simple_dropdown_hint = 2130968600;
		/**
		 * Like Id.layout_ads, this field is assigned in a static block, so it is read at run time
		 * instead of being copied into callers. It is the layout AdFragment inflates.
		 */
		public static final int fragment_ads;
		public static final int mr_media_route_chooser_dialog = 2130968620;
		public static final int mr_media_route_controller_material_dialog_b = 2130968621;
		public static final int mr_media_route_list_item = 2130968622;
		public static final int notification_media_action = 2130968624;
		public static final int notification_media_cancel_action = 2130968625;
		public static final int notification_template_big_media = 2130968626;
		public static final int notification_template_big_media_narrow = 2130968627;
		public static final int notification_template_lines = 2130968628;
		public static final int notification_template_media = 2130968629;
		public static final int notification_template_part_chronometer = 2130968630;
		public static final int notification_template_part_time = 2130968631;
		public static final int select_dialog_item_material = 2130968632;
		public static final int select_dialog_multichoice_material = 2130968633;
		public static final int select_dialog_singlechoice_material = 2130968634;
		public static final int support_simple_spinner_dropdown_item = 2130968635;

		static {
			// Sole assignment of fragment_ads, made when Layout is first initialized.
			fragment_ads = 2130968616;
		}
	}
}
