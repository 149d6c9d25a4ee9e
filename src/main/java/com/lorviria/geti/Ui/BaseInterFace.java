/*
 * Layout id and binding setup, which BaseActivity's onCreate calls in that order.
 */
package com.lorviria.geti.Ui;

import androidx.databinding.ViewDataBinding;

public interface BaseInterFace {

    int getLayout();

    void initUI(ViewDataBinding binding);

}
