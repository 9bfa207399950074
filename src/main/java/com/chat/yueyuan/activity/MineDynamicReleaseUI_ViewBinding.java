/*
 * Binds MineDynamicReleaseUI's views by id from a root view and sends release-button clicks to its
 * onClick through a debouncing listener; unbind clears those fields and the listener and may run
 * only once.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class MineDynamicReleaseUI_ViewBinding implements Unbinder {
    private MineDynamicReleaseUI target;

    private View btnReleaseView;

    public MineDynamicReleaseUI_ViewBinding(MineDynamicReleaseUI target) {
        // Binding from the window's decor view needs the content view to be set already, or the
        // lookups by id find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public MineDynamicReleaseUI_ViewBinding(final MineDynamicReleaseUI target, View source) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        btnReleaseView = Utils.findRequiredView(source, R.id.btn_release, "method 'onClick'");

        btnReleaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MineDynamicReleaseUI tar = target;
        // A second call throws, because target was already set to null by the first.
        if (tar == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        tar.customBar = null;
        tar.editText = null;

        tar.recyclerView = null;

        // The listener is removed so that the button no longer holds a reference to the activity
        // after unbind.
        btnReleaseView.setOnClickListener(null);
        btnReleaseView = null;
    }
}
