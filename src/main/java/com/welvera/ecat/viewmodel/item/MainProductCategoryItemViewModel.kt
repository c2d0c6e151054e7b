/*
 * Maps a product category to a drawable icon, choosing it by the category's numeric id within the
 * country code of the given language. The view model holds only the wrapper and the optional
 * language. iconRes is worked out from those two values on every read, so nothing is cached. The
 * lookup has two levels: the country code picks a table, then the category id picks an icon inside
 * it. An unlisted country, an unlisted id, or a missing language or country all fall back to the
 * same default icon.
 */
package com.welvera.ecat.viewmodel.item

import com.welvera.ecat.R
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.bo.Lang
import java.io.Serializable

/**
 * As a data class, equality and hashCode use both the wrapper and the language, so two items with
 * the same category but different languages are not equal.
 */
data class MainProductCategoryItemViewModel(
    val categoryBusinessWrapper: CategoryBusinessWrapper,
    val lang: Lang?,
) : Serializable {

    /**
     * This property has no backing field, so the when chain below runs on each access instead of
     * being stored, and it always yields a drawable resource id.
     */
    val iconRes: Int
        get() {
            // The let body runs only when both lang and its country are non-null; otherwise the
            // elvis at the end gives ic_old_references. Country matching is exact string equality,
            // so "fr" falls to the default branch instead of the "FR" table. Example: country "FR"
            // with id 2503 gives ic_cheminement, but "FR" with id 731135 gives ic_old_references
            // because that id is listed only under "AT".
            return lang?.country?.let { langIsoCode ->

                when (langIsoCode) {
                    "AT" -> {
                        // Each country table ends in its own else, so every path inside let yields
                        // an icon, and the outer elvis is reached only when lang or its country is
                        // null.
                        when (categoryBusinessWrapper.category.id) {
                            731135L -> R.drawable.ic_distribution_energie
                            731142L -> R.drawable.ic_commande_signalisation_mesure
                            731143L -> R.drawable.ic_cheminement
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "AU" -> {
                        when (categoryBusinessWrapper.category.id) {
                            383235L -> R.drawable.ic_energy_distribution
                            384541L -> R.drawable.ic_micro_module
                            385755L -> R.drawable.ic_cheminement
                            1381468L -> R.drawable.ic_distribution_energie
                            1389195L -> R.drawable.ic_domotique
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "CH" -> {
                        // No id is repeated within any one table, so the order of the cases does
                        // not change the result.
                        when (categoryBusinessWrapper.category.id) {
                            1111883L -> R.drawable.ic_distribution_energy
                            1158903L -> R.drawable.ic_distribution_energy_hpc
                            173390L -> R.drawable.ic_prises_interrupteurs
                            155378L -> R.drawable.ic_cheminement
                            144822L -> R.drawable.ic_commande_signalisation_mesure
                            924744L -> R.drawable.ic_domotique
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "CZ" -> {
                        // The ids 113762, 124307 and 142306 also appear under "GR" and "PL" with
                        // different icons, so an id alone does not fix the icon, and editing one
                        // country's table leaves the others unchanged.
                        when (categoryBusinessWrapper.category.id) {
                            113762L -> R.drawable.ic_distribution_energy_hpc
                            124307L -> R.drawable.ic_online_storage
                            142306L -> R.drawable.ic_domotique
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "DE" -> {
                        // Negative ids are matched like any other Long value. They are listed only
                        // here and under "IT", so for any other country they get the default icon.
                        when (categoryBusinessWrapper.category.id) {
                            -5L -> R.drawable.ic_elcom
                            -4L -> R.drawable.ic_berker
                            -3L -> R.drawable.ic_welvera_blue_de
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "ES" -> {
                        when (categoryBusinessWrapper.category.id) {
                            1395687L -> R.drawable.ic_distribution_energy
                            336512L -> R.drawable.ic_domotique
                            336267L -> R.drawable.ic_distribution_energy_hpc
                            337103L -> R.drawable.ic_cheminement
                            332175L -> R.drawable.ic_prises_interrupteurs
                            336974L -> R.drawable.ic_security_es
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "FR" -> {
                        when (categoryBusinessWrapper.category.id) {
                            1233723L -> R.drawable.ic_domotique
                            970779L -> R.drawable.ic_micro_module
                            2505L -> R.drawable.ic_security
                            2504L -> R.drawable.ic_comptage
                            2503L -> R.drawable.ic_cheminement
                            2502L -> R.drawable.ic_distribution_energie
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "GB" -> {
                        // "GB" and "IE" share the ids 589060, 592856, 594715 and 594555, but only
                        // 594555 maps to the same icon, ic_domotique, in both.
                        when (categoryBusinessWrapper.category.id) {
                            589060L -> R.drawable.ic_distribution_energie
                            592856L -> R.drawable.ic_cheminement
                            594715L -> R.drawable.ic_lighting_connection_controls
                            594555L -> R.drawable.ic_domotique
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "GR" -> {
                        when (categoryBusinessWrapper.category.id) {
                            113762L -> R.drawable.ic_energy_distribution
                            124307L -> R.drawable.ic_cheminement
                            142306L -> R.drawable.ic_flat_management
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "IE" -> {
                        when (categoryBusinessWrapper.category.id) {
                            589060L -> R.drawable.ic_energy_distribution
                            592856L -> R.drawable.ic_wiring_accessories
                            594715L -> R.drawable.ic_increase_light
                            594555L -> R.drawable.ic_domotique
                            996337L -> R.drawable.ic_cheminement
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "IT" -> {
                        when (categoryBusinessWrapper.category.id) {
                            -1L -> R.drawable.ic_welvera_blue
                            -2L -> R.drawable.ic_bocchiotti_blue
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "NL" -> {
                        when (categoryBusinessWrapper.category.id) {
                            45522L -> R.drawable.ic_distribution_energie
                            74243L -> R.drawable.ic_domotique
                            574251L -> R.drawable.ic_micro_module
                            817943L -> R.drawable.ic_cheminement
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "PL" -> {
                        when (categoryBusinessWrapper.category.id) {
                            113762L -> R.drawable.ic_distribution_energie
                            124307L -> R.drawable.ic_cheminement
                            142306L -> R.drawable.ic_micro_module
                            else -> R.drawable.ic_old_references
                        }
                    }
                    "PT" -> {
                        when (categoryBusinessWrapper.category.id) {
                            1681968L -> R.drawable.ic_socket
                            316838L -> R.drawable.ic_micro_module
                            316837L -> R.drawable.ic_cheminement
                            316835L -> R.drawable.ic_distribution_energy_hpc
                            else -> R.drawable.ic_old_references
                        }
                    }
                    else -> R.drawable.ic_old_references
                }
            } ?: R.drawable.ic_old_references
        }
}
