/*
 * Holds one test entry, made of an id, a score, a name and two flags for the locked and completed
 * states. Each value is read and replaced through its own getter and setter, with no checks on the
 * values.
 */
package com.braretor.model;

public class TestModel {
    private  int id;
    private int score;

    private boolean lock;
    private boolean completed;
    private String name;

    /**
     * Delegates to the full constructor, giving id 0, score 0, unlocked, not completed, and an
     * empty name rather than null.
     */
    public TestModel() {
        this(0, 0, false, false, "");
    }

    public TestModel(int id, int score, boolean lock, boolean completed, String name) {
        super();
        this.id = id;
        this.score = score;
        this.lock = lock;
        this.completed = completed;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Labels the two flags isLock and isCompleted in the output.
     */
    @Override
    public String toString() {
        return "TestModel [id=" + id + ", score=" + score + ", isLock=" + lock
                + ", isCompleted=" + completed + ", name=" + name + "]";
    }
}
