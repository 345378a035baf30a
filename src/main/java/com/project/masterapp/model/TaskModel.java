/*
 * A plain holder whose name can be set but is not read back here; completed starts false and id
 * starts null.
 */
package com.project.masterapp.model;

/**
 * One task of the task list.
 */
public class TaskModel {

    private String id;
    private String name;
    private boolean completed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
