/*
 * Three severity levels; serialized by constant name, such as "HIGH".
 */
package com.rendanor.app.data

import kotlinx.serialization.Serializable

@Serializable
enum class Severity {
    HIGH,
    MEDIUM,
    LOW,
}
