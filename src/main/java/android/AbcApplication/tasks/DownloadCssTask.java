/*
 * Downloads two CSS stylesheets, one for tablets and one for phones, from URLs held in string
 * resources. Each is written to a private app file on a background thread. Each body is read as
 * UTF-8 text line by line, and only a download that completes replaces its file. Failures are
 * printed and otherwise ignored, and the task always reports 0.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public class DownloadCssTask extends AsyncTask<String, Void, Integer> {

	private ABCApplication app = null;
	
	public DownloadCssTask(ABCApplication app) {
		super();
		this.app = app;
	}
	
	/**
	 * The parameters are not read, and the result is always 0, which onPostExecute does not use.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		// Fetch the CSS files and save them
		download_css();
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {

		// No post-execute actions are needed
	}

	// ------------------------------------------------------------------
	
	private void download_css() {
		
		// Download and save the tablet CSS
		String tabletUrl = app.getResources().getString(R.string.android_tablet_css);
		String tablet_css = getContentFromURL(tabletUrl);
		// A failed download yields null and leaves the existing tablet.css untouched. The same
		// holds for phone.css below.
		if (tablet_css != null) {
			saveFile("tablet.css", tablet_css);
		}
		
		// Download and save the phone CSS
		String phoneUrl = app.getResources().getString(R.string.android_phone_css);
		String phone_css = getContentFromURL(phoneUrl);
		if (phone_css != null) {
			saveFile("phone.css", phone_css);
		}
	}
	
	// ------------------------------------------------------------------
	
	private void saveFile(String fileName, String content) {
		
		// MODE_PRIVATE replaces any earlier file of the same name, and try-with-resources closes
		// the stream even when the write fails.
		try (FileOutputStream fos = app.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			fos.write(content.getBytes(Charset.forName("UTF-8")));
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	private String getContentFromURL(String contentUrl) {
		
	    String content = null;
	    	    
	    InputStream is = null;
	    BufferedReader reader = null;
	    URL url;
	    
		try {
			// A malformed URL, or any connection or read error, is printed and leaves content
			// null, which download_css treats as no update.
			url = new URL(contentUrl);
		    
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestProperty("User-Agent", ABCApplication.getCustomUserAgent());

			is = con.getInputStream();
			
			// The UTF-8 decoding here matches the UTF-8 encoding used when the file is saved.
			reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
			
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
			    // readLine drops line breaks, so each line is followed by a newline again here.
			    sb.append(line).append('\n');
			}
			content = sb.toString();
			
		} catch (MalformedURLException e) {
				
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();			
		} finally {
			
			// Each close is null-guarded because an error before the stream or reader was opened
			// leaves it null.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
	    
	    return content;		
	}	
	
	// ------------------------------------------------------------------
}
