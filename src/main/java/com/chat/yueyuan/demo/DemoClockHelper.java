/*
 * A fieldless class of static and instance helpers. Some build a Date for the current instant and
 * some print "Hello". Others take two or three readings of System.currentTimeMillis and print
 * which way the clock moved. No method keeps state or calls another, so each can be called alone.
 */
package com.chat.yueyuan.demo;

import java.util.Date;

public class DemoClockHelper {
    /**
     * Nothing is cached: each call allocates a new Date, so two calls within one millisecond give
     * equal but distinct objects.
     */
    Date currentDate1() {
        return new Date();
    }

    void checkTimeDirection3(){
        // t1 is compared with fresh reads rather than a saved second value, so the equality test
        // uses a read taken after the first comparison has already run.
        long t1 = System.currentTimeMillis();
        // Taken only when the system clock is set back between reads; currentTimeMillis is
        // wall-clock time, not a monotonic counter.
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, so DemoClockHelper.printHello5(null) works; it prints "Hello" whatever the args
     * array holds.
     */
    public static void printHello5(String[] args){
        System.out.println("Hello");
    }

    void checkTimeDirection6(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello8(String[] args){
        System.out.println("Hello");
    }

    Date currentDate9() {
        return new Date();
    }

    public static void printHello10(String[] args){
        System.out.println("Hello");
    }

    public static void printHello11(String[] args){
        System.out.println("Hello");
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

    void checkTimeDirection15(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    void checkTimeDirection17(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello18(String[] args){
        System.out.println("Hello");
    }

    Date currentDate19() {
        return new Date();
    }

    void loopTen2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen12() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen0() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen7() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
