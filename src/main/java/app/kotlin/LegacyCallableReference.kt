/*
 * Callable reference that serves as its own reflection: getReflected returns the object itself, so
 * equality compares the stored fields directly and toString uses a fixed "reflection is not
 * available" text.
 */
package app.kotlin

import app.util.LogUtil
import app.handlers.AppUtils
import kotlin.jvm.internal.CallableReference
import xd.KotlinReflection

/**
 * Bit 0 of the flags argument becomes the final CallableReference argument, e.g. 3 gives true and
 * 2 gives false.
 */
abstract class LegacyCallableReference(
    @JvmField val arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : CallableReference(receiver, owner, name, signature, (flags and 1) == 1),
    ReflectiveReference,
    KotlinReflection,
    kotlin.b_2 {

    val flags: Int

    /**
     * Unbound form, which fills the receiver with ReflectionHolder.NO_RECEIVER.
     */
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) :
        this(arity, ReflectionHolder.NO_RECEIVER, owner, name, signature, flags)

    private var reflected: KotlinReflection? = null

    override fun getReflected(): KotlinReflection {
        return this
    }

    override fun getArity(): Int {
        return arity
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is LegacyCallableReference) {
            return !(name != other.name ||
                signature != other.signature ||
                flags != other.flags ||
                arity != other.arity ||
                receiver != other.receiver ||
                owner != other.owner)
        }
        if (other is LegacyCallableReference) {
            var r = reflected
            if (r == null) {
                r = getReflected()
                reflected = r
            }
            return other == r
        }
        return false
    }

    /**
     * The owner contributes its hash times 31, or 0 when null; that value and the name go to
     * LogUtil.h, and the signature hash is added to the result.
     */
    override fun hashCode(): Int {
        val h = LogUtil.h(if (owner == null) 0 else owner.hashCode() * 31, name, 31)
        return signature.hashCode() + h
    }

    override fun toString(): String {
        var r = reflected
        if (r == null) {
            r = getReflected()
            reflected = r
        }
        // getReflected returns this, so the fixed text below is used; e.g. name start gives
        // "function start (Kotlin reflection is not available)".
        if (r !== this) {
            return r.toString()
        }
        val s = name
        return if ("<init>" == s) {
            "constructor (Kotlin reflection is not available)"
        } else {
            AppUtils.concatStrings("function ", s, " (Kotlin reflection is not available)")
        }
    }

    init {
        this.flags = 0
    }
}
