/*
 * Serializable value linking a description text to a feature id and a language id.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class FeatureDescription(val id: Long = 0, val featureId: Long = 0, val value: String? = null, val language: Long = 0): Serializable
