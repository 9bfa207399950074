package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Full-width sheet at the bottom of the screen, with the window set up as in BottomUserOptDialog.
 * The content view is set in the constructor, so the setters of the subclasses work before and
 * after show(). dialog_cancel_tv, where the layout has one, only dismisses.
 */
abstract class BaseBottomDialog extends Dialog {

    BaseBottomDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.AnimBottom);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        View cancel = findViewById(R.id.dialog_cancel_tv);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Adds a row to options_layout. A tap runs the action first and then dismisses, the order
     * BottomUserOptDialog uses.
     */
    TextView addOption(CharSequence text, Runnable action) {
        ViewGroup options = findViewById(R.id.options_layout);
        TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_option_item, options, false);
        option.setText(text);
        option.setOnClickListener(v -> {
            action.run();
            dismiss();
        });
        options.addView(option);
        return option;
    }

    public void setTitleTv(String title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    /**
     * Shows the values on a wheel, starting at the first. An empty list leaves one blank entry.
     */
    static void fillWheel(NumberPicker wheel, List<String> values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.size() - 1, 0));
        wheel.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * Lists the items in dialog_rv, one line of text each, the current one in the accent colour.
     * A tap on another item reports it, a tap on the current one reports null; both dismiss.
     */
    <T> void showChoices(List<T> items, T current, Function<T, String> text, Function<T, Object> id, Consumer<T> onChoice) {
        Object currentId = current == null ? null : id.apply(current);
        Predicate<T> isCurrent = item -> currentId != null && Objects.equals(currentId, id.apply(item));
        BaseQuickAdapter<T, QuickViewHolder> adapter = new BaseQuickAdapter<T, QuickViewHolder>() {
            @Override
            protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, T item) {
                holder.setText(android.R.id.text1, text.apply(item));
                holder.setTextColor(android.R.id.text1, isCurrent.test(item) ? 0xFFFF6D7A : 0xFF333333);
            }

            @NonNull
            @Override
            protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new QuickViewHolder(android.R.layout.simple_list_item_1, parent);
            }
        };
        adapter.setItems(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            T item = a.getItem(position);
            onChoice.accept(isCurrent.test(item) ? null : item);
            dismiss();
        });
        RecyclerView recyclerView = findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
