/*
 * Collects static printing helpers and instance helpers that share no fields. The static ones each
 * write Hello to standard output, and the raiseFailure methods always end in an unchecked
 * exception. The rest read the system clock or loop ten times without effect.
 */
package com.chat.yueyuan.sample;

import java.util.Date;

public class HelloPrinter {

    /**
     * Prints the same line for any args array, null included.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock up to three times, once for t0 and once per comparison reached, so the
     * printed line reflects the later readings rather than a single sample.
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

    /**
     * The checked Exception is wrapped immediately, so the method always throws a RuntimeException
     * whose cause carries the message Failed.
     */
    void raiseFailureFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a new Date for the current instant; each caller gets its own instance.
     */
    Date currentDate() {
        return new Date();
    }

    void raiseFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void raiseFailureSeventh() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateSecond() {
        return new Date();
    }

    Date currentDateThird() {
        return new Date();
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs ten empty iterations and then returns, with no state changed.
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
}
