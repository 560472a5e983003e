/*
 * Smaller record of a quiz entry: id, name, image name, one hint, points as text, and finished and
 * locked flags. As in QuizModel, each flag has a "1"/"0" string getter and an int setter where
 * only 1 means true. getIdString gives the numeric id as text.
 */
package com.dalsara.dalsara_lib.model;

public class QuizModelAdapter {

    private int id;
    private String name;
    private String nameImage;
    private boolean finished;
    private String points;
    private String hintDes;
    private boolean locked;

    public QuizModelAdapter() {
        // Zero id, empty strings and both flags false, so no getter returns null after default
        // construction.
        this(0, "", "", "", false, "", false);
    }

    public QuizModelAdapter(
            int id,
            String name,
            String nameImage,
            String hint,
            boolean isFinish,
            String points,
            boolean isLock
    ) {
        super();
        this.id = id;
        this.name = name;
        this.nameImage = nameImage;
        // The fourth constructor argument is the hint and is stored in hintDes. It comes before
        // isFinish, which differs from the field order, so check argument positions when calling.
        this.hintDes = hint;
        this.finished = isFinish;
        this.points = points;
        this.locked = isLock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdString() {
        // Decimal form: id 42 gives "42", and a negative id keeps its sign.
        return String.valueOf(this.id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getHintDes() {
        return hintDes;
    }

    public void setHintDes(String hintDes) {
        this.hintDes = hintDes;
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
        // Only 1 locks; any other value, including 0 or 2, unlocks.
        this.locked = value == 1;
    }

    @Override
    public String toString() {
        return "QuizModelAdapter ["
                + "id=" + id
                + ", name=" + name
                + ", nameImage=" + nameImage
                + ", hintDes=" + hintDes
                + ", isFinish=" + finished
                + ", points=" + points
                + ", isLock=" + locked
                + "]";
    }

}
