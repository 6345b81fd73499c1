package com.calnerio.stubs;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Stand-in for Android's SAX parser factory, for tests and runs on the JVM: the JDK's parser with
 * namespace processing on by default, as on a device, so that handlers get localName filled in.
 * The pom names it in the javax.xml.parsers.SAXParserFactory system property.
 */
public class NamespaceSAXParserFactory extends SAXParserFactory
{
	private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

	public NamespaceSAXParserFactory()
	{
		setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException
	{
		jdk.setNamespaceAware(isNamespaceAware());
		jdk.setValidating(isValidating());
		return jdk.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException
	{
		jdk.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException
	{
		return jdk.getFeature(name);
	}
}
