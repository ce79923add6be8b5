package com.zalremex.bluetoothvolumemanager;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int anim_left = 0x7f01000c;
        public static final int bottom_to_down = 0x7f01000d;
        public static final int bottom_to_top = 0x7f01000e;
        public static final int highlight = 0x7f010021;
        public static final int out = 0x7f010029;
        public static final int pulse = 0x7f01002a;

        private anim() {
        }
    }

    public static final class color {

        public static final int bg = 0x7f050022;
        public static final int black = 0x7f050023;
        public static final int cancel = 0x7f05002c;
        public static final int card = 0x7f05002d;
        public static final int divider = 0x7f05005f;
        public static final int divider1 = 0x7f050060;
        public static final int font = 0x7f050063;
        public static final int font1 = 0x7f050064;
        public static final int font2 = 0x7f050065;
        public static final int font3 = 0x7f050066;
        public static final int ok = 0x7f050257;
        public static final int purple_200 = 0x7f050260;
        public static final int purple_500 = 0x7f050261;
        public static final int purple_700 = 0x7f050262;
        public static final int ratingBarBackgroundColor = 0x7f050266;
        public static final int ratingBarColor = 0x7f050267;
        public static final int strok = 0x7f05026e;
        public static final int stroke = 0x7f05026f;
        public static final int teal_200 = 0x7f050276;
        public static final int teal_700 = 0x7f050277;
        public static final int toolbar = 0x7f050278;
        public static final int white = 0x7f05027b;

        private color() {
        }
    }

    public static final class drawable {

        public static final int add = 0x7f070072;
        public static final int alarm = 0x7f070073;
        public static final int alarm_gradient = 0x7f070074;
        public static final int audio = 0x7f070075;
        public static final int back = 0x7f070078;
        public static final int back1 = 0x7f070079;
        public static final int bluetooth = 0x7f07007a;
        public static final int bluetooth1 = 0x7f07007b;
        public static final int bluetooth2 = 0x7f07007c;
        public static final int bottom_image = 0x7f07007d;
        public static final int call_gradient = 0x7f070086;
        public static final int close = 0x7f070087;
        public static final int delete = 0x7f070088;
        public static final int disclouser = 0x7f07008e;
        public static final int down = 0x7f07008f;
        public static final int headphones = 0x7f070091;
        public static final int ic_back = 0x7f070092;
        public static final int ic_cancel = 0x7f070093;
        public static final int ic_launcher_background = 0x7f070096;
        public static final int ic_launcher_foreground = 0x7f070097;
        public static final int ic_pro = 0x7f07009f;
        public static final int image1 = 0x7f0700a1;
        public static final int launcher = 0x7f0700a2;
        public static final int music_gradient = 0x7f0700da;
        public static final int nodata = 0x7f0700dc;
        public static final int notification_gradient = 0x7f0700e4;
        public static final int notifications = 0x7f0700e9;
        public static final int plus = 0x7f0700eb;
        public static final int privacy_policy = 0x7f0700ec;
        public static final int pro_image = 0x7f0700ed;
        public static final int rate_us = 0x7f0700f0;
        public static final int rating = 0x7f0700f1;
        public static final int rect = 0x7f0700f2;
        public static final int rect1 = 0x7f0700f3;
        public static final int ring = 0x7f0700f4;
        public static final int ring_gradient = 0x7f0700f5;
        public static final int seek_bar_ruler = 0x7f0700f7;
        public static final int seek_bar_ruler1 = 0x7f0700f8;
        public static final int seek_bar_slider = 0x7f0700f9;
        public static final int seek_bar_slider1 = 0x7f0700fa;
        public static final int setting = 0x7f0700fb;
        public static final int share = 0x7f0700fc;
        public static final int splash_image = 0x7f0700fd;
        public static final int switch_off = 0x7f0700fe;
        public static final int switch_on = 0x7f0700ff;
        public static final int telephone = 0x7f070100;
        public static final int terms_of_service = 0x7f070101;
        public static final int three_dots_menu = 0x7f070103;
        public static final int thumb_selector = 0x7f070104;
        public static final int tick1 = 0x7f070105;

        private drawable() {
        }
    }

    public static final class font {

        public static final int bold = 0x7f080000;
        public static final int bold1 = 0x7f080001;
        public static final int regular = 0x7f080002;
        public static final int regular1 = 0x7f080003;

        private font() {
        }
    }

    public static final class id {

        public static final int add = 0x7f090047;
        public static final int agreeAndContinue = 0x7f090048;
        public static final int back = 0x7f09005a;
        public static final int cancel = 0x7f09006b;
        public static final int cardDevice = 0x7f09006e;
        public static final int card_bluetooth = 0x7f09006f;
        public static final int card_buy = 0x7f090070;
        public static final int card_cancel = 0x7f090071;
        public static final int card_connect = 0x7f090072;
        public static final int card_control = 0x7f090073;
        public static final int card_device = 0x7f090074;
        public static final int card_down = 0x7f090075;
        public static final int card_on = 0x7f090076;
        public static final int card_pair = 0x7f090077;
        public static final int card_scan = 0x7f090078;
        public static final int card_setting = 0x7f090079;
        public static final int close = 0x7f09008b;
        public static final int delete = 0x7f0900a4;
        public static final int divider = 0x7f0900bf;
        public static final int ic_logo = 0x7f0900fe;
        public static final int img_menu = 0x7f090105;
        public static final int img_pro = 0x7f090106;
        public static final int llAdd = 0x7f09011b;
        public static final int llAlarm = 0x7f09011c;
        public static final int llCall = 0x7f09011d;
        public static final int llDevice = 0x7f09011e;
        public static final int llMusic = 0x7f09011f;
        public static final int llNotification = 0x7f090120;
        public static final int llRing = 0x7f090121;
        public static final int llTop = 0x7f090122;
        public static final int ll_available = 0x7f090123;
        public static final int ll_bottom = 0x7f090124;
        public static final int ll_device = 0x7f090125;
        public static final int ll_permission = 0x7f090126;
        public static final int ll_privacy = 0x7f090127;
        public static final int ll_terms = 0x7f090128;
        public static final int ll_top = 0x7f090129;
        public static final int mac = 0x7f09012b;
        public static final int name = 0x7f090167;
        public static final int noData = 0x7f090172;
        public static final int no_data_avail = 0x7f090175;
        public static final int no_data_pair = 0x7f090176;
        public static final int ok = 0x7f09017e;
        public static final int policy = 0x7f090192;
        public static final int privacyPolicy = 0x7f090196;
        public static final int progress = 0x7f090197;
        public static final int rate = 0x7f09019b;
        public static final int rv_available = 0x7f0901a7;
        public static final int rv_device = 0x7f0901a8;
        public static final int scanning = 0x7f0901ad;
        public static final int seek_alarm = 0x7f0901be;
        public static final int seek_call = 0x7f0901bf;
        public static final int seek_music = 0x7f0901c0;
        public static final int seek_notification = 0x7f0901c1;
        public static final int seek_ring = 0x7f0901c2;
        public static final int share = 0x7f0901c6;
        public static final int switch_alarm = 0x7f0901ef;
        public static final int switch_call = 0x7f0901f0;
        public static final int switch_music = 0x7f0901f1;
        public static final int switch_notification = 0x7f0901f2;
        public static final int switch_ring = 0x7f0901f3;
        public static final int switch_service = 0x7f0901f4;
        public static final int terms = 0x7f090203;
        public static final int termsOfService = 0x7f090204;
        public static final int terms_label = 0x7f090205;
        public static final int text_name = 0x7f090211;
        public static final int txtConnect = 0x7f090229;
        public static final int txt_address = 0x7f09022a;
        public static final int txt_alarm = 0x7f09022b;
        public static final int txt_call = 0x7f09022c;
        public static final int txt_connect = 0x7f09022d;
        public static final int txt_music = 0x7f09022e;
        public static final int txt_name = 0x7f09022f;
        public static final int txt_notification = 0x7f090230;
        public static final int txt_pair = 0x7f090231;
        public static final int txt_ring = 0x7f090232;
        public static final int txt_sample = 0x7f090233;
        public static final int userAgreement = 0x7f090239;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_disclosure = 0x7f0c001c;
        public static final int activity_main = 0x7f0c001d;
        public static final int activity_pair = 0x7f0c001e;
        public static final int activity_premium = 0x7f0c001f;
        public static final int activity_settings = 0x7f0c0020;
        public static final int activity_splash = 0x7f0c0021;
        public static final int activity_volume = 0x7f0c0022;
        public static final int bottom_sheet = 0x7f0c0023;
        public static final int delete_dialog = 0x7f0c0025;
        public static final int dialog_info = 0x7f0c0035;
        public static final int drop_down = 0x7f0c0038;
        public static final int item_decice_list = 0x7f0c0039;
        public static final int item_device = 0x7f0c003a;
        public static final int item_drop_down = 0x7f0c003b;
        public static final int item_volume = 0x7f0c003c;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class raw {

        public static final int loading = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {

        public static final int acceptAndContinue = 0x7f11001b;
        public static final int app_name = 0x7f11001d;
        public static final int find = 0x7f11002e;
        public static final int location_permission = 0x7f110032;
        public static final int location_permission_desc = 0x7f110033;
        public static final int permission_disclosure = 0x7f110090;
        public static final int privacy_policy = 0x7f110091;
        public static final int rateus = 0x7f110092;
        public static final int terms_disc = 0x7f11009e;
        public static final int terms_of_service = 0x7f11009f;

        private string() {
        }
    }

    public static final class style {

        public static final int BottomToDownTop = 0x7f12010e;
        public static final int Theme_BluetoothVolume = 0x7f120203;
        public static final int dialogTheme = 0x7f120423;

        private style() {
        }
    }

    public static final class xml {

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;

        private xml() {
        }
    }
}
