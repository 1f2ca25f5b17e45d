/*
 * Defines the text keys of messages as public static final String constants, sorted under comments
 * into areas such as login and account, system, app, file, permission, download tasks, pay, data
 * sync, iap, network api, error reporting and homework. It has no methods and no mutable state, so
 * it acts only as a shared set of names: code that sends or matches a message can refer to these
 * fields instead of repeating the literal text. Every field is a compile-time constant, so Java
 * copies its value into each class that reads it when that class is compiled. A changed value
 * therefore reaches only the classes that are compiled again.
 */
package com.obtevex.gogotown.unity.bridge.bean;

/**
 * Each field is a String literal assigned where it is declared, which makes it a constant
 * expression that can serve as a case label in a switch over a String key.
 */
public class MessageConstants {
    // Login/Logout
    public static final String MESSAGE_IS_SUPPORT_SIM_LOGIN = "is_support_sim_login";
    /**
     * Values are lower-case words joined by underscores, and String.equals is case sensitive, so a
     * key is matched only if it is spelled exactly as written here. Two constants with the same
     * value could not be told apart by comparing text.
     */
    public static final String MESSAGE_SHOW_PHONE_LOGIN_VIEW_WITH_NUMBER = "show_phone_login_view_with_number";
    public static final String MESSAGE_SIM_LOGIN_WITH_LOGIN_ONLY = "sim_login_with_login_only";
    public static final String MESSAGE_SHOW_BENEFIT_CENTER_VIEW = "show_benefit_center_view";
    public static final String MESSAGE_SHOW_BENEFIT_VIEW = "show_benefit_view";
    public static final String MESSAGE_LOGOUT_WITH_BLOCK = "logout_with_block";
    public static final String MESSAGE_JUMP_TO_WECHAT = "jump_to_wechat";
    public static final String MESSAGE_OPEN_LOGIN_VIEW_WITH_OPERATION = "open_login_view_with_operation";
    /**
     * The value says "finished" where the identifier says FINISH, so a search for the sent text
     * has to use the value rather than the field name.
     */
    public static final String MESSAGE_FINISH_LOGIN_WITH_TOKEN = "finished_login_with_token";

    public static final String MESSAGE_COLLECT_EVENT_BENEFIT_WITH_ID = "collect_event_benefit_with_id";
    public static final String MESSAGE_FETCH_BENEFIT_EVENT_WITH_BLOCK = "fetch_benefit_event_with_block";
    public static final String MESSAGE_CHECK_USER_BENEFIT_WITH_BLOCK = "check_user_benefit_with_block";
    public static final String MESSAGE_CHECK_RECOMMEND_APPS_STATUS_WITH_BLOCK = "check_recommend_apps_status_with_block";
    public static final String MESSAGE_CHECK_RECOMMEND_USER_BENEFIT_WITH_BLOCK = "check_recommend_user_benefit_with_block";
    public static final String MESSAGE_SHOW_COLLECT_BENEFIT_VIEW_WITH_NEED_LOGIN_BLOCK = "show_collect_benefit_view_with_need_login_block";

    /**
     * In this account group the values drop some words of their identifiers. For example,
     * MESSAGE_ACCOUNT_GET_LOGIN_STATE is just "login_state" and MESSAGE_ACCOUNT_LOGIN is just
     * "login".
     */
    public static final String MESSAGE_ACCOUNT_LOGIN = "login";
    public static final String MESSAGE_ACCOUNT_LOGOUT = "logout";
    public static final String MESSAGE_ACCOUNT_GET_LOGIN_STATE = "login_state";
    public static final String MESSAGE_ACCOUNT_GET_USER_INFO = "get_user_info";
    public static final String MESSAGE_ACCOUNT_REFRESH_USER_INFO = "refresh_user_info";
    public static final String MESSAGE_ACCOUNT_GET_LOGIN_INFO = "get_login_info";
    public static final String MESSAGE_ACCOUNT_GET_USER_RIGHTS = "get_user_rights";
    public static final String MESSAGE_ACCOUNT_HAS_USER_RIGHTS = "has_user_rights";
    public static final String MESSAGE_ACCOUNT_SHOW_TOAST = "show_toast";
    public static final String MESSAGE_ACCOUNT_NOTI_USER_INFO_UPDATE = "noti_user_info_update";
    public static final String MESSAGE_ACCOUNT_NOTI_LOGIN_UPDATE = "noti_login_update";

    //System
    public static final String MESSAGE_ANDROID_APPLICATION_EXIT_ACTION = "android_application_exit_action";
    public static final String MESSAGE_APPLICATION_DID_RECEIVE_MEMORY_WARNING = "application_did_receive_memory_warning";
    public static final String MESSAGE_ANDROID_UNITY_INIT_DID_COMPLETE = "andriod_unity_init_did_complete";
    public static final String MESSAGE_CLIENT_BEGIN_RESTART_ACTION = "client_begin_restart_action";
    public static final String MESSAGE_APP_SHOW_LAUNCH_VIEW_ACTION = "app_show_launch_view";
    public static final String MESSAGE_MAIN_PAGE_DID_SHOW = " main_page_did_show";
    /**
     * The value splits network into "net_work", unlike MESSAGE_CURRENT_NETWORK_STATUS and
     * MESSAGE_NETWORK_ERROR_STATUS below, so a text search for "network" does not find this key.
     */
    public static final String MESSAGE_NETWORK_STATUS_CHANGED = "net_work_status_changed";
    public static final String MESSAGE_CLEAR_DEVICE_INFO = "clear_device_info";
    public static final String MESSAGE_HIDE_RECOMMAND_VIEW = "hide_recommand_view";
    public static final String MESSAGE_SHOW_SETTING_ALERT_VIEW = "show_setting_alert_view";
    public static final String MESSAGE_CURRENT_NETWORK_STATUS = "current_network_status";
    public static final String MESSAGE_SHOW_RECOMMEND_VIEW_WITH_SELECTED_AND_HIDE_BLOCK = "show_recommend_view_with_selected_and_hide_block";
    public static final String MESSAGE_NETWORK_ERROR_STATUS = "network_error_status";
    public static final String MESSAGE_OPEN_APP_PREFERENCE = "open_app_preference";
    public static final String MESSAGE_MOVE_ALL_FILES_TO_FOLDER = "move_all_files_to_folder";
    public static final String MESSAGE_RECORD_DID_FINISH = "record_did_finish";
    public static final String MESSAGE_HIDE_ALL_WEB_VIEW = "hide_all_web_view";
    public static final String MESSAGE_GET_STRING_MD5 = "get_string_md5";
    public static final String MESSAGE_GET_FILE_SIZE = "get_file_size";
    public static final String MESSAGE_GET_SIM_MOBILE = "get_sim_mobile";
    public static final String MESSAGE_READ_ANDROID_ASSETS_FILE_BYTE = "read_android_assets_file_byte";
    /**
     * The value begins "picker_" while the identifier says PICK, so the two do not match word for
     * word.
     */
    public static final String MESSAGE_PICK_IMAGE_FOR_AVATAR = "picker_image_for_avatar";
    public static final String MESSAGE_UPDATE_AVATAR_IMAGE = "update_avatar_image";
    public static final String MESSAGE_SHOW_NET_DIAGNOSE_VIEW_WITH_CONFIG = "show_net_diagnose_view_with_config";
    public static final String MESSAGE_LOG_ACTION = "log_action";
    public static final String MESSAGE_LOG_MISSION = "log_mission";
    public static final String MESSAGE_SDK_VERSION = "sdk_version";
    public static final String MESSAGE_CREATE_FOLDER = "create_folder";
    public static final String MESSAGE_MOVE_FOLDER = "move_folder";
    public static final String MESSAGE_MOVE_FILE_TO = "move_file_to";
    public static final String MESSAGE_COPY_FILE_TO = "copy_file_to";
    public static final String MESSAGE_REGISTER_SYSTEM_NOTIFICATION = "regist_system_notification";
    public static final String MESSAGE_SHOW_IN_APP_REVIEW = "show_in_app_review";
    /**
     * These three values share the "gogo_key" prefix. A test such as startsWith("gogo_key") would
     * be true for all three, so only an exact comparison picks out one of them.
     */
    public static final String MESSAGE_GOGO_KEY = "gogo_key";
    public static final String MESSAGE_GOGO_KEY_P1 = "gogo_key_p1";
    public static final String MESSAGE_GOGO_KEY_P1_P2 = "gogo_key_p1_p2";
    public static final String MESSAGE_SHOW_DEBUG_ALERT_VIEW = "show_debug_alert_view";
    public static final String MESSAGE_DEVICE_FREE_SPACE = "device_free_space";
    public static final String MESSAGE_APP_REGION = "app_region";
    public static final String MESSAGE_PRIVACY_CENTER_TITLE = "privacy_center_title";
    public static final String MESSAGE_PRIVACY_URL_TITLE = "privacy_url_title";
    public static final String MESSAGE_PRIVACY_URL = "privacy_url";
    public static final String MESSAGE_TERMS_URL_TITLE = "terms_url_title";
    public static final String MESSAGE_TERMS_URL = "terms_url";
    public static final String MESSAGE_SHOW_PRIVACY_CENTER_WITH_USER_INFO = "show_privacy_center_with_user_info";
    public static final String MESSAGE_CURRENT_ACCOUNT_IS_NEW = "current_account_is_new";
    public static final String MESSAGE_LAST_ACCOUNT = "last_account";
    public static final String MESSAGE_CURRENT_ACCOUNT = "current_account";
    /**
     * Although the identifier carries a PAY prefix, this key sits in the system group and its
     * value has no "pay" word, so it is "product_info_for_user_rights_type".
     */
    public static final String MESSAGE_PAY_PRODUCT_INFO_FOR_USER_RIGHTS_TYPE = "product_info_for_user_rights_type";
    public static final String MESSAGE_RECEIVE_USER_LOGIN_INFO = "receive_user_login_info";
    public static final String MESSAGE_CANCEL_RECORD = "cancel_record";
    public static final String MESSAGE_STOP_RECORD = "stop_record";
    /**
     * "start_record_with_text" is a prefix of the value on this line.
     * startsWith("start_record_with_text") is therefore true for both keys, and the two must be
     * matched with equals.
     */
    public static final String MESSAGE_START_RECORD_WITH_TEXT_AND_CONFIG = "start_record_with_text_and_config";
    public static final String MESSAGE_START_RECORD_WITH_TEXT = "start_record_with_text";
    public static final String MESSAGE_OPEN_CURRENT_APP_STORE = "open_current_app_store";
    public static final String MESSAGE_OPEN_APP_STORE_TO_APP_PAGE = "open_app_store_to_app_page";
    public static final String MESSAGE_SET_AB_CONFIG = "set_ab_config";
    public static final String MESSAGE_NOTI_AB_CONFIG_DID_CHANGE = "noti_ab_config_did_change";
    public static final String MESSAGE_GET_AB_CONFIG_WITH_BLOCK = "get_ab_config_with_block";
    public static final String MESSAGE_FETCH_UNREAD_COMMENT_STATUS_BLOCK = "fetch_unread_comment_status_block";
    /**
     * The identifier says OPEN but the value begins "show_", so code that matches on text sees
     * "show_app_store_comments".
     */
    public static final String MESSAGE_OPEN_APP_STORE_COMMENTS = "show_app_store_comments";
    public static final String MESSAGE_READ_COMMENTS_WITH_IDS = "read_comments_with_ids";
    public static final String MESSAGE_FETCH_COMMENT_LIST_WITH_TOPIC_ID = "fetch_comment_list_with_topic_id";
    public static final String MESSAGE_FETCH_COMMENT_DETAIL_WITH_ID = "fetch_comment_detail_with_id";
    public static final String MESSAGE_GET_ABTEST_GROUP_ID = "get_abtest_group_id";
    public static final String MESSAGE_SAVE_IMAGE = "save_image";
    public static final String MESSAGE_OPEN_APP = "open_app";

    /**
     * The value is "mongo_merge_with_data", with no data-sync word even though the identifier has
     * DATA_SYNC.
     */
    public static final String MESSAGE_DATA_SYNC_MONGO_MERGE_WITH_DATA = "mongo_merge_with_data";

    //APP
    public static final String MESSAGE_FEEDBACK_URL_WITH_EXTRA = "feedback_url_with_extra";
    public static final String MESSAGE_SHOW_WEBVIEW_WITH_URL_AND_DIRECTION = "show_webview_with_url_and_direction";
    public static final String MESSAGE_SHOW_WEBVIEW_WITH_URL_AND_NAV_CONFIG = "show_webview_with_url_and_nav_config";
    public static final String MESSAGE_PRELOAD_WEBVIEW_WITH_URL = "preload_webview_with_url";
    public static final String MESSAGE_OPEN_MINI_PROGRAM_WITH_USER_NAME = "open_mini_program_with_user_name";
    public static final String MESSAGE_FETCH_TEACHER_INFO_WITH_BLOCK = "fetch_teacher_info_with_block";
    /**
     * "handle_selected_app" on the next line is a prefix of this value, so prefix matching would
     * confuse the two keys in the same way as the start_record pair.
     */
    public static final String MESSAGE_HANDLE_SELECTED_APP_OPEN_STORE_IN_APP = "handle_selected_app_open_store_in_app";
    public static final String MESSAGE_HANDLE_SELECTED_APP = "handle_selected_app";


    //File
    public static final String MESSAGE_SHARE_IMG_TO_WECHAT = "share_image";
    public static final String MESSAGE_SHARE_TEXT_TO_WECHAT = "share_text";
    public static final String MESSAGE_READ_TEXT_FROM_ANDROID_ASSETS = "read_text_from_android_assets";
    public static final String MESSAGE_COPY_FILE_FROM_ANDROID_ASSETS_TO = "copy_file_from_android_assets_to";
    public static final String MESSAGE_COPY_FOLDER_FROM_ANDROID_ASSETS_TO = "copy_folder_from_android_assets_to";
    public static final String MESSAGE_IS_FOLDER_EXIST = "is_folder_exist";

    /**
     * Each authorization_status_for_* value below is the tail of the matching request_ value. For
     * example, "request_authorization_status_for_audio".endsWith("authorization_status_for_audio")
     * is true, so suffix tests cannot separate the request key from the status key.
     */
    public static final String MESSAGE_REQUEST_AUTHORIZATION_STATUS_FOR_AUDIO = "request_authorization_status_for_audio";
    public static final String MESSAGE_REQUEST_AUTHORIZATION_STATUS_FOR_CAMERA = "request_authorization_status_for_camera";
    public static final String MESSAGE_REQUEST_AUTHORIZATION_STATUS_FOR_PHOTO = "request_authorization_status_for_photo";
    public static final String MESSAGE_AUTHORIZATION_STATUS_FOR_AUDIO = "authorization_status_for_audio";
    public static final String MESSAGE_AUTHORIZATION_STATUS_FOR_CAMERA = "authorization_status_for_camera";
    public static final String MESSAGE_AUTHORIZATION_STATUS_FOR_PHOTO = "authorization_status_for_photo";

    //task manager
    public static final String MESSAGE_ADD_DOWNLOAD_TASK_FOR_URL = "add_download_task_for_url";
    /**
     * The identifiers here say CLEAN but both values begin "clear_".
     */
    public static final String MESSAGE_CLEAN_DOWNLOAD_TASK_FOR_URL = "clear_download_task_for_url";
    public static final String MESSAGE_CLEAN_ALL_DOWNLOAD_TASKS = "clear_all_download_tasks";
    public static final String MESSAGE_ADD_ENGINE_WITH_TYPE = "add_engine_with_type";
    public static final String MESSAGE_REMOVE_ENGINE_WITH_TYPE = "remove_engine_with_type";
    public static final String MESSAGE_REMOVE_ALL_ENGINES = "remove_all_engines";

    //File
    public static final String MESSAGE_GET_FILE_MD5 = "get_file_md5";
    public static final String MESSAGE_FILE_IN_ANDROID_ASSETS_MD5 = "file_in_android_assets_md5";
    public static final String MESSAGE_IS_HAVE_FILE_IN_ANDROID_ASSETS = "is_have_file_in_android_assets";
    /**
     * The value uses the plural "folders" while the identifier says FOLDER.
     */
    public static final String MESSAGE_GET_FOLDER_SIZE = "get_folders_size";
    public static final String MESSAGE_DELETE_FOLDER = "delete_folder";
    public static final String MESSAGE_DELETE_FILE_AT_PATH = "delete_file_at_path";
    public static final String MESSAGE_RENAME_FOLDER = "rename_folder";
    public static final String MESSAGE_RENAME_FILE = "rename_file";
    public static final String MESSAGE_PASTEBOARD_TEXT = "pasteboard_text";
    public static final String MESSAGE_READ_TEXT_FROM_FILE = "read_text_from_file";
    public static final String MESSAGE_IS_FILE_EXIST = "is_file_exist";
    public static final String MESSAGE_GET_GOGO_TOWN_APP_SCHEME_LIST = "get_gogo_town_app_scheme_list";
    public static final String MESSAGE_OPEN_APP_STORE_TO_APP = "open_app_store_to_app";

    //Pay
    public static final String MESSAGE_PAY_CLEAR_PRODUCT_LIST = "clear_product_list";
    public static final String MESSAGE_PAY_FETCH_ALL_PACK_PRODUCT_LIST = "fetch_product_list";
    public static final String MESSAGE_PAY_FETCH_USER_STATUS = "fetch_user_status";
    public static final String MESSAGE_PAY_PURCHASE_WITH_PRODUCT_ID = "purchase_with_product_id";
    /**
     * Purchase results read "payments_succeed" and "payments_failed", which share no words with
     * their identifiers beyond the meaning.
     */
    public static final String MESSAGE_PAY_PURCHASE_ALL_PACK_SUCCESS = "payments_succeed";
    public static final String MESSAGE_PAY_PURCHASE_ALL_PACK_FAILED = "payments_failed";
    public static final String MESSAGE_PAY_RESTORE_PURCHASE = "restore_purchase";
    /**
     * From here to the end of the group, keys such as QR code creation, URL handling, date strings
     * and server time sit under the Pay comment, so the group headings are not a reliable guide to
     * what a key is about.
     */
    public static final String MESSAGE_CREATE_QRCODE_WITH_TEXT = "create_qrcode_with_text";
    public static final String MESSAGE_HANDLE_URL = "handle_url";
    public static final String MESSAGE_PRODUCT_PRICE_WITH_PRICE = "product_price_with_price";
    public static final String MESSAGE_PRODUCT_PRICE_WITH_RATE = "product_price_with_rate";
    public static final String MESSAGE_CAN_OPEN_URL = "can_open_url";
    public static final String MESSAGE_CAN_OPEN_APP = "can_open_app";
    public static final String MESSAGE_IS_APP_INSTALLED = "is_app_installed";
    public static final String MESSAGE_PAY_CREATE_ORDER_AND_PURCHASE_WITH_PRODUCT_ID = "create_order_and_purchase_with_product_id";
    public static final String MESSAGE_DATE_STRING_WITH_SYSTEM_TIMEZONE = "date_string_with_system_timezone";
    public static final String MESSAGE_CURRENT_SERVER_TIME = "current_server_time";
    public static final String MESSAGE_WANTS_TO_LOGIN = "wants_to_login";
    public static final String MESSAGE_WANTS_TO_LOGOUT = "wants_to_logout";
    public static final String MESSAGE_FETCH_MY_ORDER_LIST_WITH_BLOCK = "fetch_my_order_list_with_block";
    public static final String MESSAGE_FETCH_ORDER_BY_ID = "fetch_order_by_id";
    public static final String MESSAGE_CLEAR_IAP_CACHE = "clear_iap_cache";

    //user defaults
    public static final String MESSAGE_SET_DATASYNC_TOKEN = "set_datasync_token";
    public static final String MESSAGE_SET_DATASYNC_SCHEMA = "set_datasync_schema";
    public static final String MESSAGE_DATA_SYNC_REGISTER_WITH_SCHEMA = "register_with_schema";
    /**
     * Many keys come in pairs whose values differ only by a trailing "_for_key". For example,
     * "increase_number_for_name" and "increase_number_for_name_for_key" need exact comparison to
     * be kept apart.
     */
    public static final String MESSAGE_DATA_SYNC_INCREASE_NUMBER_FOR_NAME = "increase_number_for_name";
    public static final String MESSAGE_DATA_SYNC_INCREASE_NUMBER_FOR_NAME_FOR_KEY = "increase_number_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_SET_NUMBER_FOR_NAME = "set_number_for_name";
    public static final String MESSAGE_DATA_SYNC_SET_NUMBER_FOR_NAME_FOR_KEY = "set_number_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_REPLACE_NUMBER_FOR_NAME_FOR_KEY = "replace_number_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_ADD_NUMBER_TO_SET_FOR_NAME = "add_number_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_DELETE_NUMBER_TO_SET_FOR_NAME = "delete_number_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_DELETE_ALL_OBJECTS_TO_SET_FOR_NAME = "delete_all_objects_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_CHECK_NUMBER_EXISTS_TO_SET_FOR_NAME = "check_number_exists_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_FETCH_NUMBER_FOR_NAME = "fetch_number_for_name";
    public static final String MESSAGE_DATA_SYNC_SET_STRING_FOR_NAME = "set_string_for_name";
    public static final String MESSAGE_DATA_SYNC_ADD_STRING_TO_SET_FOR_NAME = "add_string_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_DELETE_STRING_TO_SET_FOR_NAME = "delete_string_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_FETCH_STRING_FOR_NAME = "fetch_string_for_name";
    public static final String MESSAGE_DATA_SYNC_CHECK_STRING_EXISTS_TO_SET_FOR_NAME = "check_string_exists_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_SET_STRING_FOR_NAME_FOR_KEY = "set_string_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_REPLACE_STRING_FOR_NAME_FOR_KEY = "replace_string_for_name_for_key";
    /**
     * The dict and set variants differ by one word in the middle, so
     * "fetch_all_objects_in_dict_for_name" and "fetch_all_objects_in_set_for_name" share both
     * their prefix and their suffix.
     */
    public static final String MESSAGE_DATA_SYNC_FETCH_ALL_OBJECTS_IN_DICT_FOR_NAME = "fetch_all_objects_in_dict_for_name";
    public static final String MESSAGE_DATA_SYNC_FETCH_ALL_OBJECTS_IN_SET_FOR_NAME = "fetch_all_objects_in_set_for_name";
    public static final String MESSAGE_DATA_SYNC_FETCH_LENGTH_IN_SET_FOR_NAME = "fetch_length_in_set_for_name";
    public static final String MESSAGE_DATA_SYNC_FETCH_LENGTH_IN_DICT_FOR_NAME = "fetch_length_in_dict_for_name";
    public static final String MESSAGE_DATA_SYNC_SET_ALL_DICTIONARY_FOR_NAME = "set_all_dictionary_for_name";
    public static final String MESSAGE_DATA_SYNC_REPLACE_ALL_DICTIONARY_FOR_NAME = "replace_all_dictionary_for_name";
    public static final String MESSAGE_DATA_SYNC_ADD_OBJECTS_TO_SET_FOR_NAME = "add_objects_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_REPLACE_OBJECTS_TO_SET_FOR_NAME = "replace_objects_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_DELETE_OBJECTS_TO_SET_FOR_NAME = "delete_objects_to_set_for_name";
    public static final String MESSAGE_DATA_SYNC_DELETE_ALL_OBJECTS_TO_DICT_FOR_NAME = "delete_all_objects_to_dict_for_name";
    public static final String MESSAGE_DATA_SYNC_SET_OBJECT_FOR_NAME_FOR_KEY = "set_object_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_DELETE_OBJECT_FOR_NAME_FOR_LEY = "delete_object_for_name_for_ley";
    public static final String MESSAGE_DATA_SYNC_REPLACE_OBJECT_FOR_NAME_FOR_KEY = "replace_object_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_FETCH_OBJECT_FOR_NAME_FOR_KEY = "fetch_object_for_name_for_key";
    public static final String MESSAGE_DATA_SYNC_SET_OBJECTS_FOR_NAME_FOR_KEY_ARRAY = "set_objects_for_name_for_key_array";
    public static final String MESSAGE_DATA_SYNC_FETCH_OBJECTS_FOR_NAME_FOR_KEY_ARRAY = "fetch_objects_for_name_for_key_array";
    public static final String MESSAGE_DATA_SYNC_DELETE_OBJECTS_FOR_NAME_FOR_KEY_ARRAY = "delete_objects_for_name_for_key_array";
    public static final String MESSAGE_DATA_SYNC_REMOVE_DATA_FROM_CACHE_FOR_NAME = "remove_data_from_cache_for_name";
    /**
     * Three flush keys follow. "flush_all_data" and "flush_data_with_name" begin with "flush_",
     * while "force_flush_data" does not, so a prefix of "flush_" catches only the first two.
     */
    public static final String MESSAGE_DATA_SYNC_FLUSH_ALL_DATA = "flush_all_data";
    public static final String MESSAGE_DATA_SYNC_FLUSH_DATA_WITH_NAME = "flush_data_with_name";
    public static final String MESSAGE_DATA_SYNC_FORCE_FLUSH_DATA = "force_flush_data";
    public static final String MESSAGE_DATA_SYNC_TEST_INVALID_DATA_VERSION = "test_invalid_data_version";

    //iap
    public static final String MESSAGE_GET_ENVIRONMENT = "get_environment";
    public static final String MESSAGE_USER_STATUS = "user_status";

    public static final String MESSAGE_FETCH_API_WITH_URL = "fetch_api_with_url_sohm";
    /**
     * "get_api" and "post_api" differ only in their first word.
     */
    public static final String MESSAGE_GET_API = "get_api";
    public static final String MESSAGE_POST_API = "post_api";

    public static final String MESSAGE_BUGLY_REPORT_ERROE = "bugly_report_error";
    public static final String MESSAGE_BUGLY_REPORT_EXCEPTION = "bugly_report_exception";
    /**
     * The identifier says REPORT_LOG but the value is the shorter "bugly_log".
     */
    public static final String MESSAGE_BUGLY_REPORT_LOG = "bugly_log";

    /**
     * These two mongo keys share the "_mongo_data_with_guid" ending and differ only in their
     * leading verb.
     */
    public static final String MESSAGE_FETCH_MONGO_DATA_WITH_GUID = "fetch_mongo_data_with_guid";
    public static final String MESSAGE_UPLOAD_MONGO_DATA_WITH_GUID = "upload_mongo_data_with_guid";

    // action listener
    public static final String MESSAGE_WEB_VIEW_ON_CLOSE = "web_view_on_close";

    /**
     * "has_visitor_rights" is not a prefix of "has_any_visitor_rights", but both end in
     * "visitor_rights", so suffix matching would catch the two of them.
     */
    public static final String MESSAGE_HAS_VISITOR_RIGHTS = "has_visitor_rights";
    public static final String MESSAGE_HAS_ANY_VISITOR_RIGHTS = "has_any_visitor_rights";

    // homework
    public static final String MESSAGE_FETCH_HOMEWORK_WITH_CLASSID = "fetch_homework_with_classid";
    /**
     * This is the only value with an upper-case letter ("lastId"), and since comparison is case
     * sensitive, a sender has to keep that capital I.
     */
    public static final String MESSAGE_FETCH_HOMEWORK_LIST_WITH_LASTID = "fetch_homework_list_with_lastId";
    public static final String MESSAGE_ADD_HOMEWORK_WITH_CLASS_ID = "add_homework_with_class_id";
    /**
     * The three commit_homework values differ only in their last word, success, fail or progress.
     * MESSAGE_UPLOAD_HOMEWORK_FAIL below is a separate key and is not part of this set.
     */
    public static final String MESSAGE_COMMIT_HOMEWORK_SUCCESS = "commit_homework_success";
    public static final String MESSAGE_COMMIT_HOMEWORK_FAIL = "commit_homework_fail";
    public static final String MESSAGE_COMMIT_HOMEWORK_PROGRESS = "commit_homework_progress";
    public static final String MESSAGE_CANCEL_ALL_UPLOADING_HOMEWORKS = "cancel_all_uploading_homeworks";

    public static final String MESSAGE_UPLOAD_HOMEWORK_FAIL = "upload_homework_fail";

    /**
     * The three report_ values share a prefix, so a startsWith("report_") test would match all of
     * them.
     */
    public static final String MESSAGE_REPORT_NORMAL_QUESTION = "report_normal_question";
    public static final String MESSAGE_REPORT_NEED_CHECK_SIGN_URLS = "report_need_check_sign_urls";
    public static final String MESSAGE_REPORT_LESSON_PROGRESS = "report_lesson_progress";

    /**
     * These values also begin "start_record_" and "stop_record_". startsWith("start_record_") is
     * true for this key as well as for the two start_record_with_text keys in the system group, so
     * exact matching is needed to keep the three apart.
     */
    public static final String MESSAGE_START_RECORD_SPEECH_TIME = "start_record_speech_time";
    public static final String MESSAGE_STOP_RECORD_SPEECH_TIME = "stop_record_speech_time";
}
