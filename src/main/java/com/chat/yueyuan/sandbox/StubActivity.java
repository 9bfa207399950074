/*
 * An Activity that only sets one layout when it is created; nothing else ties into its lifecycle.
 * The other members are standalone and share no state: "Hello" printers that ignore their input,
 * clock-order checks, a current-time getter, methods that always throw a RuntimeException and
 * loops of ten empty steps.
 */
package com.chat.yueyuan.sandbox;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class StubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call through to super is required; an onCreate that skips it makes the framework
        // throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_nxmzbq16_activity_beksza0);
    }

    /**
     * The array is ignored, so passing null does not throw, and each call prints exactly one line.
     */
    public static void printTitle(String[] lines) {
        System.out.println("Hello");
    }

    /**
     * Throws on every call; the inner Exception's message is "Failed".
     */
    void failOnce() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    void failTwice() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    /**
     * The equality test makes its own clock read, so two calls in a row can print different lines.
     * Reads of 3000, 3000 and 3000 give stood still, while 3000, 3000 and 3001 give the forward
     * message.
     */
    void checkTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failLater() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    /**
     * The else-if read happens only after the first comparison fails, so a time-travel result
     * needs only two reads.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printNotes(String[] lines) {
        System.out.println("Hello");
    }

    public static void printTips(String[] lines) {
        System.out.println("Hello");
    }

    void checkTimeSpan() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSignature(String[] lines) {
        System.out.println("Hello");
    }

    public static void printFooterText(String[] lines) {
        System.out.println("Hello");
    }

    public static void printLabel(String[] lines) {
        System.out.println("Hello");
    }

    /**
     * Gives the time of this call, not a stored earlier time.
     */
    Date getLastTime() {
        return new Date();
    }

    public static void printSubtitle(String[] lines) {
        System.out.println("Hello");
    }

    void checkTimeShift() {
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
     * Loops ten times with an empty body and leaves no result.
     */
    void pauseFive() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseNine() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseThirteen() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseFourteen() {
        for (int i = 0; i < 10; i++) {}
    }

}
