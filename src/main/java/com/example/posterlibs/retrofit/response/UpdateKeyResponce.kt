/*
 * Gson model of the updateKey reply: a key and a splash key.
 */
package com.example.posterlibs.retrofit.response

class UpdateKeyResponce {
    var data: KeyData? = null

    class KeyData {
        var key: String? = null
        var splash_key: String? = null
    }
}
