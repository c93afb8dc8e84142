/*
 * CardData that also carries a TopicItem payload and counts it in equality and hashing.
 */
package app.model;

import app.ads.model.CardData;

import app.content.TopicItem;

import java.util.Objects;

public class TaggedKey extends CardData {
  public final TopicItem payload;

  public TaggedKey(String key, Behavior behavior, TopicItem payload) {
    super(key, behavior);
    this.payload = payload;
  }

  public TopicItem getPayload() {
    return payload;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass instance never equals a TaggedKey; payloads
    // compare with Objects.equals, so two null payloads match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TaggedKey taggedKey = (TaggedKey) o;
    return Objects.equals(payload, taggedKey.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), payload);
  }
}
