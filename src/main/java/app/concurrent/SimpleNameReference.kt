/*
 * A bound zero-argument property reference whose value is the simple class name of its receiver.
 */
package app.concurrent

import kotlin.jvm.internal.PropertyReference0

class SimpleNameReference(
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : PropertyReference0(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return receiver.javaClass.getSimpleName()
    }
}
