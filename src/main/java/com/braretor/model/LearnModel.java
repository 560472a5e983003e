/*
 * Plain data holder pairing a numeric level with a name and a description, exposed through getters
 * and setters.
 */
package com.braretor.model;

public class LearnModel {

    private int level;
    private String name;
    private String description;

    /**
     * Delegates to the full constructor so a default instance has level 0 and empty strings, not
     * null fields.
     */
    public LearnModel() {
        this(0, "", "");
    }

    /**
     * No range check on level and no null check on the strings; values are stored as passed.
     */
    public LearnModel(int level, String name, String description) {
        this.level = level;
        this.name = name;
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "LearnModel{" +
                "level='" + level + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
