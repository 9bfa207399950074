/*
 * Shows friend rows with a checkbox so the user can pick several friends. The checked state is
 * kept in a map from row position to Boolean. The map is filled once from the list passed to the
 * constructor and is updated as boxes are toggled. Callers read the picks through getMap.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendChoiceAdapter extends BaseQuickAdapter<FriendInfo, QuickViewHolder> {
    /**
     * Used only to size the initial map. Its length fixes which positions have an entry.
     */
    List<FriendInfo> mFriends;
    /**
     * Holds check state per adapter position rather than on the item, so the state survives view
     * recycling.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public FriendChoiceAdapter(List<FriendInfo> mFriends) {
        this.mFriends = mFriends;
        initMap();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, FriendInfo item) {
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.user_riv)), item.getAvatar());
        holder.setText(R.id.user_name_tv, item.getNickname());
        // True hides the badge. Only a flag of exactly "1" shows it.
        boolean isReal = TextUtils.isEmpty(item.getIsReal()) || !"1".equals(item.getIsReal());
        holder.setGone(R.id.user_isreal_tv, isReal);
        boolean isName = TextUtils.isEmpty(item.getIsName()) || !"1".equals(item.getIsName());
        holder.setGone(R.id.user_isname_tv, isName);
        // Defaults to the follow label. It switches to the unfollow label only when the flag is
        // "1".
        String follow = "关注";
        if (!TextUtils.isEmpty(item.getIsFollow())) {
            if ("1".equals(item.getIsFollow())) {
                follow = "取关";
            }
        }
        holder.setText(R.id.follow_tv, follow);
        holder.setText(R.id.xindong_tv, item.getMindNum());
        AppCompatTextView isphoneTv = holder.getView(R.id.user_isphone_tv);
        if (TextUtils.equals("1", item.getSex())) {
            isphoneTv.setVisibility(View.VISIBLE);
            if ("1".equals(item.getIsPhone())) {
                isphoneTv.setText("手机已认证");
            } else if ("0".equals(item.getIsPhone())) {
                isphoneTv.setText("微信已认证");
            }
        } else {
            isphoneTv.setVisibility(View.GONE);
        }
        CheckBox mCheckBox = holder.getView(R.id.cb);
        // The listener is replaced before setChecked runs. On a recycled holder, the old listener
        // would otherwise fire for the wrong position and overwrite that entry.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(position, isChecked);
            }
        });
        // The position must be below the constructor list's size. Unboxing fails for positions
        // that have no map entry.
        mCheckBox.setChecked(map.get(position));
    }

    /**
     * Returns the live map itself, so callers see every toggle made so far, keyed by position.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_choice_good_friend_layout, parent);
    }

    // the first 20 friends start out checked
    private void initMap() {
        // With 25 friends, entries 0 to 19 are true and entries 20 to 24 are false.
        for (int i = 0; i < mFriends.size(); i++) {
            map.put(i, i < 20);
        }
    }
}
