package com.welvera.ecat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.R;
import com.welvera.ecat.interfaces.ProjectProductsListener;
import com.welvera.ecat.utils.StringUtils;

/**
 * Quantity stepper.
 *
 * Supports 2 modes:
 * - normal: quantity textview with 2 buttons
 * - mini: narrower quantity textview with 2 mini buttons
 */
public final class ProductQuantityView extends FrameLayout implements View.OnClickListener {

    /**
     * Quantity shown and held until the user or a caller changes it; restoreQuantity() resets to 1
     * directly rather than through this constant.
     */
    public static final Long DEFAULT_QUANTITY = 1L;
    public EditText mQuantityView;
    public Button productQuantityDecrease;
    public Button productQuantityIncrease;
    public Long mQuantity = DEFAULT_QUANTITY;
    public ProjectProductsListener mListener;

    public ProductQuantityView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ProductQuantityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ProductQuantityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ProductQuantityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Init view based on attrs.
     *
     * @param context      The Context the view is running in, through which it can access
     *                     the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be 0
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // inflate view outline
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        // These three ids must exist in view_product_quantity, or the listener setup below fails.
        mQuantityView = rootView.findViewById(R.id.product_quantity);
        productQuantityDecrease = rootView.findViewById(R.id.product_quantity_decrease);
        productQuantityIncrease = rootView.findViewById(R.id.product_quantity_increase);

        productQuantityDecrease.setOnClickListener(this);
        productQuantityIncrease.setOnClickListener(this);

        // get xml attrs to style view
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProductQuantityView, defStyleAttr, defStyleRes);
        try {
            // Index 0 of the ProductQuantityView styleable picks the mode: 0 keeps the normal
            // width, any other value switches to the mini widths.
            int mode = ta.getInteger(0, 0);
            if (mode == 0) {
                mQuantityView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.quantityview_normal_width);
            } else {
                mQuantityView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.quantityview_mini_width);
                productQuantityDecrease.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.quantityview_mini_mini_width);
                productQuantityIncrease.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.quantityview_mini_mini_width);
            }
        } finally {
            // The TypedArray is recycled even if a size lookup throws.
            ta.recycle();
        }

        // quantity default style
        mQuantityView.setPaintFlags(mQuantityView.getPaintFlags() | 0x100);
        mQuantityView.setText(String.valueOf(DEFAULT_QUANTITY));
        mQuantityView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mListener != null) {
                mListener.onGetFocus(null);
            }
        });
        mQuantityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus are reported, so setText calls on an
                // unfocused field are not echoed back to the listener. Empty text leaves mQuantity
                // at its last value.
                if (!StringUtils.isNullOrEmpty(s.toString()) && mQuantityView.isFocused()) {
                    mQuantity = Long.parseLong(s.toString());
                    if (mListener != null) {
                        // The product is null and the index -1 here; the row's listener in
                        // ProjectsProductItemView fills in both.
                        mListener.onQuantityChanged(null, mQuantity, -1);
                    }
                }
            }
        });
    }

    // #########################################
    // ########### Overridden Methods ##########
    // #########################################

    @Override
    public void onClick(View v) {
        if (v == productQuantityDecrease) {
            // The quantity never drops below 0, but the listener is still notified when it is
            // already 0.
            if (mQuantity > 0) {
                mQuantity--;
            }
            mQuantityView.setText(String.valueOf(mQuantity));
            if (mListener != null) {
                // The listener hears onQuantityChanged before the add or remove callback, so the
                // stored amount is already updated when that callback runs.
                mListener.onQuantityChanged(null, mQuantity, -1);
                mListener.onRemoveFromCart(null, mQuantity);
            }
        } else if (v == productQuantityIncrease) {
            // Increments stop at Integer.MAX_VALUE, although the value is a Long.
            if (mQuantity < Integer.MAX_VALUE) {
                mQuantity++;
            }
            mQuantityView.setText(String.valueOf(mQuantity));
            if (mListener != null) {
                mListener.onQuantityChanged(null, mQuantity, -1);
                mListener.onAddToCart(null, mQuantity);
            }
        }
    }

    // #########################################
    // ########## Local Methods ################
    // #########################################

    public void setListener(ProjectProductsListener listener) {
        mListener = listener;
    }

    /**
     * Updates the display without notifying the listener.
     */
    public void setQuantityText(Long quantity) {
        mQuantity = quantity;
        mQuantityView.setText(String.valueOf(mQuantity));
    }

    public Long getQuantity() {
        return mQuantity;
    }

    /**
     * Resets to 1 and reports it only through onQuantityChanged, with no add or remove callback.
     */
    public void restoreQuantity() {
        mQuantity = 1L;
        mQuantityView.setText(String.valueOf(mQuantity));
        if (mListener != null) {
            mListener.onQuantityChanged(null, mQuantity, -1);
        }
    }

    /**
     * Get layout id used in view.
     *
     * @return R.layout.?
     */
    private int getLayoutId() {
        return R.layout.view_product_quantity;
    }
}
