/*
 * Wraps a string-keyed map of values of type T; LinkedHashMap keeps insertion order.
 */
package com.cytebex.anyviewer.model

open class AMUserPreferenceList<T> {

    var map: Map<String, T> = LinkedHashMap()
}
