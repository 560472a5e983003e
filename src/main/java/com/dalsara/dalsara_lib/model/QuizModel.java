/*
 * Holds one quiz entry: its ids, the answer name, image and letter strings, two hints, score and
 * points kept as text, and flags for finished, locked, hints shown and letter reveals. Each flag
 * has a boolean getter, a "1"/"0" string getter, and boolean and int setters, where only 1 means
 * true. The reveal helpers work together: getNameShowRandom builds and caches a string from
 * nameLetter with Util.createRandomString, getNameShowRandomLetter returns its first
 * countShowALetter characters, and isCheckShowLetter reports when that count covers the whole
 * trimmed nameLetter.
 */
package com.dalsara.dalsara_lib.model;

import com.dalsara.dalsara_lib.util.Util;

import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class QuizModel {

    private String idQuiz;
    private int id;
    private String name;
    private String nameImage;
    private String nameLetter;
    private boolean showRandomLetter;
    private boolean showLetter;
    private String hintCate;
    private String hintDes;
    private boolean hintCateShown;
    private boolean hintDesShown;
    private boolean finished;
    /**
     * Score and points are strings; getScoreInt and getPointInt give numbers and absorb parse
     * failures.
     */
    private String score;
    private String points;
    /**
     * Empty means not yet generated; the two reveal getters fill it on demand.
     */
    private String nameShowRandom;
    /**
     * Number of characters of nameShowRandom revealed so far; addCountShowALetter raises it by
     * one.
     */
    private int countShowALetter;
    private String wiki;
    private boolean locked;

    public QuizModel() {
        // Strings default to "" and flags to false, but hintCate and hintDes are not constructor
        // arguments and stay null until set.
        this("", 0, "", "", "", false, false, false, "", "", "", 0, "", false);
    }

    public QuizModel(
            String idQuiz,
            int id,
            String name,
            String nameImage,
            String nameLetter,
            boolean isShowRandomLetter,
            boolean isShowLetter,
            boolean isFinish,
            String score,
            String points,
            String nameShowRandom,
            int countShowALetter,
            String wiki,
            boolean isLock
    ) {
        super();
        this.idQuiz = idQuiz;
        this.id = id;
        this.name = name;
        this.nameImage = nameImage;
        this.nameLetter = nameLetter;
        this.showRandomLetter = isShowRandomLetter;
        this.showLetter = isShowLetter;
        this.finished = isFinish;
        this.score = score;
        this.points = points;
        this.nameShowRandom = nameShowRandom;
        this.countShowALetter = countShowALetter;
        this.wiki = wiki;
        this.locked = isLock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowRandomLetter() {
        return showRandomLetter;
    }

    public String isShowRandomLetterStr() {
        return showRandomLetter ? "1" : "0";
    }

    public void setIsShowRandomLetter(boolean isShowRandomLetter) {
        this.showRandomLetter = isShowRandomLetter;
    }

    public void setIsShowRandomLetter(int value) {
        this.showRandomLetter = value == 1;
    }

    public boolean isShowLetter() {
        return showLetter;
    }

    public String isShowLetterStr() {
        return showLetter ? "1" : "0";
    }

    public void setIsShowLetter(boolean isShowLetter) {
        this.showLetter = isShowLetter;
    }

    public void setIsShowLetter(int value) {
        this.showLetter = value == 1;
    }

    public boolean isFinish() {
        return finished;
    }

    public String isFinishStr() {
        return finished ? "1" : "0";
    }

    public void setIsFinish(boolean isFinish) {
        this.finished = isFinish;
    }

    public void setIsFinish(int value) {
        this.finished = value == 1;
    }

    public String getIdQuiz() {
        return idQuiz;
    }

    public void setIdQuiz(String idQuiz) {
        this.idQuiz = idQuiz;
    }

    public String getScore() {
        return score;
    }

    public int getScoreInt() {
        // parseInt rejects "", null, surrounding spaces and non-digits; each such case, including
        // the default "", yields 0 instead of an exception.
        try {
            return Integer.parseInt(score);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPoints() {
        return points;
    }

    public int getPointInt() {
        // Same fallback as getScoreInt: "12" gives 12, while "x" or "" gives 0.
        try {
            return Integer.parseInt(points);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getNameLetter() {
        return nameLetter;
    }

    public void setNameLetter(String nameLetter) {
        this.nameLetter = nameLetter;
    }

    public String getNameShowRandom() {
        // Generated on the first read and then reused, so repeated calls return the same string
        // until setNameShowRandom replaces it or empties it.
        if (Util.isEmpty(this.nameShowRandom)) {
            this.nameShowRandom = Util.createRandomString(this.nameLetter, new Random());
        }

        return nameShowRandom;
    }

    public void setNameShowRandom(String nameShowRandom) {
        this.nameShowRandom = nameShowRandom;
    }

    public int getCountShowALetter() {
        return countShowALetter;
    }

    public void setCountShowALetter(int countShowALetter) {
        this.countShowALetter = countShowALetter;
    }

    public void addCountShowALetter() {
        // Has no upper bound. Once the count passes the length of nameShowRandom,
        // getNameShowRandomLetter returns "Error".
        this.countShowALetter++;
    }

    public boolean isCheckShowLetter() {
        // The count is compared with the trimmed length, so surrounding spaces are not counted:
        // for " ABC " the check passes once the count reaches 3.
        if (this.countShowALetter >= this.nameLetter.trim().length()) {
            return true;
        }
        return false;
    }

    public String getNameShowRandomLetter() {
        try {
            if (Util.isEmpty(this.nameShowRandom)) {
                // Same lazy fill as getNameShowRandom, so the revealed prefix always comes from
                // the same cached string.
                this.nameShowRandom = Util.createRandomString(this.nameLetter, new Random());
            }
            // With nameShowRandom "QZXR", a count of 2 gives "QZ" and a count of 0 gives "". A
            // count of 5 makes substring throw, which is caught below.
            return this.nameShowRandom.substring(0, this.countShowALetter);
        } catch (Exception e) {
            return "Error";
        }

    }

    public String getWiki() {
        return wiki;
    }

    public void setWiki(String wiki) {
        this.wiki = wiki;
    }

    public String getNameImage() {
        return nameImage;
    }

    public void setNameImage(String nameImage) {
        this.nameImage = nameImage;
    }

    public boolean isLock() {
        return locked;
    }

    public String isLockStr() {
        return locked ? "1" : "0";
    }

    public void setIsLock(boolean lock) {
        this.locked = lock;
    }

    public void setIsLock(int value) {
        this.locked = value == 1;
    }

    public String getHintCate() {
        return hintCate;
    }

    public void setHintCate(String hintCate) {
        this.hintCate = hintCate;
    }

    public String getHintDes() {
        return hintDes;
    }

    public void setHintDes(String hintDes) {
        this.hintDes = hintDes;
    }

    public boolean isHintCate() {
        // Returns the shown flag hintCateShown, not the hint text; getHintCate returns the text.
        return hintCateShown;
    }

    public String isHintCateStr() {
        return hintCateShown ? "1" : "0";
    }

    public void setIsHintCate(boolean isHintCate) {
        this.hintCateShown = isHintCate;
    }

    public void setIsHintCate(int value) {
        this.hintCateShown = value == 1;
    }

    public boolean isHintDes() {
        return hintDesShown;
    }

    public String isHintDesStr() {
        return hintDesShown ? "1" : "0";
    }

    public void setIsHintDes(boolean isHintDes) {
        this.hintDesShown = isHintDes;
    }

    public void setIsHintDes(int value) {
        this.hintDesShown = value == 1;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: showRandomLetter prints as isShowRandomLetter,
        // finished as isFinish, and locked as isLock.
        return "QuizModel{" +
                "idQuiz='" + idQuiz + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", nameImage='" + nameImage + '\'' +
                ", nameLetter='" + nameLetter + '\'' +
                ", isShowRandomLetter=" + showRandomLetter +
                ", isShowLetter=" + showLetter +
                ", hintCate='" + hintCate + '\'' +
                ", hintDes='" + hintDes + '\'' +
                ", isHintCate=" + hintCateShown +
                ", isHintDes=" + hintDesShown +
                ", isFinish=" + finished +
                ", score='" + score + '\'' +
                ", points='" + points + '\'' +
                ", nameShowRandom='" + nameShowRandom + '\'' +
                ", countShowALetter=" + countShowALetter +
                ", wiki='" + wiki + '\'' +
                ", isLock=" + locked +
                '}';
    }
}
