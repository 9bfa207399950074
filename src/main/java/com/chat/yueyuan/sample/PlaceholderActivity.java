/*
 * Shows a single layout as a plain Activity screen and carries helper methods that touch no
 * Activity state. The helpers print Hello or a clock-direction line, always throw an unchecked
 * exception, return a new Date, or loop ten times without effect. onCreate calls none of them.
 */
package com.chat.yueyuan.sample;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

    /**
     * super.onCreate is required by Activity and runs before the layout is inflated as the whole
     * content view; no views are looked up afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_dfoqlcb28_activity_abccfw22);
    }

    /**
     * Throws a RuntimeException on every call, keeping the inner Exception with message Failed as
     * its cause.
     */
    void raiseFailureFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gives a new Date for the moment of the call, at millisecond precision.
     */
    Date currentDate() {
        return new Date();
    }

    void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Static, so it runs without an Activity instance; it prints Hello for any args.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Compares later System.currentTimeMillis readings against t0; only a backward clock
     * adjustment reaches the first branch.
     */
    void reportClockSkew() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-way clock check as reportClockSkew, with its own t0.
     */
    void reportClockSkewSecond() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureSeventh() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten iterations of an empty loop, then returns with no side effects.
     */
    void spinTenTimes() {
        for(int i = 0; i < 10; i++) {}
    }

    void spinTenTimesSecond() {
        for(int i = 0; i < 10; i++) {}
    }

    void spinTenTimesThird() {
        for(int i = 0; i < 10; i++) {}
    }

    void spinTenTimesFourth() {
        for(int i = 0; i < 10; i++) {}
    }

    /**
     * Same loop as spinTenTimes.
     */
    void spinTenTimesFifth() {
        for(int i = 0; i < 10; i++) {}
    }
}
