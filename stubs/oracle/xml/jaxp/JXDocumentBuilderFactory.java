// Stand-in for the vendor XML parser's JAXP document builder factory: hands every call on to
// the JDK's own factory.
package oracle.xml.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;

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
	public boolean isNamespaceAware() {
		return jdk.isNamespaceAware();
	}

	@Override
	public void setValidating(boolean validating) {
		jdk.setValidating(validating);
	}

	@Override
	public boolean isValidating() {
		return jdk.isValidating();
	}

	@Override
	public void setIgnoringElementContentWhitespace(boolean whitespace) {
		jdk.setIgnoringElementContentWhitespace(whitespace);
	}

	@Override
	public boolean isIgnoringElementContentWhitespace() {
		return jdk.isIgnoringElementContentWhitespace();
	}

	@Override
	public void setExpandEntityReferences(boolean expandEntityRef) {
		jdk.setExpandEntityReferences(expandEntityRef);
	}

	@Override
	public boolean isExpandEntityReferences() {
		return jdk.isExpandEntityReferences();
	}

	@Override
	public void setIgnoringComments(boolean ignoreComments) {
		jdk.setIgnoringComments(ignoreComments);
	}

	@Override
	public boolean isIgnoringComments() {
		return jdk.isIgnoringComments();
	}

	@Override
	public void setCoalescing(boolean coalescing) {
		jdk.setCoalescing(coalescing);
	}

	@Override
	public boolean isCoalescing() {
		return jdk.isCoalescing();
	}

	@Override
	public void setSchema(Schema schema) {
		jdk.setSchema(schema);
	}

	@Override
	public Schema getSchema() {
		return jdk.getSchema();
	}

	@Override
	public void setXIncludeAware(boolean state) {
		jdk.setXIncludeAware(state);
	}

	@Override
	public boolean isXIncludeAware() {
		return jdk.isXIncludeAware();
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
