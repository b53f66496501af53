package tech.telrovel.klash.types.pagination

import kotlinx.serialization.Serializable

/**
 * A page of a list that the API answers.
 *
 * @property items Items on this page
 * @property paging Cursors to the pages around this one
 */
@Serializable
data class Page<T>(
    val items: List<T> = emptyList(),
    val paging: Paging? = null,
) {
    /**
     * Paging of a list.
     *
     * @property cursors Cursors to the pages before and after this one
     */
    @Serializable
    data class Paging(val cursors: Cursors? = null)

    /**
     * Cursors to the pages around a page, absent where there is none.
     *
     * @property before Cursor to the page before
     * @property after Cursor to the page after
     */
    @Serializable
    data class Cursors(val before: String? = null, val after: String? = null)
}
