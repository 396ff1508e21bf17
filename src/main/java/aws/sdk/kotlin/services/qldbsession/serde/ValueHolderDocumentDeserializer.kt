/*
 * Reads one value holder, carrying a value either as IonBinary bytes or as IonText, into a
 * ValueHolder; both keys are optional and are read independently.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeValueHolderDocument(deserializer: Deserializer): ValueHolder {
    val builder = ValueHolder.Builder()
    val IONBINARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("IonBinary"))
    val IONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IonText"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IONBINARY_DESCRIPTOR)
        field(IONTEXT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A blob field read as bytes; the test expects IonBinary "AQID" to yield
                // byteArrayOf(1, 2, 3).
                IONBINARY_DESCRIPTOR.index -> builder.ionBinary = deserializeByteArray()
                // If both keys appear, both fields are set; nothing here makes them exclusive.
                IONTEXT_DESCRIPTOR.index -> builder.ionText = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
