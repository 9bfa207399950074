/*
 * An activity whose onCreate only sets its content view from one layout resource, and none of the
 * other methods is called from there. Seven methods compare clock readings and print one of three
 * lines. Four always throw a RuntimeException wrapping a checked Exception, four return a new
 * Date, one prints Hello and four run empty ten-step loops. With no fields shared between them,
 * these methods can be called in any order.
 */
package com.chat.yueyuan.filler;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class ClockCompareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity throws if a subclass never calls super.onCreate, so that call comes before the
        // layout is set.
        setContentView(R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_ajzmkp15);
    }
    /**
     * The first reading is kept in before, and each branch test reads the clock again. Two reads
     * within one millisecond give "Time stood still!", a backward clock change gives the first
     * line, and any later reading gives the last.
     */
    void clockComparisonOne() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    void clockComparisonTwo() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    /**
     * Always ends in a RuntimeException whose cause is an Exception with message "Failed"; a
     * caller that wants the original must call getCause().
     */
    void wrapException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void clockComparisonThree() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    void clockComparisonFour() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Ignores args and prints Hello followed by a line break to standard output.
     */
    public static void printSeven(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Every call builds a separate Date for the current moment, so two results compare equal only
     * if taken in the same millisecond.
     */
    Date timestampOne() {
            return new java.util.Date();
        }
    Date timestampTwo() {
            return new java.util.Date();
        }
    void clockComparisonFive() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    Date timestampThree() {
            return new java.util.Date();
        }
    Date timestampFour() {
            return new java.util.Date();
        }
    void failWithRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Follows the same read-compare-print steps as clockComparisonOne.
     */
    void clockComparisonSix() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    void clockComparisonSeven() {
            long before = System.currentTimeMillis();
            if (System.currentTimeMillis() < before) {
                System.out.println("Time travelling, woo hoo!");
            } else if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    /**
     * Ten empty iterations, with no result and no side effect.
     */
    void performLoopOne() {
        for (int i = 0; i < 10; i++) { }
    }
    void processLoopTwo() {
        for (int i = 0; i < 10; i++) { }
    }
    void execSpinLoopThree() {
        for (int i = 0; i < 10; i++) { }
    }
    void runIdleLoopFour() {
        for (int i = 0; i < 10; i++) { }
    }
}
