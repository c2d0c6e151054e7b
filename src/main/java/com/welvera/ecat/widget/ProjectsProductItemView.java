/*
 * Shows one product row of a project: its name, reference, a price equal to the unit price times
 * the project's amount, its image and a quantity stepper. bind fills the widgets from a
 * DBProjectProduct and gives the stepper a new listener built from the caller's listener. On each
 * quantity change that listener writes the new amount into the project and reprices the row, and
 * on add, remove and focus it also sends an analytics event. init inflates the layout and caches
 * the widgets once per view, while bind can run many times on the same recycled view.
 */
package com.welvera.ecat.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvera.ecat.EcatApplication;
import com.welvera.ecat.R;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.bo.MarketRule;
import com.welvera.ecat.bo.PImage;
import com.welvera.ecat.bo.ProductBusinessWrapper;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.ProjectProductsListener;
import com.welvera.ecat.ws.NetworkManager;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class ProjectsProductItemView extends FrameLayout {

    // view widgets
    public TextView mProductTitle;
    public TextView mProductRef;
    public TextView mProductPrice;
    public ImageView mProductImage;
    public ProductQuantityView mProductQuantityView;

    public ProjectsProductItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProjectsProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectsProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProjectsProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    // #########################################
    // ######### Local Methods #################
    // #########################################
    public void bind(final int position, MarketRule rule, final DBProjectProduct project, final ProjectProductsListener listener) {
        // project must not be null. When it has no product, the texts, image and stepper listener
        // keep their previous values, and only the stepper's quantity is set at the end.
        final ProductBusinessWrapper product = project.getProduct();
        if (product != null) {
            mProductTitle.setText(product.getName());
            mProductRef.setText(product.getProduct().getReference());
            // The price shows only when a rule exists and does not hide prices. INVISIBLE keeps
            // the row's layout space, so hiding the price does not shift the other widgets. For
            // example, a unit price of 12.5 and an amount of 3 format to 37.5 in the device
            // locale, with the app's currency symbol.
            if (rule != null && !rule.isPriceInProjectListHidden()) {
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(Currency.getInstance(EcatApplication.Companion.getCurrency()));
                // The result is capped at two decimals, so a total of 37.456 shows as 37.46.
                format.setMaximumFractionDigits(2);
                mProductPrice.setText(format.format(product.getProduct().getPrice() * project.getAmount()));
                mProductPrice.setVisibility(VISIBLE);
            } else {
                mProductPrice.setVisibility(INVISIBLE);
            }
            PImage productImage = product.getImage();
            // The image is loaded only when there is a rule for its base URL and the image has a
            // name; otherwise the placeholder replaces a recycled row's picture.
            if (rule != null && productImage != null && productImage.getName() != null) {
                NetworkManager.loadProductImage(rule.getImageBaseUrl(), productImage.getName(), mProductImage);
            } else {
                NetworkManager.loadProductImage(null, null, mProductImage);
            }
            // A fresh listener is made on every bind. It captures this call's position, project
            // and product, so a recycled row reports changes for the item it now shows, not for
            // its earlier one.
            mProductQuantityView.setListener(new ProjectProductsListener(listener) {
                @Override
                public void onAddToCart(DBProjectProduct changedProduct, long quantity) {
                    super.onAddToCart(changedProduct, quantity);

                    // Add and remove events share these keys. The quantity sent is the stepper's
                    // value after the click, not the size of the change.
                    Bundle bundle = new Bundle();
                    bundle.putString("item_category", "projects");
                    bundle.putString("item_id",
                            product.getProduct().getReference());
                    bundle.putLong("quantity", quantity);
                    AnalyticsWrapper.getInstance().sendEvent(ProjectsProductItemView.this.getContext(),
                            "add_to_cart", bundle);
                }

                @Override
                public void onRemoveFromCart(DBProjectProduct changedProduct, long quantity) {
                    super.onRemoveFromCart(changedProduct, quantity);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_category", "projects");
                    bundle.putString("item_id",
                            product.getProduct().getReference());
                    bundle.putLong("quantity", quantity);
                    AnalyticsWrapper.getInstance().sendEvent(ProjectsProductItemView.this.getContext(),
                            "remove_from_cart", bundle);
                }

                @Override
                public void onGetFocus(DBProjectProduct changedProduct) {
                    super.onGetFocus(changedProduct);
                    AnalyticsWrapper.getInstance().selectContentEditText(ProjectsProductItemView.this.getContext(),
                            "projects",
                            product.getProduct().getReference(),
                            "quantity");
                }

                // The stepper always passes a null product and an index of -1. This override
                // stores the quantity into the project first, so the price is computed from the
                // new amount, and then reports the bound project and its real position. The price
                // text is rewritten even when the rule hides prices, but the view's visibility is
                // left unchanged.
                @Override
                public void onQuantityChanged(DBProjectProduct changedProduct, Long quantity, int index) {
                    project.setAmount(quantity);

                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                    format.setCurrency(Currency.getInstance(EcatApplication.Companion.getCurrency()));
                    format.setMaximumFractionDigits(2);
                    mProductPrice.setText(format.format(product.getProduct().getPrice() * project.getAmount()));
                    super.onQuantityChanged(project, quantity, position);
                }
            });
        }
        // Setting the text does not raise onQuantityChanged unless the stepper's field holds
        // focus, because its text watcher ignores edits made while unfocused.
        mProductQuantityView.setQuantityText(project.getAmount());
    }

    /**
     * The stepper resets to 1 and calls onQuantityChanged, so through the listener set in bind the
     * project's amount becomes 1 and the price is recomputed.
     */
    public void updateQuantity() {
        mProductQuantityView.restoreQuantity();
    }

    /**
     * @param context Context of application
     */
    private void init(Context context) {
        // inflate view outlint
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as the root, the layout's views are attached as children of this
        // FrameLayout, and the returned view is this view itself.
        View rootView = inflater.inflate(getLayoutId(), this);
        mProductTitle = rootView.findViewById(R.id.productRef);
        mProductRef = rootView.findViewById(R.id.ref);
        mProductPrice = rootView.findViewById(R.id.product_price);
        mProductImage = rootView.findViewById(R.id.product_image);
        mProductQuantityView = rootView.findViewById(R.id.productQuantityView);
    }

    /**
     * Get layout id used in view.
     *
     * @return R.layout.?
     */
    private int getLayoutId() {
        return R.layout.view_project_product;
    }
}
