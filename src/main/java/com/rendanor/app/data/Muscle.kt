/*
 * Serializable record whose role and reason may be missing from input, decoding as null.
 */
package com.rendanor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class Muscle(
    val name: String,
    val role: String? = null,
    val reason: String? = null,
)
