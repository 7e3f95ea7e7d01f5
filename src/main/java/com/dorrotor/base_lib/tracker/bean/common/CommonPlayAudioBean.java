/*
 * Builds the JSON payload for audio playback: lesson title and id, finished flag, progress, play
 * time, column, classify name and course property. Each Builder setter stores a value and turns on
 * its own flag among is1 to is8, and build() writes a key only when its flag is on, so a setter
 * call, not the value, decides which keys appear.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

//播放声音
@Keep
public class CommonPlayAudioBean {
    private static final String LESSON_TITLE = "lesson_title";
    private static final String LESSON_ID    = "lesson_id";
    private static final String IS_FINISHED  = "is_finished";

    private static final String PROCESS      = "process";

    private static final String PLAYTIME     = "playtime";

    private static final String COLUMN_NAME     = "column_name";
    private static final String CLASSIFY_NAME     = "classify_name";

    private static final String COURSE_PROPERTY     = "course_property";

    @Keep
    public static class Builder {
//        播放课程 name
        private String lesson_title;

//        播放课程 id
        private String lesson_id;

//        是否播放完成
        private boolean is_finished;
//        进度
        private double process;

//        播放 时长
        private double playtime;

//        专栏 名称
        private String column_name;

//        专辑名称
        private String classify_name;


        /**
         * 课程类型 普通课 、直播、直播回
         */
        private String course_property;

        /**
         * One flag per key, in build() order: is1 lesson_title, is2 lesson_id, is3 is_finished,
         * is4 process, is5 playtime, is6 column_name, is7 classify_name, is8 course_property. A
         * new key needs its own flag set in its setter and checked in build().
         */
        private boolean is1 = false,is2 = false,
                is3 = false,is4 = false,is5 = false, is6 = false, is7 =false, is8 = false;

        /**
         * A fresh JSONObject per call. process and playtime are doubles, and org.json rejects NaN
         * and infinite doubles with an exception, which is caught here, so one such value makes
         * the whole result null. A String setter given null sets its flag but put then drops the
         * key. Example: lessonId("7").isFinish(false) gives {"lesson_id":"7","is_finished":false}.
         */
        public JSONObject build() {

            try {
                JSONObject params = new JSONObject();
                if (is1){
                    params.put(LESSON_TITLE, lesson_title);
                }
                if (is2){
                    params.put(LESSON_ID, lesson_id);
                }
                if (is3){
                    params.put(IS_FINISHED, is_finished);
                }
                if (is4){
                    params.put(PROCESS, process);
                }
                if (is5){
                    params.put(PLAYTIME, playtime);
                }
                if (is6){
                    params.put(COLUMN_NAME, column_name);
                }
                if (is7){
                    params.put(CLASSIFY_NAME, classify_name);
                }
                if (is8){
                    params.put(COURSE_PROPERTY, course_property);
                }

                return params;
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * 专辑
         */
        public Builder classifyName(String classify_name){
            this.classify_name = classify_name;
            this.is7 = true;
            return this;
        }
//        专栏 名称
        public Builder colunName(String column_name){
            this.column_name = column_name;
            this.is6 = true;
            return this;
        }

        /**
         * 课程类型 普通课 、直播、直播回
         */
        public Builder courseProperty(String course_property){
            this.course_property = course_property;
            this.is8 = true;
            return this;
        }

        /**
         * is_finished is written whenever this ran, including when it is false.
         */
        public Builder isFinish(boolean is_finished){
            this.is_finished = is_finished;
            this.is3 = true;
            return this;
        }
//        播放课程 id
        public Builder lessonId(String lesson_id){
            this.lesson_id = lesson_id;
            this.is2 = true;
            return this;
        }
//        播放课程 name
        public Builder lessonTitle(String lesson_title){
            this.lesson_title = lesson_title;
            this.is1 = true;
            return this;
        }

//        播放 时长
        public Builder playTime(double playtime){
            this.playtime = playtime;
            this.is5 = true;
            return this;
        }

//        进度
        public Builder process(double process){
            this.process = process;
            this.is4 = true;
            return this;
        }
        
    }
}
