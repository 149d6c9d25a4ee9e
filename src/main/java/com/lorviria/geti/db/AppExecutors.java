package com.lorviria.geti.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for work off the main thread; diskIO runs database writes one at a time.
 */
public class AppExecutors {

    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();

    public Executor diskIO() {
        return DISK_IO;
    }
}
