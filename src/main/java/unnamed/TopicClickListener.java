/*
 * Finds the navigation controller through the card view and navigates to the topic's page by its
 * id, passing the OTHER page section.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import app.analytics.PageSection;
import app.deeplink.TopicNavigationKt;

import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties;

/**
 * A tap on a card's topic label opens that topic's page.
 */
public class TopicClickListener implements View.OnClickListener {
    public final View card;
    public final TopicProperties topic;

    public TopicClickListener(View card, TopicProperties topic) {
        this.card = card;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // findNavController throws when the card is not inside a navigation host.
        TopicNavigationKt.navigateToTopic(Navigation.findNavController(card), topic.getId(), PageSection.OTHER);
    }
}
