/*
 * Holds one multiple-choice question: up to five integers, an int passed as drawableA, a question
 * text, four answer slots and a separate correct-answer string. Each constructor fills a different
 * subset of these fields. Through its random argument, each constructor also places the answers in
 * one of four fixed orders: values 1, 2 and 3 each pick their own order, and every other value
 * falls to the default one. Because correct is kept outside the slots, the text of a chosen slot
 * can be compared with getCorrect() to check it. The Context constructors read the slot labels
 * from string resources, and setResult can redo the answers on an existing model.
 */
package com.braretor.model;

import android.content.Context;

import com.braretor.app_kindergarten_math.R;

public class PlayModel {
    private int id;
    private int numberA;
    private int numberB;
    private int numberC;
    private int numberD;
    private int numberE;
    private int drawableA;
    /**
     * The four answer slots in display order after the shuffle; constructors that never assign
     * them leave them null, and the two-answer constructor fills only resultA and resultB.
     */
    private String resultA;
    private String resultB;
    private String resultC;
    private String resultD;
    /**
     * type is stored and returned unchanged; operation is set only through setOperation and is 0
     * otherwise.
     */
    private int type;
    private int operation;
    /**
     * An index from 0 for numberA to 4 for numberE. It stays 0 unless the five-number layout
     * constructor computes it or the five-explicit-number constructor sets it to -1.
     */
    private int positionHide;

    /**
     * These start as "" because field initializers run before every constructor body, so a
     * constructor that never assigns them leaves empty text rather than null.
     */
    private String question     = "";
    private String correct      = "";
    /**
     * False unless one of the isLess constructors or setIsLess sets it.
     */
    private boolean less;

    public PlayModel() {
    }

    /**
     * Numbers B to D are reordered by iCorrect alone and the answers by random alone, so the two
     * orders never move together. correct is copied from the chosen result before the shuffle, so
     * it still equals one of the four shown answers.
     */
    public PlayModel(int id, int type, int drawableA, int numberB, int numberC, int numberD, int iCorrect, String resultA, String resultB, String resultC, String resultD,int random) {
        this.id = id;
        this.type = type;
        this.drawableA = drawableA;

        // For example, numbers 10, 20, 30 with iCorrect 1 give numberB 30, numberC 10 and numberD
        // 20, and correct takes resultB. Any iCorrect other than 0 or 1, such as 2, -1 or 7, takes
        // the default branch.
        switch (iCorrect) {
            case 0:
                this.correct = resultA;
                this.numberB = numberB;
                this.numberC = numberC;
                this.numberD = numberD;
                break;
            case 1:
                this.correct = resultB;
                this.numberB = numberD;
                this.numberC = numberB;
                this.numberD = numberC;
                break;
            default:
                this.correct = resultC;
                this.numberB = numberC;
                this.numberC = numberD;
                this.numberD = numberB;
                break;
        }

        // random 1 keeps the passed order. 2 moves each answer one slot later, so resultD comes
        // first. 3 moves each answer two slots. Any other value moves each answer one slot
        // earlier, so resultB comes first.
        switch (random){
            case 1:
                this.resultA=resultA;
                this.resultB=resultB;
                this.resultC=resultC;
                this.resultD=resultD;
                break;
            case 2:
                this.resultA=resultD;
                this.resultB=resultA;
                this.resultC=resultB;
                this.resultD=resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultD;
                this.resultC=resultA;
                this.resultD=resultB;
                break;
            default:
                this.resultA=resultB;
                this.resultB=resultC;
                this.resultC=resultD;
                this.resultD=resultA;
                break;
        }
    }

    /**
     * Four numbers plus drawableA and question.
     */
    public PlayModel(int id, int type, int numberA, int numberB, int numberC, int numberD, int drawableA, String question, String correct, String resultC, String resultD, String resultE,int random) {
        this.id = id;
        this.type = type;
        this.numberA = numberA;
        this.numberB = numberB;
        this.numberC = numberC;
        this.numberD = numberD;
        this.drawableA = drawableA;
        this.question = question;
        this.correct = correct;
        // Each case puts correct, resultC, resultD and resultE into the four slots once each.
        // correct lands in slot A for random 1, B for 2, C for 3 and D for any other value, such
        // as 0 or 4.
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultD;
                this.resultC=resultC;
                this.resultD=resultE;
                break;
            case 2:
                this.resultA=resultE;
                this.resultB=correct;
                this.resultC = resultD;
                this.resultD = resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultE;
                this.resultC = correct;
                this.resultD = resultD;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultC;
                this.resultC = resultE;
                this.resultD = correct;
                break;
        }
    }

    /**
     * Same as the constructor above with three numbers; numberD stays 0.
     */
    public PlayModel(int id, int type, int numberA, int numberB, int numberC, int drawableA, String question, String correct, String resultC, String resultD, String resultE,int random) {
        this.id = id;
        this.type = type;
        this.numberA = numberA;
        this.numberB = numberB;
        this.numberC = numberC;
        this.drawableA = drawableA;
        this.question = question;
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultD;
                this.resultC=resultC;
                this.resultD=resultE;
                break;
            case 2:
                this.resultA=resultE;
                this.resultB=correct;
                this.resultC = resultD;
                this.resultD = resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultE;
                this.resultC = correct;
                this.resultD = resultD;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultC;
                this.resultC = resultE;
                this.resultD = correct;
                break;
        }
    }

    /* Lays out five consecutive numbers around the correct one; positionHide marks its slot. */
    public PlayModel(int id, int type, int correctNumber, int maxNumber, int drawableA, String resultA, String resultB, String resultC, String resultD,int random) {
        this.id = id;
        this.type = type;
        this.drawableA = drawableA;
        // correct is the decimal text of correctNumber. The four result strings are shuffled on
        // their own and are not compared with it here.
        this.correct = String.valueOf(correctNumber);

        // The direction here is the reverse of the first constructor. random 2 moves each answer
        // one slot earlier, so resultB comes first; any value other than 1, 2 or 3 moves each one
        // slot later, so resultD comes first.
        switch (random){
            case 1:
                this.resultA=resultA;
                this.resultB=resultB;
                this.resultC=resultC;
                this.resultD=resultD;
                break;
            case 2:
                this.resultA=resultB;
                this.resultB=resultC;
                this.resultC = resultD;
                this.resultD = resultA;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultD;
                this.resultC = resultA;
                this.resultD = resultB;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultA;
                this.resultC = resultB;
                this.resultD = resultC;
                break;
        }

        // A non-negative less value means that many numbers fit below correctNumber without
        // going under zero.
        int less1 = correctNumber-3;
        int less2 = correctNumber-2;
        int less3 = correctNumber-1;

        // Tests run in order and the first match wins, so any correctNumber of 2 or more takes
        // this branch whatever maxNumber is. For example, 5 gives 3, 4, 5, 6, 7 with
        // positionHide 2. In every branch positionHide is the index, 0 meaning numberA, of the
        // slot holding correctNumber.
        if(less2>=0 || correctNumber +2 > maxNumber){
            positionHide=2;
            numberA=correctNumber-2;
            numberB=correctNumber-1;
            numberC=correctNumber;
            numberD=correctNumber+1;
            numberE=correctNumber+2;
        }else if(less3>=0 || correctNumber +3 >= maxNumber){
            positionHide=1;
            numberA=correctNumber-1;
            numberB=correctNumber;
            numberC=correctNumber+1;
            numberD=correctNumber+2;
            numberE=correctNumber+3;
        }else if(correctNumber +1 >= maxNumber || less1 >=0){
            positionHide=3;
            numberA=correctNumber-3;
            numberB=correctNumber-2;
            numberC=correctNumber-1;
            numberD=correctNumber;
            numberE=correctNumber+1;
        }else if(correctNumber +4 >= maxNumber || correctNumber <= 0){
            positionHide=0;
            numberA=correctNumber;
            numberB=correctNumber+1;
            numberC=correctNumber+2;
            numberD=correctNumber+3;
            numberE=correctNumber+4;
        }else if(correctNumber -4 >= 0 || correctNumber >= maxNumber) {
            positionHide=4;
            numberA=correctNumber-4;
            numberB=correctNumber-3;
            numberC=correctNumber-2;
            numberD=correctNumber-1;
            numberE=correctNumber;
        }
    }

    /**
     * Two-number form of the question constructors. numberC to numberE stay 0. correct goes to
     * slot A, B, C or D for random 1, 2, 3 or any other value, the same mapping as the four-number
     * constructor.
     */
    public PlayModel(int id, int type, int numberA, int numberB, int drawableA, String question, String correct, String resultC, String resultD, String resultE,int random) {
        this.id = id;
        this.type = type;
        this.numberA = numberA;
        this.numberB = numberB;
        this.drawableA = drawableA;
        this.question = question;
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultD;
                this.resultC=resultC;
                this.resultD=resultE;
                break;
            case 2:
                this.resultA=resultE;
                this.resultB=correct;
                this.resultC = resultD;
                this.resultD = resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultE;
                this.resultC = correct;
                this.resultD = resultD;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultC;
                this.resultC = resultE;
                this.resultD = correct;
                break;
        }
    }

    /**
     * Takes correct plus three other answers. correct lands in slot A for random 1, D for 2, C for
     * 3 and B for any other value. setResult uses this same mapping, so it can redo the placement
     * on an existing model.
     */
    public PlayModel(int id, int type, int numberA, int numberB, String correct, String resultB, String resultC, String resultD,int random) {
        this.id = id;
        this.type = type;
        this.numberA = numberA;
        this.numberB = numberB;
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultB;
                this.resultC=resultC;
                this.resultD=resultD;
                break;
            case 2:
                this.resultA=resultB;
                this.resultB=resultC;
                this.resultC=resultD;
                this.resultD=correct;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultD;
                this.resultC=correct;
                this.resultD=resultB;
                break;
            default:
                this.resultA=resultD;
                this.resultB=correct;
                this.resultC=resultB;
                this.resultD=resultC;
                break;
        }
    }

    /**
     * drawableA, less and numberA are stored as given. correct lands in slot A for random 1, B for
     * 2, C for 3 and D for any other value, while the other three answers keep their relative
     * order.
     */
    public PlayModel(int id, int type, int drawableA, boolean isLess, int numberA, String correct, String resultB, String resultC, String resultD,int random) {
        this.id = id;
        this.type = type;
        this.drawableA = drawableA;
        this.less = isLess;
        this.numberA = numberA;
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultB;
                this.resultC=resultC;
                this.resultD=resultD;
                break;
            case 2:
                this.resultA=resultD;
                this.resultB=correct;
                this.resultC=resultB;
                this.resultD=resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultD;
                this.resultC=correct;
                this.resultD=resultB;
                break;
            default:
                this.resultA=resultB;
                this.resultB=resultC;
                this.resultC=resultD;
                this.resultD=correct;
                break;
        }
    }

    /**
     * No numbers or question text are set, so the numbers stay 0 and question stays "". The
     * answers follow the four-number constructor's mapping, correct going to A, B, C or D for
     * random 1, 2, 3 or other.
     */
    public PlayModel(int id, int type, String correct, int drawableA, String resultC, String resultD, String resultE,int random) {
        this.id = id;
        this.type = type;
        this.correct = correct;
        this.drawableA = drawableA;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultD;
                this.resultC=resultC;
                this.resultD=resultE;
                break;
            case 2:
                this.resultA=resultE;
                this.resultB=correct;
                this.resultC = resultD;
                this.resultD = resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultE;
                this.resultC = correct;
                this.resultD = resultD;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultC;
                this.resultC = resultE;
                this.resultD = correct;
                break;
        }
    }

    /**
     * drawableA and all five numbers stay 0. The answers follow the same mapping as the
     * four-number constructor, so correct sits in slot A, B, C or D for random 1, 2, 3 or any
     * other value.
     */
    public PlayModel(int id, int type, String question, String correct, String resultC, String resultD, String resultE,int random) {
        this.id = id;
        this.type = type;
        this.question = question;
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultD;
                this.resultC=resultC;
                this.resultD=resultE;
                break;
            case 2:
                this.resultA=resultE;
                this.resultB=correct;
                this.resultC = resultD;
                this.resultD = resultC;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultE;
                this.resultC = correct;
                this.resultD = resultD;
                break;
            default:
                this.resultA=resultD;
                this.resultB=resultC;
                this.resultC = resultE;
                this.resultD = correct;
                break;
        }
    }

    public PlayModel(int id, int type, boolean isLess, int drawableA, int numberA, int numberB, int numberC, int numberD, int numberE) {
        this.id = id;
        this.type = type;
        // -1 lies outside the 0 to 4 range that the layout constructor uses, so no slot index is
        // marked. No answers are set here: correct stays "" and the four result slots stay null.
        this.positionHide=-1;

        this.less = isLess;
        this.drawableA = drawableA;
        this.numberA=numberA;
        this.numberB=numberB;
        this.numberC=numberC;
        this.numberD=numberD;
        this.numberE=numberE;
    }

    public PlayModel(int id, int type, boolean isLess, int drawableA, String resultA, String resultB) {
        this.id = id;
        this.type = type;
        this.less = isLess;
        // For example, isLess false with "3" and "5" makes correct "5". resultC and resultD stay
        // null.
        this.correct = isLess ? resultA : resultB;
        this.drawableA = drawableA;
        this.resultA=resultA;
        this.resultB=resultB;
    }

    /* The answers are the labels msg_a..msg_d; random decides which of them is correct. */
    public PlayModel(Context context,int id, int type,int resultA ,int resultB, int resultC, int resultD, int random) {
        this.id = id;
        this.type = type;
        this.resultA=context.getResources().getString(R.string.msg_a);
        this.resultB=context.getResources().getString(R.string.msg_b);
        this.resultC=context.getResources().getString(R.string.msg_c);
        this.resultD=context.getResources().getString(R.string.msg_d);
        // numberE keeps the first int, the right value, before the shuffle below moves it among
        // numberA to numberD.
        this.numberE=resultA;

        // Each slot label is paired with the number in the same position, and correct follows the
        // first int argument. That int goes to numberA, numberD, numberC or numberB for random 1,
        // 2, 3 or other, and correct takes the label of that slot. For example, ints 7, 8, 9, 6
        // with random 2 give numbers 8, 9, 6, 7, and correct is the msg_d text.
        switch (random){
            case 1:
                this.numberA=resultA;
                this.numberB=resultB;
                this.numberC=resultC;
                this.numberD=resultD;
                this.correct=this.resultA;
                break;
            case 2:
                this.numberA=resultB;
                this.numberB=resultC;
                this.numberC=resultD;
                this.numberD=resultA;
                this.correct=this.resultD;
                break;
            case 3:
                this.numberA=resultC;
                this.numberB=resultD;
                this.numberC=resultA;
                this.numberD=resultB;
                this.correct=this.resultC;
                break;
            default:
                this.numberA=resultD;
                this.numberB=resultA;
                this.numberC=resultB;
                this.numberD=resultC;
                this.correct=this.resultB;
                break;
        }
    }

    public PlayModel(Context context,int id, int type, String question, int resultA,int resultB,int resultC,int resultD, int random) {
        this.id = id;
        this.type = type;
        this.question=question;

        this.resultA=context.getResources().getString(R.string.msg_a);
        this.resultB=context.getResources().getString(R.string.msg_b);
        this.resultC=context.getResources().getString(R.string.msg_c);
        this.resultD=context.getResources().getString(R.string.msg_d);
        // Same pairing as the constructor above: correct is the label of the slot that receives
        // the first int. Here question is stored, and numberE is not set, so it stays 0.
        switch (random){
            case 1:
                this.numberA=resultA;
                this.numberB=resultB;
                this.numberC=resultC;
                this.numberD=resultD;
                this.correct=this.resultA;
                break;
            case 2:
                this.numberA=resultB;
                this.numberB=resultC;
                this.numberC=resultD;
                this.numberD=resultA;
                this.correct=this.resultD;
                break;
            case 3:
                this.numberA=resultC;
                this.numberB=resultD;
                this.numberC=resultA;
                this.numberD=resultB;
                this.correct=this.resultC;
                break;
            default:
                this.numberA=resultD;
                this.numberB=resultA;
                this.numberC=resultB;
                this.numberD=resultC;
                this.correct=this.resultB;
                break;
        }
    }

    /**
     * Replaces correct and all four slots. correct goes to slot A for random 1, D for 2, C for 3
     * and B for any other value, while the numbers, question and flags are left as they are.
     */
    public void setResult(String correct, String resultB, String resultC, String resultD,int random) {
        this.correct = correct;
        switch (random){
            case 1:
                this.resultA=correct;
                this.resultB=resultB;
                this.resultC=resultC;
                this.resultD=resultD;
                break;
            case 2:
                this.resultA=resultB;
                this.resultB=resultC;
                this.resultC=resultD;
                this.resultD=correct;
                break;
            case 3:
                this.resultA=resultC;
                this.resultB=resultD;
                this.resultC=correct;
                this.resultD=resultB;
                break;
            default:
                this.resultA=resultD;
                this.resultB=correct;
                this.resultC=resultB;
                this.resultD=resultC;
                break;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumberA() {
        return numberA;
    }

    public String getNumberAString() {
        return String.valueOf(numberA);
    }

    public void setNumberA(int numberA) {
        this.numberA = numberA;
    }

    public int getNumberB() {
        return numberB;
    }

    public void setNumberB(int numberB) {
        this.numberB = numberB;
    }

    public int getDrawableA() {
        return drawableA;
    }

    public void setDrawableA(int drawableA) {
        this.drawableA = drawableA;
    }

    public String getResultA() {
        return resultA;
    }

    public void setResultA(String resultA) {
        this.resultA = resultA;
    }

    public String getResultB() {
        return resultB;
    }

    public void setResultB(String resultB) {
        this.resultB = resultB;
    }

    public String getResultC() {
        return resultC;
    }

    public void setResultC(String resultC) {
        this.resultC = resultC;
    }

    public String getResultD() {
        return resultD;
    }

    public void setResultD(String resultD) {
        this.resultD = resultD;
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCorrect() {
        return correct;
    }

    /**
     * Returns correct as an int when it holds a decimal integer, for example "7" gives 7. A label,
     * empty text, null or a value beyond the int range makes parseInt throw, and the catch returns
     * 0. A result of 0 therefore cannot tell a real "0" from a failed parse.
     */
    public int getCorrectInt(){
        try{
            return Integer.parseInt(correct);
        }catch (Exception e){

        }
        return 0;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getNumberC() {
        return numberC;
    }

    public void setNumberC(int numberC) {
        this.numberC = numberC;
    }

    public int getNumberD() {
        return numberD;
    }

    public void setNumberD(int numberD) {
        this.numberD = numberD;
    }

    public int getNumberE() {
        return numberE;
    }

    public void setNumberE(int numberE) {
        this.numberE = numberE;
    }

    public int getPositionHide() {
        return positionHide;
    }

    public void setPositionHide(int positionHide) {
        this.positionHide = positionHide;
    }

    public boolean isLess() {
        return this.less;
    }

    public void setIsLess(boolean isLess) {
        this.less = isLess;
    }

    /**
     * Lists every field, with the less flag labelled isLess.
     */
    @Override public String toString() {
        return "PlayModel{" + "id=" + id + ", numberA=" + numberA + ", numberB=" + numberB + ", numberC=" + numberC + ", numberD=" + numberD + ", numberE=" + numberE + ", drawableA=" + drawableA + ", resultA='" + resultA + '\'' + ", resultB='" + resultB + '\'' + ", resultC='" + resultC + '\'' + ", resultD='" + resultD + '\'' + ", type=" + type + ", operation=" + operation + ", positionHide=" + positionHide + ", question='" + question + '\'' + ", correct='" + correct + '\'' + ", isLess=" + less + '}';
    }
}
