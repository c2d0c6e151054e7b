/*
 * Footer of a project's product list that shows the total price, an editable discount percentage
 * and the discounted total. bind stores the links, shows the base total and then runs
 * afterTextChanged once, so the discounted total is filled before any typing. After that, each
 * edit of the discount field recomputes it. Both totals use the default locale's currency format,
 * with the application's currency and at most two decimals.
 */
package com.welvera.ecat.adapters.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.ecat.EcatApplication;
import com.welvera.ecat.R;
import com.welvera.ecat.app.AnalyticsWrapper;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.interfaces.IProjectProduct;
import com.welvera.ecat.interfaces.ProjectProductsListener;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class ProjectProductEstimateHolder extends RecyclerView.ViewHolder implements TextWatcher {
    public Button                 mExport;
    public EditText               mDiscountValue;
    public TextView               mTotalWithoutDiscount;
    public TextView               mTotalWithDiscount;
    /**
     * Links from the last bind; afterTextChanged recomputes the base total from them on every
     * edit.
     */
    public List<IProjectProduct>  iProjectProducts;

    public ProjectProductEstimateHolder(@NonNull View itemView) {
        super(itemView);
        this.mExport = itemView.findViewById(R.id.project_details_estimate_button);
        this.mDiscountValue = itemView.findViewById(R.id.discount_value);
        this.mTotalWithoutDiscount = itemView.findViewById(R.id.total_without_discount_value);
        this.mTotalWithDiscount = itemView.findViewById(R.id.total_value);
        // Starts at a discount of 0 percent, so the first bind shows a discounted total equal to
        // the base total.
        mDiscountValue.setText("0");
    }

    public void bind(List<IProjectProduct> projectToProductLinks){
        iProjectProducts = projectToProductLinks;
        double totalWithoutDiscount = getAmount(projectToProductLinks);
        mDiscountValue.setOnFocusChangeListener((v, hasFocus) ->
            AnalyticsWrapper.getInstance().selectContentEditText(v.getContext(), "projects", null, "discount"));
        mDiscountValue.addTextChangedListener(this);
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(Currency.getInstance(EcatApplication.Companion.getCurrency()));
        nf.setMaximumFractionDigits(2);
        mTotalWithoutDiscount.setText(nf.format(totalWithoutDiscount));
        // This call has to come after iProjectProducts is assigned, because afterTextChanged reads
        // that field.
        afterTextChanged(mDiscountValue.getText());
    }

    public  void setListener(ProjectProductsListener projectProductsListener){
        if (projectProductsListener != null) {
            mExport.setOnClickListener(v -> {
            AnalyticsWrapper.getInstance().share(v.getContext(), "quotation", "projects");
            // The listener gets the texts as displayed, currency symbol included, not numbers.
            projectProductsListener.onProjectQuote(mTotalWithoutDiscount.getText().toString(), mDiscountValue.getText().toString(), mTotalWithDiscount.getText().toString());
        });
        } else {
            mExport.setOnClickListener(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sums amount times unit price. Only DBProjectProduct links with a product count; other
     * IProjectProduct types add nothing. Example: 3 at 12.5 and 2 at 40 give 37.5 + 80 = 117.5.
     */
    private double getAmount(List<IProjectProduct> projectProducts){
        double totalWithoutDiscount = 0;
        for (IProjectProduct projectToProductLink : projectProducts) {
            if (projectToProductLink instanceof DBProjectProduct) {
                DBProjectProduct dbProjectProduct = (DBProjectProduct) projectToProductLink;
                if (dbProjectProduct.getProduct() != null) {
                    totalWithoutDiscount += dbProjectProduct.getAmount() * dbProjectProduct.getProduct().getProduct().getPrice();
                }
            }
        }
        return totalWithoutDiscount;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // An empty field counts as a discount of 0 percent.
        CharSequence text = (s == null || s.length() == 0 ) ? "0" : s;
        try {
            double totalWithoutDiscount = getAmount(iProjectProducts);
            double discount = Double.valueOf(text.toString());
            // The discount is a percentage of the base total: 250 with a discount of 10 gives 250
            // - 2.5 * 10 = 225.
            double total = totalWithoutDiscount - (totalWithoutDiscount / 100 * discount);
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
            nf.setCurrency(Currency.getInstance(EcatApplication.Companion.getCurrency()));
            nf.setMaximumFractionDigits(2);
            mTotalWithDiscount.setText(nf.format(total));
        } catch (Exception e) {
            mTotalWithDiscount.setText(mTotalWithoutDiscount.getText());
        }
    }
}
