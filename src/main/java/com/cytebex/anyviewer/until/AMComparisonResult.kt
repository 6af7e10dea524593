/*
 * A two-value sort direction enum with no associated data.
 */
package com.cytebex.anyviewer.until

enum class AMComparisonResult {
    Ascending,
    Descending
}
