/*
 * Mutable holder pairing a name with a URL, both null until set.
 */
package app.player4;

public final class PlayerMeta {
  public String name;

  public String url;

  public final String getName() {
    return this.name;
  }

  public final void setName(String str) {
    this.name = str;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setUrl(String str) {
    this.url = str;
  }
}
