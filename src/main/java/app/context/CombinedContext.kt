/*
 * Holds a coroutine context as a left-leaning chain: each node keeps one element plus everything
 * added before it, ending in a non-combined context. Lookups and removals walk from the newest
 * element back, fold visits oldest first, and equality ignores order.
 */
package app.context

import java.io.Serializable

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Walks the chain in a loop rather than by recursion; the first element whose key matches
     * wins, so newer entries shadow older ones with the same key.
     */
    override fun get(key: Key): Element? {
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

        return other.size() == size() && other.containsAll(this)
    }

    /**
     * Starts at 2 for this node's element plus the final non-combined left, then adds one per
     * further nested node; Combined(c, Combined(b, a)) gives 3.
     */
    private fun size(): Int {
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
                    // The end of the chain is cast to Element, so containsAll assumes the
                    // innermost left is a single element.
                    return containsElement(left as Element)
                }
            } else return false
        }
    }

    private fun containsElement(
        element: Element
    ): Boolean {
        return get(element.key) == element
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    public override fun fold(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? {
        return operation.invoke(left.fold(initial, operation), element)
    }

    /**
     * A matching element here is dropped by returning left; an unchanged left keeps this node, and
     * an emptied left collapses to the bare element.
     */
    public override fun minusKey(key: Key): CoroutineContext {
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext.INSTANCE -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyContext.INSTANCE) this else context.fold(this, ContextFolder.CONTEXT_FOLDER) as CoroutineContext
    }

    override fun toString(): String {
        return "[" + fold("", ContextFolder.NAME_FOLDER) + "]"
    }
}
