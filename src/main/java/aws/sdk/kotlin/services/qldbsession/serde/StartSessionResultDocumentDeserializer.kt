/*
 * Reads a start-session result object into a StartSessionResult: SessionToken as a string, and
 * TimingInformation by handing the same deserializer to the timing reader, which returns a
 * finished TimingInformation.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.StartSessionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStartSessionResultDocument(deserializer: Deserializer): StartSessionResult {
    val builder = StartSessionResult.Builder()
    val SESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SessionToken"))
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SESSIONTOKEN_DESCRIPTOR)
        field(TIMINGINFORMATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SESSIONTOKEN_DESCRIPTOR.index -> builder.sessionToken = deserializeString()
                // The nested reader consumes the whole inner object, so the outer loop resumes at
                // the next key.
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // With an empty object {} both fields stay null and the result is still built.
    builder.correctErrors()
    return builder.build()
}
