/*
 * Keeps the user's login and password in an EncryptedSharedPreferences file whose key comes from
 * MasterKeys in the Android keystore. The injected context, the key alias and the file are
 * resolved lazily on first use of userLogin, userPassword or forgetMyWelveraData, so Koin must be
 * started before that.
 */
package com.welvera.ecat.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EcatEncryptedPreferencesManager : KoinComponent {

    const val USER_LOGIN_ENCRYPTED_PREFERENCES_KEY = "userLoginEncryptedPreferencesKey"
    const val USER_PASSWORD_ENCRYPTED_PREFERENCES_KEY = "userPasswordEncryptedPreferencesKey"

    private val context: Context by inject()

    private val masterKeyAlias by lazy {
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    }

    /**
     * Preference names are encrypted with deterministic AES256-SIV, so a given key name always
     * maps to the same stored entry; values use AES256-GCM.
     */
    private val encryptedPreferences: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            "encryptedpreferences",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    var userLogin: String?
        get() = encryptedPreferences.getString(USER_LOGIN_ENCRYPTED_PREFERENCES_KEY, null)
        set(login) {
            encryptedPreferences.edit {
                putString(USER_LOGIN_ENCRYPTED_PREFERENCES_KEY, login)
            }
        }

    var userPassword: String?
        get() = encryptedPreferences.getString(USER_PASSWORD_ENCRYPTED_PREFERENCES_KEY, null)
        set(password) {
            encryptedPreferences.edit {
                putString(USER_PASSWORD_ENCRYPTED_PREFERENCES_KEY, password)
            }
        }

    /**
     * Passing null to putString removes the key, so both getters return null afterwards; both
     * removals share one edit and are applied together.
     */
    fun forgetMyWelveraData() {
        encryptedPreferences.edit {
            putString(USER_LOGIN_ENCRYPTED_PREFERENCES_KEY, null)
            putString(USER_PASSWORD_ENCRYPTED_PREFERENCES_KEY, null)
        }
    }
}
