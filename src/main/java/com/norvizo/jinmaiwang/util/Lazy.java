package com.norvizo.jinmaiwang.util;

/**
 * A value made on the first get() and then kept; get() is thread-safe.
 */
public abstract class Lazy<T> {

    /**
     * volatile makes the value written inside the lock visible to the unlocked first read.
     */
    private volatile T mValue;

    protected abstract T create() throws Exception;

    public T get() {
        T value = mValue;
        if (value == null) {
            synchronized (this) {
                value = mValue;
                if (value == null) {
                    try {
                        // When create throws or returns null, nothing is kept and the next get()
                        // calls create again.
                        value = create();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    mValue = value;
                }
            }
        }
        return value;
    }
}
