package cn.rongcloud.fubeautifier;

public interface FUBeautifierResultCallback {
    void onSuccess();

    /** code: the FaceUnity setup code, or -3 for a missing context or licence. */
    void onFailed(int code);
}
