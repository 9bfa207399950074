/*
 * The constructor builds one label and one 0–100 slider per entry of KEYS, then moves each slider
 * to its default. A user drag converts the slider position to an intensity and sends it to the
 * renderer and the listener. Progress set in code is ignored because fromUser is false, so
 * restoring values never echoes back. Each callback checks for null, so bindDataFactory and
 * setSettingListener may be called in either order.
 */
package com.chat.yueyuan.face.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.face.FaceCommon;
import com.chat.yueyuan.face.bean.FaceBeautyBean;
import com.chat.yueyuan.face.listener.FaceSettingListener;
import com.faceunity.nama.data.FaceUnityDataFactory;

/**
 * Beauty control panel of the call and beauty screens: a switch and one slider per beauty
 * parameter of FaceCommon. Changes go to the bound FaceUnityDataFactory, which renders them, and
 * to the setting listener, which keeps them for saving. control_beauty opens and closes the panel.
 */
public class FaceUnityView extends LinearLayout {
    /**
     * KEYS, NAMES and DEFAULTS are parallel arrays: index i of each describes one slider, so all
     * three must keep the same length and order.
     */
    private static final String[] KEYS = {FaceCommon.FINE_SMOOTH, FaceCommon.WHITEN, FaceCommon.RUDDY,
            FaceCommon.SHARPEN, FaceCommon.CHEEK_THIN, FaceCommon.V_FACE, FaceCommon.CHEEK_NARROW};
    private static final String[] NAMES = {"磨皮", "美白", "红润", "锐化", "瘦脸", "V脸", "窄脸"};
    private static final double[] DEFAULTS = {FaceCommon.FINE_SMOOTH_VALUE, FaceCommon.WHITEN_VALUE, FaceCommon.RUDDY_VALUE,
            FaceCommon.SHARPEN_VALUE, FaceCommon.CHEEK_THIN_VALUE, FaceCommon.V_FACE_VALUE, FaceCommon.CHEEK_NARROW_VALUE};
    /** Smoothing runs 0 to 6, the other parameters 0 to 1; a slider runs 0 to 100. */
    private static final double FINE_SMOOTH_MAX = 6;

    private final View mPanel;
    private final CheckBox mEnableCb;
    /**
     * Sized from KEYS; slot i holds the slider for KEYS[i].
     */
    private final SeekBar[] mSeekBars = new SeekBar[KEYS.length];
    private FaceUnityDataFactory mDataFactory;
    private FaceSettingListener mSettingListener;

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_face_unity, this);
        mPanel = findViewById(R.id.beauty_panel);
        mEnableCb = findViewById(R.id.beauty_enable_cb);
        mEnableCb.setOnCheckedChangeListener((button, checked) -> {
            if (mDataFactory != null) {
                // Turns rendering on or off only; the slider values are not resent here.
                mDataFactory.mFaceBeautyDataFactory.enableFaceBeauty(checked);
            }
            if (mSettingListener != null) {
                mSettingListener.onEnable(checked);
            }
        });
        LinearLayout params = findViewById(R.id.beauty_params_layout);
        for (int i = 0; i < KEYS.length; i++) {
            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            name.setTextColor(0xFFFFFFFF);
            params.addView(name);
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            // Copied into a local so that each listener captures its own key, since the loop index
            // is not effectively final.
            String key = KEYS[i];
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only user drags are forwarded. setProgress reports fromUser as false, so
                    // loading defaults or saved values never calls onParamChanged.
                    if (fromUser) {
                        // Dividing by 100.0 avoids integer truncation, e.g. progress 50 gives
                        // 50/100.0*6 = 3.0 for smoothing and 0.5 for whitening.
                        onParamChanged(key, progress / 100.0 * max(key));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            params.addView(seekBar);
            mSeekBars[i] = seekBar;
            setParamProgress(i, DEFAULTS[i]);
        }
        // VISIBLE becomes GONE; INVISIBLE or GONE becomes VISIBLE.
        findViewById(R.id.control_beauty).setOnClickListener(v ->
                mPanel.setVisibility(mPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    private static double max(String key) {
        // Every key except smoothing scales to 1; TextUtils.equals also accepts null.
        return TextUtils.equals(key, FaceCommon.FINE_SMOOTH) ? FINE_SMOOTH_MAX : 1;
    }

    private void setParamProgress(int index, double value) {
        // Inverse of the drag formula, rounded to a whole step, e.g. 2.0 for smoothing gives 33.3
        // and is shown as 33, so a later drag there sends 1.98. The SeekBar clamps values above
        // its max to 100.
        mSeekBars[index].setProgress((int) Math.round(value / max(KEYS[index]) * 100));
    }

    /**
     * Sends the value first to the renderer, then to the listener, and skips either one that is
     * unset.
     */
    private void onParamChanged(String key, double value) {
        if (mDataFactory != null) {
            mDataFactory.mFaceBeautyDataFactory.updateParamIntensity(key, value);
        }
        if (mSettingListener != null) {
            mSettingListener.onParamIntensity(key, value);
        }
    }

    /**
     * Passing null stops forwarding to the renderer, since every use checks for null.
     */
    public void bindDataFactory(FaceUnityDataFactory dataFactory) {
        this.mDataFactory = dataFactory;
    }

    /**
     * The sliders move to the listener's saved values.
     */
    public void setSettingListener(FaceSettingListener settingListener) {
        // The listener must be non-null, as getFaceSetting is called on it at once; it is stored
        // before the early return, so it stays bound even when nothing was saved.
        this.mSettingListener = settingListener;
        if (settingListener.getFaceSetting().getFaceBeautyList() == null) {
            return;
        }
        // Matches each saved entry to a slider by key. Unknown keys are ignored, and when a key
        // appears twice the last value wins.
        for (FaceBeautyBean bean : settingListener.getFaceSetting().getFaceBeautyList()) {
            for (int i = 0; i < KEYS.length; i++) {
                if (TextUtils.equals(KEYS[i], bean.getKey())) {
                    setParamProgress(i, bean.getValue());
                }
            }
        }
    }

    public void setFaceBeautyControlChecked(boolean checked) {
        // setChecked fires the change listener only when the state actually changes, and in that
        // case it also switches rendering and notifies the listener.
        mEnableCb.setChecked(checked);
    }

    public void showFaceBeautyControlView() {
        // Only shows the panel; a later control_beauty click can still hide it.
        mPanel.setVisibility(VISIBLE);
    }
}
