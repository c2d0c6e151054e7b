/*
 * Keeps the app's settings in the default SharedPreferences: account id and token, catalogue,
 * document and UI country and language, consent and tutorial flags, and the database download and
 * sync markers. Each setter writes inside an androidx edit block, which applies the change when
 * the block ends. Setters that take null remove the key, so the matching getter falls back to its
 * default. Getters return "FR", "fr", false or -1 when a key is absent. The Context comes from
 * Koin and the preferences are opened on first use, so Koin must be started with a Context before
 * any method runs.
 */
package com.welvera.ecat.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EcatPreferencesManager : KoinComponent {

    const val ACCOUNT_WELVERA_ID = "ACCOUNT_WELVERA_ID"
    const val ACCOUNT_TOKEN = "ACCOUNT_TOKEN"
    const val CATALOG_COUNTRY_PREFERENCES_KEY = "catalogCountryPreferencesKey"
    const val DOCUMENTS_COUNTRY_PREFERENCES_KEY = "documentsCountryPreferencesKey"
    const val UI_COUNTRY_PREFERENCES_KEY = "uiCountryPreferencesKey"
    const val UI_LANG_PREFERENCES_KEY = "uiLangPreferencesKey"
    const val ARE_PERSONAL_DATA_ENABLED_PREFERENCES_KEY = "arePersonalDataEnabledPreferencesKey"

    const val IS_GDPR_ALREADY_DISPLAYED_PREFERENCES_KEY = "isGDPRAlreadyDisplayedPreferencesKey"

    const val LAST_DATABASE_DOWNLOAD_ID_PREFERENCES_KEY = "lastDatabaseDownloadIdPreferencesKey"
    const val LAST_DATABASE_SYNC_PREFERENCES_KEY = "lastDatabaseSyncPreferencesKey"
    const val DISPLAY_LOGOUT_POPUP = "DISPLAY_LOGOUT_POPUP"

    const val APP_SAW_DIALOG_TUTORIAL = "APP_SAW_DIALOG_TUTORIAL"
    const val IS_CATALOGUE_TUTORIAL_ALREADY_DISPLAYED = "isCatalogueTutorialAlreadyDisplayed"

    /**
     * Resolved by Koin on first read, so Koin must provide a Context by then.
     */
    private val context: Context by inject()

    /**
     * Lazy so the preferences are opened only on first use, after Koin is ready; every method
     * below shares this one instance.
     */
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun sawDialogTutorial(){
        sharedPreferences.edit {
            putBoolean(APP_SAW_DIALOG_TUTORIAL, true)
        }
    }

    /**
     * A null id removes the key instead of storing a value, so getAccountWelveraId returns null
     * and isLoggedOnMyWelvera returns false.
     */
    fun setAccountWelveraId(welveraId: String?) =
        if(welveraId == null) {
            sharedPreferences.edit {
                remove(ACCOUNT_WELVERA_ID)
            }
        } else {
            sharedPreferences.edit {
                putString(ACCOUNT_WELVERA_ID, welveraId)
            }
        }

    /**
     * Same null handling as the id setter; logoutFromMyWelvera and clear rely on it to drop the
     * token.
     */
    fun setAccountToken(token: String?) =
        if(token == null) {
            sharedPreferences.edit {
                remove(ACCOUNT_TOKEN)
            }
        } else {
            sharedPreferences.edit {
                putString(ACCOUNT_TOKEN, token)
            }
        }

    fun setCatalogCountry(countryLetters: String) {
        sharedPreferences.edit {
            putString(CATALOG_COUNTRY_PREFERENCES_KEY, countryLetters)
        }
    }

    fun setCatalogueTutorialAlreadyDisplayed() {
        sharedPreferences.edit {
            putBoolean(IS_CATALOGUE_TUTORIAL_ALREADY_DISPLAYED, true)
        }
    }

    fun setDocumentsCountry(countryLetters: String) {
        sharedPreferences.edit {
            putString(DOCUMENTS_COUNTRY_PREFERENCES_KEY, countryLetters)
        }
    }

    fun setUILang(langLetters: String) {
        sharedPreferences.edit {
            putString(UI_LANG_PREFERENCES_KEY, langLetters)
        }
    }
    /**
     * The parameter is named langLetters, but the value is stored under the UI country key and
     * read back by getUICountry.
     */
    fun setUICountry(langLetters: String) {
        sharedPreferences.edit {
            putString(UI_COUNTRY_PREFERENCES_KEY, langLetters)
        }
    }

    fun setPersonalDataEnabled(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(ARE_PERSONAL_DATA_ENABLED_PREFERENCES_KEY, enabled)
        }
    }

    fun setGDPRAlreadyDisplayed() {
        sharedPreferences.edit {
            putBoolean(IS_GDPR_ALREADY_DISPLAYED_PREFERENCES_KEY, true)
        }
    }

    /**
     * Stores the flag that getLogoutNextTime reads back; it is false until set.
     */
    fun setLogoutNextTime(value: Boolean) {
        sharedPreferences.edit {
            putBoolean(DISPLAY_LOGOUT_POPUP, value)
        }
    }

    /**
     * Null removes the key, so getEcatDatabaseDownloadId then returns -1.
     */
    fun setEcatDatabaseDownloadId(downloadId: Long?) {
        return if (downloadId != null) {
            sharedPreferences.edit {
                putLong(LAST_DATABASE_DOWNLOAD_ID_PREFERENCES_KEY, downloadId)
            }
        } else {
            sharedPreferences.edit {
                remove(LAST_DATABASE_DOWNLOAD_ID_PREFERENCES_KEY)
            }
        }
    }

    /**
     * Null removes the key, so getEcatLastDatabaseSync then returns null.
     */
    fun setEcatLastDatabaseSync(currentTimeMillis: Long?) {
        return if (currentTimeMillis != null) {
            sharedPreferences.edit {
                putLong(LAST_DATABASE_SYNC_PREFERENCES_KEY, currentTimeMillis)
            }
        } else {
            sharedPreferences.edit {
                remove(LAST_DATABASE_SYNC_PREFERENCES_KEY)
            }
        }
    }

    fun getDocumentsCountry(): String? = sharedPreferences.getString(DOCUMENTS_COUNTRY_PREFERENCES_KEY, null)
    /**
     * getString is declared nullable, so the elvis keeps the non-null return type even though the
     * same default is passed in.
     */
    fun getCatalogCountry(): String = sharedPreferences.getString(CATALOG_COUNTRY_PREFERENCES_KEY, "FR") ?: "FR"
    fun getUILang(): String = sharedPreferences.getString(UI_LANG_PREFERENCES_KEY, "fr") ?: "fr"
    fun getUICountry(): String = sharedPreferences.getString(UI_COUNTRY_PREFERENCES_KEY, "FR") ?: "FR"
    fun getAccountWelveraId(): String? = sharedPreferences.getString(ACCOUNT_WELVERA_ID, null)
    fun getAccountToken(): String? = sharedPreferences.getString(ACCOUNT_TOKEN, null)
    fun hasSeenDialogTutorial(): Boolean = sharedPreferences.getBoolean(APP_SAW_DIALOG_TUTORIAL, false)
    fun getLogoutNextTime(): Boolean =  sharedPreferences.getBoolean(DISPLAY_LOGOUT_POPUP, false)

    /**
     * Returns -1 when no id is stored, so callers must test for -1 rather than null.
     */
    fun getEcatDatabaseDownloadId(): Long = sharedPreferences.getLong(LAST_DATABASE_DOWNLOAD_ID_PREFERENCES_KEY, -1L)
    /**
     * A missing key reads as -1, and any stored value at or below zero also becomes null. For
     * example, 0 gives null, while 5000 is returned as is.
     */
    fun getEcatLastDatabaseSync(): Long? = sharedPreferences.getLong(LAST_DATABASE_SYNC_PREFERENCES_KEY, -1L).takeIf { it > 0L }
    fun arePersonalDataEnabled(): Boolean = sharedPreferences.getBoolean(ARE_PERSONAL_DATA_ENABLED_PREFERENCES_KEY, false)
    fun isGDPRAlreadyDisplayed(): Boolean = sharedPreferences.getBoolean(IS_GDPR_ALREADY_DISPLAYED_PREFERENCES_KEY, false)
    fun isCatalogueTutorialAlreadyDisplayed(): Boolean = sharedPreferences.getBoolean(IS_CATALOGUE_TUTORIAL_ALREADY_DISPLAYED, false)

    // Property forms that Kotlin callers read and write (JVM names kept apart from the functions above)
    val uiLang: String get() = getUILang()
    val uILang: String @JvmName("uILangProperty") get() = getUILang()
    val uICountry: String @JvmName("uICountryProperty") get() = getUICountry()
    val catalogCountry: String @JvmName("catalogCountryProperty") get() = getCatalogCountry()
    /**
     * The setter takes a non-null Long, so assigning always writes. Only
     * setEcatDatabaseDownloadId(null) removes the key.
     */
    var ecatDatabaseDownloadId: Long
        @JvmName("ecatDatabaseDownloadIdProperty") get() = getEcatDatabaseDownloadId()
        @JvmName("ecatDatabaseDownloadIdProperty") set(value) = setEcatDatabaseDownloadId(value)
    /**
     * Assigning null removes the key, and reading maps an absent or non-positive value to null.
     */
    var ecatLastDatabaseSync: Long?
        @JvmName("ecatLastDatabaseSyncProperty") get() = getEcatLastDatabaseSync()
        @JvmName("ecatLastDatabaseSyncProperty") set(value) = setEcatLastDatabaseSync(value)

    /**
     * Both the id and the token must be non-null and non-empty, so an empty stored token counts as
     * logged out.
     */
    fun isLoggedOnMyWelvera(): Boolean = (getAccountWelveraId()?.isNotEmpty() == true) && (getAccountToken()?.isNotEmpty() == true)

    fun logoutFromMyWelvera() {
        setAccountWelveraId(null)
        setAccountToken(null)
    }

    /**
     * Removes only the account and database keys. Country, language, consent and tutorial settings
     * stay as they are.
     */
    fun clear(){
        setAccountWelveraId(null)
        setAccountToken(null)
        setEcatDatabaseDownloadId(null)
        setEcatLastDatabaseSync(null)
    }

}
