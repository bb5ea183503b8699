package com.zenlara;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLUtils {

	/**
	 * An XPath object is not thread-safe, so one XMLUtils instance must not be used from several
	 * threads at once.
	 */
	private final XPath xpath = XPathFactory.newInstance().newXPath();

	/**
	 * Description: first node that the XPath selects in the XML document.
	 */
	public Node getNodeAtTheGivenXPathOfTheXML(String xPath, Document doc){
		return getNodeAtTheGivenXPathAtTheSuperNode(xPath, doc);
	}

	/**
	 * Description: first node that the XPath selects from the given node.
	 */
	public Node getNodeAtTheGivenXPathAtTheSuperNode(String xPath, Node superNode){
		try {
			// Gives null when nothing matches. With several matches, only the first in document
			// order is returned.
			return (Node) xpath.evaluate(xPath, superNode, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException("Invalid XPath: " + xPath, e);
		}
	}
}
