package base;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * In-memory XML document of a chronogram. Nothing is written to disk.
 */
public class CreateXMLFileJava {

	private Document document;

	/**
	 * Builds an empty document with its chronogram root element.
	 */
	public void traiter() {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("chronogram");
			document.appendChild(root);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
}
