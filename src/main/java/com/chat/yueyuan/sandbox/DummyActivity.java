/*
 * An Activity whose only lifecycle work is showing one layout when it is created. The rest are
 * standalone helpers that share no state: "Hello" printers that ignore their input, clock-order
 * checks, current-time Date getters, methods that always throw and empty ten-step loops.
 */
package com.chat.yueyuan.sandbox;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run; the framework throws for an Activity whose onCreate does not
        // call through to super.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_nxmzbq16_activity_arrspn13);
    }

    public static void printIntro(String[] lines) {
        System.out.println("Hello");
    }

    public static void printHeader(String[] lines) {
        System.out.println("Hello");
    }

    public static void printFooter(String[] lines) {
        System.out.println("Hello");
    }

    /**
     * The less-than branch can only be taken if the wall clock is set back between the first two
     * reads, since currentTimeMillis follows system time rather than a monotonic timer.
     */
    void checkTimeDelta() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The failure is not swallowed: the wrapped exception always escapes to the caller as a
     * RuntimeException.
     */
    void failSilently() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    Date getStartTime() {
        return new Date();
    }

    public static void printStatus(String[] lines) {
        System.out.println("Hello");
    }

    Date getEndTime() {
        return new Date();
    }

    /**
     * Returns a new Date for the current moment, not a span between two times.
     */
    Date getElapsed() {
        return new Date();
    }

    public static void printDetails(String[] lines) {
        System.out.println("Hello");
    }

    void failTask() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    void abortTask() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    void stopTask() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    Date getWindowDate() {
        return new Date();
    }

    Date getDeadline() {
        return new Date();
    }

    void spinEight() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinNine() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinFourteen() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinFive() {
        for (int i = 0; i < 10; i++) {}
    }

}
