/*
 * JUnit checks that kotlinx.serialization decodes the data types as expected. A complete
 * IssueSummary object decodes to a value equal to one built directly, and leaving out severity
 * makes decoding throw. A Muscle needs only a name, with role and reason coming back null, while
 * leaving out the name throws.
 */
package com.rendanor.app.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DecodeTest {
    @Test
    fun issueSummaryDecodesAllFourFields() {
        val issue = Json.decodeFromString<IssueSummary>(
            """{"id":"fhp","name":"Forward head","severity":"HIGH","icon":"neck"}"""
        )
        assertEquals(IssueSummary("fhp", "Forward head", Severity.HIGH, "neck"), issue)
    }

    @Test(expected = SerializationException::class)
    fun issueSummaryWithoutSeverityFails() {
        // The default Json config throws SerializationException for a missing required field
        // rather than filling in null.
        Json.decodeFromString<IssueSummary>("""{"id":"fhp","name":"Forward head","icon":"neck"}""")
    }

    @Test
    fun muscleWithOnlyNameHasNullRoleAndReason() {
        val muscle = Json.decodeFromString<Muscle>("""{"name":"Deep neck flexors"}""")
        assertEquals("Deep neck flexors", muscle.name)
        assertNull(muscle.role)
        assertNull(muscle.reason)
    }

    @Test(expected = SerializationException::class)
    fun muscleWithoutNameFails() {
        Json.decodeFromString<Muscle>("""{"role":"weak","reason":"long sitting"}""")
    }
}
