package RalsaTec;

/**
 * The caller's data access: it gives the execution context of a table by its name.
 */
public interface DataAdapter {
   ExecutionContext getContext(String _table);
}
