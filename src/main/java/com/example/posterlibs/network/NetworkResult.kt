package com.example.posterlibs.network

/** The state of a poster-server call: loading, a parsed response, or an error message. */
abstract class NetworkResult(val data: Any? = null, val message: String? = null) {
    class Success<T>(data: T) : NetworkResult(data)
    class Error(message: String?, data: Any? = null) : NetworkResult(data, message)
    class Loading : NetworkResult()
}
