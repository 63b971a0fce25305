/*
 * Holds InitTask callbacks until initialization finishes. executeNextTask runs queued tasks in
 * FIFO order, recursing once per task, and then sets isInitOk. Once that flag is set, addTask runs
 * each new task at once.
 */
package com.lg.starboom.Utils;

import com.lg.starboom.callback.InitTask;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {
    private static boolean isInitOk;
    private final LinkedBlockingQueue<InitTask> initTaskQueue = new LinkedBlockingQueue<>();
    private static TaskQueue taskQueue;
    public TaskQueue() {
        // isInitOk is static, so constructing any TaskQueue resets the flag the singleton shares.
        isInitOk = false;
    }
    public static TaskQueue getInstance(){
        if(taskQueue == null)
        {
            taskQueue = new TaskQueue();
        }
        return taskQueue;
    }
    public  void addTask(InitTask task){
        initTaskQueue.offer(task);
        //非首次调用时也可以执行
        if(isInitOk)
        {
            executeNextTask();
        }
    }
    public  void executeNextTask() {
        InitTask task = initTaskQueue.poll();
        if(task != null)
        {
            task.execute();
            executeNextTask();
        }
        else
        {
            isInitOk = true;
        }
    }
    public void setIsInitOk(boolean isOk)
    {
        this.isInitOk = isOk;
    }
}
