package com.welvera.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.R;
import com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel;

/**
 * binding class for product feature item.
 */
public abstract class ItemProductFeatureBinding extends ViewDataBinding {
    /**
     * The inflate product feature item.
     *
     * @param inflater  the inflater for resource.
     * @param component the component of the binding.
     * @return the binding interface for product feature item.
     */
    @Deprecated
    public static ItemProductFeatureBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.item_product_feature,
                null,
                false,
                component);
    }

    /**
     * The bind for product feature item.
     *
     * @param root      the view fetch from inflated one.
     * @param component the component of the binding.
     * @return the binding interface for product feature item.
     */
    @Deprecated
    public static ItemProductFeatureBinding bind(View root, Object component) {
        // The layout id selects which implementation is returned for the root, either the default
        // one or the tablet one.
        return (ItemProductFeatureBinding) ViewDataBinding.bind(component, root, R.layout.item_product_feature);
    }

    /**
     * The inflate product feature item.
     *
     * @param inflater the inflater for resource.
     * @return the binding interface for product feature item.
     */
    public static ItemProductFeatureBinding inflate(LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflate product feature item.
     *
     * @param inflater  the inflater for resource.
     * @param root      the parent view.
     * @param attach    boolean to ensure it has to be attach to parent.
     * @param component the component of the binding.
     * @return the binding interface for product feature item.
     */
    @Deprecated
    public static ItemProductFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, Object component) {
        // When attach is true, the inflated root is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.item_product_feature,
                root,
                attach,
                component);
    }

    /**
     * The bind for product feature item.
     *
     * @param root the view fetch from inflated one.
     * @return the binding interface for product feature item.
     */
    public static ItemProductFeatureBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflate product feature item.
     *
     * @param inflater the inflater for resource.
     * @param root     the parent view.
     * @param attach   boolean to ensure it has to be attach to parent.
     * @return the binding interface for product feature item.
     */
    public static ItemProductFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view containing the information.
     */
    public final LinearLayout featureContainer;

    /**
     * The text view for the information key.
     */
    public final TextView informationKey;

    /**
     * The text view for the information value.
     */
    public final TextView informationValue;

    /**
     * The separator for the information.
     */
    public final View separator;

    /**
     * The model.
     */
    public ProductFeatureItemViewModel mModel;

    /**
     * Instantiates a new Item product feature binding.
     *
     * @param component The component of the binding.
     * @param root      the view fetch from inflated one.
     * @param localFieldCount number of observed local fields.
     * @param featureContainer The view containing the information.
     * @param informationKey The text view for the information key.
     * @param informationValue The text view for the information value.
     * @param separator The separator for the information.
     */
    public ItemProductFeatureBinding(Object component, View root, int localFieldCount,
                                        LinearLayout featureContainer, TextView informationKey, TextView informationValue, View separator) {
        // localFieldCount sizes the observer slots. Both implementations pass 0 because nothing is
        // observed.
        super(component, root, localFieldCount);
        this.featureContainer = featureContainer;
        this.informationKey = informationKey;
        this.informationValue = informationValue;
        this.separator = separator;
    }

    /**
     * Sets the model.
     *
     * @param model the model can be null.
     */
    public abstract void setModel(ProductFeatureItemViewModel model);

    /**
     * Gets the model.
     *
     * @return the model.
     */
    public ProductFeatureItemViewModel getModel() {
        // Returns the last value given to setModel, which may be null.
        return mModel;
    }
}
