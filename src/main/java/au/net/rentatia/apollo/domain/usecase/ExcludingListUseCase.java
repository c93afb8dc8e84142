/*
 * Lists the topics the user can still add: the repository's topics minus default sections,
 * mandatory topics and topics already in the selected-topic preference. The result is collected
 * into a single list on the computation scheduler.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import content.SingleResult;
import app.analytics.params.EmptyRequest;
import app.preferences.AppPreferences;
import app.content.TopicItem;
import app.renrifen.ArticleMapper;

import java.util.Arrays;
import java.util.List;

public class ExcludingListUseCase extends UseCase.ListUseCase {

    public final AppPreferences appPreferences;
    public final TerminusRepository terminusRepository;

    public ExcludingListUseCase(AppPreferences appPreferences, TerminusRepository terminusRepository) {
        this.appPreferences = appPreferences;
        this.terminusRepository = terminusRepository;
    }

    @Override
    public SingleResult<List<TopicItem>> executeSingle(EmptyRequest emptyRequest) {
        // The preference is read at execute time, before subscription, so topics selected between
        // execute and subscribe are not excluded.
        final List<String> selectedTopics = Arrays.asList(this.appPreferences.getSelectedTopics());
        return new SingleResult<>(this.terminusRepository.fetchTopics().getObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter(x -> !ArticleMapper.isDefaultSection(x.getId()))
                .filter(x -> !x.getMandatory())
                .filter(x -> !selectedTopics.contains(x.getId()))
                .map(TopicItem::new)
                .toList());
    }
}
