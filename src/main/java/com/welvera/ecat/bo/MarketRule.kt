package com.welvera.ecat.bo

import java.io.Serializable

/**
 * This class holds the rules for the market.
 * Each market has different rules, i.e. use of my welvera, etc.
 */
data class MarketRule(
    val id: Long = 0L,
    val skipLevel2: Int = 1,
    val skipLevel3: Int = 1,
    val hidePriceGroup: Int = 0,
    val hidePrice: Int = 0,
    val contactUsAlwaysStatic: Int = 1,
    val useProductShortDescription: Int = 1,
    // base URL for documents
    val documentBaseUrl: String? = null,
    // base URL for images
    val imageBaseUrl: String? = null,
    val contactUsPhoneUrl: String? = null,
    val contactUsTabletUrl: String? = null,
    val initialTabIsCatalog: Int = 0,
    val initialProductSearchResults: Int = 0,
    val displayReverseRelationships: Int = 0,
    val hidePriceInProjectList: Int = 0,
    val showBrand: Int = 0,
    val usesMyWelvera: Int = 1,
    val hideSubprojectByDefault: Int = 0, // 1 means the subproject option is hidden by default
    val displayENumber: Int = 0,
    val shareDocumentContent: String? = null,
    val myWelveraRegisterUrl: String? = null,
    val myWelveraUpgradeUrl: String? = null,
    val flagLevels: String? = null,
    val applicationSymbols: String? = null,
    val considerChildCategoriesAsTopLevel: String? = null, // csv 1,2,3
    val multibranded: Int = 0,
    val hasServices: Int = 0,
    val documentsActive: Int = 1, // 1 means the documents section is active
) : Serializable {
    /**
     * Flags count as set only when exactly 1; any other value, including 2 or -1, reads as false.
     */
    fun isMyWelveraUsed() = usesMyWelvera == 1

    fun isContactUsAlwaysStatic() = contactUsAlwaysStatic == 1

    fun isBrandShown() = showBrand == 1

    fun isENumberDisplayed() = displayENumber == 1

    fun isPriceHidden() = hidePrice == 1

    fun isPriceGroupHidden() = hidePriceGroup == 1

    fun isPriceInProjectListHidden() = hidePriceInProjectList == 1

    /**
     * Returns null when the field is null, not an empty list. Entries are trimmed and any that
     * isn't a whole number is dropped, so " 1, x,3" gives [1, 3].
     */
    fun getConsiderChildCategoriesAsTopLevelIds() = considerChildCategoriesAsTopLevel?.split(',')?.mapNotNull { it.trim().toLongOrNull() }

    /**
     * Defaults to 1, so a rule built without this value has the documents section active.
     */
    fun isDocumentsSectionActive() = documentsActive == 1

    fun shouldUseProductShortDescription() = useProductShortDescription == 1
}
