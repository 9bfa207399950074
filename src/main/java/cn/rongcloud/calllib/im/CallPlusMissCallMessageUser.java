/*
 * One user's entry in a missed-call message, holding a user id and an integer session status. The
 * entry can be built directly, read from JSON or read from a Parcel. getJSONObject and
 * writeToParcel produce the forms that the JSON and Parcel constructors read back.
 */
package cn.rongcloud.calllib.im;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPlusMissCallMessageUser implements Parcelable, Cloneable {
    private String userId;
    private int sessionStatus;

    public CallPlusMissCallMessageUser(String userId, int sessionStatus) {
        this.userId = userId;
        this.sessionStatus = sessionStatus;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, string then int. Changing
     * one order without the other would misalign the fields.
     */
    protected CallPlusMissCallMessageUser(Parcel in) {
        userId = in.readString();
        sessionStatus = in.readInt();
    }

    /**
     * Uses the same "userId" and "sessionStatus" keys that the JSON constructor reads. putOpt
     * leaves out a null userId, and any JSONException is swallowed.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("userId",userId);
            jsonObject.putOpt("sessionStatus",sessionStatus);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Reads the fields in sequence with throwing getters. A null object, or a missing "userId",
     * leaves userId null and sessionStatus 0. If only "sessionStatus" is missing, userId is kept
     * and the status stays 0.
     */
    public CallPlusMissCallMessageUser(JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            userId = jsonObject.getString("userId");
            sessionStatus = jsonObject.getInt("sessionStatus");
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public static final Creator<CallPlusMissCallMessageUser> CREATOR = new Creator<CallPlusMissCallMessageUser>() {
        @Override
        public CallPlusMissCallMessageUser createFromParcel(Parcel in) {
            return new CallPlusMissCallMessageUser(in);
        }

        @Override
        public CallPlusMissCallMessageUser[] newArray(int size) {
            return new CallPlusMissCallMessageUser[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    @Override
    public String toString() {
        return "CallPlusMissCallMessageUser{" +
                "userId='" + userId + '\'' +
                ", sessionStatus=" + sessionStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: userId first, then sessionStatus.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(sessionStatus);
    }
}
