/*
 * Keeps named delayed tasks in a map so they can be started, cancelled or cleared by key. Adding
 * under an existing key cancels the old task before replacing it. Empty or null keys are ignored
 * by every keyed method.
 */
package dyp.com.library.task;

import android.text.TextUtils;

import java.util.HashMap;

public class VideoTaskManager {

    private final HashMap<String,IVideoTask> taskList = new HashMap<>();

    public void addTask(String key,IVideoTask task){
        if(TextUtils.isEmpty(key)){
            return;
        }
        //每次添加都会取消之前同key的任务
        cancelTask(key);
        this.taskList.put(key,task);
    }

    public void startTask(String key,long delay){
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(this.taskList.containsKey(key)){
            // addTask stores whatever task it gets, so a key may map to null; such entries are
            // skipped here and in cancelTask.
            IVideoTask task = this.taskList.get(key);
            if(task == null){
                return;
            }
            task.start(delay);
        }
    }


    public void cancelTask(String key){
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(this.taskList.containsKey(key)){
            IVideoTask task = this.taskList.get(key);
            if(task == null){
                return;
            }
            task.cancel();
        }
    }

    public void cancelTask(){
        for(String key:this.taskList.keySet()){
            IVideoTask task = this.taskList.get(key);
            if(task == null){
                continue;
            }
            task.cancel();
        }
    }

    /**
     * 清除任务和key
     */
    public void clearTask(){
        cancelTask();
        // Cancel runs before clear, so no removed task is left pending.
        taskList.clear();
    }

    public boolean isTaskEmpty(){
        return taskList.isEmpty();
    }


}
