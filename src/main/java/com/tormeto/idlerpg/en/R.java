package com.tormeto.idlerpg.en;

public final class R {
    private R() {}
    
    public static final class string {
        private string() {}
        public static int app_name = 2131820582;
        public static int base_key = 2131820586;
        public static int cdn_key = 2131820611;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820617;
        public static int com_google_firebase_crashlytics_version_control_info = 2131820618;
        public static int default_web_client_id = 2131820679;
        public static int game_view_content_description = 2131820712;
        public static int gcm_defaultSenderId = 2131820713;
        public static int google_api_key = 2131820714;
        public static int google_app_id = 2131820715;
        public static int google_crash_reporting_api_key = 2131820716;
        public static int google_storage_bucket = 2131820717;
        public static int project_id = 2131820898;
        public static int sg_action_name = 2131820916;
        public static int sg_actogin_ui = 2131820917;
        public static int sg_admob_id = 2131820918;
        public static int sg_appsflyer = 2131820920;
        public static int sg_facebook_id = 2131820921;
        public static int sg_facebook_token = 2131820922;
        public static int sg_google = 2131820923;
        public static int sg_http = 2131820925;
        public static int sg_login = 2131820928;
        public static int sg_login_ui = 2131820929;
        public static int sg_logo = 2131820931;
        public static int sg_play_type = 2131820933;
    }
    
    public static final class drawable {
        private drawable() {}
        public static int notify_icon_small = 2131165505;
        public static int app_banner = 2131165305;
    }
    
    public static final class xml {
        private xml() {}
        public static int sdk_provider_paths = 2132017163;
    }
    
    public static final class mipmap {
        private mipmap() {}
        public static int app_icon = 2131623936;
        public static int app_icon_round = 2131623937;
        public static int ic_launcher_background = 2131623954;
        public static int ic_launcher_foreground = 2131623955;
    }
}
