/*
 * Loads the bundled lang.json asset into Lang entries and picks the one matching the UI language
 * and country stored in EcatPreferencesManager.
 */
package com.welvera.ecat.ws.lang

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.welvera.ecat.bo.Lang
import com.welvera.ecat.preferences.EcatPreferencesManager

object LangWebServiceCaller {

    /**
     * Built once, on first use.
     */
    private val objectMapper: ObjectMapper by lazy {
        ObjectMapper()
                .apply {
                    registerKotlinModule()
                }
    }

    fun getAllLangs(context: Context): List<Lang>? {
        val json = context.resources.assets.open("lang.json")
        return objectMapper.readValue(json, object : TypeReference<List<Lang>>() {})
    }

    fun getCurrentLang(context: Context): Lang? {
        val allLangs = getAllLangs(context)
        var currentLang: Lang? = null
        val uiLang = EcatPreferencesManager.uILang
        val uiCountry = EcatPreferencesManager.uICountry
        // The first entry becomes the fallback, and any entry matching both lang and country
        // replaces it, so the last match wins. A null or empty list returns null.
        allLangs?.forEach {
            if (currentLang == null) {
                currentLang = it
            }
            if (uiLang == it.lang && uiCountry == it.country) {
                currentLang = it
            }
        }
        return currentLang
    }

}
