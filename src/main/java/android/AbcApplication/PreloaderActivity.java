/*
 * Shows a loading screen while it gathers everything the main screen needs, then opens
 * ABCMainActivity. It fetches the category list, the more-apps XML, the contextual menu XML and
 * each category's content, and stores all results and their loading flags in the application's
 * shared data object. Location and weather come in as broadcasts from the application: a location
 * fix starts the weather lookup, and weather starts the region-based loads. Every response handler
 * and broadcast ends by calling startMainActivityOnAllLoaded, which checks all flags and opens the
 * main screen only once. AQuery finds the response handlers by their method names, so those public
 * method names must not change.
 */
package android.AbcApplication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloaderActivity extends Activity {

    /**
     * Set in onCreate; every shared loading flag and data list is read and written through its
     * getABCData().
     */
    ABCApplication app = null;

    // Api callback
    protected AQuery aq;

    /**
     * Guards startMainActivityOnAllLoaded so that ABCMainActivity starts at most once per
     * instance, even though every handler and broadcast calls it.
     */
    private boolean mainActivityOpened = false;
    /**
     * Set by loadLocationBasedData when weather arrives before the contextual menu XML;
     * xmlContextualMenuCallback then runs the local contextual menu load that had to wait.
     */
    private boolean canLoadLocalContextual = false;

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.preloader_view);

        // move loading below middle of screen
        View loading = findViewById(R.id.loading);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The bottom margin is a fifth of the screen height, e.g. a 1920 px tall screen gives 384
        // px; the cast below works only while the loading view sits in a RelativeLayout.
        int marginBottom = dm.heightPixels / 5;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loading.getLayoutParams();
        params.setMargins(0, 0, 0, marginBottom);
        loading.setLayoutParams(params);

        // The application context is the Application object, so this cast holds only while
        // ABCApplication is the declared application class.
        app = (ABCApplication) getApplicationContext();
        aq = new AQuery(this);

    }

    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; broadcasts sent while paused are missed, but
        // onResume starts every load again.
        unregisterReceiver(receiver);
    }

    /**
     * The receiver is registered before any load starts, so a quick location or weather broadcast
     * is not missed; all three loads run again on every resume.
     */
    public void onResume() {

        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("au.net.rentatia.LOCATIONSET");
        intentFilter.addAction("au.net.rentatia.WEATHERSET");
        intentFilter.addAction("au.net.rentatia.LOCALSET");
        intentFilter.addAction("au.net.rentatia.CONTEXTMENUSET");
        registerReceiver(receiver, intentFilter);

        getLocation();
        loadNav();
        loadContextualMenus();

    }

    /**
     * Chains the location-dependent steps: a location fix asks for weather, and weather starts the
     * region-based loads; the other actions only mark a completed load and run the readiness check
     * again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("au.net.rentatia.LOCATIONSET")) {
                Log.i("PreloaderActivity", "ABC_LOCATION_SET");

                app.setWeatherInfoFromLatLong();

            } else if (action.equals("au.net.rentatia.WEATHERSET")) {
                Log.i("PreloaderActivity", "ABC_WEATHER_SET");

                // Weather is one of the conditions in checkAllLoaded, so the check runs right
                // after the location-based loads start.
                loadLocationBasedData();
                startMainActivityOnAllLoaded();

            } else if (action.equals("au.net.rentatia.LOCALSET")) {
                Log.i("PreloaderActivity", "ABC_LOCAL_SET");
                startMainActivityOnAllLoaded();
            } else if (action.equals("au.net.rentatia.CONTEXTMENUSET")) {
                Log.i("PreloaderActivity", "ABC_LOCAL_CONTEXTUAL_MENU_SET");
                startMainActivityOnAllLoaded();
            }
        }
    };

    /**
     * With a stored suburb and region, weather is looked up by town and suburb; otherwise the
     * location manager starts only when no lat-long is held. If a lat-long exists but the suburb
     * or region is empty, neither call is made here.
     */
    private void getLocation() {

        if (!app.getABCData().getLocationSuburb().equals("") && !app.getABCData().getRegion().equals("")) {
            app.setWeatherFromTownSuburb(app.getABCData().getLocationTown(), app.getABCData().getLocationSuburb());
        } else {
            if (app.getABCData().getCurrentLatLong() == null) {
                Log.i("PreloaderActivity", "Starting Location Manager");
                app.startLocationManager(true);
            }
        }

    }

    /**
     * Local and Now On loads need the nav list, so they run only once nav has loaded. The local
     * contextual menu needs the menu XML; if the XML is not loaded yet, the load is put off
     * through canLoadLocalContextual.
     */
    private void loadLocationBasedData() {

        if (app.getABCData().navLoaded()) {
            app.setLocalNav(false);
            app.loadLocalContent();

            app.setNowOnEPGNav(false);
            app.loadNowOnContent();
        }

        if (app.getABCData().contextualMenusLoaded()) {
            app.loadLocalContextualMenu();
        }
        else {
            canLoadLocalContextual = true;
        }
    }

    /**
     * Starts two separate requests: the category JSON, handled by jsonNavCallback, and the
     * more-apps XML, handled by xmlMoreCallback.
     */
    public void loadNav() {

        app.getABCData().setNavLoading(true);

        String njUrl = getResources().getString(R.string.json2_all_categories);
        // The API key is computed from the bare URL and added as the only query parameter.
        String navJsonUrl = njUrl + "?" + "API_KEY=" + app.apiKey(njUrl);

        Log.i("PreloaderActivity", "Nav JSON Url : " + navJsonUrl);

        // 30 second timeout for the fetches
        AbstractAjaxCallback.setTimeout(30000);

        // setTimeout is static on AbstractAjaxCallback, so it applies to every later request as
        // well. fileCache(false) and expire(0) send each fetch to the network instead of reusing a
        // cached copy.
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
        cb.url(navJsonUrl).type(JSONObject.class).weakHandler(this, "jsonNavCallback").fileCache(false).expire(0);
        aq.ajax(cb);

        app.getABCData().setMoreABCContentLoading(true);

        String moreUrl = getResources().getString(R.string.more_abc_xml);
        AjaxCallback<XmlDom> cbMore = new AjaxCallback<XmlDom>();
        cbMore.url(moreUrl).type(XmlDom.class).weakHandler(this, "xmlMoreCallback").fileCache(false).expire(0);

        aq.ajax(cbMore);
    }

    /**
     * Marks nav as loaded even when json is null, so after a failed fetch the readiness check goes
     * on with whatever items group 0 already holds.
     */
    public void jsonNavCallback(String url, JSONObject json, AjaxStatus status) {

        app.getABCData().setNavLoaded(true);
        app.getABCData().setNavLoading(false);

        if (json != null) {
            try {

                JSONArray data = json.getJSONArray("data");

                // Group 0 is rebuilt from empty. A JSONException partway through keeps the items
                // parsed so far and drops the rest.
                app.getABCData().clearNavPageItems(0);
                String currentType = "";

                for (int x = 0; x < data.length(); x++) {

                    JSONObject navData = data.getJSONObject(x);
                    String platform = navData.getString("platform");
                    // Only entries whose platform is exactly ALL become menu items.
                    if (platform.equals("ALL")) {

                        long id = navData.getLong("id");
                        String name = navData.getString("name");

                        String type = navData.getString("type");
                        JSONObject images = navData.getJSONObject("images");
                        // A missing 2x or 2x_highlight key throws and ends parsing for the rest of
                        // the list.
                        String thumbUrl = images.getString("2x");
                        String hightlightThumbUrl = images.getString("2x_highlight");

                        // build URL
                        boolean doContentLoad = true;
                        String navUrl = "";
                        // Category 3 uses the local template, with * replaced by the id and # by
                        // the region. Without a region the URL keeps its # and has no API key, and
                        // its content is not requested.
                        if (id == 3) {
                            String nUrl = getResources().getString(R.string.json2_single_category_local).replace("*", Long.toString(id));
                            String region = app.getABCData().getRegion();
                            if (!region.equals("")) {
                                nUrl = nUrl.replace("#", region);
                                navUrl = nUrl + "?" + "API_KEY=" + app.apiKey(nUrl);
                            } else {
                                doContentLoad = false;
                                navUrl = nUrl;
                            }
                        } else if (id == 17) {
                            // Now on EPG
                            String nUrl = getResources().getString(R.string.json2_single_category_epg).replace("*", Long.toString(id));
                            // Same pattern as category 3, but keyed on the location state; with no
                            // state, no content request is made.
                            String state = app.getABCData().getLocationState();
                            if (!state.equals("")) {
                                nUrl = nUrl.replace("#", state);
                                navUrl = nUrl + "?" + "API_KEY=" + app.apiKey(nUrl);
                            } else {
                                doContentLoad = false;
                                navUrl = nUrl;
                            }
                        } else {
                            // Any other id, e.g. 5, gets the plain single-category template with *
                            // replaced by 5, plus the API key.
                            String nUrl = getResources().getString(R.string.json2_single_category).replace("*", Long.toString(id));
                            navUrl = nUrl + "?" + "API_KEY=" + app.apiKey(nUrl);
                        }

                        // A header marks the start of each run of equal types: types A, A, B, A
                        // give headers on items 0, 2 and 3, so the server's order decides the
                        // grouping.
                        boolean showHeader = false;
                        if (!type.equals(currentType)) {
                            showHeader = true;
                            currentType = type;
                        }

                        String subtype = "";
                        // Ids 17 and 19 are live, 18 and 20 are on demand; all other ids keep an
                        // empty subtype.
                        if (id == 17 || id == 19) {
                            subtype = "live";
                        } else if (id == 18 || id == 20) {
                            subtype = "on demand";
                        }

                        // The tag is looked up by the category id, narrowed to int.
                        String tag = app.getABCData().getTagForCategoryId((int) id);
                        NavMenuItem navItem = new NavMenuItem(id, type, subtype, name, navUrl, thumbUrl, hightlightThumbUrl, tag, false, showHeader, false);
                        app.getABCData().addNavPageItem(0, navItem);

                        if (doContentLoad) {
                            // The item was just appended, so size minus one is its index;
                            // loadContent uses that index to fetch it.
                            loadContent(0, app.getABCData().getNavMenuGroup(0).size() - 1);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.i("jsonNavCallback", "startMainActivityOnAllLoaded");
        // Runs whether or not the fetch or parsing succeeded.
        startMainActivityOnAllLoaded();

    }

    /**
     * Rebuilds the more-apps list from each application element, keeping android and web entries
     * except the one whose title equals the exclude string. On a null response neither flag
     * changes, so the loading flag set earlier stays true.
     */
    public void xmlMoreCallback(String url, XmlDom xml, AjaxStatus status) {

        if (xml != null) {

            String excludeTitle = getResources().getString(R.string.more_abc_exclude_title);

            app.getABCData().clearMoreABCItems();

            List<XmlDom> applications = xml.tags("application");
            for (XmlDom application : applications) {

                String platform = application.attr("platform");
                String title = application.tag("title").text();

                //If platform is web or android && not the exclude title
                if ((platform.equals("android") || platform.equals("web")) && !title.equals(excludeTitle)) {
                    String description = application.tag("description").text();
                    String link = application.tag("location").attr("locationurl");
                    String imageUrl = application.tag("image").attr("imageurl");

                    MoreABCItem moreItem = new MoreABCItem(title, description, link, imageUrl, platform);
                    app.getABCData().addMoreABCItem(moreItem);
                }
            }

            app.getABCData().setMoreABCContentLoaded(true);
            app.getABCData().setMoreABCContentLoading(false);
        }

        Log.i("xmlMoreCallback", "startMainActivityOnAllLoaded");
        startMainActivityOnAllLoaded();
    }

    /**
     * Fetches one nav item's content by its position: id 42 requests the more-apps XML again, id
     * 43 has nothing to fetch, and any other id requests the item's URL. For ids 17 to 20 it first
     * sets their loading flag.
     */
    public void loadContent(int group, int index) {

        NavMenuItem nmi = app.getABCData().getNavPageItem(group, index);

        long nmiId = nmi.getId();

        if(nmiId == 42) {

            app.getABCData().setMoreABCContentLoading(true);

            String moreUrl = getResources().getString(R.string.more_abc_xml);
            AjaxCallback<XmlDom> cbMore = new AjaxCallback<XmlDom>();
            cbMore.url(moreUrl).type(XmlDom.class).weakHandler(this, "xmlMoreCallback").fileCache(false).expire(0);

            aq.ajax(cbMore);
        }
        else if(nmiId == 43) {
            // no content to load
        }
        else {

            if (nmiId == 17) {
                app.getABCData().setTVNowOnContentLoading(true);
            } else if (nmiId == 18) {
                app.getABCData().setTVOnDemandContentLoading(true);
            } else if (nmiId == 19) {
                app.getABCData().setRadioListenLiveContentLoading(true);
            } else if (nmiId == 20) {
                app.getABCData().setRadioOnDemandContentLoading(true);
            }

            String newsContentUrl = nmi.getUrl();
            Log.i("loadContent", "newsContentUrl - " + newsContentUrl);

            AbstractAjaxCallback.setTimeout(30000);

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            cb.url(newsContentUrl).type(JSONObject.class).weakHandler(this, "jsonContentCallback").fileCache(false).expire(0);
            // This guard creates aq again if it is null at this point.
            if (aq == null)
                aq = new AQuery(this);

            aq.ajax(cb);
        }

    }

    /**
     * The handler receives only the URL, so it finds the item by matching that URL in group 0, and
     * the item's id then picks which part of data to parse. A null response changes no flags.
     */
    public void jsonContentCallback(String url, JSONObject json, AjaxStatus status) {

        Log.i("jsonContentCallback", "Callback Received - " + url);

        if (json != null) {

            int nmiIndex = app.getABCData().getNavMenuGroup(0).getItemIndexByUrl(url);

            try {

                JSONObject joData = json.getJSONObject("data");

                NavMenuItem nmi = app.getABCData().getNavPageItem(0, nmiIndex);
                long nmiId = nmi.getId();

                // Special Interrupt for TV/Radio
                if (nmiId == 17) {

                    // TV lists sit under data.tv and radio lists under data.radio, each split into
                    // live and on demand arrays; any other category reads data.articles.
                    JSONArray jaTVNO = joData.getJSONObject("tv").getJSONArray("live");
                    populateTVNowOnList(jaTVNO, nmiIndex);

                } else if (nmiId == 18) {

                    JSONArray jaTVOD = joData.getJSONObject("tv").getJSONArray("on demand");
                    populateTVOnDemandList(jaTVOD, nmiIndex);

                } else if (nmiId == 19) {

                    JSONArray jaRDLL = joData.getJSONObject("radio").getJSONArray("live");
                    populateRadioListenLiveList(jaRDLL, nmiIndex);

                } else if (nmiId == 20) {

                    JSONArray jaROD = joData.getJSONObject("radio").getJSONArray("on demand");
                    populateRadioOnDemandList(jaROD, nmiIndex);
                } else {

                    JSONArray jaArticles = joData.getJSONArray("articles");
                    populateStoryList(jaArticles, url, nmiIndex, nmi);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.i("jsonContentCallback", "startMainActivityOnAllLoaded");
        startMainActivityOnAllLoaded();
    }

    /**
     * Wraps the parsed articles in a new content object for the item. A malformed article is
     * skipped on its own and the rest are kept. The item is then written back at the same index in
     * group 0.
     */
    private void populateStoryList(JSONArray json, String newsContentUrl, int nmiIndex, NavMenuItem nmi) {

        NewsContentViewItem newsContent = new NewsContentViewItem(nmi.getTitle(), newsContentUrl, true, true);

        for (int i = 0; i < json.length(); i++) {

            try {
                JSONObject jo = json.getJSONObject(i);

                NewsListItem nl = new NewsListItem(this);
                nl.setVarsFromJSON2(this, jo);
                nl.setCategory(nmi.getTitle());
                nl.setCategoryId(nmi.getId(), true);
                nl.setCategoryIndex(nmiIndex);

                newsContent.addStory(nl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A FOOTER sentinel always ends the list, so N articles give N + 1 entries.
        NewsListItem nlf = new NewsListItem(this);
        nlf.setHeadline("FOOTER");
        newsContent.addStory(nlf);

        nmi.setNewsContent(newsContent);
        app.getABCData().setNavPageItem(0, nmiIndex, nmi);
    }

    private void populateTVNowOnList(JSONArray json, int nmiIndex) {

        Log.i("PreloaderActivity", "populateTVNowOnList");
        // Each populate method clears its list first, then sets loaded true and loading false
        // after the loop, even if some entries failed to parse.
        app.getABCData().clearTVNowOnItems();

        // The first item that parses gets true; a failure before that leaves the flag true for the
        // next item.
        boolean hFlag = true;

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject jo = json.getJSONObject(i);

                TVNowOnItem tvni = new TVNowOnItem();
                tvni.setVarsFromJSON(jo, hFlag);
                app.getABCData().addTVNowOnItem(tvni);

                hFlag = false;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        app.getABCData().setTVNowOnContentLoaded(true);
        app.getABCData().setTVNowOnContentLoading(false);
    }

    private void populateTVOnDemandList(JSONArray json, int nmiIndex) {

        Log.i("PreloaderActivity", "populateTVOnDemandList");
        app.getABCData().clearTVOnDemandItems();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject jo = json.getJSONObject(i);

                TVOnDemandItem todi = new TVOnDemandItem();
                todi.setVarsFromJSON(jo);
                app.getABCData().addTVOnDemandItem(todi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        app.getABCData().setTVOnDemandContentLoaded(true);
        app.getABCData().setTVOnDemandContentLoading(false);
    }

    private void populateRadioListenLiveList(JSONArray json, int nmiIndex) {

        Log.i("PreloaderActivity", "populateRadioListenLiveList");
        app.getABCData().clearRadioListenLiveItems();

        for (int i = 0; i < json.length(); i++) {

            try {
                JSONObject jo = json.getJSONObject(i);

                RadioListenLiveItem rlli = new RadioListenLiveItem();
                rlli.setVarsFromJSON(jo);
                // The schedule URL and timezone are not in the item JSON; they are looked up in
                // the shared data by the parsed item id.
                rlli.setScheduleUrl(app.getABCData().getScheduleUrl(rlli.getId()));
                rlli.setTimezone(app.getABCData().getScheduleTimezone(rlli.getId()));

                app.getABCData().addRadioListenLiveItem(rlli);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        app.getABCData().setRadioListenLiveContentLoaded(true);
        app.getABCData().setRadioListenLiveContentLoading(false);
    }

    private void populateRadioOnDemandList(JSONArray json, int nmiIndex) {

        Log.i("PreloaderActivity", "populateRadioOnDemandList");
        app.getABCData().clearRadioOnDemandItems();

        for (int i = 0; i < json.length(); i++) {

            try {
                JSONObject jo = json.getJSONObject(i);

                RadioOnDemandItem rodi = new RadioOnDemandItem();
                rodi.setVarsFromJSON(jo);

                app.getABCData().addRadioOnDemandItem(rodi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        app.getABCData().setRadioOnDemandContentLoaded(true);
        app.getABCData().setRadioOnDemandContentLoading(false);
    }

    /**
     * Marks the menus as loading and not loaded and empties them before the request, so
     * checkAllLoaded waits for this fetch.
     */
    public void loadContextualMenus() {

        app.getABCData().setContextualMenusLoadingFlag(true);
        app.getABCData().setContextualMenusLoadedFlag(false);
        app.getABCData().clearContextualMenus();

        String contextualMenuXmlUrl =  getResources().getString(R.string.contextual_menu_xml);
        AjaxCallback<XmlDom> lcm = new AjaxCallback<XmlDom>();
        lcm.url(contextualMenuXmlUrl).type(XmlDom.class).weakHandler(this, "xmlContextualMenuCallback").fileCache(false).expire(0);
        aq.ajax(lcm);

    }

    /**
     * Loading is cleared on any response, but loaded is set only when xml is non-null, so after a
     * failed fetch checkAllLoaded stays false.
     */
    public void xmlContextualMenuCallback(String url, XmlDom xml, AjaxStatus status) {
        Log.i("ABCMainActivity", "xmlContextualMenuCallback");

        app.getABCData().setContextualMenusLoadingFlag(false);

        if (xml != null)
        {
            List<XmlDom> sections = xml.tags("Section");
            for (XmlDom section : sections)
            {
                // Each section is stored under its index attribute; a repeated index is passed to
                // putContextualMenuSection again with the later section.
                String key = section.attr("index");

                ContextualMenuSection sec = new ContextualMenuSection();
                List<XmlDom> slots = section.tags("Slot");
                // Slots are numbered 0, 1, 2 in document order, and isCyclical is true only when
                // the attribute is exactly yes.
                int slotOrder = 0;
                for (XmlDom slot : slots)
                {
                    boolean isCyclical = slot.attr("isCyclical").equals("yes") ? true : false;
                    ContextualMenuSlot sl = new ContextualMenuSlot(slotOrder, isCyclical);
                    List<XmlDom> items = slot.tags("Item");
                    for (XmlDom item : items)
                    {
                        ContextualMenuItem cmi = new ContextualMenuItem();
                        cmi.setCategory(item.tag("category").text());
                        cmi.setMediaType(item.tag("mediatype").text());
                        cmi.setTitle(item.tag("title").text());
                        sl.addItem(cmi);
                    }

                    sec.addSlot(sl);
                    slotOrder++;
                }
                // put the section into the contextual menus object
                app.getABCData().putContextualMenuSection(key, sec);
            }

            // DONE!
            app.getABCData().setContextualMenusLoadedFlag(true);
        }

        Log.i("xmlContextualMenuCallback", "startMainActivityOnAllLoaded");
        startMainActivityOnAllLoaded();

        // Runs the local contextual menu load that loadLocationBasedData put off because the menus
        // were not loaded yet; it comes after the readiness check.
        if(canLoadLocalContextual) {
            app.loadLocalContextualMenu();
        }
    }

    /**
     * Returns true only when nav, the contextual menus, weather slot 0 and the content of every
     * group 0 item are all loaded. Once false, the result stays false, so the log names the first
     * unloaded item and every item after it, e.g. five items with item 2 pending log 2, 3 and 4.
     */
    private boolean checkAllLoaded() {

        boolean retLoaded = true;

        if (retLoaded && app.getABCData().navLoaded()) {
            retLoaded = true;
        } else {
            retLoaded = false;
        }
        Log.i("app.getABCData().navLoaded()", Boolean.toString(app.getABCData().navLoaded()));

        if (retLoaded && app.getABCData().contextualMenusLoaded()) {
            retLoaded = true;
        } else {
            retLoaded = false;
        }
        Log.i("app.getABCData().contextualMenusLoaded()", Boolean.toString(app.getABCData().contextualMenusLoaded()));

        if (retLoaded && app.getABCData().weatherInfoLoaded(0)) {
            retLoaded = true;
        } else {
            retLoaded = false;
        }
        Log.i("app.getABCData().weatherInfoLoaded(0)", Boolean.toString(app.getABCData().weatherInfoLoaded(0)));

        for (int i = 0; i < app.getABCData().getNavMenuGroup(0).size(); i++) {

            NavMenuItem nmi = app.getABCData().getNavPageItem(0, i);

            if (retLoaded && app.getABCData().navContentLoaded(nmi, false)) {
                retLoaded = true;
            } else {
                retLoaded = false;
            }
            if (!retLoaded) {
                Log.i("checkAllLoaded", "Nav Not Loaded : " + Integer.toString(i));
            }
        }

        return retLoaded;
    }

     /**
      * Opens ABCMainActivity once checkAllLoaded passes, first building the flat story list if it
      * is still empty; this activity is not finished here.
      */
     private void startMainActivityOnAllLoaded() {

         if (!mainActivityOpened) {
             if (checkAllLoaded() == true) {

                 if(app.getABCData().getNewsStoryFlatListSize() == 0){

                     app.getABCData().createNewsStoryFlatList();
                 }

                 mainActivityOpened = true;

                 Intent intent = new Intent(this, ABCMainActivity.class);
                 startActivity(intent);
             }
         }
     }
    }
