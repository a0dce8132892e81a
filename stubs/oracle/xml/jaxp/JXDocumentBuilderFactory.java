// Stand-in for the vendor XML parser's JAXP document builder factory: hands the calls XMLParser
// makes on to the JDK's own factory.
package oracle.xml.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class JXDocumentBuilderFactory extends DocumentBuilderFactory {

	private final DocumentBuilderFactory jdk = DocumentBuilderFactory.newDefaultInstance();

	public JXDocumentBuilderFactory() {
	}

	@Override
	public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		return jdk.newDocumentBuilder();
	}

	@Override
	public void setNamespaceAware(boolean awareness) {
		jdk.setNamespaceAware(awareness);
	}

	@Override
	public void setValidating(boolean validating) {
		jdk.setValidating(validating);
	}

	@Override
	public void setAttribute(String name, Object value) {
		jdk.setAttribute(name, value);
	}

	@Override
	public Object getAttribute(String name) {
		return jdk.getAttribute(name);
	}

	@Override
	public void setFeature(String name, boolean value) throws ParserConfigurationException {
		jdk.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name) throws ParserConfigurationException {
		return jdk.getFeature(name);
	}
}
