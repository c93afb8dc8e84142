package android.AbcApplication.utils;

import android.AbcApplication.ABCApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL body and wraps org.json lookups that return a default value instead of throwing.
 */
public class JSONParser {
    
    // variables
    JSONObject jObj=null;
    String json="";
        
    // constructor
    public JSONParser() {
            
    }
    
    
    /**
     * getJSONFromURL
     * Retrieves and parses the contents of the given url and returns the data as a result 
     * @param url
     * @param method
     * @return
     */
    public JSONObject getJSONFromUrl(final String url, final String method)
    {
        
        // *** Start Retrieve the URL Contents *** //
        URL urlToRequest = null;
        String json = "";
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
                reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName( "UTF-8")));
                
                // read content line by line
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line terminators, so lines are joined with no separator, and a
                // line break inside a JSON string value is lost.
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                json = sb.toString();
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
            // On a bad URL or a read error, json stays empty and the parse below then fails.
            e.printStackTrace();            
        } 
        catch (IOException e)
        {
            e.printStackTrace();            

        }        
        // *** End Retrieve the URL Contents *** //
        
        // *** Start JSON Parsing *** //
        //
        // try parse the string to a JSON object
        try {
            // An empty or malformed body throws JSONException, which is ignored here.
            jObj = new JSONObject(json);
        } catch (JSONException e) {
                
        }
        
        // return JSON object
        return jObj;
    }
    
    
    /**
     * getIntfromJson
     * Method for extracting integer value from json object
     * json is provided/loaded from a url that need to be parsed
     * @param jObject
     * @param id
     * @return
     */
    public static int getIntfromJson(JSONObject jObject, String id)
    {
        // Returns 0 when the object is null, the key is absent or JSON null, or the value is not
        // numeric.
        int tempInt=0;
        if ((jObject!=null) && (jObject.has(id)) && (!jObject.isNull(id)))
            tempInt = jObject.optInt(id);
        
        return tempInt;        
    }
    
    
    /**
     * getContentfromJson
     * Method for extracting string value from json object
     * json is provided/loaded from a url that need to be parsed
     * @param jObject
     * @param id
     * @return
     */
    public static String getContentfromJson(JSONObject jObject, String id)
    {
        // Returns an empty string, never null, when the object is null, the key is absent or JSON
        // null, or getString fails.
        String tempContent="";
        if ((jObject!=null) && (jObject.has(id)) && (!jObject.isNull(id)))
        {
            try {
                tempContent = jObject.getString(id);
            } catch (JSONException e) {
            }
        }
        
        return tempContent;        
    }
    
    
    /**
     * getObjectfromJson
     * Method for extracting JSONObject value from json object
     * json is provided/loaded from a url that need to be parsed
     * @param jObject
     * @param id
     * @return
     */
    public static JSONObject getObjectfromJson(JSONObject jObject, String id)
    {
        
        // Returns null when the object is null, the key is absent or JSON null, or the value is
        // not a JSONObject.
        JSONObject myObject = null;
        if ((jObject!=null) && (jObject.has(id)) && (!jObject.isNull(id)))
        {
            try {
                myObject = jObject.getJSONObject(id);
            } catch (JSONException e) {
            }
        }
        
        return myObject;
        
    }
    
    
    /**
     * getArrayfromJson
     * Method for extracting JSONArray value from json object
     * json is provided/loaded from a url that need to be parsed
     * @param jObject
     * @param id
     * @return
     */
    public static JSONArray getArrayfromJson(JSONObject jObject, String id)
    {
        // Follows the same rule as getObjectfromJson: the result is null unless the value is a
        // JSONArray.
        JSONArray myArray = null;
        if ((jObject!=null) && (jObject.has(id)) && (!jObject.isNull(id)))
        {
            try {
                myArray = jObject.getJSONArray(id);
            } catch (JSONException e) {
            }
        }
        return myArray;
    }
        
}
