package com.braretor.util;

import com.braretor.app_kindergarten_math.R;

/**
 * Pictures and the level data read by the play screen and the lessons.
 */
public class Constant {

    /**
     * The pictures counted and compared in questions and lessons, each a different one.
     */
    public static final int[] PHOTOS = {
            R.drawable.photo_00, R.drawable.photo_01, R.drawable.photo_02, R.drawable.photo_03,
            R.drawable.photo_04, R.drawable.photo_05, R.drawable.photo_06, R.drawable.photo_07,
            R.drawable.photo_08, R.drawable.photo_09, R.drawable.photo_10, R.drawable.photo_11
    };

    /**
     * The shapes, index for index with array_geometry_shape (same order as the shapes lesson).
     */
    public static final int[] PHOTO_GEOMETRY_SHAPE = {
            R.drawable.shape_circle, R.drawable.shape_triangle,
            R.drawable.shape_square, R.drawable.shape_star,
            R.drawable.shape_rectangle, R.drawable.shape_pentagon,
            R.drawable.shape_hexagon, R.drawable.shape_octagon,
            R.drawable.shape_trapezoid, R.drawable.shape_ellipse
    };

    /*
     * Level data, one entry per level (67). The levels go three times through the question types,
     * with bigger numbers each time: levels 0-24 are types 0-24, levels 25-45 types 0-18, 23 and
     * 24, levels 46-66 types 1-18, 23, 23 and 24. Learn rounds 0-3 use the type and the maximum of
     * levels 0-3.
     */

    /**
     * Question type of each level.
     */
    public static final int[] DATA_ARRAY_NUMBER_TYPE = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 23, 24,
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 23, 23, 24
    };

    /**
     * Largest number of each level (pictures and words 5, 10, 20; digits only 10, 20, 30; three
     * terms and mixed rounds even). Types 19-22 do not read it; for type 23 it is the clock
     * pattern: 1 on the hour, 2 half past, 3 quarter hours, 4 five-minute steps.
     */
    public static final int[] DATA_ARRAY_NUMBER_OPERA = {
            5, 10, 5, 5, 5, 5, 5, 5, 5, 5, 10, 10, 6, 6, 6, 6, 10, 10, 10, 0, 0, 0, 0, 1, 6,
            10, 20, 10, 10, 10, 10, 10, 10, 10, 10, 20, 20, 10, 10, 10, 10, 20, 20, 20, 2, 10,
            30, 20, 20, 20, 20, 20, 20, 20, 20, 30, 30, 20, 20, 20, 20, 30, 30, 30, 3, 4, 20
    };

    /**
     * Questions in a round of each level.
     */
    public static final int[] DATA_ARRAY_NUMBER_QUESTION = {
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10
    };

    /**
     * Starting score of each level in seconds (times 1000, minus 10 a second played).
     */
    public static final int[] DATA_ARRAY_TIMER = {
            30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
            45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45,
            60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60
    };

    /**
     * Questions in each of the four learn rounds.
     */
    public static final int[] DATA_ARRAY_LEARN_NUMBER_QUESTION = {10, 10, 10, 10};

    /**
     * Starting score of each learn round in seconds.
     */
    public static final int[] DATA_ARRAY_LEARN_TIMER = {30, 30, 30, 30};
}
