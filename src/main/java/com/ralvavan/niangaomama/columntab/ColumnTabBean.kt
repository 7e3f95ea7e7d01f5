/*
 * Holds a tab's name, url and color, compared by value across all three nullable fields.
 */
package com.ralvavan.niangaomama.columntab

import androidx.annotation.Keep

@Keep
class ColumnTabBean(
    var tabName: String?,
    var tabUrl: String?,
    var tabColor: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnTabBean) return false
        if (tabName != other.tabName) return false
        if (tabUrl != other.tabUrl) return false
        if (tabColor != other.tabColor) return false
        return true
    }

    /**
     * Combines the three hashes with multiplier 31 and uses 0 for null, matching equals, so
     * all-null gives 0. Changing a field changes the hash while the object sits in a hashed
     * collection.
     */
    override fun hashCode(): Int {
        var result = tabName?.hashCode() ?: 0
        result = result * 31 + (tabUrl?.hashCode() ?: 0)
        result = result * 31 + (tabColor?.hashCode() ?: 0)
        return result
    }
}
