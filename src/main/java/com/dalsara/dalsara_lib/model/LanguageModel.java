/*
 * Plain data record of an id, a title and a description, with getters, setters and a debug
 * toString.
 */
package com.dalsara.dalsara_lib.model;

public class LanguageModel {

    private int id;

    private String title;

    private String description;

    public LanguageModel(int id, String title, String description) {
        super();
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public LanguageModel() {
        // Delegates to the full constructor, so title and description start as empty strings
        // rather than null, and stay so unless a setter stores null.
        this(0, "", "");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "LanguageModel [id=" + id + ", title=" + title + ", description=" + description + "]";
    }

}
