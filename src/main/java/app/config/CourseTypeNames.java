package app.config;

import com.dorrotor.base_lib.constant.LearnHomeMainFromType;

/**
 * Course type name reported for an entry source: "测评" for the evaluation video source, "早教"
 * for every other source.
 */
public class CourseTypeNames {

    public static String toCourseTypeName(String fromType) {
        return LearnHomeMainFromType.parse2SourceType(fromType);
    }
}
