package com.anthonycr.a;

/**
 * Stand-in for the maker's asynchronous library, which is not fetched: what runs once the work of
 * a Deferred is done.
 */
public abstract class j {
    public abstract void b();
}
