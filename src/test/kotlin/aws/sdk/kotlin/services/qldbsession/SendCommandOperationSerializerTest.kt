/*
 * Checks the JSON body that SendCommandOperationSerializer writes for a SendCommandRequest. Each
 * test builds a request with the model DSL and passes it to body. body serializes the request,
 * asserts a POST to the root path with the JSON 1.0 content type, and parses the bytes with
 * Jackson's streaming parser into plain maps, lists and strings. Blob fields are expected as
 * base64 text and are decoded before their bytes are compared. The first test sets every command,
 * and the second checks which fields are left out and which are written empty.
 */
package aws.sdk.kotlin.services.qldbsession

import aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest
import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.sdk.kotlin.services.qldbsession.transform.SendCommandOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import kotlinx.coroutines.runBlocking
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals

class SendCommandOperationSerializerTest {
    /**
     * Turns the value at the parser's current token into Kotlin values: objects become maps,
     * arrays become lists, and every scalar becomes its text, so numbers and base64 blobs both
     * come back as strings. It expects the parser on the value's first token and leaves it on the
     * value's last token, so each loop's nextToken lands on the next field name or element.
     */
    private fun JsonParser.readValue(): Any? = when (currentToken()) {
        // The key is read from text before nextToken moves on to the value, because put's
        // arguments are evaluated left to right; reversing them would key each entry by its own
        // value.
        JsonToken.START_OBJECT -> buildMap { while (nextToken() != JsonToken.END_OBJECT) put(text, nextToken().let { readValue() }) }
        JsonToken.START_ARRAY -> buildList { while (nextToken() != JsonToken.END_ARRAY) add(readValue()) }
        else -> text
    }

    /**
     * Returns the top-level JSON object of the serialized request; the casts assume the body is a
     * ByteArrayContent that holds one object.
     */
    private fun body(request: SendCommandRequest): Map<*, *> {
        val http = runBlocking { SendCommandOperationSerializer().serialize(ExecutionContext(), request) }
        assertEquals(HttpMethod.POST, http.method)
        assertEquals("/", http.url.path)
        assertEquals("application/x-amz-json-1.0", http.headers["content-type"])
        val parser = JsonFactory().createParser((http.body as ByteArrayContent).bytes)
        // A new parser sits before the first token, so one nextToken puts it on START_OBJECT, as
        // readValue requires.
        parser.nextToken()
        return parser.readValue() as Map<*, *>
    }

    /**
     * Base64 text back to bytes; a value that is not a String fails the cast.
     */
    private fun decode(value: Any?) = Base64.getDecoder().decode(value as String)

    @Test
    fun `every command is written under its name`() {
        val json = body(SendCommandRequest {
            sessionToken = "token"
            startSession { ledgerName = "ledger" }
            startTransaction {}
            executeStatement {
                transactionId = "tx"
                statement = "INSERT INTO t VALUE ?"
                // One holder sets only ionBinary and the other only ionText, so both members are
                // checked in one list.
                parameters = listOf(ValueHolder { ionBinary = byteArrayOf(1, 2, 3) }, ValueHolder { ionText = "{a: 1}" })
            }
            fetchPage { transactionId = "tx"; nextPageToken = "next" }
            commitTransaction { transactionId = "tx"; commitDigest = byteArrayOf(9, 8) }
            abortTransaction {}
            endSession {}
        })
        assertEquals("token", json["SessionToken"])
        assertEquals(mapOf("LedgerName" to "ledger"), json["StartSession"])
        // An empty command block is still written, as an empty object.
        assertEquals(emptyMap<String, Any>(), json["StartTransaction"])
        val execute = json["ExecuteStatement"] as Map<*, *>
        assertEquals("tx", execute["TransactionId"])
        assertEquals("INSERT INTO t VALUE ?", execute["Statement"])
        val parameters = execute["Parameters"] as List<*>
        assertEquals(2, parameters.size)
        // IonBinary comes back as base64 text, so it is decoded before the bytes are compared.
        assertContentEquals(byteArrayOf(1, 2, 3), decode((parameters[0] as Map<*, *>)["IonBinary"]))
        // The holder with only ionText writes just that key, so its unset binary member is left
        // out.
        assertEquals(mapOf("IonText" to "{a: 1}"), parameters[1])
        assertEquals(mapOf("TransactionId" to "tx", "NextPageToken" to "next"), json["FetchPage"])
        val commit = json["CommitTransaction"] as Map<*, *>
        assertEquals("tx", commit["TransactionId"])
        assertContentEquals(byteArrayOf(9, 8), decode(commit["CommitDigest"]))
        assertEquals(emptyMap<String, Any>(), json["AbortTransaction"])
        assertEquals(emptyMap<String, Any>(), json["EndSession"])
        // Eight keys are the session token plus the seven commands, so no other key may be
        // written.
        assertEquals(8, json.size)
    }

    @Test
    fun `unset commands and a null parameter list are left out, an empty list is written`() {
        val json = body(SendCommandRequest {
            executeStatement { transactionId = "tx"; statement = "SELECT 1" }
        })
        // Only the set command appears, with no null-valued keys for the token or the other
        // commands.
        assertEquals(setOf("ExecuteStatement"), json.keys)
        // No Parameters key here, so a null list is omitted rather than written as JSON null.
        assertEquals(mapOf("TransactionId" to "tx", "Statement" to "SELECT 1"), json["ExecuteStatement"])
        // An empty list is still written, as an empty array.
        val empty = body(SendCommandRequest { executeStatement { transactionId = "tx"; statement = "S"; parameters = emptyList() } })
        assertEquals(emptyList<Any>(), (empty["ExecuteStatement"] as Map<*, *>)["Parameters"])
    }
}
