/*
 * Turns a SendCommand HTTP response into either a thrown error or a filled response builder. On
 * failure, throwSendCommandError reads the whole body and takes the error code from it. It then
 * passes a copy of the call, now carrying the bytes already read, to the deserializer for that
 * code. On success, deserializeSendCommandOperationBody walks the top-level JSON object and sets
 * each result it finds on the builder.
 */
package aws.sdk.kotlin.services.qldbsession.transform

import aws.sdk.kotlin.services.qldbsession.model.QldbSessionException
import aws.sdk.kotlin.services.qldbsession.model.SendCommandResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Never returns: every path ends in a throw, either a parse failure or the mapped service
 * exception with response metadata attached.
 */
internal suspend fun throwSendCommandError(context: ExecutionContext, call: HttpCall): Nothing {
    // read the full body and rewrap the response with it
    val payload = call.response.body.readAll()
    // readAll consumes the body, so the per-code deserializers below get wrappedCall, whose
    // response holds the bytes already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // Code and message come from the headers and the JSON body; if parsing fails, a generic
    // exception is thrown with the raw response attached but null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = QldbSessionException("Failed to parse response as 'awsJson1_0' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Each known code gets its own exception type built from the whole response. Any other code,
    // null included, falls to a plain QldbSessionException carrying only the parsed message; e.g.
    // code "Foo" with message "bar" yields QldbSessionException("bar").
    val exception: QldbSessionException = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "CapacityExceededException" -> CapacityExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "RateExceededException" -> RateExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidSessionException" -> InvalidSessionExceptionDeserializer().deserialize(context, wrappedCall)
        "OccConflictException" -> OccConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> QldbSessionException(errorDetails.message)
    }

    // attach the response and error details as metadata
    exception.setAseErrorMetadata(wrappedResponse, errorDetails as AwsErrorDetails)
    throw exception
}

/**
 * Only keys present in the JSON are assigned, so a body of {} leaves the builder untouched.
 */
internal fun deserializeSendCommandOperationBody(builder: SendCommandResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ABORTTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AbortTransaction"))
    val COMMITTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CommitTransaction"))
    val ENDSESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EndSession"))
    val EXECUTESTATEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ExecuteStatement"))
    val FETCHPAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FetchPage"))
    val STARTSESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StartSession"))
    val STARTTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StartTransaction"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABORTTRANSACTION_DESCRIPTOR)
        field(COMMITTRANSACTION_DESCRIPTOR)
        field(ENDSESSION_DESCRIPTOR)
        field(EXECUTESTATEMENT_DESCRIPTOR)
        field(FETCHPAGE_DESCRIPTOR)
        field(STARTSESSION_DESCRIPTOR)
        field(STARTTRANSACTION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index a known key got in OBJ_DESCRIPTOR, null once the
            // object ends, or another value for an unknown key. The unknown key's value is skipped
            // so reading stays aligned with the next key.
            when (findNextFieldIndex()) {
                ABORTTRANSACTION_DESCRIPTOR.index -> builder.abortTransaction = deserializeAbortTransactionResultDocument(deserializer)
                COMMITTRANSACTION_DESCRIPTOR.index -> builder.commitTransaction = deserializeCommitTransactionResultDocument(deserializer)
                ENDSESSION_DESCRIPTOR.index -> builder.endSession = deserializeEndSessionResultDocument(deserializer)
                EXECUTESTATEMENT_DESCRIPTOR.index -> builder.executeStatement = deserializeExecuteStatementResultDocument(deserializer)
                FETCHPAGE_DESCRIPTOR.index -> builder.fetchPage = deserializeFetchPageResultDocument(deserializer)
                STARTSESSION_DESCRIPTOR.index -> builder.startSession = deserializeStartSessionResultDocument(deserializer)
                STARTTRANSACTION_DESCRIPTOR.index -> builder.startTransaction = deserializeStartTransactionResultDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
