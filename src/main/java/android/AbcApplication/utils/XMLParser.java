package android.AbcApplication.utils;

import android.AbcApplication.ABCApplication;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches a URL body and parses it into a DOM Document, returning null when the body cannot be
 * parsed.
 */
public class XMLParser {
    
    // constructor
    public XMLParser() {
            
    }

    
    
    /**
     * getXMLfrom URL
     * Retrieves and parses the contents of the given url and returns the data as a result 
     * @param url
     * @param method
     * @param encoding
     * @return
     */
    public Document getXMLFromUrl(String url, String method, String encoding) {
        Document doc = null;
        
        // *** Start Retrieve the URL Contents *** //
        URL urlToRequest = null;
        String xml = "";
        BufferedReader reader =  null;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        
        try
        {
            urlToRequest = new URL(url);
                
            // create request and set necessary properties                
            urlConnection = (HttpURLConnection) urlToRequest.openConnection();
            // Every request carries the application's custom User-Agent header.
            urlConnection.setRequestProperty("User-Agent", ABCApplication.getCustomUserAgent());
            
            // Open communications link (network traffic occurs here).
            try {
                
                inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                
                // read content line by line
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line terminators, so each line is joined back with a newline
                // separator.
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line).append('\n');
                }
                xml = sb.toString();
            }
            finally {
                // cleanup
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }                        
                }
            
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        catch (MalformedURLException e)
        {
            // On a bad URL or a read error, xml stays empty, so parsing below fails with
            // SAXException and doc stays null.
            e.printStackTrace();            
        } 
        catch (IOException e)
        {
            e.printStackTrace();            

        }        
        // *** End Retrieve the URL Contents *** //
        
        // *** Start XML Parsing *** //
        // Get Doc Element
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // don't resolve external entities in remote content
        try {
            // Both features must be set before newDocumentBuilder, since the builder takes the
            // factory's settings when it is created.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException pce) {
            // the platform parser does not support these features
        }
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource iSource = new InputSource();
            if (xml!=null)
            {
                // The text is already decoded to characters, so the encoding named in the XML
                // declaration is not used to decode it.
                iSource.setCharacterStream(new StringReader(xml));
                doc = db.parse(iSource);
            }

        }
        catch (ParserConfigurationException pce) {
            // Each parse failure is logged and leaves doc null.
            Log.e("ParserConfigurationException Error: ", pce.getMessage());
        }
        catch (SAXException se) {
            Log.e("SAXException Error: ", se.getMessage());
        }
        catch (IOException ioe) {
            Log.e("IOException Error: ", ioe.getMessage());
        }
        // *** End XML Parsing *** //

        // return DOM
        return doc;
    }
   
}
