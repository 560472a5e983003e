/*
 * Keeps the state of a letter puzzle: a top row with one slot per character of the answer, a
 * bottom bank of letters, and positionBottomToTop, which records for each top slot the bank index
 * its letter came from, or -1 when the slot is empty. addNameTop moves a bank letter into the
 * first empty top slot, and addNameBottom puts it back at its recorded index. Each of them adjusts
 * useLength by one, so it tracks the number of filled slots. isCheckFullTop and isCheckCorrect
 * then report whether the row is full and whether it matches the answer.
 */
package com.dalsara.dalsara_lib.model;

import android.annotation.SuppressLint;

import com.dalsara.dalsara_lib.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayModel {

    private int length;

    private List<String> nameTop;
    private List<String> nameBottom;
    private List<Integer> positionBottomToTop;
    private int useLength;

    @SuppressLint("UseSparseArrays")
    public PlayModel() {
        this(0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<Integer>(), 0);
    }

    public PlayModel(String nameTrue, int sizeBottom) {
        this.length = nameTrue.length();
        this.positionBottomToTop = new ArrayList<Integer>();
        this.nameTop = new ArrayList<String>();
        // For "CAT" this gives nameTop ["", "", ""] and positionBottomToTop [-1, -1, -1].
        for (int i = 0; i < this.length; i++) {
            this.positionBottomToTop.add(-1);
            this.nameTop.add("");
        }

        // The bank's contents and order come from Util.createRandomStringToList, which is given a
        // new Random on each construction.
        this.nameBottom = Util.createRandomStringToList(nameTrue, new Random(), sizeBottom);

        this.useLength = 0;
    }

    public PlayModel(String nameTrue, List<String> bottom) {
        this.length = nameTrue.length();
        this.positionBottomToTop = new ArrayList<Integer>();
        this.nameTop = new ArrayList<String>();
        for (int i = 0; i < this.length; i++) {
            this.positionBottomToTop.add(-1);
            this.nameTop.add("");
        }

        // The caller's list is stored, not copied, so later changes made here also show in that
        // list.
        this.nameBottom = bottom;

        this.useLength = 0;
    }

    public PlayModel(int length, List<String> nameTop, List<String> nameBottom, List<Integer> positionBottomToTop, int useLength) {
        super();
        this.length = length;
        this.nameTop = nameTop;
        this.nameBottom = nameBottom;
        this.positionBottomToTop = positionBottomToTop;
        this.useLength = useLength;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<String> getNameTop() {
        return nameTop;
    }

    public void setNameTop(List<String> nameTop) {
        this.nameTop = nameTop;
    }

    public List<String> getNameBottom() {
        return nameBottom;
    }

    public void setNameBottom(List<String> nameBottom) {
        this.nameBottom = nameBottom;
    }

    public List<Integer> getPositionBottomToTop() {
        return positionBottomToTop;
    }

    public void setPositionBottomToTop(List<Integer> positionBottomToTop) {
        this.positionBottomToTop = positionBottomToTop;
    }

    public int getUseLength() {
        return useLength;
    }

    public void setUseLength(int useLength) {
        this.useLength = useLength;
    }

    public void removeNameTop(int position) {
        this.nameTop.set(position, "");
    }

    public void setNameTop(int position, String str) {
        this.nameTop.set(position, str);
    }

    public void removeNameBottom(int position) {
        this.nameBottom.set(position, "");
    }

    public void setNameBottom(int position, String str) {
        this.nameBottom.set(position, str);
    }

    public boolean isCheckCorrect(String str) {
        String strNameTop = "";

        for (String string : this.nameTop) {
            strNameTop += string;
        }

        // Empty slots add nothing to the joined string, so a partly filled row "c", "", "t" gives
        // "ct" and fails against "cat", while "c", "A", "T" matches "Cat".
        if (strNameTop.length() >= str.length() && strNameTop.equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    public void addNameTop(int position, String str) {
        for (int i = 0; i < this.nameTop.size(); i++) {
            // If no slot is empty, the loop ends without any change: the bank letter stays and
            // useLength does not grow.
            if (Util.isEmpty(this.nameTop.get(i))) {
                this.nameTop.set(i, str);
                // Recording the bank index lets addNameBottom return the letter to the same place.
                this.positionBottomToTop.set(i, position);
                this.nameBottom.set(position, "");
                this.useLength++;
                break;
            }
        }
    }

    public void addNameBottom(int positionTop, String str) {
        // positionTop must be a filled slot. An empty one holds -1, and set(-1, ...) below throws
        // IndexOutOfBoundsException.
        int position = this.positionBottomToTop.get(positionTop);
        this.nameBottom.set(position, str);
        this.nameTop.set(positionTop, "");
        this.positionBottomToTop.set(positionTop, -1);
        this.useLength--;
    }

    public int getPositionTopBank() {
        for (int i = 0; i < this.nameTop.size(); i++) {
            if (Util.isEmpty(this.nameTop.get(i))) {
                return i;
            }
        }
        // -1 means every top slot is filled.
        return -1;
    }

    public boolean isCheckFullTop() {
        if (this.useLength >= length) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PlayModel [length=" + length + ", nameTop=" + nameTop + ", nameBottom=" + nameBottom
                + ", positionBottomToTop=" + positionBottomToTop + ", useLength=" + useLength + "]";
    }
}
