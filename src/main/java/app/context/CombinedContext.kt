package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Chain of elements: left holds the earlier ones and element the newest. Contexts built by plus
 * and minusKey never leave an empty left.
 */
class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * Checks the newest element first, then walks left in a loop instead of recursing, so long
     * chains do not deepen the stack.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var ctx: CombinedContext = this
        while (true) {
            val element = ctx.element.get(key)
            if (element != null) {
                return element
            }
            val left = ctx.left
            if (left is CombinedContext) {
                ctx = left
            } else {
                return left.get(key)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CombinedContext) {
            return false
        }

        // Order is ignored: same size, and every element of this is found under its key in other.
        return other.size() == size() && other.containsAll(this)
    }

    private fun size(): Int {
        // Starts at 2 because a left that is not combined is one element.
        var count = 2
        var cur = left
        while (true) {
            if (cur !is CombinedContext) {
                return count
            } else {
                count++
                cur = cur.left
            }
        }
    }

    private fun containsAll(otherContext: CombinedContext): Boolean {
        var curContext = otherContext
        while (true) {
            if (containsElement(
                    curContext.element
                )
            ) {
                val left = curContext.left
                if (left is CombinedContext) {
                    curContext = left
                } else {
                    // The cast holds because the innermost left is a single element.
                    return containsElement(left as CoroutineContext.Element)
                }
            } else return false
        }
    }

    private fun containsElement(
        element: CoroutineContext.Element
    ): Boolean {
        return get(element.key) == element
    }

    override fun hashCode(): Int {
        // Sums element hashes across the chain, so contexts equal up to order hash alike.
        return left.hashCode() + element.hashCode()
    }

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Visits elements oldest first, newest last.
        return operation(left.fold(initial, operation), element)
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Keys are unique in the chain, so left is exactly this context without that key.
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed lets callers compare by identity.
            newLeft === left -> this
            // Collapses to the bare element so an empty left is never wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        // Each element of context replaces any element with the same key, in fold order.
        return if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(
            this
        ) { acc, element ->
            // Drop any element with the same key, then append the new one
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else CombinedContext(removed, element)
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc: String, element: CoroutineContext.Element ->
            if (acc.isEmpty()) {
                element.toString()
            } else {
                "$acc, $element"
            }
        } + "]"
    }
}
