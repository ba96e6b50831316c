package com.qk.mountainvalleylw;

public final class R {
    public static final class array {
        public static final int cameraSpeed=0x7f050008;
        public static final int cameraSpeed_Values=0x7f050009;
        public static final int leafSpeed=0x7f050006;
        public static final int leafSpeed_Values=0x7f050007;
        public static final int numOfClouds=0x7f05000a;
        public static final int numOfClouds_Values=0x7f05000b;
        public static final int numberOfBirds=0x7f050000;
        public static final int numberOfBirds_Values=0x7f050001;
        public static final int setBirdSpeed=0x7f050004;
        public static final int setBirdSpeed_Values=0x7f050005;
        public static final int setcloudSpeed=0x7f050002;
        public static final int setcloudSpeed_Values=0x7f050003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bground_thumb=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class layout {
        public static final int ad_layout=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int misc_info=0x7f060005;
        public static final int setting_desc=0x7f060003;
        public static final int settings_title=0x7f060004;
        public static final int wallpaper_description=0x7f060001;
        public static final int wallpaper_settings=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int Theme_MyTheme=0x7f070000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}
