/*
 * Writes a start-session command as a JSON object whose only key, LedgerName, takes the request's
 * ledger name.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.StartSessionRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStartSessionRequestDocument(serializer: Serializer, input: StartSessionRequest) {
    val LEDGERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LedgerName"))
    // The descriptor names one field, matching the single write below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LEDGERNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // In the example, the ledger name "my-ledger" is written under LedgerName.
        field(LEDGERNAME_DESCRIPTOR, input.ledgerName)
    }
}
