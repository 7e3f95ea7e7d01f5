/*
 * Collects the fields of one course playback event and turns them into a JSONObject in build().
 * setPlaykey_time() reads the clock once and uses that instant both for the play time and as part
 * of a key, so the two always match. The other setters store values and return the same Builder
 * for chaining. build() writes all twelve keys with no emptiness checks. Null strings drop out
 * under Android's JSONObject rules, and the int periods are written even when they are 0.
 */
package com.dorrotor.base_lib.tracker.bean.video;

import androidx.annotation.Keep;

import java.util.UUID;

import org.json.JSONObject;

@Keep
public class EducationTrackerBean {
    @Keep
    public static class Builder {
        /**
         * Null until setPlaykey_time() runs. In that case build() adds no play_key and writes
         * play_time as 0.
         */
        private String play_key;
        private long play_time;
        private String course_form;
        private String business;
        private String column_title;
        private String column_id;
        private String knowledge_point_id;
        private String knowledge_point_title;
        private String knowledge_point_property;
        /**
         * The int fields default to 0, and build() always writes them, so an unset period is
         * indistinguishable from a real 0.
         */
        private int play_period;
        private int total_period;
        private String speed_num;

        public Builder() {

        }

        /**
         * Reads System.currentTimeMillis() once and appends it to a random UUID. With a 13-digit
         * millisecond time, the 36-character UUID string gives a 49-character play_key. play_time
         * receives the same instant. Calling this again replaces both with a new key and a new
         * time.
         */
        public Builder setPlaykey_time() {
            long time = System.currentTimeMillis();
            play_key = UUID.randomUUID().toString() + time;
            play_time = time;
            return this;
        }

        public Builder setCourse_form(String course_form) {
            this.course_form = course_form;
            return this;
        }

        public Builder setBusiness(String business) {
            this.business = business;
            return this;
        }

        public Builder setColumn_title(String column_title) {
            this.column_title = column_title;
            return this;
        }

        public Builder setColumn_id(String column_id) {
            this.column_id = column_id;
            return this;
        }

        public Builder setKnowledge_point_id(String knowledge_point_id) {
            this.knowledge_point_id = knowledge_point_id;
            return this;
        }

        public Builder setKnowledge_point_title(String knowledge_point_title) {
            this.knowledge_point_title = knowledge_point_title;
            return this;
        }

        public Builder setKnowledge_point_property(String knowledge_point_property) {
            this.knowledge_point_property = knowledge_point_property;
            return this;
        }

        public Builder setPlay_period(int play_period) {
            this.play_period = play_period;
            return this;
        }

        public Builder setTotal_period(int total_period) {
            this.total_period = total_period;
            return this;
        }

        public Builder setSpeed_num(String speed_num) {
            this.speed_num = speed_num;
            return this;
        }

        /**
         * Unlike the search builders, no field is filtered here: empty strings are written as "".
         * Any exception while filling the JSONObject makes the method return null.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("play_key", play_key);
                jsonObject.put("play_time", play_time);
                jsonObject.put("course_form", course_form);
                jsonObject.put("business", business);
                jsonObject.put("column_title", column_title);
                jsonObject.put("column_id", column_id);
                jsonObject.put("knowledge_point_id", knowledge_point_id);
                jsonObject.put("knowledge_point_title", knowledge_point_title);
                jsonObject.put("knowledge_point_property", knowledge_point_property);
                jsonObject.put("play_period", play_period);
                jsonObject.put("total_period", total_period);
                jsonObject.put("speed_num", speed_num);
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Shows the Builder's current state, including play_key and play_time, which is useful for
         * checking whether setPlaykey_time() was called before build().
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "play_key='" + play_key + '\'' +
                    ", play_time=" + play_time +
                    ", course_form='" + course_form + '\'' +
                    ", business='" + business + '\'' +
                    ", column_title='" + column_title + '\'' +
                    ", column_id='" + column_id + '\'' +
                    ", knowledge_point_id='" + knowledge_point_id + '\'' +
                    ", knowledge_point_title='" + knowledge_point_title + '\'' +
                    ", knowledge_point_property='" + knowledge_point_property + '\'' +
                    ", play_period=" + play_period +
                    ", total_period=" + total_period +
                    ", speed_num='" + speed_num + '\'' +
                    '}';
        }
    }
}
