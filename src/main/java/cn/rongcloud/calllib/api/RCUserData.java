/*
 * Immutable user record holding an id, an optional target and an org id. getJsonObject flattens it
 * into a single JSON object whose keys depend on which parts are present.
 */
package cn.rongcloud.calllib.api;

import android.text.TextUtils;

import cn.rongcloud.calllib.utils.CallReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RCUserData {

    private final String mUserId;

    private final RCTargetInfo mTargetInfo;

    private final String mOrgId;

    public RCUserData(String userId, RCTargetInfo targetInfo, String orgId) {
        mUserId = userId;
        mTargetInfo = targetInfo;
        mOrgId = orgId;
    }

    public String getUserId() {
        return mUserId;
    }

    public RCTargetInfo getTargetInfo() {
        return mTargetInfo;
    }

    public String getOrgId() {
        return mOrgId;
    }

    /**
     * putOpt skips null values, so a null id or target id simply leaves its key out. For example,
     * user "u1" with target ("g1", GROUP) and an empty org id yields
     * {"userId":"u1","targetId":"g1","targetType":1}.
     */
    public JSONObject getJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("userId",mUserId);
            if (mTargetInfo != null){
                object.putOpt("targetId",mTargetInfo.getTargetId());
                if (mTargetInfo.getTargetType() != null) {
                    object.putOpt("targetType", mTargetInfo.getTargetType().getValue());
                }
                // The org id is written only inside the target branch: with a null mTargetInfo it
                // is dropped even when it is non-empty.
                if (!TextUtils.isEmpty(mOrgId)){
                    object.putOpt("orgId",mOrgId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The failure is reported, and the object built so far is still returned.
            CallReportUtil.libError("CallProcessLog","desc|exception",new Object[]{"RCUserData",e});
        }
        return object;
    }

    @Override
    public String toString() {
        return "RCUserData{" +
                "UserId='" + mUserId + '\'' +
                ", TargetInfo=" + (mTargetInfo == null ? "null" : mTargetInfo.toString()) +
                '}';
    }
}
