/*
 * Fills one static Contractor from the contractor_info.xml asset when an instance is constructed.
 * The constructor replaces ParseData.contractor with a new, empty Contractor and then parses the
 * file synchronously with SAX. XmlHandler collects the text of each recognised element into a
 * buffer and passes it to the matching Contractor setter when that element ends. Parse or I/O
 * errors are logged and stop parsing, so the contractor keeps only the fields set before the
 * error.
 */
package com.calnerio.newformdesign;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseData 
{
	Context ctx;
	FormApp app;
	/**
	 * Static, so the parsed contractor can be read through the class; each new ParseData replaces
	 * it.
	 */
	public static Contractor contractor = null;
	
	public ParseData(Context ctx)
	{
		this.ctx = ctx;
		app = (FormApp)ctx.getApplicationContext();
		
		// Created before parseData runs, because the handler writes into it as elements end.
		contractor = new Contractor();
		 		
		parseData();
	}
	
	public void parseData() 
	{
		
		InputStream is = null;
		try {
			is = app.getAssets().open("contractor_info.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlreader = parser.getXMLReader();
			XmlHandler xmlHandler = new XmlHandler(); 
			xmlreader.setContentHandler(xmlHandler);
			parser.parse(is, xmlHandler);
		} 
		catch (ParserConfigurationException pce) 
		{
		    Log.e("SAX XML", "sax parse error", pce);
		} 
		catch (SAXException se) 
		{
		    Log.e("SAX XML", "sax error", se);
		} 
		catch (IOException ioe) 
		{
		    Log.e("SAX XML", "sax parse io error", ioe);
		}
		finally
		{
			// The finally block closes the stream whether parsing succeeded or failed; a close
			// error is only logged.
			if (is != null)
			{
				try { is.close(); } catch (IOException e) { Log.e("SAX XML", "close error", e); }
			}
		}
	}
	
	/**
	 * Handles nine element names; text outside those elements is ignored because bStore is false
	 * there.
	 */
	public class XmlHandler extends DefaultHandler 
	{
	/**
	 * Buffer for the current element's text. SAX may split one text node across several characters
	 * calls, so chunks are appended here until the element ends.
	 */
	private  StringBuilder sb = null;
	/**
	 * Set when a recognised element starts, so characters collects text only inside those
	 * elements.
	 */
	private boolean bStore = false;

	    @Override
	    public void startElement(String namespaceURI, String localName,String qName,Attributes atts) throws SAXException 
		{
	        try 
			{
	        	if (localName.equals("CompanyName")) 
				{
	        		// A fresh buffer at each start ensures that no text from an earlier element
	        		// leaks into this one.
	        		sb = new StringBuilder("");
	                bStore  = true;
	            }
	        	if (localName.equals("MIBuisnessLicense")) 
				{
	        		sb = new StringBuilder("");
	                bStore  = true;
	            }
	        	if (localName.equals("StreetAddress")) 
				{
	        		sb = new StringBuilder("");
	                bStore  = true;
	            }
	        	if (localName.equals("City")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	if (localName.equals("State")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	if (localName.equals("Zip")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	if (localName.equals("PhoneNumber")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	if (localName.equals("Fax")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	if (localName.equals("EmailAddress")) 
				{
					sb = new StringBuilder("");
					bStore  = true;
	            }
	        	
	        	} 
			catch (Exception e) 
			{
	        	Log.d("error in startElement", e.getStackTrace().toString());
	        }

	    }

	    @Override
	    public void endElement(String namespaceURI, String localName,String qName) throws SAXException 
		{
	        // When bStore is false, closing tags are ignored, including those of unrecognised
	        // elements and the document's outer elements.
	        if(bStore)
	        {
				if (localName.equals("CompanyName")) 
				{
					// Example: the element CompanyName containing the text ABC Heating ends here
					// and sets the company name to "ABC Heating".
					contractor.setCompanyName(sb.toString());
					sb = new StringBuilder("");
					bStore=false;
			    }
	        	else if (localName.equals("MIBuisnessLicense")) 
				{
	        		contractor.setMIBuisnessLicense(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	        	}
	        	else if (localName.equals("StreetAddress")) 
				{
	        		contractor.setStreetAddress(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	        	}
	        	else if (localName.equals("City")) 
				{
	        		contractor.setCity(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	        	}
	        	else if (localName.equals("State")) 
				{
	        		contractor.setState(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	            }else if (localName.equals("Zip")) 
				{
	        		contractor.setZip(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	            }else if (localName.equals("PhoneNumber")) 
				{
	        		contractor.setPhoneNumber(sb.toString());
	        		sb = new StringBuilder("");
	        		bStore=false;
	            }else if (localName.equals("Fax")) 
				{
	        		contractor.setFax(sb.toString());
	        		sb = new StringBuilder("");
	            }else if (localName.equals("EmailAddress")){
	            	contractor.setEmailAddress(sb.toString());
	            	sb = new StringBuilder("");
			}
        }
	}

	    @Override
	    public void characters(char[] ch, int start, int length) 
		{
	        if(bStore)
	        {
	        	String theString  = new String(ch, start, length);
				// The chunk is appended rather than assigned, so a value delivered in two calls,
				// such as "48" then "201", ends up as "48201".
				sb.append(theString);
	        	System.out.println("########### Tested data #########: "+theString);
	        }
	    }
	}	    

}
