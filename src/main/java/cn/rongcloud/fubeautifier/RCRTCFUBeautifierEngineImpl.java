/*
 * Wraps a face-beautification renderer as a video frame plugin. One shared instance takes camera
 * frames through processFrame, passes them to FURenderer, and writes the rendered texture or NV21
 * buffer back into the same frame. Configuration calls are posted to a dedicated HandlerThread
 * started in the constructor, so they run one at a time, in call order, off the caller's thread:
 * registration with auth data, enabling the AI processor, orientation, camera facing and every
 * beauty parameter. A frame is processed only after init has set initFlag, a register has
 * succeeded and a setBeautyEnable(true) task has run. The renderer is prepared on the first such
 * frame, and unInit releases it together with the OES converter.
 */
package cn.rongcloud.fubeautifier;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import cn.rongcloud.rtc.api.stream.RCRTCVideoFrameType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.core.OesToRgbFilter;
import cn.rongcloud.rtc.plugin.FaceBeautifierPlugin;
import cn.rongcloud.rtc.utils.ReportUtil;

import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.listener.FURendererListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Built only through InstanceHolder, so every create() call returns the same engine, and its
 * worker thread is started once when that holder class is first initialized.
 */
public class RCRTCFUBeautifierEngineImpl extends RCRTCFUBeautifierEngine
        implements FaceBeautifierPlugin {
    /**
     * Log tag used by the renderer listener, the worker-thread setup and execute.
     */
    private static final String TAG_2 = "FUBeautifierEngineImpl";

    /**
     * Written only on the worker thread by registerInternal, and true only when the latest setup
     * call returned 0. processFrame reads it on the frame thread, which is why it is volatile.
     */
    private volatile boolean registerFlag = false;
    /**
     * True from init until unInit. Unlike registerFlag and enable, it is written on the caller's
     * thread rather than inside a queued task.
     */
    private volatile boolean initFlag = false;
    /**
     * Holds the most recent camera id passed to processFrame, and -1 until the first processed
     * frame arrives.
     */
    private int cameraId = -1;
    /**
     * Starts true, so the first processed frame after construction prepares the renderer.
     */
    private volatile boolean firstFrame = true;
    /**
     * Written only inside the task posted by setBeautyEnable, so frames keep passing through
     * unchanged until that task has run on the worker thread.
     */
    private volatile boolean enable = false;
    /**
     * The handler and its thread are created together in the constructor. execute still checks
     * both for null, and checks that the thread is alive, before posting anything.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private SensorManager mSensorManager;
    private AtomicBoolean resetFlag = new AtomicBoolean(false);
    /**
     * Created lazily on the frame thread by oes2rgbTexture when the first OES frame arrives.
     * unInitFU destroys it and nulls the field, so the next OES frame builds a fresh one.
     */
    private OesToRgbFilter mOesToRgbFilter;
    /**
     * Passed to prepareRenderer on the first processed frame. Only onPrepare changes state; the
     * other callbacks only log or do nothing.
     */
    private FURendererListener mFURendererListener =
            new FURendererListener() {
                // Once the renderer is prepared, binds the data factory's current beauty data to
                // it. reset() repeats this same binding step after it reloads that data.
                @Override
                public void onPrepare() {
                    //可以做一些准备
                    FaceUnityDataFactory.getInstance().bindCurrentRenderer();
                    Log.e(TAG_2, "mFURendererListener: onPrepare: ");
                }

                @Override
                public void onRelease() {
                }

                @Override
                public void onTrackStatusChanged(FUAIProcessorEnum type, int status) {
                    Log.e(TAG_2, "onTrackStatusChanged: face count: " + status);
                }

                // Only logs. The fps value is formatted to two decimals with the default locale,
                // e.g. 29.973 becomes "29.97", and callTime is formatted the same way with
                // String.format's default.
                @Override
                public void onFpsChanged(double fps, double callTime) {
                    String fpsStr = String.format(Locale.getDefault(), "%.2f", fps);
                    Log.d(
                            TAG_2,
                            "onFpsChanged "
                                    + "FPS: "
                                    + fpsStr
                                    + ", callTime: "
                                    + String.format("%.2f", callTime)
                    );
                    String message = "- process fps:" + fpsStr;
                }
            };
    private RCRTCVideoFrameType frameType;
    private FUTransformMatrixEnum frameMatrix;

    /**
     * Private, so instances come only from InstanceHolder. The worker thread is started here,
     * before any setter can post a task to it.
     */
    private RCRTCFUBeautifierEngineImpl() {
        initWorkThread();
    }

    /**
     * Returns the shared engine typed as the plugin interface. The first call triggers
     * initialization of the holder class, which runs the constructor exactly once.
     */
    public static FaceBeautifierPlugin create() {
        return RCRTCFUBeautifierEngineImpl.InstanceHolder.engine;
    }

    /**
     * Runs on the caller's thread, not the worker. A repeated call after a successful init only
     * reports, because initFU is skipped while initFlag is true.
     */
    @Override
    public void init(Context context) {
        // Reports the flag value before it is checked, so a redundant call shows up in the report
        // as true.
        ReportUtil.libStatus(ReportUtil.TAG.FU_FACE_BEAUTY_INIT, "init", initFlag);
        if (!initFlag) {
            initFU();
            initFlag = true;
        }
    }

    /**
     * Only turns off the renderer's FPS marking. The renderer itself is prepared later, on the
     * frame thread, in processFrame.
     */
    private void initFU() {
        FURenderer.getInstance().setMarkFPSEnable(false);
    }

    /**
     * Gives every configuration task one looper, so tasks run strictly in the order they were
     * posted and never run in parallel with each other.
     */
    private void initWorkThread() {
        mHandlerThread = new HandlerThread("FUBeautifierThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        Log.d(TAG_2, "initWorkThread");
    }

    /**
     * Posts the task and returns at once. If the handler or thread is missing, or the thread is no
     * longer alive, the task is dropped after an error report, and any callback captured by that
     * task is never invoked.
     */
    private void execute(Runnable task) {
        // Copies both fields into locals so that the checks and the post act on the same objects.
        Handler workHandler = mHandler;
        HandlerThread handlerThread = mHandlerThread;
        if (workHandler == null) {
            ReportUtil.libError(ReportUtil.TAG.FU_FACE_BEAUTY_EXECUTE_TASK, "workHandler==null", true);
            return;
        }
        if (handlerThread == null) {
            ReportUtil.libError(ReportUtil.TAG.FU_FACE_BEAUTY_EXECUTE_TASK, "handlerThread==null", true);
            return;
        }
        if (!handlerThread.isAlive()) {
            ReportUtil.libError(ReportUtil.TAG.FU_FACE_BEAUTY_EXECUTE_TASK, "handlerThread is not alive", true);
            return;
        }
        workHandler.post(task);
        Log.d(TAG_2, "execute post runnable");
    }

    /**
     * Only reports the load operation. Renderer preparation happens on the first processed frame,
     * not here.
     */
    @Override
    public void start() {
        ReportUtil.appOperate(ReportUtil.TAG.FACE_BEAUTY_LOAD, "start", "");
    }

    /**
     * Called once per frame on the thread that delivers frames. It changes videoFrame in place and
     * returns nothing, so a frame that is skipped, or whose render returns null, continues
     * unchanged.
     */
    @Override
    public void processFrame(RCRTCVideoFrame videoFrame, RCRTCVideoFrameType videoFrameType, int cameraId) {
        // Each of the three flags is required: init sets initFlag, a successful register sets
        // registerFlag on the worker thread, and setBeautyEnable(true) sets enable. If any one is
        // missing, the frame passes through untouched.
        if (!enable || !initFlag || !registerFlag) {
            return;
        }
        if (this.cameraId != cameraId) {
            this.cameraId = cameraId;
        }
        // The renderer is prepared lazily on the first processed frame, on the thread that
        // delivers frames, because the texture paths below need that thread's GL context.
        // firstFrame goes back to true in stop() and unInit(), so after either the renderer is
        // prepared again on the next frame.
        if (firstFrame) {
            firstFrame = false;
            FURenderer.getInstance().prepareRenderer(mFURendererListener);
            ReportUtil.libStatus(ReportUtil.TAG.FU_FACE_BEAUTY_PROCESS, "process", "");
        }
        // Tells the renderer the input kind before drawing. Both texture kinds get the
        // common-texture flag because OES input is converted first. A frame of any other type gets
        // no input type and no render below.
        if (videoFrameType == RCRTCVideoFrameType.TEXTURE2D) {
            FURenderer.getInstance().setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        } else if (videoFrameType == RCRTCVideoFrameType.OES) {
            FURenderer.getInstance().setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        } else if (videoFrameType == RCRTCVideoFrameType.NV21) {
            FURenderer.getInstance().setInputBufferType(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER);
        }
        // Texture path: an OES texture is first drawn into an RGB texture, a 2D texture is used
        // directly, and the renderer works on that. If the renderer returns null, the frame keeps its original texture id and
        // type, not the converted texture.
        if (videoFrameType == RCRTCVideoFrameType.TEXTURE2D
                || videoFrameType == RCRTCVideoFrameType.OES) {
            // For both texture types the texture id, size and transform matrix come from the frame;
            // only an OES texture is handed to the converter.
            int oesTexture = videoFrame.getTextureId();
            int width = videoFrame.getWidth();
            int height = videoFrame.getHeight();
            float[] mx = videoFrame.getTransformMatrix();
            int textureId = videoFrameType == RCRTCVideoFrameType.OES
                    ? oes2rgbTexture(width, height, oesTexture, mx) : oesTexture; // 内置纹理转换用法。
            // Width and height stay the frame's own values after OES conversion, because
            // oes2rgbTexture sizes its output to those same values.
            FURenderOutputData fuRenderOutput =
                    FURenderer.getInstance().onDrawFrameInputWithReturn(textureId, width, height);
            // On success the frame type becomes RGB even if the frame arrived as TEXTURE2D, and
            // its texture id now refers to the renderer's output texture instead of the input
            // texture.
            if (fuRenderOutput != null) {
                videoFrame.setTextureType(RCRTCVideoFrame.Type.RGB);
                videoFrame.setTextureId(fuRenderOutput.getTexture().getTexId());
            }
        } else if (videoFrameType == RCRTCVideoFrameType.NV21) {
            // Buffer path: the NV21 bytes are rendered, and on a non-null result the frame's data
            // is replaced by the renderer's image buffer. Width and height are left unchanged.
            FURenderOutputData out =
                    FURenderer.getInstance()
                            .onDrawFrameInputWithReturn(
                                    videoFrame.getData(), videoFrame.getWidth(), videoFrame.getHeight());
            if (out != null) {
                videoFrame.setData(out.getImage().getBuffer());
            }
        }
    }

    /**
     * Only arms re-preparation for the next frame. The flags, the renderer and the converter are
     * left as they are, so frames that keep arriving are still processed.
     */
    @Override
    public void stop() {
        firstFrame = true;
    }

    /**
     * Runs on the caller's thread, outside the worker queue. It releases the renderer and the
     * converter once per init; calls while not initialized only report.
     */
    @Override
    public void unInit() {
        ReportUtil.appStatus(ReportUtil.TAG.FU_FACE_BEAUTY_UNINIT, "initFlag", initFlag);
        if (initFlag) {
            unInitFU();
            // Reset so that after a later init, the next processed frame prepares the released
            // renderer again.
            firstFrame = true;
            initFlag = false;
        }
    }

    /**
     * Guarded by initFlag, so the renderer and converter are released at most once per successful
     * init.
     */
    private void unInitFU() {
        if (initFlag) {
            FURenderer.getInstance().release();
            initFlag = false;
            OesToRgbFilter oesToRgbFilter = mOesToRgbFilter;
            if (oesToRgbFilter != null) {
                // The filter was created on the frame thread in oes2rgbTexture. Nulling the field
                // below makes the next OES frame after re-init construct and init a new filter.
                oesToRgbFilter.destroy();
                mOesToRgbFilter = null;
            }
        }
    }

    // =============================OES纹理=========================================================
    private int oes2rgbTexture(int width, int height, int textureOES, float[] mtx) {
        // Converts an OES texture into a texture the renderer takes as common input and returns
        // its id. The filter is built and initialized on first use, then resized to the frame on
        // every call, e.g. a 1280x720 frame calls onSizeChanged(1280, 720) before drawTexture.
        if (mOesToRgbFilter == null) {
            mOesToRgbFilter = new OesToRgbFilter();
            mOesToRgbFilter.init();
        }
        OesToRgbFilter oesToRgbFilter = mOesToRgbFilter;
        if (oesToRgbFilter != null) {
            oesToRgbFilter.onSizeChanged(width, height);
            textureOES = oesToRgbFilter.drawTexture(textureOES, mtx);
        }
        // Returns the converter's output texture id. The input id comes back only when no filter
        // exists at this point.
        return textureOES;
    }

    /**
     * Queued on the worker thread: unloads the beauty data, loads it again, then binds it to the
     * renderer. The bind comes last so the renderer gets the freshly loaded data. No callback
     * reports completion.
     */
    @Override
    public void reset() {
        execute(
                () -> {
                    FaceUnityDataFactory.getInstance().mFaceBeautyDataFactory.unLoadFaceBeautyData();
                    FaceUnityDataFactory.getInstance().mFaceBeautyDataFactory.loadFaceBeautyData();
                    FaceUnityDataFactory.getInstance().bindCurrentRenderer();
                });
    }

    /**
     * Returns immediately. setup, the result callback and the result report all happen later on
     * the worker thread, and a dropped task means no callback at all.
     */
    @Override
    public void register(
            Context context,
            byte[] packageData,
            byte[] authData,
            FUBeautifierResultCallback callback
    ) {
        ReportUtil.appTask(ReportUtil.TAG.FU_FACE_BEAUTY_REGISTER, "auth", authData);
        execute(() -> registerInternal(context, packageData, authData, callback));
    }

    /**
     * Result codes: setup returning 0 means success and sets registerFlag. Any other setup code is
     * passed unchanged to onFailed, e.g. a return of 1 gives onFailed(1). A null authData or
     * context gives -3 without calling setup.
     */
    private void registerInternal(
            Context context,
            byte[] packageData,
            byte[] authData,
            FUBeautifierResultCallback callback
    ) {
        if (authData != null && context != null) {
            int code = FURenderer.getInstance().setup(context, authData);
            // Every attempt overwrites the flag, so a later failed register clears it and frames
            // stop being processed even after an earlier success.
            registerFlag = (code == 0);
            if (registerFlag) {
                // The callback runs on the worker thread before the result is reported.
                onSuccess(callback);
                ReportUtil.appRes(ReportUtil.TAG.FU_FACE_BEAUTY_REGISTER, "auth", authData);
            } else {
                onFailed(callback, code);
                ReportUtil.appError(ReportUtil.TAG.FU_FACE_BEAUTY_REGISTER, "code", code);
            }
        } else {
            int code = -3;
            onFailed(callback, code);
            ReportUtil.appError(ReportUtil.TAG.FU_FACE_BEAUTY_REGISTER, "code", code);
        }
    }

    /**
     * A null callback is accepted; the outcome is then only visible through the report calls.
     */
    private void onFailed(FUBeautifierResultCallback callback, int code) {
        if (callback == null) {
            return;
        }
        callback.onFailed(code);
    }

    /**
     * Same null rule as onFailed, for the success path.
     */
    private void onSuccess(FUBeautifierResultCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onSuccess();
    }

    /**
     * Returns at once. On the worker thread enable is set first, then the AI processor is loaded
     * or unloaded, and the flag changes even when disabling ends with -6.
     */
    @Override
    public void setBeautyEnable(boolean enable, FUBeautifierResultCallback callback) {
        execute(
                () -> {
                    this.enable = enable;
                    operateAIProcessor(this.enable, callback);
                });
    }

    /**
     * Enabling always calls loadAIProcessor and reports code 0. Disabling unloads and reports 0
     * only if isLoadAiProcess() is true; otherwise it skips the unload and calls onFailed with -6.
     */
    private void operateAIProcessor(boolean enable, FUBeautifierResultCallback callback) {
        int code = 0;
        if (enable) {
            FURenderer.getInstance().loadAIProcessor();
        } else {
            if (!FURenderer.getInstance().isLoadAiProcess()) {
                code = -6;
            } else {
                FURenderer.getInstance().unLoadAIProcessor();
            }
        }
        if (code == 0) {
            onSuccess(callback);
        } else {
            onFailed(callback, code);
        }
        // Reported after the callback, with both the requested state and the resulting code.
        ReportUtil.appStatus(ReportUtil.TAG.FU_FACE_BEAUTY_ENABLE, "enable|code", enable, code);
    }

    /**
     * 设置设备方向
     */
    @Override
    public void setDisplayOrientation(int orientation) {
        // The orientation value goes to setDeviceOrientation unchanged, on the worker thread. No
        // range check or mapping is done here.
        execute(
                () -> {
                    ReportUtil.appStatus(ReportUtil.TAG.FU_FACE_BEAUTY_DISPLAY, "orientation", orientation);
                    FURenderer.getInstance().setDeviceOrientation(orientation);
                });
    }

    /**
     * Maps true to front facing and false to back facing. It is queued like the other setters, so
     * it takes effect after any task posted earlier.
     */
    @Override
    public void setIsFrontCamera(boolean front) {
        execute(
                () -> {
                    ReportUtil.appStatus(ReportUtil.TAG.FU_FACE_FRONT_CAMERA, "front", front);
                    FURenderer.getInstance()
                            .setCameraFacing(front ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK);
                });
    }

    /**
     * Name and intensity are written as two steps inside one task, so no other queued task runs
     * between them. Both target defaultFaceBeauty, the shared object that every setter below
     * writes.
     */
    @Override
    public void setFilter(String filterName, float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_FILTER, "name|level", filterName, intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setFilterName(filterName);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setFilterIntensity(intensity);
                });
    }

    /**
     * From here on, each setter follows one pattern: report the value, then write it to
     * defaultFaceBeauty on the worker thread. Values are not validated or clamped here, and no
     * callback signals completion.
     */
    @Override
    public void setColorIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "ColorIntensity", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setColorIntensity(intensity);
                });
    }

    @Override
    public void setRedIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "SkinRed", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setRedIntensity(intensity);
                });
    }

    @Override
    public void setSharpenIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Sharpen", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setSharpenIntensity(intensity);
                });
    }

    /**
     * Writes three fields in one task, in this order: blur type, the non-skin blur intensity
     * (reported as nonskinBlurScale), then whether skin detection is on.
     */
    @Override
    public void setSkinBlurOption(int blurType, boolean skinDetect, float blurIntensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|type|detectSkin|nonskinBlurScale",
                            "SkinBlur",
                            blurType,
                            skinDetect,
                            blurIntensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setBlurType(blurType);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setNonSkinBlurIntensity(blurIntensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setEnableSkinDetect(skinDetect);
                });
    }

    /**
     * Sets the blur intensity through setBlurIntensity, a field separate from the non-skin
     * intensity that setSkinBlurOption writes.
     */
    @Override
    public void setBlurIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "BlurIntensity", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setBlurIntensity(intensity);
                });
    }

    @Override
    public void setEyeBrightIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "EyeBright", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setEyeBrightIntensity(intensity);
                });
    }

    @Override
    public void setToothIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "ToothWhiten",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setToothIntensity(intensity);
                });
    }

    @Override
    public void setRemovePouchIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "RemovePouch",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setRemovePouchIntensity(intensity);
                });
    }

    @Override
    public void setRemoveLawPatternIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "RemoveNasalLines",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setRemoveLawPatternIntensity(intensity);
                });
    }

    /**
     * Takes an integer shape type, while setFaceShapeLevel sets the intensity. Both report under
     * the option label FaceShape and differ only in the value sent.
     */
    @Override
    public void setFaceShape(int shapeType) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "FaceShape", shapeType);
                    FaceUnityDataFactory.getInstance().mFaceBeautyDataFactory.defaultFaceBeauty.setFaceShape(shapeType);
                });
    }

    @Override
    public void setFaceShapeLevel(float level) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "FaceShape", level);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setFaceShapeIntensity(level);
                });
    }

    /**
     * The int argument is passed to setChangeFramesIntensity as it is, with no conversion to
     * float.
     */
    @Override
    public void setFaceShapeChangeFrames(int intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "FaceShapeChange",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setChangeFramesIntensity(intensity);
                });
    }

    @Override
    public void setEyeEnlargingIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "EyeEnlarging",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setEyeEnlargingIntensity(intensity);
                });
    }

    /**
     * Written as an anonymous Runnable rather than a lambda; it runs on the worker thread exactly
     * like the lambda setters.
     */
    @Override
    public void setEyeCircleIntensity(float intensity) {
        execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ReportUtil.appStatus(
                                ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                                "option|level",
                                "EyeCirc",
                                intensity);
                        FaceUnityDataFactory.getInstance()
                                .mFaceBeautyDataFactory
                                .defaultFaceBeauty
                                .setEyeCircleIntensity(intensity);
                    }
                });
    }

    @Override
    public void setCheekThinningIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "CheekThinning",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setCheekThinningIntensity(intensity);
                });
    }

    @Override
    public void setCheekVIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "CheekV", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setCheekVIntensity(intensity);
                });
    }

    /**
     * Also an anonymous Runnable. The value is written with setCheekNarrowIntensity on the worker
     * thread.
     */
    @Override
    public void setCheekNarrowIntensity(float intensity) {
        execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ReportUtil.appStatus(
                                ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                                "option|level",
                                "SkinWhiten",
                                intensity);
                        FaceUnityDataFactory.getInstance()
                                .mFaceBeautyDataFactory
                                .defaultFaceBeauty
                                .setCheekNarrowIntensity(intensity);
                    }
                });
    }

    @Override
    public void setCheekSmallIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|CheekSmall",
                            "CheekSmall",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setCheekSmallIntensity(intensity);
                });
    }

    /**
     * Reported as Nose and written through setNoseIntensity.
     */
    @Override
    public void setNoseIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Nose", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setNoseIntensity(intensity);
                });
    }

    /**
     * Reported as Forehead and written through setForHeadIntensity.
     */
    @Override
    public void setForeheadIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "Forehead",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setForHeadIntensity(intensity);
                });
    }

    @Override
    public void setMouthIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Mouth", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setMouthIntensity(intensity);
                });
    }

    @Override
    public void setChinIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Chin", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setChinIntensity(intensity);
                });
    }

    @Override
    public void setCanthusIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "Epicanthoplasty",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setCanthusIntensity(intensity);
                });
    }

    @Override
    public void setSmileIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Smile", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setSmileIntensity(intensity);
                });
    }

    @Override
    public void setPhiltrumIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "Philtrum", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setPhiltrumIntensity(intensity);
                });
    }

    /**
     * Reported as NoseLength and written through setLongNoseIntensity.
     */
    @Override
    public void setLongNoseIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "NoseLength",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setLongNoseIntensity(intensity);
                });
    }

    @Override
    public void setEyeSpaceIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "EyeSpace", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setEyeSpaceIntensity(intensity);
                });
    }

    @Override
    public void setEyeRotateIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION, "option|level", "EyeRotate", intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setEyeRotateIntensity(intensity);
                });
    }

    /**
     * Reported as JawThinning and written through setLowerJawIntensity.
     */
    @Override
    public void setLowerJawIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "JawThinning",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setLowerJawIntensity(intensity);
                });
    }

    /**
     * Reported as CheekbonesThinning. As with every setter, a call made after the worker thread
     * has stopped is dropped by execute with an error report.
     */
    @Override
    public void setCheekBonesIntensity(float intensity) {
        execute(
                () -> {
                    ReportUtil.appStatus(
                            ReportUtil.TAG.FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
                            "option|level",
                            "CheekbonesThinning",
                            intensity);
                    FaceUnityDataFactory.getInstance()
                            .mFaceBeautyDataFactory
                            .defaultFaceBeauty
                            .setCheekBonesIntensity(intensity);
                });
    }

    /**
     * Holder idiom: the class is initialized on first access from create(). Class initialization
     * runs once even when the first calls are concurrent, so exactly one engine and one worker
     * thread are built.
     */
    static class InstanceHolder {
        static RCRTCFUBeautifierEngineImpl engine = new RCRTCFUBeautifierEngineImpl();
    }
}
