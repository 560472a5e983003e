/*
 * Holds one multiplication-table entry, with an id, two factors, a type string and their product.
 * The product is computed only by the four-argument constructor and is otherwise set by hand.
 */
package com.braretor.model;

public class MultipTableModel {
    private int mId;

    private int mNumber_01;
    private int mNumber_02;
    private String mType;
    private int mResult;

    /**
     * Leaves every int at 0 and mType null, so mResult stays 0 until setmResult is called.
     */
    public MultipTableModel() {}

    public MultipTableModel(int id, int number01, int number02, String type) {
        this.mId = id;
        this.mNumber_01 = number01;
        this.mNumber_02 = number02;
        this.mType = type;
        // Product is taken once here in int arithmetic; for example 7 and 8 give 56, and products
        // beyond the int range wrap around.
        this.mResult = number01 * number02;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getmNumber_01() {
        return mNumber_01;
    }

    /**
     * Changing a factor does not recompute mResult; a 7 by 8 entry set to 9 here still reports 56.
     */
    public void setmNumber_01(int number_01) {
        this.mNumber_01 = number_01;
    }

    public int getmNumber_02() {
        return mNumber_02;
    }

    public void setmNumber_02(int number_02) {
        this.mNumber_02 = number_02;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String type) {
        this.mType = type;
    }

    public int getmResult() {
        return mResult;
    }

    public void setmResult(int result) {
        this.mResult = result;
    }

    @Override
    public String toString() {
        return "MultipTableModel [mId=" + mId + ", mNumber_01=" + mNumber_01 + ", mNumber_02=" + mNumber_02 + ", mType=" + mType
                + ", mResult=" + mResult + "]";
    }
}
