/*
 * Writes an ExecuteStatementRequest as a JSON object with TransactionId, Statement and, when
 * present, a Parameters array. serializeValueHolderDocument writes each parameter as its own
 * nested structure. Each call is wrapped through asSdkSerializable so the list writer can invoke
 * it once per element.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.ExecuteStatementRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeExecuteStatementRequestDocument(serializer: Serializer, input: ExecuteStatementRequest) {
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Parameters"))
    val STATEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Statement"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PARAMETERS_DESCRIPTOR)
        field(STATEMENT_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(TRANSACTIONID_DESCRIPTOR, input.transactionId)
        field(STATEMENT_DESCRIPTOR, input.statement)
        // A null parameters list leaves out the Parameters key entirely, while an empty list still
        // writes an empty array.
        if (input.parameters != null) {
            listField(PARAMETERS_DESCRIPTOR) {
                // Elements are written in list order, one nested structure per element.
                for (el0 in input.parameters) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeValueHolderDocument))
                }
            }
        }
    }
}
