package com.welvera.ecat.ws

abstract class APINetworkConstants {
    companion object {
        /** System property ecat.server (for example http://127.0.0.1:8080) points the services at that server. */
        @JvmField val SERVER: String? = System.getProperty("ecat.server")
        @JvmField val BASE_URL_ECAT = SERVER?.let { "$it/ecat/api/" } ?: "https://api.example/ecat/api/"
        @JvmField val BASE_URL_DOCUMENT = SERVER?.let { "$it/dokuappgroup/api/" } ?: "https://api.example/dokuappgroup/api/"
        /** The account API (NetworkManager); with no setting, NetworkManager names the market rule's host instead. */
        @JvmField val BASE_URL_MYACCOUNT = SERVER?.let { "$it/myaccount/api/" } ?: "https://account.example/myaccount/api/"
        /**
         * {countryIsoCode} and {language} must be substituted before this URL is requested.
         */
        @JvmField val BASE_URL_DATABASE_ECAT = BASE_URL_ECAT + "Sqlite/ZipIso" + "?countryIsoCode={countryIsoCode}&language={language}"
    }
}
