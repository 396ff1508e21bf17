// Stand-in for the SDK runtime's HTTP content package: a small working replacement written from
// this library's calls.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(val bytes: ByteArray) : HttpBody()
