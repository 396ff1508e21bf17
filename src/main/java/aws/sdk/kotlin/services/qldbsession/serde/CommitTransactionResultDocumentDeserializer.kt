/*
 * Reads a CommitTransactionResult from a JSON document by filling a builder member by member as
 * the deserializer reports each known field. CommitDigest is read as raw bytes and TransactionId
 * as a string. ConsumedIOs and TimingInformation are passed to their own document deserializers,
 * which read from the same stream. Members not declared in OBJ_DESCRIPTOR are skipped, and members
 * absent from the input leave their builder property unset.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.CommitTransactionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCommitTransactionResultDocument(deserializer: Deserializer): CommitTransactionResult {
    val builder = CommitTransactionResult.Builder()
    val COMMITDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("CommitDigest"))
    val CONSUMEDIOS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ConsumedIOs"))
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    // findNextFieldIndex can match a member to a descriptor's index only if that descriptor is
    // registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITDIGEST_DESCRIPTOR)
        field(CONSUMEDIOS_DESCRIPTOR)
        field(TIMINGINFORMATION_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                COMMITDIGEST_DESCRIPTOR.index -> builder.commitDigest = deserializeByteArray()
                CONSUMEDIOS_DESCRIPTOR.index -> builder.consumedIos = deserializeIoUsageDocument(deserializer)
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                TRANSACTIONID_DESCRIPTOR.index -> builder.transactionId = deserializeString()
                // A null index means the struct has no more members, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every member has been read, just before build.
    builder.correctErrors()
    return builder.build()
}
