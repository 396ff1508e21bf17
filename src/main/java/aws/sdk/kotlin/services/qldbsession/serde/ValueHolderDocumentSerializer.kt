/*
 * Writes a ValueHolder as a JSON object holding IonBinary as a blob and IonText as a string.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeValueHolderDocument(serializer: Serializer, input: ValueHolder) {
    val IONBINARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("IonBinary"))
    val IONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IonText"))
    // Both fields are listed even when only one is written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IONBINARY_DESCRIPTOR)
        field(IONTEXT_DESCRIPTOR)
    }
    // A field left null is not written.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Binary is written before text; with both set, both keys appear, while ionText "42" alone
        // gives just an IonText key.
        input.ionBinary?.let { field(IONBINARY_DESCRIPTOR, it) }
        input.ionText?.let { field(IONTEXT_DESCRIPTOR, it) }
    }
}
