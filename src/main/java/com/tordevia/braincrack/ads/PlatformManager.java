/*
 * Forwards game requests for ads, rating, the keyboard, sharing, vibration and purchases to the
 * DoodleHelper given to setDoodleHelper. The helper is kept in a static field, so the static
 * methods and the singleton instance share it. The ad methods also update the shared flags
 * Constant.SHOWED_ADS, Constant.SHOW_ADS and Var.ADS_TIME. The static fullscreenTime limits
 * full-screen ads to one per minute through IsTimeReady. Some methods check for a missing helper,
 * while others call it directly and require setDoodleHelper to have run first.
 */
package com.tordevia.braincrack.ads;

import com.badlogic.gdx.Gdx;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Var;

public class PlatformManager {

    private static DoodleHelper doodleHelper;

    /**
     * Installing a helper resets the one-minute throttle and drops any pending close callback, so
     * full-screen ads are allowed straight away.
     */
    public void setDoodleHelper(DoodleHelper doodleHelper) {
        PlatformManager.doodleHelper = doodleHelper;
        PlatformManager.fullscreenTime = -1;
        onAdsCloseRunnable = null;
    }

    public static DoodleHelper getDoodleHelper() {
        return doodleHelper;
    }

    public static void getShake(Runnable code) {

        doodleHelper.shakeDetector(code);
    }


    public static final PlatformManager instance = new PlatformManager();

    public static long fullscreenTime = -1;
    public Runnable onAdsCloseRunnable = null;

    /**
     * 全屏广告
     */
    public void showInterstitial() {
        Flurry.view("Ads_Normal");
        doodleHelper.showInterstitial();
        Constant.SHOWED_ADS = true;
        Var.ADS_TIME = 0;
    }

    public void onAdsClosed() {
        if (onAdsCloseRunnable != null) {
            // Posting the callback rather than running it here moves it onto the libGDX render
            // thread at the next frame.
            Gdx.app.postRunnable(onAdsCloseRunnable);
        }
    }

    /**
     * This method does not call the helper. It records state and raises Constant.SHOW_ADS instead.
     * If there is no helper, no ad is ready, an ad was shown less than a minute ago, or HIS_LEVEL
     * is 10 or less, the runnable runs at once, so the caller's next step still happens.
     */
    public void showFullScreenSmall(final Runnable runnable) {
        if (doodleHelper != null && hasAdsReady() && Var.HIS_LEVEL > 10) {
            this.onAdsCloseRunnable = runnable;
            // This timestamp starts the one-minute cooldown that IsTimeReady checks.
            fullscreenTime = System.currentTimeMillis();
            Constant.SHOWED_ADS = true;
            Var.ADS_TIME = 0;
            Constant.RESUME_ADS_ENABLE = false;
            Constant.SHOW_ADS = true;
        } else {
            if (runnable != null) runnable.run();
        }
    }

    public static boolean IsTimeReady() {
        // A value of -1 means no full-screen ad has been shown since the reset. For example, with
        // fullscreenTime 100000 and the clock at 150000, the difference is 50000, which is under
        // 60000, so the result is false. At 160000 the result is true.
        return fullscreenTime == -1 || System.currentTimeMillis() - fullscreenTime >= 1000 * 60;
    }

    public boolean hasAdsReady() {
        if (doodleHelper == null) return false;
        // An ad counts as ready only when the platform has one ready and the cooldown has also
        // passed.
        return doodleHelper.hasAdsReady() && IsTimeReady();
    }

    /**
     *视频广告
     */

    public void showRewardedVideoAds(){
        if (doodleHelper != null) {
            Constant.SHOWED_ADS = true;
            Var.ADS_TIME = 0;
            doodleHelper.showVideoAds();
            Flurry.view("Ads_Movie");
            Constant.SHOW_ADS = true;
        }
    }

    public boolean isRewardedVideoReady(){
        if (doodleHelper!=null) {
            return doodleHelper.isVideoAdsReady();
        }
        return false;
    }

    public void showBannerAds(){
        // Banners appear only from HIS_LEVEL 5 upward.
        if(doodleHelper!=null && Var.HIS_LEVEL>=5){
            doodleHelper.showBanner(true);
        }
    }

    public void closeBannerAds(){
        if(doodleHelper!=null){
            doodleHelper.showBanner(false);
        }
    }



//前往商店好评 分数 好评池
    public void gotoRate(){
        if(doodleHelper!=null)
            doodleHelper.rate();
    }

    public void gotoPool(){
        if(doodleHelper!=null){
            doodleHelper.ratePool();
        }
    }

    public void exitHint() {
        if (doodleHelper!=null) {
            doodleHelper.exitHint();
        }
    }





 //ABTest Key  弹出输入框 隐藏输入框 检查手机
    public int getABTestKey() {
        // There is no null check here, so calling this before setDoodleHelper throws a
        // NullPointerException.
        return doodleHelper.getABTestKey();
    }

    public void inputMethod(int keyBoardType) {
        Constant.CLOSE_INPUT = false;
        // The banner is hidden before the keyboard opens, and CLOSE_INPUT is cleared first.
        closeBannerAds();
        doodleHelper.inputMethod(keyBoardType);
    }

    public void inputMethod() {
        // This overload passes keyboard type 0 and skips both the CLOSE_INPUT reset and the banner
        // close.
        doodleHelper.inputMethod(0);
    }

    public void hideInpt() {
        doodleHelper.hideInpt();
    }


    public Boolean checkPhone(){
       return doodleHelper.checkPhone();
    }

    public void setScreenTimeout() {

        doodleHelper.setScreenTimeout();
    }


 //分享 振动 支付
    public void gotoFaceBook(String faceID, String fb){
        doodleHelper.gotoFaceBook(faceID,fb);
    }

    public void gotoFaceBookOriginal(String faceID){
        doodleHelper.gotoFaceBookOriginal(faceID);
    }

    public static void getVibrate() {
        // This path ignores the vibration setting, unlike the timed overload below.
        doodleHelper.getVibrate();
    }

    public static void getVibrate(long time) {
        // Setting index 2 controls whether timed vibration happens.
        if(SettingData.getSetting(2)){
            doodleHelper.getVibrate(time);
        }
    }

    public void buy(int key) {
        doodleHelper.buy(key);
    }

    public int getCurApi() {
        return doodleHelper.getCurApi();
    }
}
