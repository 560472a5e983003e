/*
 * Holds the content of one lesson page as values set once in a constructor and read through
 * getters; there are no setters. What each field means depends on the constructor that built it.
 * For example, numberA is an operand in the picture-sum form, the hour in the clock form and the
 * only number in the single-number form. Unset ints read 0 and unset texts read null, so a getter
 * cannot tell an unused field from a real 0.
 */
package com.braretor.model;

/**
 * One page of a lesson pager: a tab title (position), up to two texts and up to five numbers.
 * Each constructor fills only what its lesson uses; the rest stay 0 or null.
 */
public class NumberModel {

    private String position;
    private String text;
    private String text2;
    private int numberA;
    private int numberB;
    private int numberC;
    private int numberD;
    private int numberE;

    /**
     * A title and one text (numbers, day/month/year).
     */
    public NumberModel(String position, String text) {
        this.position = position;
        this.text = text;
    }

    /**
     * A title and one number (compare, geometry shapes).
     */
    public NumberModel(String position, int numberA) {
        this.position = position;
        this.numberA = numberA;
    }

    /**
     * A title and the horizontal and vertical texts of a sum (addition, subtraction).
     */
    public NumberModel(String position, String text, String text2) {
        this.position = position;
        this.text = text;
        this.text2 = text2;
    }

    /**
     * A title, the two operands, the result, a photo index and the sum as text (sums with
     * pictures).
     */
    public NumberModel(String position, int numberA, int numberB, int numberC, int numberD, String text) {
        this.position = position;
        this.numberA = numberA;
        this.numberB = numberB;
        this.numberC = numberC;
        this.numberD = numberD;
        this.text = text;
    }

    /**
     * A title and five numbers (place).
     */
    public NumberModel(String position, int numberA, int numberB, int numberC, int numberD, int numberE) {
        this.position = position;
        this.numberA = numberA;
        this.numberB = numberB;
        this.numberC = numberC;
        this.numberD = numberD;
        this.numberE = numberE;
    }

    /**
     * A title, hour, minute and a caption (time on the clock).
     */
    public NumberModel(String position, int numberA, int numberB, String text) {
        this.position = position;
        this.numberA = numberA;
        this.numberB = numberB;
        this.text = text;
    }

    public String getPosition() {
        return position;
    }

    /**
     * null unless a text constructor set it.
     */
    public String getText() {
        return text;
    }

    /**
     * Only the three-argument (String, String, String) constructor sets text2; every other form
     * leaves it null.
     */
    public String getText2() {
        return text2;
    }

    /**
     * This and the other number getters return 0 when the constructor used did not set that field.
     */
    public int getNumberA() {
        return numberA;
    }

    public int getNumberB() {
        return numberB;
    }

    public int getNumberC() {
        return numberC;
    }

    public int getNumberD() {
        return numberD;
    }

    public int getNumberE() {
        return numberE;
    }
}
