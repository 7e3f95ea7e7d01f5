/*
 * Builds a random "N minutes ago" activity line from a fixed set of three actions.
 */
package reminder;

import java.util.Random;

public class ReminderTextFactory {

    public static final String[] messages = new String[]{
            "参与了该活动",
            "完成了今日任务",
            "成功领取了返现"};

    /**
     * 随机生成“N分钟前 + 动作”的提示文案，single 为 false 时只从前两条中选取
     */
    public static String buildReminderText(boolean single) {
        Random rand1 = new Random();
        int index = single ? rand1.nextInt(3) : rand1.nextInt(2);

        Random rand2 = new Random();
        // nextInt(10) gives 0 to 9, so prefix ranges from 1 to 10 inclusive; for example, 4 with
        // index 1 gives "4分钟前完成了今日任务".
        int prefix = rand2.nextInt(10) + 1;

        return prefix + "分钟前" + messages[index];
    }
}
