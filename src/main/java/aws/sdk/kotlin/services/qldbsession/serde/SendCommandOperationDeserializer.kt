/*
 * Turns the HTTP response of the SendCommand operation into a SendCommandResponse, or throws a
 * typed error. deserialize checks the status first: a non-success status goes to
 * throwSendCommandError, which never returns. Otherwise the JSON body fills a builder through
 * deserializeSendCommandOperationBody. The error path reads the error code from the headers and
 * payload, picks a per-code exception deserializer, and attaches response metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.QldbSessionException
import aws.sdk.kotlin.services.qldbsession.model.SendCommandResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class SendCommandOperationDeserializer : HttpDeserializer.NonStreaming<SendCommandResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SendCommandResponse {
        // Errors are handled before any builder exists, so the body parser only ever sees payloads
        // from successful responses.
        if (!call.response.status.isSuccess()) {
            throwSendCommandError(context, call, payload)
        }
        val builder = SendCommandResponse.Builder()
        if (payload != null) {
            deserializeSendCommandOperationBody(builder, payload)
        }
        // This step runs even when the payload is null and no field was set.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSendCommandError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response and the call is copied, so the per-code
    // deserializers and the metadata step get a call whose response carries the same bytes as
    // payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error code cannot be parsed, a generic QldbSessionException wraps the cause
        // instead, with metadata taken from the response and no error details.
        throw QldbSessionException("Failed to parse response as 'awsJson1_0' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Each known code maps to its own deserializer. For example, the code "RateExceededException"
    // yields a RateExceededException whose message comes from the body's "Message" field. Any
    // other code becomes a generic QldbSessionException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CapacityExceededException" -> CapacityExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RateExceededException" -> RateExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSessionException" -> InvalidSessionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OccConflictException" -> OccConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> QldbSessionException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, the generic one included, just before it
    // is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * The response object has seven result slots, one per command kind. Each key that is present is
 * parsed by its own document helper, which reads from the same deserializer. Keys that are absent
 * leave their builder field unset, and unknown keys are skipped.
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
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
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
            when (findNextFieldIndex()) {
                ABORTTRANSACTION_DESCRIPTOR.index -> builder.abortTransaction = deserializeAbortTransactionResultDocument(deserializer)
                COMMITTRANSACTION_DESCRIPTOR.index -> builder.commitTransaction = deserializeCommitTransactionResultDocument(deserializer)
                ENDSESSION_DESCRIPTOR.index -> builder.endSession = deserializeEndSessionResultDocument(deserializer)
                EXECUTESTATEMENT_DESCRIPTOR.index -> builder.executeStatement = deserializeExecuteStatementResultDocument(deserializer)
                FETCHPAGE_DESCRIPTOR.index -> builder.fetchPage = deserializeFetchPageResultDocument(deserializer)
                STARTSESSION_DESCRIPTOR.index -> builder.startSession = deserializeStartSessionResultDocument(deserializer)
                STARTTRANSACTION_DESCRIPTOR.index -> builder.startTransaction = deserializeStartTransactionResultDocument(deserializer)

                // The loop ends only here, when findNextFieldIndex reports the end of the object
                // with null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
