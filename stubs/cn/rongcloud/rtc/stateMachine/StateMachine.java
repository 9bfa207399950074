/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): a working hierarchical state machine on
 * its own HandlerThread. A message goes to the current state and, while unhandled, to its parents;
 * transitionTo takes effect after the message (exit up to the common ancestor, enter down to the
 * destination); deferred messages go back to the front of the queue after the next transition.
 */
package cn.rongcloud.rtc.stateMachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs every message and transition on the HandlerThread made in the constructor; states and the
 * initial state must be set before start, which reads mInitial once. Internal init and transition
 * messages are told apart by the shared INTERNAL object, not by their what codes alone. A
 * transition asked for inside enter or exit is taken by the same loop, and after each step the
 * deferred messages, copied when deferred, go back to the queue front in their original order.
 * Moving to the current state or an active ancestor exits and re-enters it.
 */
public class StateMachine {
    private static final Object INTERNAL = new Object();
    private static final int WHAT_INIT = Integer.MIN_VALUE;
    private static final int WHAT_TRANSITION = Integer.MIN_VALUE + 1;

    private static final class StateInfo {
        final State state;
        final StateInfo parent;
        boolean active;

        StateInfo(State state, StateInfo parent) {
            this.state = state;
            this.parent = parent;
        }
    }

    private final Handler mHandler;
    private final Map<State, StateInfo> mStates = new HashMap<>();
    private final List<Message> mDeferred = new ArrayList<>();
    private StateInfo mInitial;
    private volatile StateInfo mCurrent;
    private volatile State mDestState;
    private boolean mProcessing;
    private IUnhandledMessageListener mUnhandledListener;

    public StateMachine(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        mHandler = new Handler(thread.getLooper(), this::handle);
    }

    public final void addState(State state) {
        addState(state, null);
    }

    public final synchronized void addState(State state, State parent) {
        StateInfo parentInfo = parent == null ? null : mStates.get(parent);
        if (parent != null && parentInfo == null) {
            addState(parent, null);
            parentInfo = mStates.get(parent);
        }
        mStates.put(state, new StateInfo(state, parentInfo));
    }

    public final void setInitialState(State state) {
        mInitial = mStates.get(state);
    }

    public final void setUnhandledMessageListener(IUnhandledMessageListener listener) {
        mUnhandledListener = listener;
    }

    /** The initial state is current at once; its enter() runs first on the machine's thread. */
    public void start() {
        mCurrent = mInitial;
        Message init = mHandler.obtainMessage(WHAT_INIT, INTERNAL);
        mHandler.sendMessageAtFrontOfQueue(init);
    }

    public final State getCurrentState() {
        StateInfo current = mCurrent;
        return current == null ? null : current.state;
    }

    public final Handler getHandler() {
        return mHandler;
    }

    public final Message obtainMessage() {
        return mHandler.obtainMessage();
    }

    public final void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    public final void sendMessage(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    /** The map form: the message carries {key: obj}. */
    public final void sendMessage(int what, String key, Object obj) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, obj);
        mHandler.sendMessage(mHandler.obtainMessage(what, map));
    }

    public final void deferMessage(Message msg) {
        Message copy = Message.obtain();
        copy.copyFrom(msg);
        synchronized (mDeferred) {
            mDeferred.add(copy);
        }
    }

    public final void clearDeferredMessage() {
        synchronized (mDeferred) {
            mDeferred.clear();
        }
    }

    /**
     * Inside processMessage (or enter/exit) it takes effect after that message; elsewhere on the
     * machine's thread at once; from another thread through the queue.
     */
    public final void transitionTo(State dest) {
        mDestState = dest;
        if (Looper.myLooper() != mHandler.getLooper()) {
            mHandler.sendMessage(mHandler.obtainMessage(WHAT_TRANSITION, INTERNAL));
        } else if (!mProcessing) {
            mProcessing = true;
            try {
                performTransitions();
            } finally {
                mProcessing = false;
            }
        }
    }

    private boolean handle(Message msg) {
        mProcessing = true;
        try {
            if (msg.obj == INTERNAL && msg.what == WHAT_INIT) {
                List<StateInfo> chain = new ArrayList<>();
                for (StateInfo s = mInitial; s != null; s = s.parent) {
                    chain.add(0, s);
                }
                for (StateInfo s : chain) {
                    s.active = true;
                    s.state.enter();
                }
            } else if (!(msg.obj == INTERNAL && msg.what == WHAT_TRANSITION)) {
                StateInfo s = mCurrent;
                while (s != null && !s.state.processMessage(msg)) {
                    s = s.parent;
                }
                if (s == null && mUnhandledListener != null) {
                    mUnhandledListener.unhandledMessage(msg);
                }
            }
            performTransitions();
        } finally {
            mProcessing = false;
        }
        return true;
    }

    private void performTransitions() {
        State dest;
        while ((dest = mDestState) != null) {
            mDestState = null;
            StateInfo destInfo = mStates.get(dest);
            List<StateInfo> toEnter = new ArrayList<>();
            StateInfo common = destInfo;
            do {
                toEnter.add(0, common);
                common = common.parent;
            } while (common != null && !common.active);
            for (StateInfo s = mCurrent; s != null && s != common; s = s.parent) {
                s.state.exit();
                s.active = false;
            }
            for (StateInfo s : toEnter) {
                s.active = true;
                mCurrent = s;
                s.state.enter();
            }
            List<Message> deferred;
            synchronized (mDeferred) {
                deferred = new ArrayList<>(mDeferred);
                mDeferred.clear();
            }
            for (int i = deferred.size() - 1; i >= 0; i--) {
                mHandler.sendMessageAtFrontOfQueue(deferred.get(i));
            }
        }
    }
}
