/*
 * Turns the repository's topic stream into TopicItem values, dropping default sections and
 * mandatory topics. The filtering and mapping run on the computation scheduler after observeOn, so
 * the repository decides where the fetch itself runs.
 */
package au.net.rentatia.apollo.domain.usecase;

import au.net.rentatia.terminus.domain.TerminusRepository;
import content.ObservableResult;
import app.analytics.params.EmptyRequest;
import app.content.TopicItem;
import app.renrifen.ArticleMapper;

public class ActiveItemsUseCase extends UseCase.ItemUseCase {

    public final TerminusRepository terminusRepository;

    public ActiveItemsUseCase(TerminusRepository terminusRepository) {
        this.terminusRepository = terminusRepository;
    }

    @Override
    public ObservableResult<TopicItem> execute(EmptyRequest emptyRequest) {
        // A topic survives only if both filters pass: its id is not a default section and it is
        // not mandatory.
        return new ObservableResult<>(this.terminusRepository.fetchTopics().getObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .filter(teaser -> !ArticleMapper.isDefaultSection(teaser.getId()))
                .filter(teaser -> !teaser.getMandatory())
                .map(TopicItem::new));
    }
}
