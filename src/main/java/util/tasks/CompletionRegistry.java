/*
 * Declares two ways to register a completion callback: a plain listener, or a TaskListener paired
 * with an Executor.
 */
package util.tasks;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;

public interface CompletionRegistry {
    void addCompleteListener(OnCompleteListener onCompleteListener);

    void addListener(Executor executor, TaskListener listener);
}
