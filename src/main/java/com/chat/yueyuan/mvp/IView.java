/*
 * Base view contract: every view must supply a FragmentActivity through context().
 */
package com.chat.yueyuan.mvp;

import androidx.fragment.app.FragmentActivity;

public interface IView {
    FragmentActivity context();
}
