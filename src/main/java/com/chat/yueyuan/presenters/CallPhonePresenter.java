/*
 * Runs a call screen's view through two countdown timers and a set of HTTP requests. The timers
 * report whole seconds left to the view once a second and signal when they end. The requests fetch
 * the balance, video tips, gift list and a peer's profile, or send room details and a cache key.
 * Each callback that shows something parses the JSON and then calls the view on the UI thread.
 * Both timers are shared fields created on first use and cancelled and cleared by destroy(), so a
 * later call builds fresh ones.
 */
package com.chat.yueyuan.presenters;

import android.os.CountDownTimer;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.CallPhoneController;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the view passed at construction, and every screen update from the timers and the requests
 * goes through it.
 */
public class CallPhonePresenter implements CallPhoneController.Presenter {
    private CallPhoneController.View mView;
    /**
     * Twenty-second timer built by countDown(); it is null until first use and again after
     * destroy().
     */
    CountDownTimer countDownTimer;
    /**
     * Balance timer built by balanceCountDown(); while it is non-null, further calls to that
     * method leave it untouched.
     */
    CountDownTimer balanceTimer;

    @Override
    public void onCreate() {

    }

    public CallPhonePresenter(CallPhoneController.View mView) {
        this.mView = mView;
    }

    /**
     * Reports whole seconds left by integer division, so a tick with 19980 ms remaining shows 19,
     * and after twenty seconds the finish callback runs.
     */
    public void countDown() {
        LogUtil.e("响应结果", "==========countDown开始");

        // The timer object is reused across calls; only the first call, or the first after
        // destroy(), allocates it.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mView != null) {
                        LogUtil.e("响应结果", "==========" + millisUntilFinished);
                        // The view is only ever called from the UI thread; the timer callback
                        // itself just logs and posts a Runnable.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showCountDown(millisUntilFinished / 1000);
                            }
                        });

                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        LogUtil.e("响应结果", "==========");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showCountDownFinish();
                            }
                        });
                    }
                }
            };

        }
        // Cancelling first clears any pending tick, so start() restarts it from the full 20 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Cancels both timers so no further tick or finish reaches the view, and nulls them so
     * countDown() and balanceCountDown() build new timers afterwards.
     */
    @Override
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (balanceTimer != null) {
            balanceTimer.cancel();
            balanceTimer = null;
        }
    }

    /**
     * 余额倒计时
     *
     * @param countDownTime 倒计时毫秒数
     */
    public void balanceCountDown(long countDownTime) {
        // When a balance timer already exists the call does nothing, so a new countDownTime takes
        // effect only after destroy() clears the field.
        if (balanceTimer == null) {
            // With countDownTime 65000 the view sees roughly 64, 63 and so on down to 0, because
            // of truncating division, then showBalanceCountDownFinish().
            balanceTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBalanceCountDown(millisUntilFinished / 1000);
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBalanceCountDownFinish();
                            }
                        });
                    }
                }
            };
            balanceTimer.start();
        }
    }

    /**
     * 获取用户余额
     */
    public void getUserBalance() {
        // Sends no parameters. On code 200 the stored balance is replaced and the new value, or
        // null, is passed to the view; any other code is dropped.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/appapi/message/getUserBalance", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                ResultData mData = FromJsonUtils.fromJson(json, BalanceInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before insertOrReplace keeps at most one balance row, and a
                            // response without data leaves the table empty.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo data = (BalanceInfo) mData.getData();
                            if (data != null) {
                                // The row is tagged with the current user's id from preferences
                                // before it is stored.
                                data.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(data);
                            }
                            mView.showUserBalance(mData.getData() == null ? null : (BalanceInfo) mData.getData());
                        }
                    });

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // Failures are only logged, and the view receives nothing.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });


    }

    /**
     * 提交房间信息
     *
     * @param userId   用户id
     * @param toUserId 对方用户id
     * @param roomId   房间id
     */
    public void submitRoom(String userId, String toUserId, String roomId) {
        // Sends both user ids and the room id; the reply is only logged and nothing is reported to
        // the view.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("toUserId", toUserId);
        map.put("roomId", roomId);
        HttpUtils.getResult("https://api.example/appapi/index/submitRoomInfo", map, new TextCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        LogUtil.e("响应结果", "==========userResult-->" + json);
                    }

                    @Override
                    protected void onFailure(ResponseException e) {
                        LogUtil.e("响应结果", "==========" + e.toString());
                    }
                }
        );
    }

    /**
     * 设置用户redis缓存key
     */
    public void setRedisUserKey() {
        HashMap<String, Object> map = new HashMap<>();
        // The user id comes from stored preferences rather than from a caller argument.
        map.put("userId", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        HttpUtils.get("https://api.example/appapi/index/setRedisUserKey", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========RedisUserResult-->" + json);
                // Parsed off the UI thread into a final local so the Runnable can hand it to the
                // view unchanged, whatever code it carries.
                final BaseBean callbackBean = GsonUtils.JsonToBean(json, BaseBean.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRedisUserKey(callbackBean);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取视频提示信息
     */
    public void getVideoMsg() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/appapi/systemConfig/getVideoMsg", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                ResultData mData = FromJsonUtils.fromJson(json, VideoTipsInfo.class);
                // Only code 200 reaches the view; null data is passed on as null.
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showVideoTips(mData.getData() == null ? null : (VideoTipsInfo) mData.getData());
                        }
                    });

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }


    /**
     * 获取礼物
     */
    public void getGift() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/appapi/giftinfo/getGiftList", map,
                new TextCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        LogUtil.e("响应结果", "==========userResult-->" + json);
                        ResultData mData = FromJsonUtils.fromJson(json, GiftInfo.class);
                        // Unlike the balance and tips calls, this checks only for non-null data
                        // and not the response code, and the unchecked List cast passes the parsed
                        // gift entries straight to the view.
                        if (mData.getData() != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showGiftResult((List) mData.getData());

                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailure(ResponseException e) {
                        LogUtil.e("响应结果", "==========" + e.toString());
                    }
                }
        );
    }

    /**
     * 获取用户 / 主播详细信息
     *
     * @param userId      对方用户id
     */
    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.example/appapi/user/getUserNotesInfo", map,
                new TextCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        LogUtil.e("响应结果", "==========userResult-->" + json);
                        // No code check: whatever data was parsed, including null, is cast to
                        // RyUserInfo and passed to the view.
                        final ResultData mData = FromJsonUtils.fromJson(json, RyUserInfo.class);
                        if (mView != null) {
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUserInfo((RyUserInfo) mData.getData());
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailure(ResponseException e) {
                        LogUtil.e("响应结果", "==========" + e.toString());
                    }
                }
        );
    }
}
