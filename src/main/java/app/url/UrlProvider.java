/*
 * Lets an implementer supply a URL string on request through buildUrl.
 */
package app.url;

public interface UrlProvider {

    String buildUrl();
}
