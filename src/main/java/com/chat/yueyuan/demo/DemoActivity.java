/*
 * An Android activity whose only lifecycle work is inflating one layout in onCreate. The other
 * methods are standalone helpers that read the clock, print to standard output or throw. They
 * share no fields with onCreate or with each other, so they can run in any order and any number of
 * times.
 */
package com.chat.yueyuan.demo;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class DemoActivity extends Activity {

    /**
     * Android requires the call to super.onCreate and throws if it is skipped. The layout is then
     * set by its generated resource name as it stands.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_rhvkoo14_activity_zznnid3);
    }

    void throwWrapped0() {
        // Throws a checked Exception and catches it at once, so it leaves as an unchecked
        // RuntimeException with the original as its cause. Every call ends in that throw and none
        // returns normally.
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call returns a new Date set to the current time, so a caller that changes it does not
     * affect later results.
     */
    Date currentDate3() {
        return new Date();
    }

    void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeDirection5(){
        // The clock is read once here and again inside each condition. The first test sees a
        // smaller read only if the wall clock steps back. Otherwise the second test makes a new
        // read. For example, with t1 = 1000, a second-test read of 1000 prints "Time stood still!"
        // and a read of 1001 prints the last message.
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate8() {
        return new Date();
    }

    void checkTimeDirection9(){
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
     * Static, so it prints "Hello" without an instance of the activity, whatever the args array
     * holds.
     */
    public static void printHello11(String[] args){
        System.out.println("Hello");
    }

    void checkTimeDirection12(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    Date currentDate15() {
        return new Date();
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

    public static void printHello18(String[] args){
        System.out.println("Hello");
    }

    Date currentDate19() {
        return new Date();
    }

    void loopTen7() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen17() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen13() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen10() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
