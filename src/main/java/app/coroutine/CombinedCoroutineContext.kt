/*
 * Stores a coroutine context as an immutable chain in which each node holds one element and a left
 * part that is either another node or, at the far end, a single element. Lookups walk from the
 * newest node leftward, fold visits the oldest element first, and plus and minusKey build new
 * chains that share unchanged tails.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedCoroutineContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    // Number of elements in this chain
    private fun size(): Int {
        // Starts at 2 because the last node holds both its own element and the lone element on its
        // left; for node(c, node(b, a)) the loop counts 3.
        var count = 2
        var node: CombinedCoroutineContext = this
        while (true) {
            node = node.left as? CombinedCoroutineContext ?: return count
            count++
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedCoroutineContext) {
                return next[key]
            }
            cur = next
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R) =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) {
            this
        } else {
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    CombinedCoroutineContext(element, removed)
                }
            }
        }

    override fun minusKey(key: Key<*>): CoroutineContext {
        if (element[key] != null) {
            return left
        } else {
            val newLeft = left.minusKey(key)
            return when {
                // Returning this when nothing below changed avoids copying the chain.
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> CombinedCoroutineContext(element, newLeft)
            }
        }
    }

    override fun hashCode(): Int {
        // A sum ignores order, matching equals, which compares membership rather than position.
        return left.hashCode() + element.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedCoroutineContext) return false

        if (other.size() != size()) return false
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedCoroutineContext) {
                val last = next as Element
                return other[last.key] == last
            }
            cur = next
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
