package com.brinera.hit.registry.utils;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This parser is not namespace-validating. It holds the last document it parsed.
 */
public class XMLParser {

	private Document document = null;
	
	/**
	 * This method is used to parse the xml input and returns the document object 
	 * @param inputStream
	 * @return
	 * @throws RegistryException
	 */
	public Document parse(InputStream inputStream) throws RegistryException {
        
		// This asks for the Oracle JAXP factory by class name, so that implementation must be on
		// the classpath.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("oracle.xml.jaxp.JXDocumentBuilderFactory", null);
		factory.setValidating(false);
		factory.setNamespaceAware(true);

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Never fetch external entities or DTDs.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			document = builder.parse(inputStream);
			return document;
		} catch(Exception e) {
			// Any parse or configuration failure is wrapped with key 11140. In that case the
			// previously stored document is left unchanged.
			throw new RegistryException(RegistryMessageKeys.CSS_CONFIG_FILE_ERROR, e);
		}
	}
	
	
	/**
	 * This returns null until a parse succeeds.
	 */
	public Document getDocument() {
		return this.document;
	}
}
