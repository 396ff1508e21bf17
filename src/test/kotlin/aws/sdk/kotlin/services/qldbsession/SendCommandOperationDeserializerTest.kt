/*
 * Checks how the send-command response deserializer treats success and error bodies. Every case
 * builds a new deserializer, wraps a fake response with the given status and headers, and passes
 * the payload bytes. Success cases inspect the returned response. Failure cases require a
 * QldbSessionException, check its concrete subclass and read the error metadata attributes it
 * carries.
 */
package aws.sdk.kotlin.services.qldbsession

import aws.sdk.kotlin.services.qldbsession.model.CapacityExceededException
import aws.sdk.kotlin.services.qldbsession.model.InvalidSessionException
import aws.sdk.kotlin.services.qldbsession.model.IoUsage
import aws.sdk.kotlin.services.qldbsession.model.QldbSessionException
import aws.sdk.kotlin.services.qldbsession.model.SendCommandResponse
import aws.sdk.kotlin.services.qldbsession.model.TimingInformation
import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.sdk.kotlin.services.qldbsession.serde.SendCommandOperationDeserializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class SendCommandOperationDeserializerTest {
    /**
     * Headers default to empty, so tests without headers exercise the body-only path for the error
     * code.
     */
    private fun deserialize(status: Int, payload: String, headers: Headers = Headers()): SendCommandResponse =
        SendCommandOperationDeserializer().deserialize(ExecutionContext(), HttpCall(HttpResponse(HttpStatusCode(status), headers)), payload.toByteArray())

    /**
     * Relies on TimingInformation comparing by value, so assertions can compare against a fresh
     * instance.
     */
    private fun timing(ms: Long) = TimingInformation { processingTimeMilliseconds = ms }

    @Test
    fun `a success response gives every result it holds`() {
        // The top-level Unknown key and ExecuteStatement's Extra key hold nested arrays and
        // objects, so this also shows skipValue stepping over a whole nested value before the next
        // known key.
        val response = deserialize(200, """
            {"Unknown": {"a": [1, {"b": 2}]},
             "StartSession": {"SessionToken": "token", "TimingInformation": {"ProcessingTimeMilliseconds": 1}},
             "StartTransaction": {"TransactionId": "tx", "TimingInformation": {"ProcessingTimeMilliseconds": 2}},
             "ExecuteStatement": {"Extra": {"x": "y"},
                "FirstPage": {"Values": [{"IonText": "{a: 1}"}, null, {"IonBinary": "AQID"}], "NextPageToken": "next"},
                "TimingInformation": {"ProcessingTimeMilliseconds": 3}, "ConsumedIOs": {"ReadIOs": 4, "WriteIOs": 5}},
             "FetchPage": {"Page": {"Values": []}, "TimingInformation": {"ProcessingTimeMilliseconds": 6},
                "ConsumedIOs": {"ReadIOs": 7, "WriteIOs": 0}},
             "CommitTransaction": {"TransactionId": "tx", "CommitDigest": "CQg=",
                "TimingInformation": {"ProcessingTimeMilliseconds": 8}, "ConsumedIOs": {"ReadIOs": 0, "WriteIOs": 9}},
             "AbortTransaction": {"TimingInformation": {"ProcessingTimeMilliseconds": 10}},
             "EndSession": {"TimingInformation": {"ProcessingTimeMilliseconds": 11}}}
        """)
        assertEquals("token", response.startSession?.sessionToken)
        assertEquals(timing(1), response.startSession?.timingInformation)
        assertEquals("tx", response.startTransaction?.transactionId)
        assertEquals(timing(2), response.startTransaction?.timingInformation)
        val execute = response.executeStatement!!
        // Three array elements yield two holders because the null is dropped; the blob arrives as
        // decoded bytes, matching byteArrayOf(1, 2, 3).
        assertEquals(listOf(ValueHolder { ionText = "{a: 1}" }, ValueHolder { ionBinary = byteArrayOf(1, 2, 3) }), execute.firstPage?.values)
        assertEquals("next", execute.firstPage?.nextPageToken)
        assertEquals(timing(3), execute.timingInformation)
        assertEquals(IoUsage { readIos = 4; writeIos = 5 }, execute.consumedIos)
        // An empty Values array gives an empty list, not null.
        assertEquals(emptyList(), response.fetchPage?.page?.values)
        assertEquals(timing(6), response.fetchPage?.timingInformation)
        assertEquals(IoUsage { readIos = 7; writeIos = 0 }, response.fetchPage?.consumedIos)
        val commit = response.commitTransaction!!
        assertEquals("tx", commit.transactionId)
        // ByteArray has identity equals, so the digest is compared by content.
        assertContentEquals(byteArrayOf(9, 8), commit.commitDigest)
        assertEquals(timing(8), commit.timingInformation)
        assertEquals(IoUsage { readIos = 0; writeIos = 9 }, commit.consumedIos)
        assertEquals(timing(10), response.abortTransaction?.timingInformation)
        assertEquals(timing(11), response.endSession?.timingInformation)
    }

    /**
     * The outer check demands a QldbSessionException; assertIs then smart-casts the error to the
     * reified T, which lets it be returned as T.
     */
    private inline fun <reified T : Throwable> failure(status: Int, payload: String, headers: Headers = Headers()): T {
        val error = assertFailsWith<QldbSessionException> { deserialize(status, payload, headers) }
        assertIs<T>(error)
        return error
    }

    private fun attributes(error: ServiceException) = error.sdkErrorMetadata.attributes

    @Test
    fun `the error code is taken from the header before the body, its suffix cut off`() {
        val headers = Headers().apply { set("x-amzn-errortype", "InvalidSessionException:http://internal/") }
        val payload = """{"__type": "BadRequestException", "Code": "expired", "Message": "session expired"}"""
        // The header's value wins over the body's __type; text from the colon on is cut, leaving
        // InvalidSessionException.
        val error = failure<InvalidSessionException>(400, payload, headers)
        // Code and Message from the body still reach the typed exception's own fields.
        assertEquals("expired", error.code)
        assertEquals("session expired", error.message)
        assertEquals("InvalidSessionException", attributes(error)[ServiceErrorMetadata.ErrorCode])
        assertEquals("session expired", attributes(error)[ServiceErrorMetadata.ErrorMessage])
        // A 400 status is reported as a client error.
        assertEquals(ServiceException.ErrorType.Client, attributes(error)[ServiceErrorMetadata.ErrorType])
        val response = attributes(error)[ServiceErrorMetadata.ProtocolResponse] as HttpResponse
        assertEquals(HttpStatusCode(400), response.status)
        // The raw response stays attached, its body still holding the exact payload bytes.
        assertContentEquals(payload.toByteArray(), (response.body as ByteArrayContent).bytes)
    }

    @Test
    fun `the error code is taken from the body's __type, its namespace cut off`() {
        // Only the part after # names the exception, and the 503 status marks it a server error.
        val error = failure<CapacityExceededException>(503, """{"__type": "ns.qldb#CapacityExceededException", "Message": "full"}""")
        assertEquals("full", error.message)
        assertEquals("CapacityExceededException", attributes(error)[ServiceErrorMetadata.ErrorCode])
        assertEquals(ServiceException.ErrorType.Server, attributes(error)[ServiceErrorMetadata.ErrorType])
    }

    @Test
    fun `an unknown code or a body that is not JSON gives the base exception`() {
        val unknown = failure<QldbSessionException>(400, """{"code": "NewException", "message": "something new"}""")
        // Compares exact classes, since failure<QldbSessionException> alone would also accept any
        // subclass.
        assertEquals(QldbSessionException::class, unknown::class)
        // An unknown code still yields a message and a code, here read from lowercase code and
        // message keys.
        assertEquals("something new", unknown.message)
        assertEquals("NewException", attributes(unknown)[ServiceErrorMetadata.ErrorCode])

        val unparsed = failure<QldbSessionException>(500, "<html>Bad gateway</html>")
        // A body that is not JSON produces this fixed message, with the parse failure as its
        // cause.
        assertEquals("Failed to parse response as 'awsJson1_0' error", unparsed.message)
        assertIs<Exception>(unparsed.cause)
        // No code can be found, yet the response is still attached for inspection.
        assertEquals(null, attributes(unparsed)[ServiceErrorMetadata.ErrorCode])
        assertIs<HttpResponse>(attributes(unparsed)[ServiceErrorMetadata.ProtocolResponse])
    }
}
