/*
 * Names the two supported HTTP methods, GET and POST.
 */
package http

enum class HttpMethod {

    Get,

    Post
}
