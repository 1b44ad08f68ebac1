package util.tasks;

/** The listener type CompletionRegistry.addListener takes (no served class fits). */
public interface TaskListener {
}
