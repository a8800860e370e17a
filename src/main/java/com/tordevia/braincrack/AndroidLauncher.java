package com.tordevia.braincrack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.helper.DoodleAds;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Var;

import java.util.Random;

/**
 * The activity Android starts. It runs MainGame and serves DoodleHelperAndroid: the input box,
 * shakes, the store, ads and the reminders.
 */
public class AndroidLauncher extends AndroidApplication {
    public ShakeDetector shakeDetector;
    MainGame game;
    DoodleHelperAndroid doodleHelper;
    /** The store's items by the number that buy(int) sends. */
    GameGoods[] goods = {
            new GameGoods("com.tordevia.braincrack.stars10", 10, true),
            new GameGoods("com.tordevia.braincrack.stars20", 20, true),
            new GameGoods("com.tordevia.braincrack.stars40", 40, true)};
    MyEditText editText;
    private SensorManager sensorManager;
    OrientationEventListener orientationListener;
    /** Whether the phone lies on its back, screen up; a level waits for it to be turned over. */
    SensorEventListener faceListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            Constant.PHONE_BACK_STATUS = event.values[2] > -0.7f * SensorManager.GRAVITY_EARTH;
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buy(int) sends the item's number as the message code.
        Handler buyHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                goods[msg.what].purchase();
            }
        };
        shakeDetector = new ShakeDetector();
        // The levels read how far the device is turned, in steps of 45 degrees.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) Var.ORIENTATION = Math.round(degrees / 45f) * 45 % 360;
            }
        };
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        doodleHelper = new DoodleHelperAndroid(this, buyHandler);
        game = new MainGame(doodleHelper);
        DoodleAds.setListener(new DoodleAds.AdsListener() {
            public void onVideoAdsClosed(boolean rewarded) {
                game.handleVideoReward(rewarded);
            }

            public void onInterstitialAdsClosed() {
                PlatformManager.instance.onAdsClosed();
            }
        });
        initialize(game, new AndroidApplicationConfiguration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(faceListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        orientationListener.enable();
        NotificationUtil.cancelAll(this);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(shakeDetector);
        sensorManager.unregisterListener(faceListener);
        orientationListener.disable();
        // Reminders run while the game is away.
        NotificationUtil.add(this);
        super.onPause();
    }

    /**
     * Shows the input box with the keyboard: letters for type 1, digits otherwise. MyEditText
     * copies what is typed to Constant.INPUT_TEXT.
     */
    public void inputMethod(final int keyBoardType) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (editText == null) {
                    editText = (MyEditText) getLayoutInflater().inflate(R.layout.input, null);
                    addContentView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                }
                editText.setInputType(keyBoardType == 1 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
                // Starts from the game's text, which the levels clear after a wrong answer.
                editText.setText(Constant.INPUT_TEXT);
                editText.setSelection(editText.length());
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                inputManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Closes the input box and its keyboard; the level then shows its entry tip while nothing is
     * typed.
     */
    public void hideInput() {
        Constant.CLOSE_INPUT = true;
        runOnUiThread(new Runnable() {
            public void run() {
                if (editText != null) {
                    inputManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Leaves text input when back is pressed in a level, the same as hideInput.
     */
    public void hideInptMode() {
        hideInput();
    }

    /**
     * True while the input box is shown.
     */
    public boolean isInputManager() {
        return editText != null && editText.getVisibility() == View.VISIBLE;
    }

    private InputMethodManager inputManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The A/B test key, drawn once and kept: even for variant A, odd for B.
     */
    public int GetABtest() {
        SharedPreferences prefs = getSharedPreferences("abtest", Context.MODE_PRIVATE);
        if (!prefs.contains("key")) {
            prefs.edit().putInt("key", new Random().nextInt(100)).apply();
        }
        return prefs.getInt("key", 0);
    }

    /**
     * Keeps the screen from timing out while the game is shown.
     */
    public void getScreenTimeout() {
        runOnUiThread(new Runnable() {
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Asks before leaving the game.
     */
    public void exitHint() {
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(AndroidLauncher.this)
                        .setMessage("Exit the game?")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                exit();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
