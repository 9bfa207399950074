/*
 * Connects a SpeedDateSurePopup to its layout. The constructor stores the agree checkbox in the
 * target's field and gives the finish button and the confirm text view debounced click listeners,
 * both of which call the target's onClick. Both clickable views are kept in fields so that unbind
 * can remove their listeners and drop every reference, and unbind can run only once.
 */
package com.chat.yueyuan.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class SpeedDateSurePopup_ViewBinding implements Unbinder {
    private SpeedDateSurePopup target;

    private View view2131296714;
    private View view2131297069;

    /**
     * Passes the target as the root to search for the ids, so the target must be a View whose own
     * hierarchy contains them.
     */
    public SpeedDateSurePopup_ViewBinding(SpeedDateSurePopup target) {
        this(target, target);
    }

    public SpeedDateSurePopup_ViewBinding(final SpeedDateSurePopup target, View source) {
        this.target = target;

        View view;
        target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClick'");
        view2131297069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpeedDateSurePopup target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAgreeCb = null;

        // Removing the listeners stops later clicks from reaching a popup that has been unbound.
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131297069.setOnClickListener(null);
        view2131297069 = null;
    }
}
