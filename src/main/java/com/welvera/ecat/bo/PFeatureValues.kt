/*
 * Serializable record of one feature's text value, with feature and language ids.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class PFeatureValues(
	val id: Long = 0,
	val featureId: Long = 0,
	val value: String? = null,
	val language: Long = 0
): Serializable
