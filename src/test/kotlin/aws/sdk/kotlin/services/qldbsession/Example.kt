/*
 * Runs one send-command exchange by hand: it serializes a request that starts a session and runs a
 * parameterized statement, prints the HTTP request, then feeds canned JSON bodies to the operation
 * deserializer as if they came back from the service, once as a success and once as an error.
 */
package aws.sdk.kotlin.services.qldbsession

import aws.sdk.kotlin.services.qldbsession.model.QldbSessionException
import aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest
import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.sdk.kotlin.services.qldbsession.serde.SendCommandOperationDeserializer
import aws.sdk.kotlin.services.qldbsession.transform.SendCommandOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The README's example: plays the caller, which sends the request and hands back the response.
 */
suspend fun main() {
    val context = ExecutionContext()
    val request = SendCommandRequest {
        sessionToken = "session-token"
        // Nested builders fill the request's StartSession and ExecuteStatement parts in one
        // expression.
        startSession { ledgerName = "my-ledger" }
        executeStatement {
            transactionId = "tx-1"
            statement = "SELECT * FROM Orders WHERE id = ?"
            parameters = listOf(ValueHolder { ionText = "42" })
        }
    }
    val http = SendCommandOperationSerializer().serialize(context, request)
    println("${http.method} ${http.url.path}")
    println("Content-Type: ${http.headers["Content-Type"]}")
    // The cast assumes the serializer put the body in memory as a ByteArrayContent.
    println(String((http.body as ByteArrayContent).bytes))

    val deserializer = SendCommandOperationDeserializer()
    val success = """{"StartSession": {"SessionToken": "new-token"},
        "ExecuteStatement": {"FirstPage": {"Values": [{"IonText": "{id: 42, total: 7.5}"}]},
        "TimingInformation": {"ProcessingTimeMilliseconds": 12}, "ConsumedIOs": {"ReadIOs": 1, "WriteIOs": 0}}}"""
    println(deserializer.deserialize(context, HttpCall(HttpResponse(HttpStatusCode(200))), success.toByteArray()))

    val error = """{"__type": "BadRequestException", "Code": "InvalidStatement", "Message": "Unknown table Orders"}"""
    try {
        // No error-type header is given, so the error code has to come from the body's __type.
        deserializer.deserialize(context, HttpCall(HttpResponse(HttpStatusCode(400), Headers())), error.toByteArray())
    } catch (e: QldbSessionException) {
        println(e)
    }
}
