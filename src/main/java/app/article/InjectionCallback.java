/*
 * Callback through which the component injects an ArticleFragment's members.
 */
package app.article;

public interface InjectionCallback {
  void inject(ArticleFragment fragment);
}
