// Stand-in for the SDK runtime's operation package: the context handed to each serializer and
// deserializer. This library reads nothing from it.
package aws.smithy.kotlin.runtime.operation

/**
 * Holds no attributes, unlike the runtime's context.
 */
class ExecutionContext
