/*
 * Public, static, non-final job name, initially "Job".
 */
package app.logging;

public final class JobConstants {

    public static String JOB_NAME = "Job";
}
