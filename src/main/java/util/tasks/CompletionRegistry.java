package util.tasks;

import java.util.concurrent.Executor;

import listeners.CompleteListener;

/**
 * Listeners can be added either with a chosen executor or without one.
 */
public interface CompletionRegistry {
    void addCompleteListener(CompleteListener onCompleteListener);

    void addListener(Executor executor, TaskListener listener);
}
