// Stand-in for the SDK runtime's JSON serde package: a small working replacement written from this
// library's calls, handing the reading and writing to jackson-core's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

/**
 * The key of a field in a JSON object.
 */
data class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = (trait as JsonSerialName).name

private val factory = JsonFactory()

/**
 * Writes one JSON document; blobs are written as base64 text.
 */
class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun serializeStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        generator.writeStartObject()
        return this
    }

    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: ByteArray) {
        generator.writeFieldName(descriptor.serialName)
        generator.writeBinary(value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeFieldName(descriptor.serialName)
        generator.writeStartArray()
        block()
        generator.writeEndArray()
    }

    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    override fun endStruct() = generator.writeEndObject()

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads one JSON document. A nested struct or list is read from this same deserializer at its
 * current position, so one token is kept in look-ahead for the list's element checks.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, ElementIterator {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(): JsonToken? = (peeked ?: parser.nextToken()).also { peeked = null }

    private fun expect(token: JsonToken) {
        val found = next()
        if (found != token) throw IllegalStateException("Expected $token but found $found")
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        expect(JsonToken.START_OBJECT)
        return JsonFieldIterator(descriptor)
    }

    override fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T {
        expect(JsonToken.START_ARRAY)
        return block()
    }

    override fun hasNextElement(): Boolean {
        if (peek() != JsonToken.END_ARRAY) return true
        next()
        return false
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }

    private inner class JsonFieldIterator(private val descriptor: SdkObjectDescriptor) : FieldIterator {
        override fun findNextFieldIndex(): Int? = when (val token = next()) {
            JsonToken.END_OBJECT -> null
            // A field whose value is JSON null is returned like any other field here, where the
            // runtime's iterator skips fields that hold explicit nulls.
            JsonToken.FIELD_NAME -> descriptor.fields.find { it.serialName == parser.text }?.index ?: -1
            else -> throw IllegalStateException("Expected a field name but found $token")
        }

        override fun skipValue() {
            next()
            parser.skipChildren()
        }

        override fun deserializeString(): String {
            next()
            return parser.text
        }

        override fun deserializeByteArray(): ByteArray {
            next()
            return parser.binaryValue
        }

        override fun deserializeLong(): Long {
            next()
            return parser.longValue
        }
    }
}
