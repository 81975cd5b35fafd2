package com.anthonycr.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's asynchronous library, which is not fetched: a scheduler.
 */
public final class m {

    private final Handler handler;

    private m(Handler handler) {
        this.handler = handler;
    }

    /**
     * The scheduler that runs work on the main thread.
     */
    public static m c() {
        return new m(new Handler(Looper.getMainLooper()));
    }

    void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
