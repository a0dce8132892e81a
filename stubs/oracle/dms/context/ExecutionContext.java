// Stand-in for the application server's per-thread execution context: each thread has one,
// made on first use; wrap() hands it out so that another thread can take it on with unwrap().
package oracle.dms.context;

public class ExecutionContext {

	private static final ThreadLocal<ExecutionContext> CURRENT = ThreadLocal.withInitial(ExecutionContext::new);

	/** The current thread's context, made on first use. */
	public static ExecutionContext get() {
		return CURRENT.get();
	}

	/** Makes the context given by wrap() the current thread's context. */
	public static ExecutionContext unwrap(Object wrapped) {
		if (!(wrapped instanceof ExecutionContext)) {
			throw new IllegalArgumentException("not a wrapped execution context: " + wrapped);
		}
		ExecutionContext ec = (ExecutionContext) wrapped;
		CURRENT.set(ec);
		return ec;
	}

	/** Returns this context in a form that unwrap() takes. */
	public Object wrap() {
		return this;
	}
}
