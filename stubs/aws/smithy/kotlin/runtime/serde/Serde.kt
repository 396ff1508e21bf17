// Stand-in for the SDK runtime's serde package: a small working replacement written from this
// library's calls, holding only the members it uses. The JSON format lives in serde.json.
package aws.smithy.kotlin.runtime.serde

/**
 * Only five kinds here; the runtime's serial kinds also cover numbers, booleans, maps, timestamps
 * and more.
 */
enum class SerialKind { String, Long, Blob, List, Struct }

/**
 * A trait that names a field in one format, such as JsonSerialName.
 */
interface FieldTrait

/**
 * One field of a document; [index] is its position in the object descriptor that registers it.
 */
class SdkFieldDescriptor(val kind: SerialKind, val trait: FieldTrait) {
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields.add(field)
        }

        fun build() = SdkObjectDescriptor(fields)
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
        operator fun invoke(block: Builder.() -> Unit): SdkObjectDescriptor = build(block)
    }
}

interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

/**
 * Pairs a value with the function that writes it.
 */
fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable = object : SdkSerializable {
    override fun serialize(serializer: Serializer) = serializeFn(serializer, input)
}

interface Serializer {
    fun serializeStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

/**
 * Writes only string, blob, nested and list fields; the runtime's struct serializer also writes
 * numbers, booleans, maps and timestamps.
 */
interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: ByteArray)
    fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    fun endStruct()
}

interface ListSerializer {
    fun serializeSdkSerializable(value: SdkSerializable)
}

/**
 * Writes one struct: the block writes its fields.
 */
fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    serializeStruct(descriptor).apply(block).endStruct()
}

interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T
}

/**
 * Walks the fields of a struct; [findNextFieldIndex] gives null at its end, and the index of a
 * field that the descriptor does not hold is never a registered one.
 */
interface FieldIterator {
    fun findNextFieldIndex(): Int?
    fun skipValue()
    fun deserializeString(): String
    fun deserializeByteArray(): ByteArray
    fun deserializeLong(): Long
}

interface ElementIterator {
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun deserializeNull(): Nothing?
}

/**
 * Reads one struct: the block walks its fields.
 */
fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()
