/*
 * Builds a tracking JSON object with up to three fields: action, extra and fromType. A field is
 * written only when its flag is true, and each setter sets that flag. The flags and values are
 * public, so assigning a value directly without setting its flag leaves that field out of the next
 * build.
 */
package com.dorrotor.base_lib.tracker.bean.common

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class CommonLearnSignBean {
    @Keep
    class Builder {
        fun action(action: String): Builder {
            hasAction = true
            this.action = action
            return this
        }

        fun extra(extra: String): Builder {
            hasExtra = true
            this.extra = extra
            return this
        }

        fun fromType(fromType: String): Builder {
            hasFromType = true
            this.fromType = fromType
            return this
        }

        /**
         * Returns null if an Exception escapes a put; otherwise returns a new object with each
         * flagged field.
         */
        fun build(): JSONObject? {
            var json: JSONObject? = null
            try {
                json = JSONObject()
                if (hasAction) {
                    json!!.put("action", action)
                }
                if (hasExtra) {
                    json!!.put("extra", extra)
                }
                if (hasFromType) {
                    // This key is camelCase, unlike the snake_case keys in the push builder.
                    json!!.put("fromType", fromType)
                }
            } catch (exception: Exception) {
                json = null
            } catch (exception: Throwable) {
                // An Error keeps whatever was built so far
            }
            return json
        }

        /**
         * Clearing a flag directly drops that field from later builds while keeping its stored
         * value.
         */
        var hasAction = false
        var hasExtra = false
        var hasFromType = false
        var action: String = ""
        var extra: String = ""
        var fromType: String = ""
    }
}
