/*
 * Global mutable static values shared by the game, covering level progress, ad switches and times,
 * scene scale and timing values. They are public and have no synchronisation, so any class can
 * read or overwrite them.
 */
package com.tordevia.braincrack.utils;

public class Var {
    public static int MIN_SDK_LEVEL = 20;

    public static int CUR_LEVEL = 1; //当前卡关

    public static int CUR_LEVEL_DEBUG = 115;
    public static boolean showad = true; //是否全局显示广告，显示广告
    public static int START_NUM = 3; //开始关卡计数
    public static int HIS_LEVEL = 1; //历史最高关卡


    public static int HINT_DAY = 1;

    public static float SCENE_SCALE = 1; //scene的缩放系数

    //关卡总数
    public static int LEVEL_COUNT = 164;

    public static float ADJUST_DISTANCE = 0f;


    public static float X = 0f;
    public static float Y = 0f;

    public static float ORIENTATION = 0f;

    public static float PASS_DELAY = 0.8f;


    public static float ADS_TIME = 0; //广告时间记录


    public static long PAUSE_TIME = 0;
    /**
     * This field has no initializer, so it holds 0 until something sets it.
     */
    public static long ENTER_GAME_TIME;//每次进入游戏的时间
}
