/*
 * Holds a kotlinx-serializable issue record of id, name, severity and icon.
 */
package com.rendanor.app.data

import kotlinx.serialization.Serializable

@Serializable
data class IssueSummary(
    val id: String,
    val name: String,
    val severity: Severity,
    val icon: String,
)
