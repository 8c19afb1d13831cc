package com.torrolia.sofiavideoshd.extensions

/**
 * Replaces the whole contents of this list with the given elements, in their order.
 */
fun <T> MutableList<T>.setAll(elements: List<T>) {
    clear()
    addAll(elements)
}
