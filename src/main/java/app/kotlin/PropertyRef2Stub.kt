/*
 * Two-receiver property reference on DataStoresKt whose d() calls n() and then throws
 * NullPointerException instead of returning.
 */
package app.kotlin

import app.prefs.DataStoresKt
import kotlin.jvm.internal.PropertyReference2

class PropertyRef2Stub(
    name: String,
    signature: String
) : PropertyReference2(ReflectionHolder.NO_RECEIVER, DataStoresKt::class.java, name, signature, 0) {

    override fun d(): Any? {
        n()
        throw NullPointerException()
    }
}
