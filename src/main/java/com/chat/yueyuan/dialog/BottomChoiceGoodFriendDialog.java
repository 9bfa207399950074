package com.chat.yueyuan.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.FriendChoiceAdapter;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.view.CustomCrowdFriendPopup;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the group send to close friends: the friends with check boxes (FriendChoiceAdapter
 * checks the first 20). Confirm opens CustomCrowdFriendPopup for the checked ones. The context must
 * be an Activity, as that popup needs one.
 */
public class BottomChoiceGoodFriendDialog extends BaseBottomDialog {

    public BottomChoiceGoodFriendDialog(@NonNull Context context, List<FriendInfo> friends) {
        super(context, R.layout.dialog_bottom_list);
        setTitleTv("选择密友");
        FriendChoiceAdapter adapter = new FriendChoiceAdapter(friends);
        adapter.setItems(friends);
        RecyclerView recyclerView = findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            List<FriendInfo> chosen = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                if (Boolean.TRUE.equals(adapter.getMap().get(i))) {
                    chosen.add(friends.get(i));
                }
            }
            if (chosen.isEmpty()) {
                Toaster.show("请选择密友");
                return;
            }
            dismiss();
            new XPopup.Builder(context).asCustom(new CustomCrowdFriendPopup(context, chosen)).show();
        });
    }
}
