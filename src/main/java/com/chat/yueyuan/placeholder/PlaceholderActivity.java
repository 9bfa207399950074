/*
 * Shows one layout resource when the activity is created. The remaining methods share no state
 * with it or with each other. They fall into five kinds: printing a fixed greeting, throwing a
 * checked exception wrapped in a RuntimeException, returning a new Date for the current instant,
 * comparing successive System.currentTimeMillis readings to print which way time moved, and
 * running an empty loop.
 */
package com.chat.yueyuan.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.chat.yueyuan.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mengy_com_chat_yueyuan_kmdjya0_activity_ztwfaq16);
    }

    /**
     * Ignores args and prints a fixed line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws a RuntimeException whose cause is an Exception with the message "Failed", so
     * callers need no throws clause.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same behaviour as raiseFailure.
     */
    void raiseFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call returns a new Date set to the current time.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Each comparison reads the clock again, so the printed line depends on a later reading, not
     * on now. For example, with now 5000, a reading of 4999 prints the first line, 5000 prints the
     * second and 5001 the third. The first case can occur because the wall clock can be set back.
     */
    void checkTimeDirection() {
        var now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == now) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    Date currentDateAgain() {
        return new Date();
    }

    /**
     * Same logic as checkTimeDirection.
     */
    void checkTimeDirectionAgain() {
        var now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == now) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Same behaviour as raiseFailure.
     */
    void raiseFailureOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailureTwice() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same logic as checkTimeDirection.
     */
    void checkTimeDirectionThird() {
        var now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == now) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    Date currentDateThird() {
        return new Date();
    }

    void raiseFailureFinal() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkTimeDirectionFourth() {
        var now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == now) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void checkTimeDirectionFifth() {
        var now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == now) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    Date currentDateFourth() {
        return new Date();
    }

    Date currentDateFifth() {
        return new Date();
    }

    /**
     * The trailing semicolon is the loop body, so the loop counts i from 0 to 9 and does nothing
     * else.
     */
    void emptyLoop() {
        for (var i = 0; i < 10; i++) ;
    }

    /**
     * Same empty ten-step loop as emptyLoop.
     */
    void emptyLoopFive() {
        for (var i = 0; i < 10; i++) ;
    }

    void emptyLoopTwo() {
        for (var i = 0; i < 10; i++) ;
    }

    void emptyLoopFour() {
        for (var i = 0; i < 10; i++) ;
    }
}
