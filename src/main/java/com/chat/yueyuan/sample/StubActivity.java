/*
 * Displays one layout resource as an Activity and carries helper methods that neither read nor
 * change its state. Static helpers print Hello, while instance helpers report how the clock moved
 * between readings, always throw, return a new Date, or loop ten times without effect. onCreate is
 * the only lifecycle override.
 */
package com.chat.yueyuan.sample;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class StubActivity extends Activity {

    /**
     * Calls the superclass first, which Activity requires, then sets the layout as the content
     * view. Nothing else is initialised, so the helpers depend on no view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_dfoqlcb28_activity_biibhg6);
    }

    /**
     * Prints Hello to standard output regardless of args.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the checked Exception cannot escape undeclared, so it is wrapped in a
     * RuntimeException that keeps it as the cause.
     */
    void raiseFailureFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a freshly allocated Date holding the current time.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * t0 is taken first and each comparison takes a new reading. A backward clock step prints the
     * first line, a reading still equal to t0 prints the second, and anything later prints the
     * third.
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

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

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

    void raiseFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateSecond() {
        return new Date();
    }

    /**
     * Repeats the reportClockSkew check; only one message prints per call.
     */
    void reportClockSkewThird() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockSkewFourth() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap-and-rethrow as raiseFailureFirst.
     */
    void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockSkewFifth() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Loops i from 0 to 9 doing nothing, then returns.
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

    void spinTenTimesFifth() {
        for(int i = 0; i < 10; i++) {}
    }

    /**
     * Same empty ten-step loop as spinTenTimes.
     */
    void spinTenTimesSixth() {
        for(int i = 0; i < 10; i++) {}
    }
}
