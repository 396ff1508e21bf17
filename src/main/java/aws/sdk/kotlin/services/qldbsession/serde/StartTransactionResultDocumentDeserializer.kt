/*
 * Reads a start-transaction result object into a StartTransactionResult, taking TransactionId as a
 * string and TimingInformation through the timing reader on the same deserializer, then builds it.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.StartTransactionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStartTransactionResultDocument(deserializer: Deserializer): StartTransactionResult {
    val builder = StartTransactionResult.Builder()
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMINGINFORMATION_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may arrive in any order; each sets its own builder field, and a repeated key
            // keeps its last value.
            when (findNextFieldIndex()) {
                // For {"ProcessingTimeMilliseconds": 2} this stores a TimingInformation equal to
                // one holding 2.
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                TRANSACTIONID_DESCRIPTOR.index -> builder.transactionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
