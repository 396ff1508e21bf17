/*
 * Checks the SendCommandRequest builder DSL and the required-field check of
 * CommitTransactionRequest. The first test reads back values set in nested command blocks and
 * checks that an unset command stays null. Its comparison of parameter lists relies on ValueHolder
 * instances being equal by value. The second test expects construction without transactionId to
 * throw an IllegalArgumentException that names the field.
 */
package aws.sdk.kotlin.services.qldbsession

import aws.sdk.kotlin.services.qldbsession.model.CommitTransactionRequest
import aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest
import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class SendCommandRequestTest {
    @Test
    fun `the DSL builds a request holding its commands`() {
        val request = SendCommandRequest {
            sessionToken = "token"
            startTransaction {}
            executeStatement {
                transactionId = "tx"
                statement = "SELECT * FROM t WHERE id = ?"
                parameters = listOf(ValueHolder { ionText = "1" })
            }
        }
        assertEquals("token", request.sessionToken)
        assertEquals("tx", request.executeStatement?.transactionId)
        assertEquals("SELECT * FROM t WHERE id = ?", request.executeStatement?.statement)
        assertEquals(listOf(ValueHolder { ionText = "1" }), request.executeStatement?.parameters)
        // An empty block still sets the command to a non-null object.
        assertTrue(request.startTransaction != null)
        assertNull(request.startSession)
    }

    @Test
    fun `a missing required field is named`() {
        val error = assertFailsWith<IllegalArgumentException> {
            // commitDigest is set but transactionId is not, so building fails.
            CommitTransactionRequest { commitDigest = byteArrayOf(1) }
        }
        assertEquals("A non-null value must be provided for transactionId", error.message)
    }
}
