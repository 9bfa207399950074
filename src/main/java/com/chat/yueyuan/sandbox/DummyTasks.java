/*
 * Standalone helpers with no shared state. The Date getters each return a new instance for the
 * current moment, and the static printers write "Hello" and ignore their argument. The throwing
 * methods always raise a RuntimeException, and the loops run ten empty steps.
 */
package com.chat.yueyuan.sandbox;

import java.util.Date;

public class DummyTasks {
    /**
     * Two calls give two distinct Date objects. The later one is never earlier unless the system
     * clock is changed between them.
     */
    Date getNow() {
        return new Date();
    }
    Date getToday() {
        return new Date();
    }
    /**
     * Never returns normally: a caller sees a RuntimeException whose getCause() is the Exception
     * created here.
     */
    void throwFailure() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    Date getCurrentTime() {
        return new Date();
    }
    public static void printStart(String[] lines) {
        System.out.println("Hello");
    }
    Date getTimestamp() {
        return new Date();
    }
    public static void printGreeting(String[] lines) {
        System.out.println("Hello");
    }
    public static void printWelcome(String[] lines) {
        System.out.println("Hello");
    }
    public static void printMessage(String[] lines) {
        System.out.println("Hello");
    }
    public static void printBanner(String[] lines) {
        System.out.println("Hello");
    }
    Date getDateValue() {
        return new Date();
    }
    void raiseError() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void failWithException() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    void triggerFailure() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    Date getInstant() {
        return new Date();
    }
    void crashWithFailure() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
    Date getMoment() {
        return new Date();
    }
    /**
     * Counts i from 0 to 9 with nothing in the body.
     */
    void spinTen() {
        for (int i = 0; i < 10; i++) {}
    }
    void idleTen() {
        for (int i = 0; i < 10; i++) {}
    }
    void pauseTen() {
        for (int i = 0; i < 10; i++) {}
    }
}
