/*
 * A plain class with no fields, holding clock helpers and methods that always end by throwing. The
 * clock helpers either return the current time or print how readings of System.currentTimeMillis
 * compare. Every method is independent, so none depends on a call order or on another's result.
 */
package com.chat.yueyuan.demo;

import java.util.Date;

public class DemoClockChecker {
    /**
     * Only a wall-clock step backward between the stored reading t1 and the next read reaches the
     * first branch. Normally the next read equals t1 or exceeds it by at least 1 ms, which picks
     * the second or third message.
     */
    void checkTimeDirection0(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a fresh, mutable Date each time, holding the milliseconds since the epoch at the
     * moment of the call.
     */
    Date currentDate1() {
        return new Date();
    }

    void throwWrapped3() {
        // The checked Exception becomes the cause of a RuntimeException, so callers need no throws
        // clause and getCause() still yields the "Failed" exception.
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate7() {
        return new Date();
    }

    Date currentDate8() {
        return new Date();
    }

    void throwWrapped10() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeDirection11(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped12() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate13() {
        return new Date();
    }

    void checkTimeDirection14(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Public, static and taking String[], yet named printHello15, so the JVM does not treat it as
     * an entry point; it just prints "Hello".
     */
    public static void printHello15(String[] args){
        System.out.println("Hello");
    }

    void checkTimeDirection16(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate17() {
        return new Date();
    }

    void throwWrapped18() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate19() {
        return new Date();
    }

    void loopTen9() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen5() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
