/*
 * Holds one level's progress: points, score, correct and total logo counts, the score needed to
 * unlock it, and a lock flag. Points, score and correctLogo can be set or incremented. The
 * percentage is recomputed from the two logo counts every time it is read. The lock flag also has
 * a "1"/"0" string form and an int setter, so it can be kept as text or as a number.
 */
package com.dalsara.dalsara_lib.model;

public class LevelModel {

    private String id;
    private int points;
    private int score;
    // number of correct logos
    private int correctLogo;
    // number of logos
    private int logos;
    // Percentage of correct logos
    private int precent;
    // Score needed to unlock
    private int scoreUnlock;
    // Is lock or not -> true
    private boolean locked = true;

    public LevelModel(
            String id,
            int points,
            int score,
            int correctLogo,
            int logos,
            int precent,
            int scoreUnlock,
            boolean isLock
    ) {
        super();
        this.id = id;
        this.points = points;
        this.score = score;
        this.correctLogo = correctLogo;
        this.logos = logos;
        this.precent = precent;
        this.scoreUnlock = scoreUnlock;
        this.locked = isLock;
    }

    public LevelModel() {
        // A default level is locked and all its counts are zero, so getPrecent returns 0.
        this("", 0, 0, 0, 0, 0, 0, true);
    }

    @Override
    public String toString() {
        return "LevelModel ["
                + "id=" + id
                + ", points=" + points
                + ", score=" + score
                + ", correctLogo=" + correctLogo
                + ", logos=" + logos
                + ", precent=" + precent
                + ", scoreUnlock=" + scoreUnlock
                + ", isLock=" + locked + "]";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void addPoints(int point) {
        // Adds to the total instead of replacing it; a negative argument lowers it.
        this.points += point;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void addScore(int value) {
        this.score += value;
    }

    public int getCorrectLogo() {
        return correctLogo;
    }

    public void addCorrectLogo() {
        this.correctLogo++;
    }

    public void setCorrectLogo(int correctLogo) {
        this.correctLogo = correctLogo;
    }

    public int getLogos() {
        return logos;
    }

    public void setLogos(int logos) {
        this.logos = logos;
    }

    public int getPrecent() {
        // Both counts must be positive, which also avoids dividing by zero. Integer division
        // truncates: 7 correct out of 9 logos gives 700 / 9 = 77.
        if(this.correctLogo > 0 && this.logos > 0) {
            // Overwrites any value set by setPrecent or the constructor, so that value only lasts
            // until the next read.
            this.precent = this.correctLogo * 100 / this.logos;
        } else {
            this.precent = 0;
        }
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public boolean isLock() {
        return locked;
    }

    public String isLockStr() {
        return locked ? "1" : "0";
    }

    public void setLock(boolean lock) {
        this.locked = lock;
    }

    public void setLock(int value) {
        // Only 1 locks; 0, 2 or -1 all unlock.
        this.locked = value == 1;
    }

    public int getScoreUnlock() {
        return scoreUnlock;
    }

    public void setScoreUnlock(int scoreUnlock) {
        this.scoreUnlock = scoreUnlock;
    }

}
