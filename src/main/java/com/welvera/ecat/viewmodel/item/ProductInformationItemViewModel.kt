/*
 * Turns one wrapped product and an optional market rule into display values for a product
 * information item: View visibility constants, localized text and string resource IDs. Visibility
 * methods read MarketRule flags, while the pack, status, price and price-group methods read the
 * wrapped Product. The Context resolves unit strings, and EcatPreferencesManager supplies the UI
 * language and country for prices. quantity holds the requested amount as text.
 */
package com.welvera.ecat.viewmodel.item

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.welvera.ecat.R
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.bo.Product
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.preferences.EcatPreferencesManager

import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class ProductInformationItemViewModel(private val context: Context, val marketRule: MarketRule?, val productBusinessWrapper: ProductBusinessWrapper) : Serializable {

    // Values that are not a positive integer are replaced by "1"
    val quantity: MutableLiveData<String> = object : MutableLiveData<String>() {
        override fun postValue(value: String?) {
            // The posted text is kept unchanged when it parses, so "03" stays "03", while "abc",
            // "0" or "-2" become "1".
            val result = value?.toIntOrNull() ?: 0
            if (result > 0) {
                super.postValue(value)
            } else {
                super.postValue("1")
            }
        }
    }
        .also { it.postValue("1") }

    fun getBrandVisibility(): Int {
        return if (marketRule?.isBrandShown() == true) View.VISIBLE else View.GONE
    }

    fun getEnumberVisibility(): Int {
        return if (marketRule?.isENumberDisplayed() == true) View.VISIBLE else View.GONE
    }

    /**
     * Price and price group stay VISIBLE when marketRule is null; brand, E-number and quantity
     * fall back to GONE.
     */
    fun getPriceVisibility(): Int {
        return if (marketRule?.isPriceHidden() == true) View.GONE else View.VISIBLE
    }

    fun getPriceGroupVisibility(): Int {
        return if (marketRule?.isPriceGroupHidden() == true) View.GONE else View.VISIBLE
    }

    fun getConditionning(): String {
        // A packQuantity of 0 or 1 takes the singular resource, so 10 meters gives "10 " plus the
        // product_meters string.
        val plural = productBusinessWrapper.product.packQuantity > 1
        val unitStringRes = when (productBusinessWrapper.product.unit) {
            Product.Unit.PART -> if (!plural) R.string.product_part else R.string.product_parts
            Product.Unit.SET -> if (!plural) R.string.product_set else R.string.product_sets
            Product.Unit.METER -> if (!plural) R.string.product_meter else R.string.product_meters
            Product.Unit.PAIR -> if (!plural) R.string.product_pair else R.string.product_pairs
        }

        return String.format(Locale.getDefault(), "%d %s", productBusinessWrapper.product.packQuantity, context.getString(unitStringRes))
    }

    fun getQuantityVisibility(): Int {
        return if (marketRule?.isMyWelveraUsed() == true) View.VISIBLE else View.GONE
    }

    /**
     * Case-insensitive match; a null status or any other code, including those mapped to text
     * below, gives INVISIBLE, which keeps the view's layout space.
     */
    fun getStatusVisibility(): Int {
        return when (productBusinessWrapper.product.marketStatus?.uppercase()) {
            "5A", "5B", "5C", "5D", "7A" -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    fun getStatusStringRes(): Int {
        return when (productBusinessWrapper.product.marketStatus?.uppercase()) {
            "3D" -> R.string.product_3D
            "3R" -> R.string.product_3R
            "5F" -> R.string.product_5F
            "5S" -> R.string.product_5S
            "5V" -> R.string.product_5V
            "5A" -> R.string.product_5A
            "5B" -> R.string.product_5B
            "5C" -> R.string.product_5C
            "5D" -> R.string.product_5D
            "7A" -> R.string.product_7A
            else -> R.string.empty
        }
    }

    fun getPrice(): String {
        val clientCountry: String = EcatPreferencesManager.getUICountry()
        val clientLang: String = EcatPreferencesManager.getUILang()
        val clientLocale = Locale(clientLang, clientCountry)
        val numberFormat = NumberFormat.getCurrencyInstance(clientLocale)
        // Currency.getInstance throws IllegalArgumentException on an unknown currency code or an
        // unsupported locale country; symbols and separators come from the UI locale.
        numberFormat.currency = if (productBusinessWrapper.product.priceCurrency != null) Currency.getInstance(productBusinessWrapper.product.priceCurrency)
        else Currency.getInstance(clientLocale)
        return numberFormat.format(productBusinessWrapper.product.price)
    }

    fun getPriceGroup(): String {
        return productBusinessWrapper.product.priceGroup ?: ""
    }
}
