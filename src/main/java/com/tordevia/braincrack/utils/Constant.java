package com.tordevia.braincrack.utils;

/**
 * Flags shared by the screens, dialogs and levels. Every field is static and not final.
 */
public class Constant {
    public static boolean DEBUG_MODE = false; //调试模式，直接进入Var.CUR_LEVEL_DEBUG关
    public static boolean LOCKON = false; //锁定触摸
    public static boolean PLAY_ANIMATION = true; //是否播放动画
    public static boolean CHANGE_LAYER = false; //切换层时屏蔽返回键
    public static boolean PASSING = false; //过关中
    public static boolean PAUSE_WORLD = false; //暂停box2d世界
    public static boolean ISVOICE = false; //是否接收音量键
    public static boolean SHOW_ADS = false;
    public static boolean SHOWED_ADS = false;
    public static boolean RESUME_ADS_ENABLE = true;
    public static boolean PASS_SHOW_VIDEO = false;
    public static boolean HINT_VIDEO_STATUS = false;
    public static boolean FIRST_GAME = true;
    public static boolean NEW_PLAYER = false;
    public static boolean PHONE_BACK_STATUS = true; //手机背面朝下（屏幕朝上）
    public static String CUR_BOX2D_PATH = "";

    //输入框
    public static String INPUT_TEXT = "";
    public static boolean FLUSH_INPUT = false;
    public static boolean CLOSE_INPUT = false;
}
