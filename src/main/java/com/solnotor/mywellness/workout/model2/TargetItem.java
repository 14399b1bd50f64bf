package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson-bound display item. All fields are optional and null when absent, so a UI must handle
 * missing images and names.
 */
public class TargetItem {

    /**
     * Image of the target.
     (Optional)
     */
    @SerializedName("imageUrl")
    protected String imageUrl;

    /**
     * Targets contained in this element
     (Optional)
     */
    @SerializedName("childTargets")
    protected List< Object> childTargets;

    /**
     * Display order
     (Optional)
     */
    @SerializedName("order")
    protected Integer order;

    /**
     * Short description of the target.
     (Optional)
     */
    @SerializedName("description")
    protected String description;

    /**
     * Icon of the target
     (Optional)
     */
    @SerializedName("iconUrl")
    protected String iconUrl;

    /**
     * Square image of the target
     (Optional)
     */
    @SerializedName("squaredImageUrl")
    protected String squaredImageUrl;

    /**
     * Action triggered on client
     (Optional)
     */
    @SerializedName("action")
    protected String action;

    /**
     *
     (Optional)
     */
    @SerializedName("target")
    protected String target;

    /**
     * Name of the target
     (Optional)
     */
    @SerializedName("name")
    protected String name;

    /**
     * Striped image of the target
     (Optional)
     */
    @SerializedName("stripedImageUrl")
    protected String stripedImageUrl;

    /**
     *
     * @return
     * The iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     *
     * @return
     * The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The order
     */
    public Integer getOrder() {
        // May be null. Unboxing this value without a check throws NullPointerException.
        return order;
    }

    /**
     *
     * @return
     * The target
     */
    public String getTarget() {
        return target;
    }

    /**
     *
     * @param target
     * The target
     */
    public TargetItem setTarget(String target) {
        // Returns this for chaining. The other fields of the item are left untouched.
        this.target = target;
        return this;
    }
}
