package au.net.rentatia.apollo.articlescreen;

/**
 * Implemented by the activity component (app.base.ApolloComponent); the article activity's context
 * listener casts the component to it to inject the activity.
 */
public interface ArticleActivity_GeneratedInjector {
    void injectArticleActivity(ArticleActivity articleActivity);
}
