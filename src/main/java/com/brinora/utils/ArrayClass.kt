/*
 * Holds a nullable key and value; after construction they change only through the same-named
 * method.
 */
package com.brinora.utils

class ArrayClass(key: String, Value: String) {
    var key: String? = key
        private set

    var Value: String? = Value
        private set

    // Replaces the key and value
    fun ArrayClass(key: String?, value: String?) {
        this.key = key
        this.Value = value
    }
}
