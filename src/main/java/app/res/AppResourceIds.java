/*
 * Keeps integer resource identifiers grouped by kind in nested holder classes: attributes,
 * booleans, colors, drawables, views, integers, layouts, styles and strings, plus integer arrays
 * paired with index constants. Every field is static final, and the outer class and each holder
 * have only a private constructor, so nothing is instantiated and all values are read statically.
 * The int fields are compile-time constants set from literals, so Java copies their values into
 * each class that reads them when that class is compiled; a changed value takes effect there only
 * after recompiling. The array fields are instead read at runtime through their reference.
 */
package app.res;

public final class AppResourceIds {
  /**
   * Private so the class cannot be instantiated; it only groups the nested holders.
   */
  private AppResourceIds() {
  }

  /**
   * Attribute identifiers. Several of these literals also appear as elements of the StyleableIds
   * arrays; for example, adSizes and adUnitId equal the first two entries of
   * AppLovinMediationProvider. Those are separate literals, so nothing keeps the two places in
   * step when one is edited.
   */
  public static final class AttrIds {
    public static final int a2m_version = 2130968669;

    public static final int adSize = 2130969163;

    public static final int adSizes = 2130969165;

    public static final int adUnitId = 2130969166;

    public static final int applovin_sdk_adsV2 = 2130969167;

    public static final int applovin_sdk_adsV2_api = 2130969168;

    public static final int applovin_sdk_zoneIdV2 = 2130969169;

    public static final int applovin_sdk_zoneIdV2_interstitial = 2130969170;

    public static final int bgColor = 2130969172;

    public static final int cameraViewId = 2130969173;

    public static final int cameraZoom = 2130969174;

    public static final int show_timeout = 2130970081;

    private AttrIds() {
    }
  }

  /**
   * Holds int identifiers only; the boolean values they name are not stored in this class.
   */
  public static final class BoolIds {
    public static final int gradle_build_scripts_are_asset_packs = 2131099683;

    public static final int is_large_tablet = 2131099684;

    public static final int privacy_settings_as_main_button = 2131100534;

    public static final int reverse_click_order = 2131100535;

    private BoolIds() {
    }
  }

  /**
   * Color identifiers in two runs that each rise by one per field in declaration order: black to
   * white covers seven consecutive values, and the dt__ group covers fifteen more, starting well
   * above the first run.
   */
  public static final class ColorIds {
    public static final int black = 2131166078;

    public static final int blue = 2131166079;

    public static final int colorAccent = 2131166080;

    public static final int colorPrimary = 2131166081;

    public static final int colorPrimaryDark = 2131166082;

    public static final int red = 2131166083;

    public static final int white = 2131166084;

    public static final int dt__badge_background_color = 2131166857;

    public static final int dt__badge_text_color = 2131166858;

    public static final int dt__content_background_color = 2131166859;

    public static final int dt__content_text_color = 2131166860;

    public static final int dt__left_container_background_color = 2131166861;

    public static final int dt__left_container_item_color = 2131166862;

    public static final int dt__left_container_text_color = 2131166863;

    public static final int dt__zendesk_content_line_color = 2131166864;

    public static final int dt__zendesk_content_text_color = 2131166865;

    public static final int dt__zendesk_count_text_color = 2131166866;

    public static final int dt__zendesk_icon_color = 2131166867;

    public static final int dt__zendesk_image_background_color = 2131166868;

    public static final int dt__zendesk_name_text_color = 2131166869;

    public static final int dt__zendesk_rating_indicator_text_color = 2131166870;

    public static final int dt__zendesk_timestamp_text_color = 2131166871;

    private ColorIds() {
    }
  }

  /**
   * Twelve drawable identifiers, consecutive and rising by one from dt__back_arrow_blue_24dp to
   * dt__send_active in declaration order.
   */
  public static final class DrawableIds {
    public static final int dt__back_arrow_blue_24dp = 2131231717;

    public static final int dt__chat_white_back_24dp = 2131231718;

    public static final int dt__clear_search = 2131231719;

    public static final int dt__clear_search_background = 2131231720;

    public static final int dt__close = 2131231721;

    public static final int dt__contact_white_back_24dp = 2131231722;

    public static final int dt__default_avatar = 2131231723;

    public static final int dt__default_image = 2131231724;

    public static final int dt__ic_get = 2131231725;

    public static final int dt__help_white_back_24dp = 2131231726;

    public static final int dt__menu_drawer_avatar = 2131231727;

    public static final int dt__send_active = 2131231728;

    private DrawableIds() {
    }
  }

  /**
   * View identifiers, strictly ascending in declaration order, so no two share a value; the steps
   * are uneven, for example a jump of twelve from create_request_avatar_placeholder_view to
   * dt__bottom_navigation. Names such as ad_advertiser, btn_delete and duration match ids that the
   * binding classes read, but those classes reference R.id, not this holder.
   */
  public static final class ViewIds {
    public static final int accept_button_textview = 2131361807;

    public static final int accept_video_view = 2131361808;

    public static final int ad_advertiser = 2131361809;

    public static final int ad_app_icon = 2131361810;

    public static final int ad_body = 2131361811;

    public static final int ad_button = 2131361812;

    public static final int ad_call_to_action = 2131361813;

    public static final int ad_headline = 2131361814;

    public static final int ad_icon = 2131361815;

    public static final int ad_media = 2131361816;

    public static final int ad_stars = 2131361817;

    public static final int ad_view = 2131361818;

    public static final int adview = 2131361819;

    public static final int applovin_immersive_ad_activity_ad_container = 2131361820;

    public static final int applovin_immersive_ad_activity_overlay_container = 2131361821;

    public static final int applovin_immersive_ad_activity_title_ad_label = 2131361822;

    public static final int applovin_immersive_ad_activity_title_container = 2131361823;

    public static final int applovin_immersive_ad_activity_title_label = 2131361824;

    public static final int banner_ads = 2131361825;

    public static final int btn_cancel = 2131361826;

    public static final int btn_delete = 2131361827;

    public static final int btnbackthree = 2131361828;

    public static final int btnbacktwo = 2131361829;

    public static final int button_container = 2131361830;

    public static final int camera = 2131361831;

    public static final int camera_view = 2131361832;

    public static final int cancel_button_textview = 2131361833;

    public static final int checkbox = 2131361834;

    public static final int content = 2131361835;

    public static final int conversation_avatar_view = 2131361836;

    public static final int conversation_unread_icon_view = 2131361837;

    public static final int conversation_unread_view = 2131361838;

    public static final int create_request_avatar_placeholder_view = 2131361839;

    public static final int dt__bottom_navigation = 2131361851;

    public static final int dt__bottom_navigation_view = 2131361853;

    public static final int dt__button_container = 2131361854;

    public static final int dt__navigation_button_textview = 2131361862;

    public static final int dt__navigation_view_badge = 2131361863;

    public static final int duration = 2131361964;

    public static final int flash_icon = 2131361983;

    public static final int icon = 2131362114;

    public static final int iv_more = 2131362180;

    public static final int name_song = 2131362316;

    public static final int native_ad = 2131362352;

    public static final int native_ad_button = 2131362354;

    public static final int negative_button_textview = 2131362406;

    public static final int no_permission_textview = 2131362413;

    public static final int notification_container = 2131362526;

    public static final int notification_textview = 2131362527;

    public static final int parent = 2131362812;

    public static final int positive_button_textview = 2131362815;

    public static final int preview = 2131362816;

    public static final int preview_media_container = 2131362817;

    public static final int preview_video = 2131362897;

    public static final int preview_video_view = 2131362898;

    public static final int punch = 2131363042;

    public static final int punch_image_view = 2131363043;

    public static final int punch_text_container = 2131363044;

    public static final int punch_text_view = 2131363045;

    public static final int requests_tab_item = 2131363049;

    public static final int source_view = 2131363051;

    public static final int standard_native_ad = 2131363052;

    public static final int standard_native_ad_media_view = 2131363053;

    public static final int swipe_refresh_layout = 2131363057;

    public static final int system_container_tabs_header = 2131363059;

    /**
     * The name keeps the spelling thumpnail, matching the R.id name that ItemVideoBinding looks
     * up.
     */
    public static final int thumpnail_video = 2131363090;

    public static final int timestamp = 2131363092;

    private ViewIds() {
    }
  }

  /**
   * Holds a single integer resource identifier.
   */
  public static final class IntegerIds {
    public static final int cdkv = 2131427400;

    private IntegerIds() {
    }
  }

  /**
   * Layout identifiers; of the seven, activity_preview lies apart from the six dt__ values, which
   * sit close together.
   */
  public static final class LayoutIds {
    public static final int activity_preview = 2131558467;

    public static final int dt__all_requests_screen = 2131558712;

    public static final int dt__disconnected_view = 2131558713;

    public static final int dt__error_state_screen = 2131558720;

    public static final int dt__swipable_empty_eternal_layout = 2131558721;

    public static final int dt__zendesk_image_capture = 2131558725;

    public static final int dt__zendesk_multiline_activity = 2131558726;

    private LayoutIds() {
    }
  }

  /**
   * Holds a single style identifier.
   */
  public static final class StyleIds {
    public static final int DialogAnimation = 2131952274;

    private StyleIds() {
    }
  }

  /**
   * String identifiers in ascending order; the last two sit next to each other, one apart, well
   * above the dt__ group.
   */
  public static final class StringIds {
    public static final int dt__app_name = 2132017702;

    public static final int dt__file_button = 2132017703;

    public static final int dt__gallery_button = 2132017705;

    public static final int dt__success_animation = 2132017708;

    public static final int dt__take_picture = 2132017710;

    public static final int status_bar_notification_info_overflow = 2132018068;

    public static final int last_entry = 2132018069;

    private StringIds() {
    }
  }

  /**
   * Each int array lists resource ids, and the int constants prefixed with that array's name are
   * positions in it. Checked array by array, every index constant is within bounds, and each
   * array's constants cover each of its positions exactly once. Declaration order does not follow
   * position order; for example, CameraView_android_adjustViewBounds is 0 though declared fifth,
   * so find a position by a constant's value, not by where it is declared.
   */
  public static final class StyleableIds {
    public static final int AppLovinAdView_adUnitId = 2;

    public static final int AppLovinAdView_android_gravity = 1;

    public static final int AppLovinAdView_android_visibility = 0;

    public static final int AppLovinAdView_bgColor = 3;

    public static final int AppLovinAdView_cameraViewId = 4;

    /**
     * Five entries, so valid indices run 0 to 4; AppLovinAdView_cameraViewId is 4 and reads the
     * last element, 2130969314.
     */
    public static final int[] AppLovinAdView = {16843173, 16843551, 16844359, 2130968669, 2130969314};

    public static final int AppLovinMediationProvider_applovin_sdk_adsV2 = 0;

    public static final int AppLovinMediationProvider_applovin_sdk_adsV2_api = 1;

    public static final int AppLovinMediationProvider_applovin_sdk_adsV2_name = 2;

    public static final int AppLovinMediationProvider_applovin_sdk_adsV2_package_name = 3;

    public static final int AppLovinMediationProvider_applovin_sdk_zoneIdV2 = 4;

    public static final int AppLovinMediationProvider_applovin_sdk_zoneIdV2_interstitial = 5;

    public static final int AppLovinMediationProvider_applovin_sdk_zoneIdV2_video = 6;

    /**
     * Seven entries, indices 0 to 6; AppLovinMediationProvider_applovin_sdk_zoneIdV2_video is 6
     * and reads the last element, 2130969171, a literal that AttrIds does not declare.
     */
    public static final int[] AppLovinMediationProvider = {2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171};

    public static final int CameraView_android_clipChildren = 2;

    public static final int CameraView_android_clipToPadding = 3;

    public static final int CameraView_android_layoutDirection = 4;

    public static final int CameraView_android_keepScreenOn = 5;

    public static final int CameraView_android_adjustViewBounds = 0;

    public static final int CameraView_android_focusable = 1;

    public static final int CameraView_cameraZoom = 6;

    public static final int CameraView_applovin_sdk_bgColor = 7;

    public static final int CameraView_applovin_sdk_show_timeout = 8;

    public static final int CameraView_applovin_sdk_camera_icon = 9;

    /**
     * Ten entries, indices 0 to 9; the constants declared above cover positions 0 to 9 once each
     * in a shuffled order, for example 2, 3, 4, 5 before 0 and 1.
     */
    public static final int[] CameraView = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969163, 2130969172, 2130969173, 2130969174, 2130970081};

    public static final int MaxAdView_android_alpha = 1;

    public static final int MaxAdView_android_visibility = 2;

    public static final int MaxAdView_android_background = 9;

    public static final int MaxAdView_android_paddingLeft = 5;

    public static final int MaxAdView_android_paddingTop = 6;

    public static final int MaxAdView_android_paddingRight = 7;

    public static final int MaxAdView_android_paddingBottom = 8;

    public static final int MaxAdView_android_layout_width = 0;

    public static final int MaxAdView_android_layout_height = 3;

    public static final int MaxAdView_android_layout_gravity = 4;

    public static final int MaxAdView_isAutoDestroy = 10;

    public static final int MaxAdView_isBannerLifecycleTrackingEnabled = 11;

    /**
     * Twelve entries, indices 0 to 11; the two constants without the android_ prefix,
     * isAutoDestroy and isBannerLifecycleTrackingEnabled, take the last two positions, 10 and 11.
     */
    public static final int[] MaxAdView = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int MediaView_grayscaleImages = 1;

    public static final int MediaView_max_height = 0;

    /**
     * Two entries; MediaView_max_height is 0 and reads the first element, and
     * MediaView_grayscaleImages is 1 and reads the second.
     */
    public static final int[] MediaView = {16843173, 16844052};

    private StyleableIds() {
    }
  }
}
