package com.evvania;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_up=0x7f020001;
        public static final int button=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int logo1=0x7f020004;
        public static final int logo2_en=0x7f020005;
        public static final int logo2_fr=0x7f020006;
        public static final int palette=0x7f020007;
    }
    public static final class id {
        public static final int view3d=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int s1=0x7f040000;
    }
    public static final class string {
        public static final int about_content=0x7f050017;
        public static final int about_title=0x7f050016;
        public static final int alert_content=0x7f050015;
        public static final int alert_title=0x7f050014;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int help_content=0x7f050013;
        public static final int help_title=0x7f050012;
        public static final int hide_effects=0x7f050010;
        public static final int show_effects=0x7f050011;
        public static final int time_1=0x7f05000a;
        public static final int time_2=0x7f05000b;
        public static final int time_3=0x7f05000c;
        public static final int time_4=0x7f05000d;
        public static final int time_5=0x7f05000e;
        public static final int time_6=0x7f05000f;
        public static final int type_1=0x7f050002;
        public static final int type_2=0x7f050003;
        public static final int type_3=0x7f050004;
        public static final int type_4=0x7f050005;
        public static final int type_5=0x7f050006;
        public static final int type_6=0x7f050007;
        public static final int type_7=0x7f050008;
        public static final int type_8=0x7f050009;
    }
}
