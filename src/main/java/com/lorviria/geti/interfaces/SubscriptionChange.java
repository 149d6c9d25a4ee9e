/*
 * Callback that reports a changed SubscriptionPackage together with its list position.
 */
package com.lorviria.geti.interfaces;

import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionPackage;

public interface SubscriptionChange {
    void onSubscriptionChange(int position, SubscriptionPackage subscriptionPackage);
}
