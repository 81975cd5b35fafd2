package com.anthonycr.a;

/**
 * Stand-in for the maker's asynchronous library, which is not fetched: work that runs on the
 * scheduler given to a(m), after which the j given to a(j) is told it is done.
 */
public final class Deferred {

    private final Runnable work;
    private m scheduler;

    public Deferred(Runnable work) {
        this.work = work;
    }

    public Deferred a(m scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public void a(final j onComplete) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                work.run();
                onComplete.b();
            }
        });
    }
}
