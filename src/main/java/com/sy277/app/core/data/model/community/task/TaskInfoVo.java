/*
 * Describes one task row. Its id, icon and texts are fixed at construction; its status is set
 * afterwards and can change.
 */
package com.sy277.app.core.data.model.community.task;

/**
 * A task of the task center: its id, icon, title, description and status.
 */
public class TaskInfoVo {

    private final int taskId;
    private final int iconRes;
    private final String taskTitle;
    private final String taskDescription;
    /**
     * Stays 0 until setTaskStatus is called.
     */
    private int taskStatus;

    public TaskInfoVo(int taskId, int iconRes, String taskTitle, String taskDescription) {
        this.taskId = taskId;
        this.iconRes = iconRes;
        this.taskTitle = taskTitle;
        this.taskDescription = taskDescription;
    }

    /**
     * Returns this so the status can be chained onto the constructor, as in new
     * TaskInfoVo(...).setTaskStatus(1).
     */
    public TaskInfoVo setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
        return this;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public int getTaskStatus() {
        return taskStatus;
    }
}
