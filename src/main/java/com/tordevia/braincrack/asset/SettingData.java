/*
 * Persists game progress and flags in one libGDX Preferences store named GameData, through static
 * methods only. getGameData loads the store lazily, but many other methods read the gameData field
 * directly and so need it loaded first. flushGameData copies the level counters, START_NUM,
 * HINT_DAY and the first-game flag between that store and static fields of Var and Constant, in
 * the direction chosen by one boolean. The other methods read or set flags keyed by a fixed prefix
 * plus a day, level, award, hint or achievement number, and every write is flushed at once.
 */
package com.tordevia.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.tordevia.braincrack.screen.BaseScreen;
import com.tordevia.braincrack.utils.CalendarUtils;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;

import java.util.Calendar;
import java.util.Date;

public class SettingData {
    protected static String TAG = BaseScreen.class.getSimpleName();
    /**
     * Stays null until getGameData, or a method that calls it, or getTime or getisshowAdsDialog
     * has run; methods that use it directly throw NullPointerException before then.
     */
    private static Preferences gameData;
    //  获取存档,首次使用时加载
    public static Preferences getGameData(){
        if(gameData==null){
            gameData = Gdx.app.getPreferences("GameData");
        }
        return gameData;
    }
    /**
     * Marks the key from getCurDate as true; this reads gameData directly, so the store must
     * already be loaded.
     */
    public static void setDateStatus(){
        gameData.putBoolean(getCurDate(), true).flush();
    }
    public static boolean getDateStatus(){
        return getGameData().getBoolean(getCurDate(), false);
    }
    /**
     * Builds a per-day key from the device's local calendar. Calendar.MONTH counts from 0, so the
     * first month shows as 0 in the key. getDateStatus and setDateStatus share this key, so a flag
     * set today reads back false on the next day.
     */
    public static String getCurDate(){
        Date date = new Date();
        Calendar c=Calendar.getInstance();
        c.setTime(date);
        return  "ZH-"+c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH))+"-"+c.get(Calendar.DATE);
    }
    //  获奖状态
    public static boolean getReceiveStatus(int index){
        String key = "AWARDS_"+index;
        return getGameData().getBoolean(key, false);
    }
    /**
     * Each award index gets its own AWARDS_ key, and an index never written reads as false.
     */
    public static void setReceiveStatus(int index, boolean awardsStatus){
        String key = "AWARDS_"+index;
        getGameData().putBoolean(key, awardsStatus).flush();
    }
    /**
     * save true writes the in-memory values held in Var and Constant to storage. false loads them
     * back, using defaults 1, 1, 3, 0 and true when a key is absent. getGameData() comes first
     * because the calls below read gameData directly.
     */
    public static void flushGameData(boolean save) {
        Log.d(TAG, "database initUi game progress!");
        getGameData();
        curLevel(save);
        hisLevel(save);
        startNum(save);
        hintDay(save);
        firstGame(save);
    }
    //  当前关卡
    public static void curLevel(boolean save) {
        if (save) {
            gameData.putInteger("CUR_LEVEL", Var.CUR_LEVEL).flush();
        } else {
            // A missing key falls back to level 1, so a store with no saved progress starts on the
            // first level.
            Var.CUR_LEVEL = gameData.getInteger("CUR_LEVEL", 1);
        }
    }
    //  使用关卡随机状态
    public static boolean getLevelRandomStatu() {
        // The key includes Var.CUR_LEVEL, so curLevel(false) or an assignment to that field must
        // come first for the lookup to concern the intended level.
        return gameData.getBoolean("LEVEL_RANDOM_STATUS_" + Var.CUR_LEVEL, false);
    }
    //  设置关卡随机状态
    public static void setLevelRandomStatu() {
        gameData.putBoolean("LEVEL_RANDOM_STATUS_" + Var.CUR_LEVEL, true).flush();
    }
    /**
     * Defaults to true, so it reports a first entry until setFirstEnter stores false.
     */
    public static boolean getFirstEnter(){
        return getGameData().getBoolean("FIRST_ENTER", true);
    }
    public static void setFirstEnter(){
        gameData.putBoolean("FIRST_ENTER", false).flush();
    }
    public static void hisLevel(boolean save) {
        if(save) {
            gameData.putInteger("HIS_LEVEL", Var.HIS_LEVEL).flush();
        }else{
            Var.HIS_LEVEL = gameData.getInteger("HIS_LEVEL", 1);
        }
    }
    public static void setHintStatus(int num) {
        gameData.putBoolean("HINT_" + num, true).flush();
    }
    public static boolean getHintStatus(int num) {
        return gameData.getBoolean("HINT_" + num, false);
    }
    public static void startNum(boolean save) {
        if(save) {
            gameData.putInteger("START_NUM", Var.START_NUM).flush();
        }else{
            Var.START_NUM = gameData.getInteger("START_NUM", 3);
        }
    }
    public static void hintDay(boolean save) {
        if(save) {
            gameData.putInteger("HINT_DAY", Var.HINT_DAY).flush();
        }else{
            Var.HINT_DAY = gameData.getInteger("HINT_DAY", 0);
        }
    }
    public static void firstGame(boolean save){
        if (save) {
            gameData.putBoolean("FIRST_GAME", Constant.FIRST_GAME).flush();
        } else {
            Constant.FIRST_GAME = gameData.getBoolean("FIRST_GAME", true);
        }
    }
    //  设置
    public static boolean getSetting(int num) {
        // Loads the store itself, so settings can be read before anything else; a setting never
        // written reads as true.
        getGameData();
        return gameData.getBoolean("Setting_" + num, true);
    }
    public static void setSetting(int num, boolean value){
        gameData.putBoolean("Setting_" + num, value).flush();
    }
    public static boolean getEnterGameStatus(int num){
        return gameData.getBoolean("EnterGame_" + num, false);
    }
    public static void setEnterGameStatus(int num){
        gameData.putBoolean("EnterGame_" + num, true).flush();
    }

    /**
     * Read, add one and write back; a level never entered counts from 0, so the first call stores
     * 1.
     */
    public static void addEnterGameLevelTimes(int this_level) {
        int times = gameData.getInteger("EnterGameTimes_" + this_level, 0);
        times++;
        gameData.putInteger("EnterGameTimes_" + this_level, times);
        gameData.flush();
    }
    public static int getEnterGameLevelTimes(int this_level) {
        return gameData.getInteger("EnterGameTimes_" + this_level, 0);
    }
    public static boolean getFinishGameStatus(int num) {
        return gameData.getBoolean("FinishGame_" + num, false);
    }
    public static void setFinishGameStatus(int num) {
        gameData.putBoolean("FinishGame_" + num, true).flush();
    }
    public static boolean getLevelCompleted(int num){
        return gameData.getBoolean("LevelCompleted_" + num, false);
    }
    public static void setLevelCompleted(int num){
        gameData.putBoolean("LevelCompleted_" + num, true).flush();
    }
    //  是否为新玩家
    public static boolean newPlayerStatus() {
        if(gameData.contains("NewPlayer")){
            return false;
        }else {
            gameData.putBoolean("NewPlayer", false).flush();
            return true;
        }
    }
    //  每个成就完成状态
    public static void setCompleteAchievement(int index){
        gameData.putBoolean("Complete_Achievement_"+index, true).flush();
    }
    //  每个成就完成状态
    public static boolean getCompleteAchievement(int index){
        return gameData.getBoolean("Complete_Achievement_"+index, false);
    }
    //  用户游戏总时长
    public static long getPlayGameTime(){
        return gameData.getLong("PlayGameTime", 0);
    }
    //  保存用户游戏总时长
    public static void setPlayGameTime(long time){
        gameData.putLong("PlayGameTime", time).flush();
    }
    //  保存关闭游戏时的关闭时间
    public static void saveTime(){
        gameData.putLong("CloseTime", CalendarUtils.getTime());
        gameData.flush();
    }
    //  获得上次关闭游戏时的关闭时间
    public static Long getTime(){
        // Loads the store itself, so this can run before getGameData.
        if(gameData == null) gameData = Gdx.app.getPreferences("GameData");
        return gameData.getLong("CloseTime", 0);
    }
    //  保存是否展示了广告弹窗
    public static void saveisShowAdsDialog(){
        gameData.putBoolean("ShowAdsDialog", true);
        gameData.flush();
    }
    //  获得是否展示了广告弹窗
    public static boolean getisshowAdsDialog(){
        if(gameData == null) gameData = Gdx.app.getPreferences("GameData");
        return gameData.getBoolean("ShowAdsDialog", false);
    }
}
