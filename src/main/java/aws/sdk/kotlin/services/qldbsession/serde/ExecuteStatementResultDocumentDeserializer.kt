/*
 * Reads an ExecuteStatementResult from a JSON document by routing each recognised member to a
 * builder property. ConsumedIOs and TimingInformation go to their shared document deserializers,
 * and FirstPage goes to the page deserializer, all reading from the same deserializer stream.
 * Unknown members are skipped and missing ones stay unset, after which the builder is corrected
 * and built.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.ExecuteStatementResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeExecuteStatementResultDocument(deserializer: Deserializer): ExecuteStatementResult {
    val builder = ExecuteStatementResult.Builder()
    val CONSUMEDIOS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ConsumedIOs"))
    val FIRSTPAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FirstPage"))
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMEDIOS_DESCRIPTOR)
        field(FIRSTPAGE_DESCRIPTOR)
        field(TIMINGINFORMATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                CONSUMEDIOS_DESCRIPTOR.index -> builder.consumedIos = deserializeIoUsageDocument(deserializer)
                // deserializePageDocument reads the whole nested FirstPage struct, so the next
                // findNextFieldIndex call starts at the member that follows it.
                FIRSTPAGE_DESCRIPTOR.index -> builder.firstPage = deserializePageDocument(deserializer)
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
