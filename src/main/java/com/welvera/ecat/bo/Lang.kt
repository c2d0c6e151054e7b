package com.welvera.ecat.bo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Data class to hold information about available languages
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Lang(
    /** Language Id
     */
    @JsonProperty(value = "id")
    val id: Int=0,

    /** Language Display
     */
    @JsonProperty(value = "display")
    val display: String = "",

    /** Java Country Code for the Language
     */
    @JsonProperty(value = "country")
    val country: String = "",

    /** Java Language Code for the Language
     */
    @JsonProperty(value = "lang")
    val lang: String = "",

    /** Language Code used for documents for the Language
     */
    @JsonProperty(value = "documentCode")
    val documentCode: String = "",
    /** Language Code used for database for the Language
     */
    @JsonProperty(value = "databaseCode")
    val databaseCode: String = "",
    /** Is it multilanguage ?
     */
    @JsonProperty(value = "multi")
    val multi: Boolean=false) : Serializable
