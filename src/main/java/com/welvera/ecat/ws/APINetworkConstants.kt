package com.welvera.ecat.ws

abstract class APINetworkConstants {
    companion object {
        const val BASE_URL_ECAT = "https://api.example/ecat/api/"
        const val BASE_URL_DOCUMENT = "https://api.example/dokuappgroup/api/"
        /**
         * {countryIsoCode} and {language} must be substituted before this URL is requested.
         */
        const val BASE_URL_DATABASE_ECAT = "https://api.example/ecat/api/Sqlite/ZipIso" + "?countryIsoCode={countryIsoCode}&language={language}"
    }
}
