package com.quavarix.scoringdevice;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int card_background = 2131165271;
    public static int error_image = 2131165272;
    public static int placeholder_image = 2131165285;
  }

  public static final class color {
    private color() {}

    public static int background = 2131034143;
    public static int background_secondary = 2131034148;
    public static int border = 2131034149;
    public static int divider = 2131034169;
    public static int primary = 2131034192;
    public static int primary_dark = 2131034193;
    public static int accent = 2131034137;
    public static int primary_light = 2131034196;
    public static int accent_dark = 2131034138;
    public static int text_primary = 2131034220;
    public static int text_secondary = 2131034221;
    public static int text_hint = 2131034219;
    public static int button_primary = 2131034158;
    public static int button_secondary = 2131034159;
    public static int button_text = 2131034160;
    public static int success = 2131034212;
    public static int error = 2131034170;
    public static int warning = 2131034225;
    public static int info = 2131034177;
    public static int transparent = 2131034224;
    public static int score_valid = 2131034206;
    public static int score_invalid = 2131034205;
    public static int semi_transparent = 2131034211;
  }

  public static final class layout {
    private layout() {}

    public static int activity_device_selection = 2131427359;
    public static int activity_main = 2131427362;
    public static int activity_connecting = 2131427358;
    public static int activity_login = 2131427361;
    public static int activity_change_preferences = 2131427357;
    public static int activity_score_entry = 2131427367;
    public static int activity_score_approval = 2131427366;
    public static int activity_no_score_required = 2131427364;
    public static int activity_polling_error = 2131427365;
    public static int activity_already_scored = 2131427356;
    public static int view_numeric_keypad = 2131427380;
    public static int competitor_info_card = 2131427368;
    public static int activity_exercise_scored_on_main = 2131427360;
    public static int activity_no_exercise_selected = 2131427363;
  }

  public static final class id {
    private id() {}

    public static int clubName = 2131230848;
    public static int nationFlag = 2131230938;
    public static int list_view = 2131230929;
    public static int passwordInput = 2131230959;
    public static int errorMessage = 2131230887;
    public static int loginButton = 2131230931;
    public static int changePreferencesButton = 2131230842;
    public static int tvServerUrl = 2131231066;
    public static int sdgServerUrl = 2131230990;
    public static int sdgServerUrlError = 2131230991;
    public static int sdgDeviceName = 2131230987;
    public static int sdgDeviceNameError = 2131230988;
    public static int sdgSavePreferencesButton = 2131230989;
    public static int sdgCancelChangePreferencesButton = 2131230985;
    public static int sdgChangePreferencesLayout = 2131230986;
    public static int tv_device_type = 2131231068;
    public static int btn_back_to_preferences = 2131230815;
    public static int apparatusImage = 2131230795;
    public static int tv_group_name = 2131231071;
    public static int tv_score = 2131231072;
    public static int status_indicator = 2131231029;
    public static int btn_digit_0 = 2131230818;
    public static int btn_digit_1 = 2131230819;
    public static int btn_digit_2 = 2131230820;
    public static int btn_digit_3 = 2131230821;
    public static int btn_digit_4 = 2131230822;
    public static int btn_digit_5 = 2131230823;
    public static int btn_digit_6 = 2131230824;
    public static int btn_digit_7 = 2131230825;
    public static int btn_digit_8 = 2131230826;
    public static int btn_digit_9 = 2131230827;
    public static int btn_decimal = 2131230817;
    public static int btn_backspace = 2131230816;
    public static int tvBuildNumber = 2131231063;
    public static int tvConnectingMessage = 2131231064;
    public static int tvErrorMessage = 2131231065;
    public static int competitorName = 2131230850;
    public static int nocCode = 2131230943;
    public static int passwordLabel = 2131230960;
    public static int btnPreferences = 2131230813;
    public static int btnRetry = 2131230814;
    public static int buildNumber = 2131230831;
    public static int scoring_device_type = 2131230980;
    public static int score_display = 2131230978;
    public static int btn_modify_score = 2131230828;
    public static int btn_submit = 2131230830;
    public static int tv_title = 2131231073;
    public static int btn_send_score = 2131230829;
    public static int exerciseInfo = 2131230888;
    public static int tv_error_title = 2131231070;
    public static int tv_error_message = 2131231069;
    public static int competitor_info_card = 2131230851;
    public static int numeric_keypad = 2131230950;
    public static int score_display_container = 2131230979;
    public static int loading_overlay = 2131230930;
    public static int button_container = 2131230833;
    public static int textView = 2131231052;
    public static int tv_build_number = 2131231067;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131492892;
    public static int error_network = 2131492897;
    public static int error_server = 2131492898;
    public static int error_invalid_input = 2131492896;
    public static int error_generic = 2131492895;
    public static int ok = 2131492901;
    public static int cancel = 2131492893;
    public static int yes = 2131492907;
    public static int no = 2131492900;
    public static int save = 2131492904;
    public static int retry = 2131492903;
    public static int close = 2131492894;
    public static int loading = 2131492899;
    public static int please_wait = 2131492902;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131558405;
    public static int TextTitle = 2131558653;
    public static int TextSubtitle = 2131558652;
    public static int TextBody = 2131558651;
    public static int ButtonPrimary = 2131558563;
    public static int ButtonSecondary = 2131558564;
  }
}
