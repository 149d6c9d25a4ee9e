package com.lorviria.geti.erp_module.dto.subsription.checkSubscriptionStatus;

/**
 * Subscription data of check-subscription. No code in the tree reads its members.
 */
public class Data {
}
