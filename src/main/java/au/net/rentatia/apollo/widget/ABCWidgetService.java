/*
 * Supplies the widget list's row factory as a new StoriesRemoteViewsFactory on the application
 * context; the incoming intent is not read.
 */
package au.net.rentatia.apollo.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ABCWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StoriesRemoteViewsFactory(getApplicationContext());
    }
}
