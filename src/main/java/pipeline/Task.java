package pipeline;

/**
 * Task represents a unit of work in the processing pipeline.
 *
 * @param <T> The type of the task's result data
 */
public interface Task<T> extends Runnable {

  /**
   * Get a descriptive name for this task
   *
   * @return Task name
   */
  String getName();

  /**
   * Get the result of the task.
   *
   * @return The result of the task
   */
  T getResult();
}
