/*
 * Renders group member rows with avatar, name, ID, registration time, a level label and several
 * counters; type 2 selects one row layout and any other type selects the other. The static
 * getLabel overloads map level codes to tier names, and a logged-off flag takes priority over the
 * level. getLevelList builds picker entries for the fixed level codes that fall between two given
 * levels.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.entity.PickerBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyGroupMoreAdapter extends BaseQuickAdapter<MyGroupListInfoModel, QuickViewHolder> {
    private int type = 1;
    private int level = 1;
    private String userId="";
    public MyGroupMoreAdapter(int type, int level, String userId) {
        super();
        this.type = type;
        this.level = level;
        this.userId=userId;
        // userInfo, declared further down, is only filled for type 1 with a positive level, and
        // stays null otherwise.
        if (type==1&&level>0){
            userInfo = XYApplication.getCurrentUserInfo();
        }
        Log.e("user_level", "MyGroupMoreAdapter: "+level );
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MyGroupListInfoModel item) {
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        PicassoUtils.showImage(ivAvatar, item.getAvatar());
        holder.setText(R.id.tv_user_name, item.getNickname());
        holder.setText(R.id.tv_user_id, "ID：" + item.getUserId());
        holder.setText(R.id.tv_create_time, "注册时间：" + item.getRegisterTime());
        holder.setText(R.id.tv_vip_label,getLabel(item.getDbnLevel(),item.getIsLogOff()));
        // The more button is hidden only on the row whose user ID matches the one passed to the
        // constructor.
        if (TextUtils.equals(userId,item.getUserId())){
            holder.setGone(R.id.iv_more,true);
        }else {
            holder.setVisible(R.id.iv_more, true);
        }

        // Both branches set the mask, because recycled rows must not keep a logged-off mask from
        // an earlier item.
        if (TextUtils.equals("1",item.getIsLogOff())){
            holder.setVisible(R.id.v_mask,true);
        }else {
            holder.setGone(R.id.v_mask,true);
        }

        // Both branches fill the same eight counters with the same values; only the order of the
        // calls differs.
        if (type==1){
            holder.setText(R.id.tv_sj_value, String.valueOf(item.getSocializeNum()));
            holder.setText(R.id.tv_tg_value, String.valueOf(item.getPlugNum()));
            holder.setText(R.id.tv_cz_value, String.valueOf(item.getRechargeNum()));
            holder.setText(R.id.tv_zt_value, String.valueOf(item.getDirectNum()));
            holder.setText(R.id.jr_tv_sj_value, String.valueOf(item.getJrsocializeNum()));
            holder.setText(R.id.jr_tv_tg_value, String.valueOf(item.getJrplugNum()));
            holder.setText(R.id.jr_tv_cz_value, String.valueOf(item.getJrrechargeNum()));
            holder.setText(R.id.jr_tv_zt_value, String.valueOf(item.getJrdirectNum()));
        }else {
            holder.setText(R.id.tv_zt_value, String.valueOf(item.getDirectNum()));
            holder.setText(R.id.tv_sj_value, String.valueOf(item.getSocializeNum()));
            holder.setText(R.id.tv_tg_value, String.valueOf(item.getPlugNum()));
            holder.setText(R.id.tv_cz_value, String.valueOf(item.getRechargeNum()));
            holder.setText(R.id.jr_tv_sj_value, String.valueOf(item.getJrsocializeNum()));
            holder.setText(R.id.jr_tv_tg_value, String.valueOf(item.getJrplugNum()));
            holder.setText(R.id.jr_tv_cz_value, String.valueOf(item.getJrrechargeNum()));
            holder.setText(R.id.jr_tv_zt_value, String.valueOf(item.getJrdirectNum()));
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        if (type == 2) {
            return new QuickViewHolder(R.layout.adapter_my_group_more_layout, parent);
        }
        return new QuickViewHolder(R.layout.adapter_my_group_zt_layout, parent);
    }
    RyUserInfo userInfo = null;

    /**
     * A logged-off flag of "1" overrides any level, so such a member never shows a tier name.
     */
    public static String getLabel(int userLevel, String isLogOff) {

        if (TextUtils.equals("1",isLogOff)){
            return "已注销";
        }
        return getLabel(userLevel);
    }

    /**
     * The level codes in ascending order; getLevelList keeps their order.
     */
    List<Integer> levels = Arrays.asList(10,20,30,40,50,60);
    public List<PickerBean> getLevelList(int userLevel, int currentUserLevel) {
        List<PickerBean> beans = new ArrayList<>();
        // Returns an empty list when currentUserLevel is 0 or less, or lies above userLevel; for
        // example userLevel 40 and currentUserLevel 20 give entries for 20, 30 and 40.
        if (currentUserLevel<=0||userLevel<currentUserLevel)
            return beans;
        for (int i=0 ;i<levels.size();i++){
            int level=levels.get(i);
            if (level<=userLevel&&level>=currentUserLevel){
                beans.add(new PickerBean(String.valueOf(level),getLabel(level)));
            }
        }
        return beans;
    }

    /**
     * Codes outside the six listed, including 0, fall to the default label.
     */
    public static String getLabel(int userLevel) {
        //当前用户的等级阶段
        switch (userLevel) {
            case 10:
                return "会员";
            case 20:
                return "超级会员";
            case 30:
                return "运营商";
            case 40:
                return "合伙人";
            case 50:
                return "合伙人1";
            case 60:
                return "合伙人2";
            default:
                return "普通用户";
        }
    }
}
