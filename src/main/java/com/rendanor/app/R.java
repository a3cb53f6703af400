package com.rendanor.app;

public final class R {

    public static final class color {
        public static int accent = 0x7f050018;
        public static int accent_light = 0x7f050019;
        public static int bg = 0x7f050022;
        public static int bg_card = 0x7f050023;
        public static int border = 0x7f050024;
        public static int danger = 0x7f05002f;
        public static int primary = 0x7f050050;
        public static int primary_dark = 0x7f050051;
        public static int primary_light = 0x7f050054;
        public static int success = 0x7f050061;
        public static int text_primary = 0x7f050068;
        public static int text_secondary = 0x7f050069;
        public static int text_tertiary = 0x7f05006a;
        public static int warning = 0x7f05006f;

        private color() {
        }
    }

    public static final class drawable {
        public static int exercise_bird_dog = 0x7f070060;
        public static int exercise_breathing = 0x7f070061;
        public static int exercise_bridge = 0x7f070062;
        public static int exercise_bridge_curl = 0x7f070063;
        public static int exercise_chin_tuck = 0x7f070064;
        public static int exercise_clamshell = 0x7f070065;
        public static int exercise_dead_bug = 0x7f070066;
        public static int exercise_head_lift = 0x7f070067;
        public static int exercise_prone_y = 0x7f070068;
        public static int exercise_scap_pushup = 0x7f070069;
        public static int exercise_short_foot = 0x7f07006a;
        public static int exercise_side_leg_raise = 0x7f07006b;
        public static int exercise_single_leg_bridge = 0x7f07006c;
        public static int exercise_tke = 0x7f07006d;
        public static int exercise_wall_slide = 0x7f07006e;
        public static int ic_launcher_background = 0x7f0700c6;
        public static int ic_launcher_foreground = 0x7f0700c7;
        public static int ic_splash = 0x7f0700c8;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int exercise_bird_dog = 0x7f0f0000;
        public static int exercise_breathing = 0x7f0f0001;  // 호흡연습
        public static int exercise_bridge = 0x7f0f0002;     // 브릿지
        public static int exercise_chin_tuck = 0x7f0f0003;  // 턱 당기기
        public static int exercise_clamshell = 0x7f0f0004;  // 클램쉘
        public static int exercise_dead_bug = 0x7f0f0005;   // 데드 버그
        public static int exercise_head_lift = 0x7f0f0006;  // 머리 들기
        public static int exercise_prone_y = 0x7f0f0007;    // 엎드린 Y
        public static int exercise_scap_pushup = 0x7f0f0008; // 날개뼈 푸시업
        public static int exercise_side_leg_raise = 0x7f0f0009; // 사이드 레그 레이즈
        public static int exercise_single_leg_bridge = 0x7f0f000a; // 한다리 브릿지
        public static int exercise_wall_slide = 0x7f0f000b; // 벽 슬라이드

        private raw() {
        }
    }

    public static final class string {
        public static int about_title = 0x7f10001b;
        public static int analyze_btn = 0x7f10001c;
        public static int app_name = 0x7f10001e;
        public static int app_subtitle = 0x7f10001f;
        public static int app_tagline = 0x7f100020;
        public static int back = 0x7f100021;
        public static int cancel = 0x7f100029;
        public static int capture_btn = 0x7f10002a;
        public static int capture_camera_error = 0x7f10002b;
        public static int capture_full_body = 0x7f10002c;
        public static int capture_instruction = 0x7f10002d;
        public static int capture_no_body = 0x7f10002e;
        public static int capture_not_full = 0x7f10002f;
        public static int capture_permission = 0x7f100030;
        public static int capture_ready = 0x7f100031;
        public static int capture_searching = 0x7f100032;
        public static int capture_title = 0x7f100033;
        public static int confirm = 0x7f100036;
        public static int ex_muscle_compensating = 0x7f10003a;
        public static int ex_muscle_root = 0x7f10003b;
        public static int home_about = 0x7f100070;
        public static int home_hero_subtitle = 0x7f100071;
        public static int home_hero_title = 0x7f100072;
        public static int home_start = 0x7f100073;
        public static int loading = 0x7f100076;
        public static int nav_capture = 0x7f1000b0;
        public static int nav_home = 0x7f1000b1;
        public static int nav_progress = 0x7f1000b2;
        public static int nav_training = 0x7f1000b3;
        public static int progress_empty = 0x7f1000b6;
        public static int progress_start_now = 0x7f1000b7;
        public static int progress_title = 0x7f1000b8;
        public static int result_back_home = 0x7f1000bb;
        public static int result_perfect = 0x7f1000bc;
        public static int result_perfect_desc = 0x7f1000bd;
        public static int result_start_training = 0x7f1000be;
        public static int result_title = 0x7f1000bf;
        public static int training_done = 0x7f1000cb;
        public static int training_done_again = 0x7f1000cc;
        public static int training_pause = 0x7f1000cd;
        public static int training_reset = 0x7f1000ce;
        public static int training_start = 0x7f1000cf;
        public static int training_title = 0x7f1000d0;
        public static int upload_btn = 0x7f1000d1;
        public static int view_back = 0x7f1000d2;
        public static int view_front = 0x7f1000d3;
        public static int view_side = 0x7f1000d4;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_RendaNor = 0x7f11013a;
        public static int Theme_RendaNor_Splash = 0x7f11013b;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }

    private R() {
    }
}
