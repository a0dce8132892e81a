// Stand-in for the security platform's context factory: hands out the one JVM-wide context.
package oracle.security.jps;

public class JpsContextFactory {

	private static final JpsContextFactory FACTORY = new JpsContextFactory();
	private final JpsContext context = new JpsContext();

	private JpsContextFactory() {
	}

	public static JpsContextFactory getContextFactory() throws JpsException {
		return FACTORY;
	}

	public JpsContext getContext() throws JpsException {
		return context;
	}
}
