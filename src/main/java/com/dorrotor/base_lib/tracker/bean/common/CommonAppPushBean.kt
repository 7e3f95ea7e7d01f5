/*
 * Builds a tracking JSON object that describes a push message. Each Builder setter stores its
 * value and marks it as set, and returns the builder so calls can be chained. build writes only
 * the marked fields under snake_case keys, so a field that was never set is left out rather than
 * sent empty. build can be called many times, and each call makes a new object from the current
 * values.
 */
package com.dorrotor.base_lib.tracker.bean.common

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class CommonAppPushBean {
    @Keep
    class Builder {
        /**
         * The empty defaults are never sent by themselves. An empty string passed to a setter is
         * still written, because the flag is set.
         */
        private var pushStatus: String = ""
        private var pushId: String = ""
        private var pushTitle: String = ""
        private var pushContent: String = ""
        private var pushLabel: String = ""
        private var pushLabelId: String = ""
        private var pushLink: String = ""
        /**
         * This setter fills the key push_status, so the method name and the key differ.
         */
        fun pushState(pushStatus: String): Builder {
            hasPushState = true
            this.pushStatus = pushStatus
            return this
        }

        fun pushId(pushId: String): Builder {
            hasPushId = true
            this.pushId = pushId
            return this
        }

        fun pushTitle(pushTitle: String): Builder {
            hasPushTitle = true
            this.pushTitle = pushTitle
            return this
        }

        fun pushContent(pushContent: String): Builder {
            hasPushContent = true
            this.pushContent = pushContent
            return this
        }

        fun pushLabel(pushLabel: String): Builder {
            hasPushLabel = true
            this.pushLabel = pushLabel
            return this
        }

        fun pushLabelId(pushLabelId: String): Builder {
            hasPushLabelId = true
            this.pushLabelId = pushLabelId
            return this
        }

        fun pushLink(pushLink: String): Builder {
            hasPushLink = true
            this.pushLink = pushLink
            return this
        }

        /**
         * Example: after pushId("7") and pushTitle("Hi"), this returns
         * {"push_id":"7","push_title":"Hi"}.
         */
        fun build(): JSONObject? {
            var json: JSONObject? = null
            try {
                json = JSONObject()
                if (hasPushState) {
                    json!!.put("push_status", pushStatus)
                }
                if (hasPushId) {
                    json!!.put("push_id", pushId)
                }
                if (hasPushTitle) {
                    json!!.put("push_title", pushTitle)
                }
                if (hasPushContent) {
                    json!!.put("push_content", pushContent)
                }
                if (hasPushLabel) {
                    json!!.put("push_label", pushLabel)
                }
                if (hasPushLabelId) {
                    json!!.put("push_label_id", pushLabelId)
                }
                if (hasPushLink) {
                    json!!.put("push_link", pushLink)
                }
            } catch (exception: Exception) {
                // On an Exception, callers get null instead of a partly filled object.
                json = null
            } catch (exception: Throwable) {
                // An Error keeps whatever was built so far
            }
            return json
        }

        /**
         * These flags are declared after build, but Kotlin sets them all when the builder is made,
         * before any method runs.
         */
        private var hasPushState = false
        private var hasPushId = false
        private var hasPushTitle = false
        private var hasPushContent = false
        private var hasPushLabel = false
        private var hasPushLabelId = false
        private var hasPushLink = false
    }
}
