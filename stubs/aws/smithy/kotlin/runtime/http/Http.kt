// Stand-in for the SDK runtime's HTTP package: a small working replacement written from this
// library's calls, holding only the members it uses. No request is sent anywhere.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Only POST exists here, where the runtime's enum also has the other HTTP methods.
 */
enum class HttpMethod { POST }

/**
 * HTTP headers; names are case-insensitive.
 */
class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

abstract class HttpBody {
    object Empty : HttpBody()
}

data class HttpResponse(val status: HttpStatusCode, val headers: Headers = Headers(), val body: HttpBody = HttpBody.Empty)

/**
 * One exchange with the service, as far as this library reads it: its response.
 */
data class HttpCall(val response: HttpResponse)
