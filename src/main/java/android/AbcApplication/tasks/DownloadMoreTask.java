/*
 * Fetches an XML list of other applications on a background thread and rebuilds the shared list of
 * more-items from it. It keeps only android and web entries whose link does not contain an exclude
 * id taken from string resources. Loading flags are set around the fetch, and the tablet
 * navigation pages are then rebuilt to include the new items. An error flag and one of two
 * broadcasts report the result.
 */
package android.AbcApplication.tasks;

import android.os.AsyncTask;
import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.MoreABCItem;
import android.AbcApplication.utils.XMLParser;
import android.content.Intent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadMoreTask extends AsyncTask<String, Void, Document> {

	private ABCApplication app = null;

	public DownloadMoreTask(ABCApplication app) {
		super();
		this.app = app;
	}

	@Override
	protected void onPreExecute() {
		app.getABCData().setMoreABCContentLoading(true);
	}

	@Override
	protected Document doInBackground(String... urlInfo) {
		
		// urlInfo must hold the URL, pcode and action in that order, since loadXML forwards them
		// as given.
		return loadXML(urlInfo[0], urlInfo[1], urlInfo[2]);
	}

	@Override
	protected void onPostExecute(Document xmlDoc) {
		
		// Loaded is set true even when the load fails; the error flag set in postMoreLoad tells
		// the two cases apart.
		app.getABCData().setMoreABCContentLoading(false);
		app.getABCData().setMoreABCContentLoaded(true);
		
		boolean loadedOK = false;
		
		if (xmlDoc != null) {
			loadedOK = processMoreXML(xmlDoc);
		}
		
		postMoreLoad(loadedOK);
	}

	// -----------------------------------------------
	
	private Document loadXML(String url, String pcode, String action) {
				
		XMLParser xmlParser = new XMLParser();

		return xmlParser.getXMLFromUrl(url, pcode, action);
	}

	// -----------------------------------------------

	private boolean processMoreXML(Document xmlDoc) {
		
		boolean retLoaded = false;
		
		if (xmlDoc != null) {
		
			String excludeId = app.getResources().getString(R.string.more_abc_exclude_id);
			
			// The list is cleared before the loop, so a document with no application elements
			// leaves it empty but still counts as loaded.
			this.app.getABCData().clearMoreABCItems();
	
			// Retrieve application nodes
			NodeList applications = xmlDoc.getElementsByTagName("application");
	
			for (int i = 0; i < applications.getLength(); i++) {
	
				Element application = (Element) applications.item(i);
	
				// Retrieve application platform
				String platform = application.getAttribute("platform");
				
				String link = "";
				// Only the first location element is read; any later ones are ignored, and the
				// same holds for image below.
				NodeList locationNL = application.getElementsByTagName("location");
				if (locationNL.getLength() > 0) {
					Element location = (Element) locationNL.item(0);
					link = location.getAttribute("locationurl");
				}
					
				// Ignore this app if it's platform isn't one of those in the list or if it has an exclude id
				if (((platform.equals("android") == true) || (platform.equals("web") == true)) && (link.contains(excludeId) == false)) {
					
					// Retrieve title
					String title = application.getElementsByTagName("title").item(0).getTextContent();
					
					// Retrieve description
					String description = application.getElementsByTagName("description").item(0).getTextContent();
					
					String imageUrl = "";
					NodeList imageNL = application.getElementsByTagName("image");
					if (imageNL.getLength() > 0) {
						Element image = (Element) imageNL.item(0);
						imageUrl = image.getAttribute("imageurl");
					}
			
					MoreABCItem moreItem = new MoreABCItem(title, description, link, imageUrl, platform);
					
					this.app.getABCData().addMoreABCItem(moreItem);
				}
			}
			retLoaded = true;
	        // Reload the tablet list of NavItems including the relevant More ABC items
	        int navIndex = app.getABCData().getNavPageItemIndexById(0, 42L);
	        this.app.getABCData().createNavItemTabletPages(navIndex);
		}

		return retLoaded;
	}

	// -----------------------------------------------

	private void postMoreLoad(boolean loadedOK) {

		if (loadedOK == true) {
			
			app.getABCData().setMoreABCContentErrorLoadingFlag(false);
			
			sendBroadcast("au.net.rentatia.MORESET");

		} else {
			app.getABCData().setMoreABCContentErrorLoadingFlag(true);
			sendBroadcast("au.net.rentatia.MORESETERROR");
		}
	}
	
	// -----------------------------------------------

	private void sendBroadcast(String broadcastType) {

		Intent broadcast = new Intent();
		broadcast.setAction(broadcastType);
        app.getApplicationContext().sendBroadcast(broadcast);
	}	
}
