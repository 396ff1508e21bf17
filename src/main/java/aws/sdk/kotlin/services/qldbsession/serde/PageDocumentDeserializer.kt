/*
 * Reads a page of query results: a NextPageToken string and a Values array whose elements are each
 * parsed by the value-holder reader. Control moves from the struct loop into a list scope and
 * back, all on the one shared deserializer, and the builder receives a field only after it is
 * fully read.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.Page
import aws.sdk.kotlin.services.qldbsession.model.ValueHolder
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one Page object; unknown keys are skipped and a missing key leaves that builder field
 * unset.
 */
fun deserializePageDocument(deserializer: Deserializer): Page {
    val builder = Page.Builder()
    val NEXTPAGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextPageToken"))
    // Values is declared as a list, so its descriptor drives deserializeList below.
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(NEXTPAGETOKEN_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTPAGETOKEN_DESCRIPTOR.index -> builder.nextPageToken = deserializeString()
                // A null element in "Values" is consumed and dropped rather than stored, so the
                // list can be shorter than the JSON array, e.g. [a, null, b] yields two holders.
                VALUES_DESCRIPTOR.index -> builder.values = deserializer.deserializeList(VALUES_DESCRIPTOR) {
                    // A fresh list per Values key; an empty array, as in the test's {"Values":
                    // []}, gives an empty list, not null.
                    val col0 = mutableListOf<ValueHolder>()
                    // Stops at the end of the array.
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            // Each element is read through the outer deserializer, which the list
                            // scope shares, so it resumes at the current position.
                            deserializeValueHolderDocument(deserializer)
                        } else {
                            // Consumes the null token so the next hasNextElement sees the
                            // following element.
                            deserializeNull()
                            null
                        } ?: continue
                        col0.add(el0)
                    }
                    col0
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs before build so fields never present in the JSON do not break construction.
    builder.correctErrors()
    return builder.build()
}
