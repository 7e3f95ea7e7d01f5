/*
 * Keeps one ColumnChildConfig per ChildIdentity in memory, looked up through that type's equals
 * and hashCode.
 */
package com.ralvavan.niangaomama.columntab

import androidx.annotation.Keep

import columnchild.ChildIdentity

import java.util.HashMap

@Keep
class ColumnChildConfigBox {

    companion object {

        fun createDefault()
            = ColumnChildConfig(null)
    }

    private val configMap = HashMap<ChildIdentity, ColumnChildConfig>()

    /**
     * A null or unsaved key yields a new default that is not stored, so edits to it persist only
     * after save.
     */
    fun getOrNull(who: ChildIdentity?): ColumnChildConfig {
        if (who != null) {
            val map = configMap[who]
            if (map != null) return map
        }
        return createDefault()
    }

    fun save(who: ChildIdentity, config: ColumnChildConfig) {
        this.configMap[who] = config
    }
}
