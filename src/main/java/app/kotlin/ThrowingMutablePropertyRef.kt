/*
 * Mutable property reference that passes its constructor arguments straight through; get calls h()
 * and then throws NullPointerException instead of returning.
 */
package app.kotlin

import kotlin.jvm.internal.MutablePropertyReference1

class ThrowingMutablePropertyRef(
    owner: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1(owner, ownerClass, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        h()
        throw NullPointerException()
    }
}
