/*
 * Presents recommendations in a four-column grid inside a dialog fragment, with a refresh button
 * and a confirm button that hands back every listed id. onCreateDialog builds the view and the
 * adapter, so setData works only after the dialog has been created. onResume then sets the
 * window's background, width and cancel behaviour.
 */
package com.chat.yueyuan.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.RecommendPopAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.utils.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends AppCompatDialogFragment {

    private OnClickListener onQSNClickListener;

    /**
     * Returns a new fragment on every call, not a shared one.
     */
    public static RecommendDialog getInstance() {
        return new RecommendDialog();
    }

    private View btn_refresh;
    private View dialogSureAgree;
    private RecommendPopAdapter popAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_recommend_layout, null);
        btn_refresh = view.findViewById(R.id.btn_refresh);
        dialogSureAgree = view.findViewById(R.id.btn_update_sure);
        btn_refresh.setOnClickListener(v -> {
            if (onQSNClickListener != null) {
                onQSNClickListener.onRefresh();
            }
        });
        dialogSureAgree.setOnClickListener(v -> {
            // onOneKey fires only with a listener and at least one item, passing the ids in
            // adapter order; the dialog is dismissed either way.
            if (onQSNClickListener != null && popAdapter.getItems().size() > 0) {
                List<String> ists = new ArrayList<>();
                popAdapter.getItems().forEach(e -> ists.add(e.getId()));
                onQSNClickListener.onOneKey(ists);
            }
            this.dismiss();
        });

        popAdapter = new RecommendPopAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(popAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // Guards against adding a second spacing decoration to the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(requireContext(), 0, 2.0F, 2.0F));
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        // onResume runs after this and turns outside-tap cancelling back on, so this setting does
        // not last once the fragment resumes.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnClickListener(OnClickListener onQSNClickListener) {
        this.onQSNClickListener = onQSNClickListener;
    }


    /**
     * Replaces the whole item list and redraws the grid.
     */
    public void setData(List<RecommendationBean> list) {
        popAdapter.setItems(list);
        popAdapter.notifyDataSetChanged();
    }


    public interface OnClickListener {
        void onRefresh();

        void onOneKey(List<String> ids);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is four fifths of the screen, for example 1080 px gives 864 px; the height
        // wraps the content.
        getDialog().getWindow().setLayout(AppHelper.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
