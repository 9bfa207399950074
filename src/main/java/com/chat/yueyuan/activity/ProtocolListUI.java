/*
 * Shows the platform convention entries as a tappable list, each opening a web page. initViews
 * sets the title and requests the list over HTTP directly, bypassing the presenter. On a 200
 * response it rebuilds the container on the UI thread, with one SuperTextView row per entry. A
 * failed request is only logged. The presenter and its view callbacks are created but do no work
 * for this screen.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.AccordSettingsInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.HashMap;
import java.util.List;

/**
 * <p>平台公约列表 </p>
 */
public class ProtocolListUI extends BasePresenterActivity<GeneralSettingPresenter>
        implements GeneralSettingController.View {
    public static void start(Context context) {
        Intent starter = new Intent(context, ProtocolListUI.class);
        context.startActivity(starter);
    }

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    @BindView(R.id.protocol_container)
    LinearLayout protocolContainer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_protocol_list_activity;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("平台公约");
        // Title color is taken from resources, so it matches the color used for the row labels
        // below.
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // The list is fetched once per initViews call, with an empty parameter map.
        HttpUtils.get("https://api.example/yueyuan/appapi/accord/getAccordList", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseText) {
                LogUtil.e("响应结果", "==========" + responseText);
                // The response is parsed into a ResultData whose data is treated as a list of
                // AccordSettingsInfo, and only code 200 changes the screen.
                ResultData resultData = FromJsonUtils.fromJson(responseText, AccordSettingsInfo.class);
                if (200 == resultData.getCode()) {
                    // Row building runs inside runOnUiThread, so the view changes happen on the
                    // main thread whichever thread delivers the response.
                    runOnUiThread(() -> {
                        List settingsList = (List) resultData.getData();
                        // Clearing the container first keeps a repeated response from stacking
                        // duplicate rows.
                        protocolContainer.removeAllViews();
                        for (int i = 0; i < settingsList.size(); i++) {
                            AccordSettingsInfo settingsInfo = (AccordSettingsInfo) settingsList.get(i);
                            SuperTextView superTextView = new SuperTextView(context());
                            superTextView.setLeftTextColor(
                                    ContextCompat.getColor(context(),
                                            R.color.color_333333));
                            superTextView.setLeftString(settingsInfo.getAccordName());
                            superTextView.setRightIcon(getResources().getDrawable(R.mipmap.jinru));
                            superTextView.setDividerLineType(2);
                            // Each row spans the full width and is as tall as the dp_50 dimension.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.
                                            MATCH_PARENT,
                                    (int) ProtocolListUI.this.getResources().getDimension(R.dimen.dp_50));
                            // Every row except the last gets a dp_1 bottom margin as a gap. With
                            // three entries, rows 0 and 1 get the margin and row 2 does not.
                            if (i < settingsList.size() - 1) {
                                lp.bottomMargin = (int) getResources().getDimension(R.dimen.dp_1);
                            }
                            superTextView.setLayoutParams(lp);
                            // Each listener captures its own settingsInfo. A tap opens the web
                            // view titled with that entry's name and loaded from its getImageUrl
                            // value.
                            superTextView.setOnClickListener((v) ->
                                    WebViewActivity.startActivity(context(),
                                            settingsInfo.getAccordName(),
                                            settingsInfo.getImageUrl()));
                            protocolContainer.addView(superTextView);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                // On failure the error is only logged, and the container stays as it was, which is
                // empty on first load.
                LogUtil.e("响应结果", "==========" + exception.toString());
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * Controller callbacks this screen does not use are left empty.
     */
    @Override
    public void showGeneralSetting(GeneralSettingInfo data) {

    }

    @Override
    public void getSimiInfo(SimiInfo data) {

    }

    @Override
    public void showWebInfo(WebBeanInfo data) {

    }

    @Override
    public void showDeleteCallback(BaseBean data) {

    }

    @Override
    public void showLogoutCallback(BaseBean data) {

    }
}
