/*
 * Maps a Kotlin class reference to its Java Class through the class-based container's jClass, with
 * a second property that swaps primitive classes for their boxed wrappers.
 */
package app.jvmutil

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * The cast throws ClassCastException for any KClass that is not a ClassBasedDeclarationContainer.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Example: Int::class has a jClass named int, so java.lang.Integer is returned, while
        // String::class is not primitive and comes back unchanged.
        if (!jClass.isPrimitive) return jClass as Class<T>
        // Primitive classes are replaced by their boxed counterparts
        return when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        } as Class<T>
    }
