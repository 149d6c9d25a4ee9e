/*
 * Payload of SubscriptionLandingDTO: lists of packages, features and FAQ policies, plus an event
 * flag and the event's details. Each of the three lists comes from its own key and is null, not
 * empty, when that key is absent.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("subscription_package")
    @Expose
    private List<SubscriptionPackage> subscriptionPackage = null;
    @SerializedName("features")
    @Expose
    private List<Feature> features = null;
    @SerializedName("policy")
    @Expose
    private List<Policy> policy = null;
    /**
     * Primitive boolean, so an absent or null event key reads as false. eventDetail comes from a
     * separate key and may be present or null whatever this flag holds.
     */
    @SerializedName("event")
    @Expose
    private boolean event;
    @SerializedName("event_detail")
    @Expose
    private SubscriptionEvent eventDetail;

    public List<SubscriptionPackage> getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public void setSubscriptionPackage(List<SubscriptionPackage> subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public List<Policy> getPolicy() {
        return policy;
    }

    public void setPolicy(List<Policy> policy) {
        this.policy = policy;
    }

    public boolean getEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public SubscriptionEvent getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(SubscriptionEvent eventDetail) {
        this.eventDetail = eventDetail;
    }
}
