/*
 * Gson model holding a count and a whole-number percentage. Each is null when its key is missing,
 * so callers that unbox must check first.
 */
package com.lorviria.geti.erp_module.dto.assignmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Completed {

    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Integer, so any fraction sent in JSON would fail to parse rather than be kept.
     */
    @SerializedName("percentage")
    @Expose
    private Integer percentage;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }
}
