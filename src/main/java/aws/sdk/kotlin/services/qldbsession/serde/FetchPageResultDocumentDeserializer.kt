/*
 * Reads a fetch-page result object into a FetchPageResult, handing each nested object to its own
 * document reader: ConsumedIOs to the IO-usage reader, Page to the page reader and
 * TimingInformation to the timing reader. All of them read from the same deserializer, so each
 * resumes where the previous one stopped.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.FetchPageResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFetchPageResultDocument(deserializer: Deserializer): FetchPageResult {
    val builder = FetchPageResult.Builder()
    val CONSUMEDIOS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ConsumedIOs"))
    val PAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Page"))
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMEDIOS_DESCRIPTOR)
        field(PAGE_DESCRIPTOR)
        field(TIMINGINFORMATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Yields the descriptor index of the next known key, or null once the object ends; any
            // other key has its value skipped, nested or not.
            when (findNextFieldIndex()) {
                CONSUMEDIOS_DESCRIPTOR.index -> builder.consumedIos = deserializeIoUsageDocument(deserializer)
                PAGE_DESCRIPTOR.index -> builder.page = deserializePageDocument(deserializer)
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
